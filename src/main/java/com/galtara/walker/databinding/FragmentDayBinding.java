/*
 * Binds the fragment_day layout to typed fields. Its FrameLayout root holds a loading indicator,
 * an empty-state text view and a custom recycler view. inflate only creates the tree and calls
 * bind. bind resolves the three children in order and throws, naming the first one that is absent.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.component.WagRecyclerView;

public final class FragmentDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar dayFragmentLoading;

  @NonNull
  public final TextView fragmentAvailableWalksEmptyView;

  @NonNull
  public final WagRecyclerView fragmentRecyclerView;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private FragmentDayBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar dayFragmentLoading,
      @NonNull TextView fragmentAvailableWalksEmptyView,
      @NonNull WagRecyclerView fragmentRecyclerView) {
    this.rootView = rootView;
    this.dayFragmentLoading = dayFragmentLoading;
    this.fragmentAvailableWalksEmptyView = fragmentAvailableWalksEmptyView;
    this.fragmentRecyclerView = fragmentRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, parent must be non-null. Inflating with false and then calling addView
    // attaches the root exactly once.
    View root = inflater.inflate(R.layout.fragment_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      // The ids here use underscores while the fields use camel case. Only the R.id constants tie
      // each field to its view.
      id = R.id.day_fragment_loading;
      ProgressBar dayFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (dayFragmentLoading == null) {
        break missingId;
      }

      id = R.id.fragment_available_walks_empty_view;
      TextView fragmentAvailableWalksEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAvailableWalksEmptyView == null) {
        break missingId;
      }

      id = R.id.fragment_recycler_view;
      // The generic lookup returns the view as the custom recycler type. A view with this id but
      // another class fails with ClassCastException rather than the missing-view error.
      WagRecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a wrong root type
      // surfaces last.
      return new FragmentDayBinding((FrameLayout) rootView, dayFragmentLoading,
          fragmentAvailableWalksEmptyView, fragmentRecyclerView);
    }
    // If the empty-state view is missing, id holds R.id.fragment_available_walks_empty_view at the
    // break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
