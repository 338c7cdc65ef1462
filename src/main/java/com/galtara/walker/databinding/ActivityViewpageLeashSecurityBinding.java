/*
 * Binds the activity_viewpage_leash_security layout, exposing its continue Button, TabLayout and
 * ViewPager as final fields alongside the root ConstraintLayout. The inflate overloads create the
 * view tree and delegate to bind. bind looks up the three required children in a fixed order and
 * builds the binding only when all are found.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galtara.walker.R;

public final class ActivityViewpageLeashSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button leashSecurityContinueButton;

  @NonNull
  public final TabLayout leashSecurityTabLayout;

  @NonNull
  public final ViewPager leashSecurityViewPager;

  private ActivityViewpageLeashSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button leashSecurityContinueButton, @NonNull TabLayout leashSecurityTabLayout,
      @NonNull ViewPager leashSecurityViewPager) {
    this.rootView = rootView;
    this.leashSecurityContinueButton = leashSecurityContinueButton;
    this.leashSecurityTabLayout = leashSecurityTabLayout;
    this.leashSecurityViewPager = leashSecurityViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewpageLeashSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewpageLeashSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_viewpage_leash_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewpageLeashSecurityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run button, tab layout, view pager, and id always holds the id being checked, so on
    // a break it names the first missing view. Example: with the button present and the tab layout
    // absent, the block exits at the second check and the message names leashSecurityTabLayout
    // even if the pager is also absent.
    missingId: {
      id = R.id.leashSecurityContinueButton;
      Button leashSecurityContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (leashSecurityContinueButton == null) {
        break missingId;
      }

      id = R.id.leashSecurityTabLayout;
      TabLayout leashSecurityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (leashSecurityTabLayout == null) {
        break missingId;
      }

      id = R.id.leashSecurityViewPager;
      ViewPager leashSecurityViewPager = ViewBindings.findChildViewById(rootView, id);
      if (leashSecurityViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityViewpageLeashSecurityBinding((ConstraintLayout) rootView,
          leashSecurityContinueButton, leashSecurityTabLayout, leashSecurityViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
