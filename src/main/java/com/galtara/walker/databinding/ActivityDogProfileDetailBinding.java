/*
 * Binds the views of the activity_dog_profile_detail layout to typed, non-null fields. Either
 * inflate overload builds the view tree from that layout and passes its root to bind. bind looks
 * up each required child by id and either returns a fully populated instance or throws, so a
 * caller never holds a half-filled binding. The toolbar include is kept as its own
 * WagToolbarBinding rather than as a raw view.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galtara.walker.R;

public final class ActivityDogProfileDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout dogProfileTabLayout;

  @NonNull
  public final ViewPager dogProfileViewPager;

  /**
   * Stores the binding built from the included toolbar's root view, not that view itself.
   */
  @NonNull
  public final WagToolbarBinding toolbarInclude;

  @NonNull
  public final TextView viewMap;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has
   * succeeded.
   */
  private ActivityDogProfileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout dogProfileTabLayout, @NonNull ViewPager dogProfileViewPager,
      @NonNull WagToolbarBinding toolbarInclude, @NonNull TextView viewMap) {
    this.rootView = rootView;
    this.dogProfileTabLayout = dogProfileTabLayout;
    this.dogProfileViewPager = dogProfileViewPager;
    this.toolbarInclude = toolbarInclude;
    this.viewMap = viewMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDogProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDogProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given: the parent still
    // supplies layout params, and the inflater returns the new view itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_dog_profile_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDogProfileDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below with id still set to the failed lookup. For example, if the tab layout is
    // found but the view pager is not, id is R.id.dogProfileViewPager when the block exits.
    missingId: {
      id = R.id.dogProfileTabLayout;
      TabLayout dogProfileTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dogProfileTabLayout == null) {
        break missingId;
      }

      id = R.id.dogProfileViewPager;
      ViewPager dogProfileViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dogProfileViewPager == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbarInclude = WagToolbarBinding.bind(toolbarInclude);

      id = R.id.viewMap;
      TextView viewMap = ViewBindings.findChildViewById(rootView, id);
      if (viewMap == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityDogProfileDetailBinding((ConstraintLayout) rootView, dogProfileTabLayout,
          dogProfileViewPager, binding_toolbarInclude, viewMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
