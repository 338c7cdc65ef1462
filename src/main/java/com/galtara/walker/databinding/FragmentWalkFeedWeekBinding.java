/*
 * Binds the fragment_walk_feed_week layout, a ConstraintLayout root with one TextView and one
 * RecyclerView, to final fields. inflate produces the tree and passes it to bind. bind looks up
 * both children and throws if either is absent.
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

/**
 * The two public references are fixed for the life of the instance.
 */
public final class FragmentWalkFeedWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView monthNameTextView;

  @NonNull
  public final RecyclerView tabNameRecyclerView;

  private FragmentWalkFeedWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView monthNameTextView, @NonNull RecyclerView tabNameRecyclerView) {
    this.rootView = rootView;
    this.monthNameTextView = monthNameTextView;
    this.tabNameRecyclerView = tabNameRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkFeedWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkFeedWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_walk_feed_week, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkFeedWeekBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id left on the view that was not found.
    missingId: {
      id = R.id.monthNameTextView;
      TextView monthNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthNameTextView == null) {
        break missingId;
      }

      // This resource id is in snake case, so a missing view is reported as
      // com.galtara.walker:id/tab_name_recycler_view, not by the field name.
      id = R.id.tab_name_recycler_view;
      RecyclerView tabNameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabNameRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentWalkFeedWeekBinding((ConstraintLayout) rootView, monthNameTextView,
          tabNameRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
