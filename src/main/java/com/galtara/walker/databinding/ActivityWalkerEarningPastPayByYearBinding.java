/*
 * Binds the past-pay-by-year screen: a text view shown for the empty case, a RecyclerView for the
 * yearly list, and an included toolbar. inflate builds the tree from
 * R.layout.activity_walker_earning_past_pay_by_year, optionally attaches it, and passes the root
 * to bind. bind resolves the three IDs in order and stops at the first missing one with a
 * NullPointerException naming it.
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

public final class ActivityWalkerEarningPastPayByYearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyPastPaymentTextView;

  @NonNull
  public final RecyclerView payByYearRecyclerView;

  @NonNull
  public final WagToolbarBinding toolbar;

  private ActivityWalkerEarningPastPayByYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyPastPaymentTextView, @NonNull RecyclerView payByYearRecyclerView,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyPastPaymentTextView = emptyPastPaymentTextView;
    this.payByYearRecyclerView = payByYearRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkerEarningPastPayByYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkerEarningPastPayByYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_walker_earning_past_pay_by_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkerEarningPastPayByYearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyPastPaymentTextView;
      TextView emptyPastPaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPastPaymentTextView == null) {
        break missingId;
      }

      id = R.id.payByYearRecyclerView;
      RecyclerView payByYearRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payByYearRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an included layout, so it is fetched as a plain View and then wrapped in
      // WagToolbarBinding. Callers reach its children through that nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // rootView is cast here, so the layout's top element must be a ConstraintLayout or a
      // ClassCastException follows.
      return new ActivityWalkerEarningPastPayByYearBinding((ConstraintLayout) rootView,
          emptyPastPaymentTextView, payByYearRecyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
