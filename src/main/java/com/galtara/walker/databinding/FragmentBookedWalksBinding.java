/*
 * Binds a booked-walks list screen whose root is a SwipeRefreshLayout holding an empty-state
 * TextView and a custom RecyclerView subclass. The inflate overloads create the layout detached,
 * optionally add it to a parent, and then call bind. bind looks up the two child IDs under the
 * root, throws a NullPointerException naming the first one it cannot find, and reuses the root
 * itself as the refresh field.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.component.WagRecyclerView;

public final class FragmentBookedWalksBinding implements ViewBinding {
  /**
   * Kept as a SwipeRefreshLayout because bind casts the root to that type, so a root of another
   * class fails there.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView fragmentBookedWalksEmptyView;

  @NonNull
  public final WagRecyclerView fragmentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentRefresh;

  private FragmentBookedWalksBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView fragmentBookedWalksEmptyView,
      @NonNull WagRecyclerView fragmentRecyclerView,
      @NonNull SwipeRefreshLayout fragmentRefresh) {
    this.rootView = rootView;
    this.fragmentBookedWalksEmptyView = fragmentBookedWalksEmptyView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.fragmentRefresh = fragmentRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookedWalksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookedWalksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself, so bind always receives this
    // layout's SwipeRefreshLayout even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_booked_walks, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookedWalksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID uses the layout's underscore name while the field uses camelCase, so
      // renaming one does not rename the other.
      id = R.id.fragment_booked_walks_empty_view;
      TextView fragmentBookedWalksEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookedWalksEmptyView == null) {
        break missingId;
      }

      id = R.id.fragment_recycler_view;
      WagRecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SwipeRefreshLayout fragmentRefresh = (SwipeRefreshLayout) rootView;

      // rootView and fragmentRefresh are the same object, so getRoot() and fragmentRefresh can be
      // used interchangeably.
      return new FragmentBookedWalksBinding((SwipeRefreshLayout) rootView,
          fragmentBookedWalksEmptyView, fragmentRecyclerView, fragmentRefresh);
    }
    // Only the two looked-up IDs can reach this point. A wrong root type fails earlier with
    // ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
