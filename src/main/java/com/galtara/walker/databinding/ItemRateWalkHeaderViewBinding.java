/*
 * Wraps a rating header whose views are a photo image view, four AppCompat text views and a
 * ScaleRatingBar, all under a ConstraintLayout root. The inflate overloads create the view tree
 * and pass its root to bind. bind looks up all six children by ID in declaration order and builds
 * the binding only when every one is found. If any is missing, it throws a NullPointerException
 * whose message names the first missing ID. Callers then work with the public final fields, which
 * point at the same views for the life of the binding.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Every view field is final and set once by the private constructor, so a binding always refers to
 * one view tree.
 */
public final class ItemRateWalkHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dogNameTextView;

  @NonNull
  public final AppCompatImageView dogPhotoImageView;

  @NonNull
  public final AppCompatTextView experienceTextView;

  @NonNull
  public final AppCompatTextView onlyVisibleToWagTextView;

  /**
   * Typed as the rating library's ScaleRatingBar, so the layout must declare that exact widget
   * type under this ID.
   */
  @NonNull
  public final ScaleRatingBar pawRatingBar;

  @NonNull
  public final AppCompatTextView sorryTextView;

  /**
   * Private, so only bind creates instances, after each of the six lookups has returned a non-null
   * view.
   */
  private ItemRateWalkHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dogNameTextView, @NonNull AppCompatImageView dogPhotoImageView,
      @NonNull AppCompatTextView experienceTextView,
      @NonNull AppCompatTextView onlyVisibleToWagTextView, @NonNull ScaleRatingBar pawRatingBar,
      @NonNull AppCompatTextView sorryTextView) {
    this.rootView = rootView;
    this.dogNameTextView = dogNameTextView;
    this.dogPhotoImageView = dogPhotoImageView;
    this.experienceTextView = experienceTextView;
    this.onlyVisibleToWagTextView = onlyVisibleToWagTextView;
    this.pawRatingBar = pawRatingBar;
    this.sorryTextView = sorryTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateWalkHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateWalkHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build the root's layout
    // params from parent while leaving the attach to the flag below.
    View root = inflater.inflate(R.layout.item_rate_walk_header_view, parent, false);
    // A true flag with a null parent fails at addView, so callers who attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateWalkHeaderViewBinding bind(@NonNull View rootView) {
    // Track the ID being looked up so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the error code below, with id set to the ID that failed.
    missingId: {
      // Checks run in field order. For example, if both the photo and the rating bar are missing,
      // the photo's ID is reported because it is checked second and the rating bar fifth.
      id = R.id.dogNameTextView;
      AppCompatTextView dogNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogNameTextView == null) {
        break missingId;
      }

      id = R.id.dogPhotoImageView;
      AppCompatImageView dogPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogPhotoImageView == null) {
        break missingId;
      }

      id = R.id.experienceTextView;
      AppCompatTextView experienceTextView = ViewBindings.findChildViewById(rootView, id);
      if (experienceTextView == null) {
        break missingId;
      }

      id = R.id.onlyVisibleToWagTextView;
      AppCompatTextView onlyVisibleToWagTextView = ViewBindings.findChildViewById(rootView, id);
      if (onlyVisibleToWagTextView == null) {
        break missingId;
      }

      id = R.id.pawRatingBar;
      ScaleRatingBar pawRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (pawRatingBar == null) {
        break missingId;
      }

      id = R.id.sorryTextView;
      AppCompatTextView sorryTextView = ViewBindings.findChildViewById(rootView, id);
      if (sorryTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemRateWalkHeaderViewBinding((ConstraintLayout) rootView, dogNameTextView,
          dogPhotoImageView, experienceTextView, onlyVisibleToWagTextView, pawRatingBar,
          sorryTextView);
    }
    // getResourceName turns the failed ID into its full resource name, so the exception message
    // reads as the view's entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
