/*
 * Binds the fragment_payments layout, whose root is a SwipeRefreshLayout, to a WagRecyclerView and
 * a CustomWrapHeightViewPager found below it. inflate creates the tree and hands the root to bind.
 * bind checks both children and either returns the binding or throws, naming the missing one.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.component.CustomWrapHeightViewPager;
import com.galtara.walker.ui.component.WagRecyclerView;

/**
 * A view binding for representing fragment_payments.xml file.
 */
public final class FragmentPaymentsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final WagRecyclerView fragmentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentRefresh;

  @NonNull
  public final CustomWrapHeightViewPager paymentsSummaryViewPager;

  private FragmentPaymentsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull WagRecyclerView fragmentRecyclerView, @NonNull SwipeRefreshLayout fragmentRefresh,
      @NonNull CustomWrapHeightViewPager paymentsSummaryViewPager) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.fragmentRefresh = fragmentRefresh;
    this.paymentsSummaryViewPager = paymentsSummaryViewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation. Adding to it happens afterwards
   * and only when attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_recycler_view;
      WagRecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      // fragmentRefresh needs no lookup because it is the root itself, so getRoot and
      // fragmentRefresh return the same object. A root of another type throws ClassCastException
      // here, after the recycler view was already found.
      SwipeRefreshLayout fragmentRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.payments_summary_view_pager;
      CustomWrapHeightViewPager paymentsSummaryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (paymentsSummaryViewPager == null) {
        break missingId;
      }

      return new FragmentPaymentsBinding((SwipeRefreshLayout) rootView, fragmentRecyclerView,
          fragmentRefresh, paymentsSummaryViewPager);
    }
    // Only a failed lookup gets here. id is fragment_recycler_view or payments_summary_view_pager,
    // whichever was missing first, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
