/*
 * Gives typed access to the service-requests layout: a CoordinatorLayout root holding two text
 * views, two image views, a recycler view and a swipe-refresh layout. Callers inflate through
 * either inflate method, which both delegate to bind, or pass an existing root to bind directly.
 * bind looks up the six ids in declaration order. If any is absent, it throws a
 * NullPointerException naming the first absent id, so a returned instance always has all six
 * fields non-null.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentServiceRequestsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView acceptanceRate;

  @NonNull
  public final ImageView moreInfoIcon;

  @NonNull
  public final TextView noRequestsTextView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final RecyclerView serviceRequestsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout walkerInboxSwipeLayout;

  private FragmentServiceRequestsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView acceptanceRate, @NonNull ImageView moreInfoIcon,
      @NonNull TextView noRequestsTextView, @NonNull ImageView profileImage,
      @NonNull RecyclerView serviceRequestsRecyclerView,
      @NonNull SwipeRefreshLayout walkerInboxSwipeLayout) {
    this.rootView = rootView;
    this.acceptanceRate = acceptanceRate;
    this.moreInfoIcon = moreInfoIcon;
    this.noRequestsTextView = noRequestsTextView;
    this.profileImage = profileImage;
    this.serviceRequestsRecyclerView = serviceRequestsRecyclerView;
    this.walkerInboxSwipeLayout = walkerInboxSwipeLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The return type narrows ViewBinding's View to CoordinatorLayout, so callers reach
    // coordinator-specific methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentServiceRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentServiceRequestsBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters for the root. attachToRoot stays false so the
    // root itself comes back, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_service_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentServiceRequestsBinding.bind(root);
  }

  @NonNull
  public static FragmentServiceRequestsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, for the error below.
    int id;
    missingId: {
      // A later id is looked up only if every earlier one was found. For example, when
      // noRequestsTextView and profileImage are both absent, the message names noRequestsTextView.
      id = R.id.acceptanceRate;
      TextView acceptanceRate = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceRate == null) {
        break missingId;
      }

      id = R.id.moreInfoIcon;
      ImageView moreInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoIcon == null) {
        break missingId;
      }

      id = R.id.noRequestsTextView;
      TextView noRequestsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noRequestsTextView == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.serviceRequestsRecyclerView;
      RecyclerView serviceRequestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceRequestsRecyclerView == null) {
        break missingId;
      }

      id = R.id.walkerInboxSwipeLayout;
      SwipeRefreshLayout walkerInboxSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkerInboxSwipeLayout == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CoordinatorLayout; a root of any other type
      // passes all six lookups and then throws ClassCastException here.
      return new FragmentServiceRequestsBinding((CoordinatorLayout) rootView, acceptanceRate,
          moreInfoIcon, noRequestsTextView, profileImage, serviceRequestsRecyclerView,
          walkerInboxSwipeLayout);
    }
    // Builds the message from the resource name rather than the integer id so the failing layout
    // element can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
