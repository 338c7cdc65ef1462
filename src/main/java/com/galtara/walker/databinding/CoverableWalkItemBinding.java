/*
 * Binds the coverable_walk_item layout, exposing its date and type text views, a divider and a
 * check box as typed fields under a ConstraintLayout root. inflate builds the tree and passes the
 * root to bind. bind finds the four children by ID in order and calls the private constructor only
 * if each is found. If one is absent, bind throws a NullPointerException naming the first missing
 * ID, so a returned instance never has an unset field.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class CoverableWalkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coverableWalkDateTextView;

  @NonNull
  public final TextView coverableWalkTypeTextView;

  /**
   * Declared as plain View, so a child of any view type carrying this ID satisfies the binding.
   */
  @NonNull
  public final View itemDividerView;

  @NonNull
  public final CheckBox requestCoverCheckBox;

  private CoverableWalkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coverableWalkDateTextView, @NonNull TextView coverableWalkTypeTextView,
      @NonNull View itemDividerView, @NonNull CheckBox requestCoverCheckBox) {
    this.rootView = rootView;
    this.coverableWalkDateTextView = coverableWalkDateTextView;
    this.coverableWalkTypeTextView = coverableWalkTypeTextView;
    this.itemDividerView = itemDividerView;
    this.requestCoverCheckBox = requestCoverCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverableWalkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverableWalkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for the root's layout params; the separate addView step requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.coverable_walk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverableWalkItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.coverableWalkDateTextView;
      TextView coverableWalkDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (coverableWalkDateTextView == null) {
        break missingId;
      }

      id = R.id.coverableWalkTypeTextView;
      TextView coverableWalkTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (coverableWalkTypeTextView == null) {
        break missingId;
      }

      id = R.id.itemDividerView;
      // No subtype is asked for, so this lookup fails only when no child has the ID at all.
      View itemDividerView = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerView == null) {
        break missingId;
      }

      id = R.id.requestCoverCheckBox;
      CheckBox requestCoverCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (requestCoverCheckBox == null) {
        break missingId;
      }

      // The root is cast only once all four children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new CoverableWalkItemBinding((ConstraintLayout) rootView, coverableWalkDateTextView,
          coverableWalkTypeTextView, itemDividerView, requestCoverCheckBox);
    }
    // id holds the ID that failed. For example, if the date view is found but the type view is
    // not, the message names coverableWalkTypeTextView, and the divider and check box are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
