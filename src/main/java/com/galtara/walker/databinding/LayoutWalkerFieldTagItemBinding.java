/*
 * Binds the layout_walker_field_tag_item tree to typed fields for an ImageView check mark and a
 * TextView label under a ConstraintLayout root. inflate creates the tree, optionally attaches it,
 * and calls bind. bind looks up both children and returns the binding only when both exist;
 * otherwise it throws a NullPointerException naming the missing ID.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class LayoutWalkerFieldTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkedMarkImageview;

  @NonNull
  public final TextView fieldLabel;

  private LayoutWalkerFieldTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkedMarkImageview, @NonNull TextView fieldLabel) {
    this.rootView = rootView;
    this.checkedMarkImageview = checkedMarkImageview;
    this.fieldLabel = fieldLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalkerFieldTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalkerFieldTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters; the view is added to it only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_walker_field_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalkerFieldTagItemBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so the single throw below reports whichever lookup failed; e.g.
    // checked_mark_imageview found, field_label absent, gives field_label in the message.
    int id;
    missingId: {
      id = R.id.checked_mark_imageview;
      ImageView checkedMarkImageview = ViewBindings.findChildViewById(rootView, id);
      if (checkedMarkImageview == null) {
        break missingId;
      }

      id = R.id.field_label;
      TextView fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new LayoutWalkerFieldTagItemBinding((ConstraintLayout) rootView, checkedMarkImageview,
          fieldLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
