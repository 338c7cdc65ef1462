/*
 * Binds a bottom-sheet layout with a ConstraintLayout root to a title, a description and two
 * buttons. Callers either inflate through one of the inflate overloads or pass an existing root to
 * bind. bind searches for the four views by ID in field-name order, builds the binding when all of
 * them exist, and otherwise throws with the name of the first missing ID.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentWagCommonBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * One of the two buttons bind requires; the layout must contain both okOrCancelButton and
   * otherActionButton, or binding fails.
   */
  @NonNull
  public final Button okOrCancelButton;

  @NonNull
  public final Button otherActionButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  private DialogFragmentWagCommonBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull Button okOrCancelButton,
      @NonNull Button otherActionButton, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.okOrCancelButton = okOrCancelButton;
    this.otherActionButton = otherActionButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWagCommonBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWagCommonBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout params here; addView below attaches the root when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_wag_common_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWagCommonBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A null result breaks out with id still set to the failing ID. For example, a layout without
    // otherActionButton passes the first two checks and breaks on the third.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.okOrCancelButton;
      Button okOrCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (okOrCancelButton == null) {
        break missingId;
      }

      id = R.id.otherActionButton;
      Button otherActionButton = ViewBindings.findChildViewById(rootView, id);
      if (otherActionButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All four views were found; the root cast fails if the layout's top view is not a
      // ConstraintLayout.
      return new DialogFragmentWagCommonBottomSheetBinding((ConstraintLayout) rootView,
          descriptionTextView, okOrCancelButton, otherActionButton, titleTextView);
    }
    // Only reachable through a break, so id always holds a real lookup ID when getResourceName
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
