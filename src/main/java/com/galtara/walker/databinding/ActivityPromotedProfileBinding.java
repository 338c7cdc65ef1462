/*
 * Binds the activity_promoted_profile layout to one object that exposes its root ConstraintLayout
 * and twelve child views: five ImageView, six TextView and one CircleImageView from the app's util
 * package. Control runs from inflate to bind to the private constructor. bind checks every child
 * before constructing, so a partial layout never yields an object and instead raises a
 * NullPointerException with the missing view's resource name. All fields are final, so the
 * references stay fixed for the life of the binding.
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
import com.galtara.walker.util.CircleImageView;

public final class ActivityPromotedProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkOne;

  @NonNull
  public final ImageView checkThree;

  @NonNull
  public final ImageView checkTwo;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView payToPromoteInfoOne;

  @NonNull
  public final TextView payToPromoteInfoThree;

  @NonNull
  public final TextView payToPromoteInfoTwo;

  @NonNull
  public final ImageView promotedCloseButton;

  @NonNull
  public final TextView promotedInfoHeaderTextView;

  @NonNull
  public final TextView promotedInfoSubHeaderTextView;

  @NonNull
  public final TextView promotedUntilTextView;

  @NonNull
  public final CircleImageView walkerCircleImageView;

  /**
   * The arguments follow the field names in alphabetical order rather than numeric order, so
   * checkThree comes before checkTwo. All three check views are ImageView, so a mismatch in a call
   * compiles but binds the wrong image.
   */
  private ActivityPromotedProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkOne, @NonNull ImageView checkThree, @NonNull ImageView checkTwo,
      @NonNull ImageView imageView2, @NonNull TextView payToPromoteInfoOne,
      @NonNull TextView payToPromoteInfoThree, @NonNull TextView payToPromoteInfoTwo,
      @NonNull ImageView promotedCloseButton, @NonNull TextView promotedInfoHeaderTextView,
      @NonNull TextView promotedInfoSubHeaderTextView, @NonNull TextView promotedUntilTextView,
      @NonNull CircleImageView walkerCircleImageView) {
    this.rootView = rootView;
    this.checkOne = checkOne;
    this.checkThree = checkThree;
    this.checkTwo = checkTwo;
    this.imageView2 = imageView2;
    this.payToPromoteInfoOne = payToPromoteInfoOne;
    this.payToPromoteInfoThree = payToPromoteInfoThree;
    this.payToPromoteInfoTwo = payToPromoteInfoTwo;
    this.promotedCloseButton = promotedCloseButton;
    this.promotedInfoHeaderTextView = promotedInfoHeaderTextView;
    this.promotedInfoSubHeaderTextView = promotedInfoSubHeaderTextView;
    this.promotedUntilTextView = promotedUntilTextView;
    this.walkerCircleImageView = walkerCircleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is never looked up by ID. It is the view bind received, so it is always present
    // once an instance exists.
    return rootView;
  }

  @NonNull
  public static ActivityPromotedProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotedProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attaching set to false gives the root suitable layout params while
    // still returning the root itself, which bind needs. attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.activity_promoted_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotedProfileBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The lookups run in the same alphabetical order, so checkThree is tested before checkTwo.
    // With only checkTwo and promotedUntilTextView missing, the message names checkTwo.
    missingId: {
      id = R.id.checkOne;
      ImageView checkOne = ViewBindings.findChildViewById(rootView, id);
      if (checkOne == null) {
        break missingId;
      }

      id = R.id.checkThree;
      ImageView checkThree = ViewBindings.findChildViewById(rootView, id);
      if (checkThree == null) {
        break missingId;
      }

      id = R.id.checkTwo;
      ImageView checkTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkTwo == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.payToPromoteInfoOne;
      TextView payToPromoteInfoOne = ViewBindings.findChildViewById(rootView, id);
      if (payToPromoteInfoOne == null) {
        break missingId;
      }

      id = R.id.payToPromoteInfoThree;
      TextView payToPromoteInfoThree = ViewBindings.findChildViewById(rootView, id);
      if (payToPromoteInfoThree == null) {
        break missingId;
      }

      id = R.id.payToPromoteInfoTwo;
      TextView payToPromoteInfoTwo = ViewBindings.findChildViewById(rootView, id);
      if (payToPromoteInfoTwo == null) {
        break missingId;
      }

      id = R.id.promotedCloseButton;
      ImageView promotedCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (promotedCloseButton == null) {
        break missingId;
      }

      id = R.id.promotedInfoHeaderTextView;
      TextView promotedInfoHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotedInfoHeaderTextView == null) {
        break missingId;
      }

      id = R.id.promotedInfoSubHeaderTextView;
      TextView promotedInfoSubHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotedInfoSubHeaderTextView == null) {
        break missingId;
      }

      id = R.id.promotedUntilTextView;
      TextView promotedUntilTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotedUntilTextView == null) {
        break missingId;
      }

      // The local variable's type makes this generic lookup cast its result to CircleImageView. A
      // view with this ID but another type fails with a ClassCastException rather than returning
      // null.
      id = R.id.walkerCircleImageView;
      CircleImageView walkerCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (walkerCircleImageView == null) {
        break missingId;
      }

      // Reached only after twelve successful lookups. The root cast is the last check, so a root
      // of another type throws a ClassCastException only after every child has been found.
      return new ActivityPromotedProfileBinding((ConstraintLayout) rootView, checkOne, checkThree,
          checkTwo, imageView2, payToPromoteInfoOne, payToPromoteInfoThree, payToPromoteInfoTwo,
          promotedCloseButton, promotedInfoHeaderTextView, promotedInfoSubHeaderTextView,
          promotedUntilTextView, walkerCircleImageView);
    }
    // A missing close button is reported as "com.galtara.walker:id/promotedCloseButton".
    // NullPointerException is the type thrown for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
