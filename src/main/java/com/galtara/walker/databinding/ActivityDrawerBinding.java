/*
 * Binds the views of the activity_drawer layout to typed, non-null fields, with a RelativeLayout
 * as the root. inflate creates the view tree and hands its root to bind. bind resolves nine
 * children by id, in alphabetical order of field name, and stops at the first one that is missing.
 * The drawer, navigation view, bottom navigation, snackbar host and refer-a-walker views are
 * exposed directly. The toolbar include is wrapped in a ViewToolbarBinding.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.galtara.walker.R;

public final class ActivityDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout activitySnackbar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView dogWithWalkerImageView;

  @NonNull
  public final FrameLayout drawerContent;

  /**
   * The DrawerLayout is looked up as a descendant of the RelativeLayout root, not used as the root
   * itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerNavigationView;

  @NonNull
  public final ConstraintLayout referAWalkerConstraintLayout;

  @NonNull
  public final TextView referAWalkerTextView;

  /**
   * Stores the binding built from the include with id toolbar, not that include's raw root view.
   */
  @NonNull
  public final ViewToolbarBinding toolbar;

  /**
   * The parameter order must match the argument order in bind's constructor call, because several
   * parameters share a type and a swap would still compile.
   */
  private ActivityDrawerBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout activitySnackbar,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView dogWithWalkerImageView,
      @NonNull FrameLayout drawerContent, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView drawerNavigationView,
      @NonNull ConstraintLayout referAWalkerConstraintLayout,
      @NonNull TextView referAWalkerTextView, @NonNull ViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activitySnackbar = activitySnackbar;
    this.bottomNavigation = bottomNavigation;
    this.dogWithWalkerImageView = dogWithWalkerImageView;
    this.drawerContent = drawerContent;
    this.drawerLayout = drawerLayout;
    this.drawerNavigationView = drawerNavigationView;
    this.referAWalkerConstraintLayout = referAWalkerConstraintLayout;
    this.referAWalkerTextView = referAWalkerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the inflated view rather than the parent.
    // The parent, when given, is still used to generate layout params.
    View root = inflater.inflate(R.layout.activity_drawer, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block, past the return, to the throw. Only the
    // first missing view is reported. If both drawer_content and toolbar are absent, the message
    // names drawer_content, because it is looked up first.
    missingId: {
      id = R.id.activity_snackbar;
      CoordinatorLayout activitySnackbar = ViewBindings.findChildViewById(rootView, id);
      if (activitySnackbar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.dogWithWalkerImageView;
      ImageView dogWithWalkerImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogWithWalkerImageView == null) {
        break missingId;
      }

      id = R.id.drawer_content;
      FrameLayout drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_navigation_view;
      NavigationView drawerNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (drawerNavigationView == null) {
        break missingId;
      }

      id = R.id.referAWalkerConstraintLayout;
      ConstraintLayout referAWalkerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (referAWalkerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.referAWalkerTextView;
      TextView referAWalkerTextView = ViewBindings.findChildViewById(rootView, id);
      if (referAWalkerTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the include's root view is checked for null here. Any checks on the views inside it
      // happen in ViewToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      // The root must be a RelativeLayout, or this cast throws a ClassCastException even though
      // every child was found.
      return new ActivityDrawerBinding((RelativeLayout) rootView, activitySnackbar,
          bottomNavigation, dogWithWalkerImageView, drawerContent, drawerLayout,
          drawerNavigationView, referAWalkerConstraintLayout, referAWalkerTextView,
          binding_toolbar);
    }
    // getResourceName gives the full package:type/entry name of the failed id, so the message says
    // which layout view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
