/*
 * Gives typed access to the user-profile layout, whose root is a SwipeRefreshLayout holding a
 * WagRecyclerView. The inflate overloads build the tree and pass the root to bind. bind finds the
 * one required child and throws with its resource name if it is absent. The refresh field and the
 * root are the same object, so refresh calls and getRoot act on one view.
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
import com.galtara.walker.ui.component.WagRecyclerView;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final WagRecyclerView fragmentRecyclerView;

  /**
   * Same object as rootView, taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout fragmentRefresh;

  private FragmentUserProfileBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull WagRecyclerView fragmentRecyclerView,
      @NonNull SwipeRefreshLayout fragmentRefresh) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.fragmentRefresh = fragmentRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view by hand so that bind gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, reports its resource name.
    int id;
    missingId: {
      id = R.id.fragment_recycler_view;
      WagRecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a SwipeRefreshLayout; any other root type throws
      // ClassCastException.
      SwipeRefreshLayout fragmentRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentUserProfileBinding((SwipeRefreshLayout) rootView, fragmentRecyclerView,
          fragmentRefresh);
    }
    // Only reached by the break above, so id still holds R.id.fragment_recycler_view and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
