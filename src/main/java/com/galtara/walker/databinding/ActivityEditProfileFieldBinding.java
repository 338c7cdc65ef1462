/*
 * Ties the profile field editing layout to typed fields. inflate builds the tree, bind resolves
 * ten required children in a fixed order and wraps the included toolbar in its own binding, and
 * the private constructor stores them. If any child is absent, bind throws before an instance
 * exists and names the first missing id. A field read after construction therefore never needs a
 * null check.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mapbox.search.ui.view.SearchResultsView;
import com.galtara.walker.R;

public final class ActivityEditProfileFieldBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and the other fields all come from its subtree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView editCheckBoxRecyclerView;

  @NonNull
  public final TextInputEditText editFieldTextInputEditText;

  @NonNull
  public final TextInputLayout editFieldTextInputLayout;

  @NonNull
  public final TextView editInstructionsTextView;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final View lineView;

  @NonNull
  public final Button saveButton;

  /**
   * Looked up through R.id.search_results_view, the only snake-case id in this layout, while the
   * field itself is camel case.
   */
  @NonNull
  public final SearchResultsView searchResultsView;

  /**
   * Binding for the included toolbar rather than the toolbar view, so its children are reached
   * through toolbar.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  /**
   * Arguments follow the field order; bind is the only caller, so every reference has already been
   * checked.
   */
  private ActivityEditProfileFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView editCheckBoxRecyclerView,
      @NonNull TextInputEditText editFieldTextInputEditText,
      @NonNull TextInputLayout editFieldTextInputLayout, @NonNull TextView editInstructionsTextView,
      @NonNull TextView helpButton, @NonNull ImageView iconImageView, @NonNull View lineView,
      @NonNull Button saveButton, @NonNull SearchResultsView searchResultsView,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.editCheckBoxRecyclerView = editCheckBoxRecyclerView;
    this.editFieldTextInputEditText = editFieldTextInputEditText;
    this.editFieldTextInputLayout = editFieldTextInputLayout;
    this.editInstructionsTextView = editInstructionsTextView;
    this.helpButton = helpButton;
    this.iconImageView = iconImageView;
    this.lineView = lineView;
    this.saveButton = saveButton;
    this.searchResultsView = searchResultsView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and no attachment; the caller decides where getRoot ends up.
   */
  @NonNull
  public static ActivityEditProfileFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to inflate, so a given parent only shapes the layout parameters, and
    // the inflated root, not the parent, comes back.
    View root = inflater.inflate(R.layout.activity_edit_profile_field, parent, false);
    // Attaching with a null parent fails here at addView, so a parent is required whenever the
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so a break carries the right id out of the block. If
   * only helpButton is absent, the message names R.id.helpButton and the later lookups for the
   * icon, line, save button, search results and toolbar never run.
   */
  @NonNull
  public static ActivityEditProfileFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.editCheckBoxRecyclerView;
      RecyclerView editCheckBoxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editCheckBoxRecyclerView == null) {
        break missingId;
      }

      id = R.id.editFieldTextInputEditText;
      TextInputEditText editFieldTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (editFieldTextInputEditText == null) {
        break missingId;
      }

      id = R.id.editFieldTextInputLayout;
      TextInputLayout editFieldTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editFieldTextInputLayout == null) {
        break missingId;
      }

      id = R.id.editInstructionsTextView;
      TextView editInstructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (editInstructionsTextView == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.lineView;
      // Typed as a plain View, so any view under this id passes the lookup.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      // A view found under this id but of another type fails here with ClassCastException, not
      // with the missing-view error.
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.search_results_view;
      SearchResultsView searchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception raised while binding the toolbar's children propagates out of this bind
      // before an instance is built.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityEditProfileFieldBinding((ConstraintLayout) rootView,
          editCheckBoxRecyclerView, editFieldTextInputEditText, editFieldTextInputLayout,
          editInstructionsTextView, helpButton, iconImageView, lineView, saveButton,
          searchResultsView, binding_toolbar);
    }
    // getResourceName yields the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
