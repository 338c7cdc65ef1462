/*
 * Gives typed access to the views of one layout, so callers can use each child without looking it
 * up again. Both inflate overloads build the view tree and hand its root to bind. bind finds each
 * required child under that root and stops at the first one missing, throwing with that view's
 * resource name. The root is kept twice, as rootView and as mainConstraintLayout, so both fields
 * point at the same object.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentTitleImageAndDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonImageView;

  @NonNull
  public final View descriptionGuideLineView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final FrameLayout imageContainerFrameLayout;

  /**
   * Same object as rootView; bind sets it by casting the root rather than by looking up a child.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final TextView titleTextView;

  private FragmentTitleImageAndDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonImageView, @NonNull View descriptionGuideLineView,
      @NonNull TextView descriptionTextView, @NonNull FrameLayout imageContainerFrameLayout,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.commonImageView = commonImageView;
    this.descriptionGuideLineView = descriptionGuideLineView;
    this.descriptionTextView = descriptionTextView;
    this.imageContainerFrameLayout = imageContainerFrameLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTitleImageAndDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built for any container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitleImageAndDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand afterward, because inflating with attach set to true
    // returns the parent instead of the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.fragment_title_image_and_description, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleImageAndDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the code after the block can name it.
    missingId: {
      id = R.id.commonImageView;
      ImageView commonImageView = ViewBindings.findChildViewById(rootView, id);
      if (commonImageView == null) {
        break missingId;
      }

      id = R.id.descriptionGuideLineView;
      View descriptionGuideLineView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGuideLineView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageContainerFrameLayout;
      FrameLayout imageContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageContainerFrameLayout == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentTitleImageAndDescriptionBinding((ConstraintLayout) rootView,
          commonImageView, descriptionGuideLineView, descriptionTextView,
          imageContainerFrameLayout, mainConstraintLayout, titleTextView);
    }
    // Reached only through a break. For example, if titleTextView is absent, id is still
    // R.id.titleTextView and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
