/*
 * Binds the activity_photo_tips_profile layout, whose root ConstraintLayout holds the two views
 * this object exposes: an AppCompatImageView and an AppCompatButton. inflate creates the tree and
 * calls bind, which finds both children by ID. If one is absent, bind throws a
 * NullPointerException naming the first one missing, with photo_tip_view checked before
 * readit_button.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityPhotoTipsProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView photoTipView;

  @NonNull
  public final AppCompatButton readitButton;

  /**
   * Private, so an instance exists only after bind has found both views.
   */
  private ActivityPhotoTipsProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView photoTipView, @NonNull AppCompatButton readitButton) {
    this.rootView = rootView;
    this.photoTipView = photoTipView;
    this.readitButton = readitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTipsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTipsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is added by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_tips_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTipsProfileBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.photo_tip_view;
      AppCompatImageView photoTipView = ViewBindings.findChildViewById(rootView, id);
      if (photoTipView == null) {
        break missingId;
      }

      id = R.id.readit_button;
      AppCompatButton readitButton = ViewBindings.findChildViewById(rootView, id);
      if (readitButton == null) {
        break missingId;
      }

      // Both lookups succeeded. A root that is not a ConstraintLayout fails this cast with a
      // ClassCastException.
      return new ActivityPhotoTipsProfileBinding((ConstraintLayout) rootView, photoTipView,
          readitButton);
    }
    // Reached only through a break, with id set to the view that failed. getResourceName turns
    // that integer into readable ID text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
