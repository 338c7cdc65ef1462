/*
 * Holds typed references to the views of the activity_annual_earnings_by_year layout: two
 * RecyclerViews, two title TextViews and the included toolbar. Callers get an instance from
 * inflate, which inflates the layout and passes its root to bind, or call bind directly on a view
 * inflated elsewhere. bind resolves five IDs in order and throws on the first one that is missing.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityAnnualEarningsByYearBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout because bind casts the given root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView currentYearBreakdownRecyclerView;

  @NonNull
  public final TextView currentYearBreakdownTitle;

  @NonNull
  public final TextView previousYearBreakdownTitle;

  @NonNull
  public final RecyclerView previousYearSummaryRecyclerView;

  /**
   * Binding of the included toolbar, built in bind from the include's root view.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private ActivityAnnualEarningsByYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView currentYearBreakdownRecyclerView,
      @NonNull TextView currentYearBreakdownTitle, @NonNull TextView previousYearBreakdownTitle,
      @NonNull RecyclerView previousYearSummaryRecyclerView,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.currentYearBreakdownRecyclerView = currentYearBreakdownRecyclerView;
    this.currentYearBreakdownTitle = currentYearBreakdownTitle;
    this.previousYearBreakdownTitle = previousYearBreakdownTitle;
    this.previousYearSummaryRecyclerView = previousYearSummaryRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the null parent never reaches
   * addView.
   */
  @NonNull
  public static ActivityAnnualEarningsByYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnualEarningsByYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so the returned view is always the layout's
    // own top view, which bind needs. When the flag is true, the view is added to the parent
    // afterwards.
    View root = inflater.inflate(R.layout.activity_annual_earnings_by_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnualEarningsByYearBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, and id keeps the ID that failed. For example, a
    // layout lacking previousYearBreakdownTitle stops on the third lookup, and the last two views
    // are never searched.
    missingId: {
      id = R.id.currentYearBreakdownRecyclerView;
      RecyclerView currentYearBreakdownRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (currentYearBreakdownRecyclerView == null) {
        break missingId;
      }

      id = R.id.currentYearBreakdownTitle;
      TextView currentYearBreakdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentYearBreakdownTitle == null) {
        break missingId;
      }

      id = R.id.previousYearBreakdownTitle;
      TextView previousYearBreakdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (previousYearBreakdownTitle == null) {
        break missingId;
      }

      id = R.id.previousYearSummaryRecyclerView;
      RecyclerView previousYearSummaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previousYearSummaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      return new ActivityAnnualEarningsByYearBinding((ConstraintLayout) rootView,
          currentYearBreakdownRecyclerView, currentYearBreakdownTitle,
          previousYearBreakdownTitle, previousYearSummaryRecyclerView, binding_toolbar);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
