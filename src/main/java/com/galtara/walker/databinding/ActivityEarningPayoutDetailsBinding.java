/*
 * Builds a typed handle over the payout details layout. inflate creates the view tree and passes
 * it to bind, which looks up each required child by id, wraps the included toolbar in its own
 * binding and hands every reference to the private constructor. Callers then read the public final
 * fields instead of searching the tree. A missing child stops construction with an exception
 * naming the first absent id, so a returned instance holds every reference.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityEarningPayoutDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every public view field below is one of its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView earningPayoutDateTextView;

  @NonNull
  public final AppCompatTextView earningPayoutDateTitleTextView;

  @NonNull
  public final RecyclerView earningPayoutRecyclerView;

  @NonNull
  public final ConstraintLayout earningPayoutStatusBarLayout;

  @NonNull
  public final AppCompatTextView earningPayoutStatusTextView;

  @NonNull
  public final AppCompatTextView earningPayoutTotalTextView;

  @NonNull
  public final AppCompatTextView earningPayoutTotalTitleTextView;

  @NonNull
  public final AppCompatTextView earningServicesIncludedTitleTextView;

  @NonNull
  public final Guideline guideline;

  /**
   * The included toolbar is exposed as its own binding, so its views are reached through this
   * object rather than through a bare View.
   */
  @NonNull
  public final ViewToolbarBinding toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   */
  private ActivityEarningPayoutDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView earningPayoutDateTextView,
      @NonNull AppCompatTextView earningPayoutDateTitleTextView,
      @NonNull RecyclerView earningPayoutRecyclerView,
      @NonNull ConstraintLayout earningPayoutStatusBarLayout,
      @NonNull AppCompatTextView earningPayoutStatusTextView,
      @NonNull AppCompatTextView earningPayoutTotalTextView,
      @NonNull AppCompatTextView earningPayoutTotalTitleTextView,
      @NonNull AppCompatTextView earningServicesIncludedTitleTextView,
      @NonNull Guideline guideline, @NonNull ViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.earningPayoutDateTextView = earningPayoutDateTextView;
    this.earningPayoutDateTitleTextView = earningPayoutDateTitleTextView;
    this.earningPayoutRecyclerView = earningPayoutRecyclerView;
    this.earningPayoutStatusBarLayout = earningPayoutStatusBarLayout;
    this.earningPayoutStatusTextView = earningPayoutStatusTextView;
    this.earningPayoutTotalTextView = earningPayoutTotalTextView;
    this.earningPayoutTotalTitleTextView = earningPayoutTotalTitleTextView;
    this.earningServicesIncludedTitleTextView = earningServicesIncludedTitleTextView;
    this.guideline = guideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and stays detached
   * until the caller places it.
   */
  @NonNull
  public static ActivityEarningPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarningPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent, when given, only supplies layout parameters and
    // inflate returns the new root rather than the parent. Attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_earning_payout_details, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absence. For example, if the date text view
   * exists but its title view does not, id still holds R.id.earningPayoutDateTitleTextView when
   * the block is left, and none of the later views are checked.
   */
  @NonNull
  public static ActivityEarningPayoutDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.earningPayoutDateTextView;
      AppCompatTextView earningPayoutDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningPayoutDateTextView == null) {
        break missingId;
      }

      id = R.id.earningPayoutDateTitleTextView;
      AppCompatTextView earningPayoutDateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningPayoutDateTitleTextView == null) {
        break missingId;
      }

      id = R.id.earningPayoutRecyclerView;
      RecyclerView earningPayoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (earningPayoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.earningPayoutStatusBarLayout;
      ConstraintLayout earningPayoutStatusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (earningPayoutStatusBarLayout == null) {
        break missingId;
      }

      id = R.id.earningPayoutStatusTextView;
      AppCompatTextView earningPayoutStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningPayoutStatusTextView == null) {
        break missingId;
      }

      id = R.id.earningPayoutTotalTextView;
      AppCompatTextView earningPayoutTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningPayoutTotalTextView == null) {
        break missingId;
      }

      id = R.id.earningPayoutTotalTitleTextView;
      AppCompatTextView earningPayoutTotalTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningPayoutTotalTitleTextView == null) {
        break missingId;
      }

      id = R.id.earningServicesIncludedTitleTextView;
      AppCompatTextView earningServicesIncludedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningServicesIncludedTitleTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the include's root is found here, typed as a plain View; the nested binding on the
      // next line resolves the views inside it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityEarningPayoutDetailsBinding((ConstraintLayout) rootView,
          earningPayoutDateTextView, earningPayoutDateTitleTextView, earningPayoutRecyclerView,
          earningPayoutStatusBarLayout, earningPayoutStatusTextView, earningPayoutTotalTextView,
          earningPayoutTotalTitleTextView, earningServicesIncludedTitleTextView, guideline,
          binding_toolbar);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
