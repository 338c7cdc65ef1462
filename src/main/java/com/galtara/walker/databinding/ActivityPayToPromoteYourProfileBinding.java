/*
 * Binds the activity_pay_to_promote_your_profile layout into one object that holds typed
 * references to its root ConstraintLayout and eight child views. Both inflate overloads expand the
 * layout and pass its root to bind. bind looks up each child by resource ID in a fixed order, then
 * either builds the object through the private constructor or throws a NullPointerException. Every
 * field is final and is set only after its lookup returned non-null, so a built instance never
 * holds a null view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galtara.walker.R;

public final class ActivityPayToPromoteYourProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout payToPromoteSelectionTabLayout;

  @NonNull
  public final ViewPager payToPromoteSelectionViewPager;

  @NonNull
  public final RecyclerView planSelectionLayout;

  @NonNull
  public final Button promoteNowButton;

  @NonNull
  public final TextView selectPeriodTextView;

  @NonNull
  public final ConstraintLayout selectorLayout;

  @NonNull
  public final ImageView topCloseImageView;

  @NonNull
  public final ImageView topPatternBackgroundImageView;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional and two of
   * them are ImageView, so swapping topCloseImageView and topPatternBackgroundImageView in the
   * call would still compile but would assign the views the wrong way round.
   */
  private ActivityPayToPromoteYourProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout payToPromoteSelectionTabLayout,
      @NonNull ViewPager payToPromoteSelectionViewPager, @NonNull RecyclerView planSelectionLayout,
      @NonNull Button promoteNowButton, @NonNull TextView selectPeriodTextView,
      @NonNull ConstraintLayout selectorLayout, @NonNull ImageView topCloseImageView,
      @NonNull ImageView topPatternBackgroundImageView) {
    this.rootView = rootView;
    this.payToPromoteSelectionTabLayout = payToPromoteSelectionTabLayout;
    this.payToPromoteSelectionViewPager = payToPromoteSelectionViewPager;
    this.planSelectionLayout = planSelectionLayout;
    this.promoteNowButton = promoteNowButton;
    this.selectPeriodTextView = selectPeriodTextView;
    this.selectorLayout = selectorLayout;
    this.topCloseImageView = topCloseImageView;
    this.topPatternBackgroundImageView = topPatternBackgroundImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayToPromoteYourProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and has no parent until
    // the caller adds getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayToPromoteYourProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. Attaching is left false
    // here so that inflate returns the layout's own root, not the parent, and bind receives that
    // root. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay_to_promote_your_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayToPromoteYourProfileBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming that view.
    // If both the tab layout and promoteNowButton are absent, only the tab layout is reported.
    missingId: {
      id = R.id.payToPromoteSelectionTabLayout;
      TabLayout payToPromoteSelectionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (payToPromoteSelectionTabLayout == null) {
        break missingId;
      }

      id = R.id.payToPromoteSelectionViewPager;
      ViewPager payToPromoteSelectionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (payToPromoteSelectionViewPager == null) {
        break missingId;
      }

      id = R.id.planSelectionLayout;
      RecyclerView planSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (planSelectionLayout == null) {
        break missingId;
      }

      id = R.id.promoteNowButton;
      Button promoteNowButton = ViewBindings.findChildViewById(rootView, id);
      if (promoteNowButton == null) {
        break missingId;
      }

      id = R.id.selectPeriodTextView;
      TextView selectPeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectPeriodTextView == null) {
        break missingId;
      }

      id = R.id.selectorLayout;
      ConstraintLayout selectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectorLayout == null) {
        break missingId;
      }

      id = R.id.topCloseImageView;
      ImageView topCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (topCloseImageView == null) {
        break missingId;
      }

      id = R.id.topPatternBackgroundImageView;
      ImageView topPatternBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (topPatternBackgroundImageView == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root of another type fails here
      // with a ClassCastException instead of the missing-view message.
      return new ActivityPayToPromoteYourProfileBinding((ConstraintLayout) rootView,
          payToPromoteSelectionTabLayout, payToPromoteSelectionViewPager, planSelectionLayout,
          promoteNowButton, selectPeriodTextView, selectorLayout, topCloseImageView,
          topPatternBackgroundImageView);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.galtara.walker:id/promoteNowButton", and that text goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
