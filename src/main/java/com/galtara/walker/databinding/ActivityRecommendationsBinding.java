/*
 * Exposes the recommendations layout's eight named children as final fields on one object whose
 * root is a ConstraintLayout: background image, bottom frame, endorsement label and count, main
 * scroll view, decline text, guideline and request button. Callers inflate through either
 * overload, which defers to bind, or call bind on a root they inflated themselves. bind checks
 * each child in declaration order, and the private constructor runs only when all eight are found,
 * so code using a binding need not test any field for null.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityRecommendationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final FrameLayout bottomFrameLayout;

  @NonNull
  public final TextView endorsementsLabelTextView;

  @NonNull
  public final TextView endorsementsNumber;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final TextView noThanksTextView;

  /**
   * A Guideline is a constraint anchor for other children; it is looked up and held like any view
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline patternGuideLine;

  @NonNull
  public final Button requestMoreButton;

  /**
   * Only bind calls this, after every argument has been found, so the constructor does no checking
   * of its own.
   */
  private ActivityRecommendationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull FrameLayout bottomFrameLayout,
      @NonNull TextView endorsementsLabelTextView, @NonNull TextView endorsementsNumber,
      @NonNull ScrollView mainScrollView, @NonNull TextView noThanksTextView,
      @NonNull Guideline patternGuideLine, @NonNull Button requestMoreButton) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.bottomFrameLayout = bottomFrameLayout;
    this.endorsementsLabelTextView = endorsementsLabelTextView;
    this.endorsementsNumber = endorsementsNumber;
    this.mainScrollView = mainScrollView;
    this.noThanksTextView = noThanksTextView;
    this.patternGuideLine = patternGuideLine;
    this.requestMoreButton = requestMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still passing parent lets the inflater size the root from parent's
    // layout params yet return the inflated root itself, which bind expects; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_recommendations, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendationsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    // With eight lookups, a hierarchy missing both mainScrollView and requestMoreButton reports
    // only mainScrollView, because the block is left at the first null and later ids are never
    // checked.
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.bottomFrameLayout;
      FrameLayout bottomFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrameLayout == null) {
        break missingId;
      }

      id = R.id.endorsementsLabelTextView;
      TextView endorsementsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (endorsementsLabelTextView == null) {
        break missingId;
      }

      id = R.id.endorsementsNumber;
      TextView endorsementsNumber = ViewBindings.findChildViewById(rootView, id);
      if (endorsementsNumber == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.noThanksTextView;
      TextView noThanksTextView = ViewBindings.findChildViewById(rootView, id);
      if (noThanksTextView == null) {
        break missingId;
      }

      id = R.id.patternGuideLine;
      Guideline patternGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (patternGuideLine == null) {
        break missingId;
      }

      id = R.id.requestMoreButton;
      Button requestMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (requestMoreButton == null) {
        break missingId;
      }

      return new ActivityRecommendationsBinding((ConstraintLayout) rootView, backgroundImageView,
          bottomFrameLayout, endorsementsLabelTextView, endorsementsNumber, mainScrollView,
          noThanksTextView, patternGuideLine, requestMoreButton);
    }
    // Reached only by a break, so id is the last value assigned above, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
