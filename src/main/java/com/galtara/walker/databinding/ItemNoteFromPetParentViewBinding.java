/*
 * Binds item_note_from_pet_parent_view, a ConstraintLayout holding checkMarkImageView and
 * noteTextView. Both inflate overloads create the root and route it through bind, which is also
 * the entry point for a view inflated elsewhere. bind succeeds only when both children exist under
 * the root.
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

public final class ItemNoteFromPetParentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMarkImageView;

  @NonNull
  public final TextView noteTextView;

  /**
   * Private, with bind as the only caller, so both view fields are non-null once an instance
   * exists.
   */
  private ItemNoteFromPetParentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkMarkImageView, @NonNull TextView noteTextView) {
    this.rootView = rootView;
    this.checkMarkImageView = checkMarkImageView;
    this.noteTextView = noteTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteFromPetParentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteFromPetParentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is attached afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_note_from_pet_parent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteFromPetParentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both children are absent the error names checkMarkImageView.
      id = R.id.checkMarkImageView;
      ImageView checkMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkImageView == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a ConstraintLayout.
      return new ItemNoteFromPetParentViewBinding((ConstraintLayout) rootView, checkMarkImageView,
          noteTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
