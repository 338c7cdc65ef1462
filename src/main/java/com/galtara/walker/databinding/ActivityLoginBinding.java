/*
 * Binds the activity_login layout, exposing a CoordinatorLayout, a FrameLayout and the toolbar as
 * a nested WagToolbarBinding. inflate builds the tree from the layout and passes its root to bind.
 * bind looks the three views up in that order and stops at the first missing one with a
 * NullPointerException naming its id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout activitySnackbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final WagToolbarBinding toolbar;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout activitySnackbar, @NonNull FrameLayout fragmentContainer,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activitySnackbar = activitySnackbar;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root back. Attaching happens afterward, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_snackbar;
      CoordinatorLayout activitySnackbar = ViewBindings.findChildViewById(rootView, id);
      if (activitySnackbar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the toolbar's presence is checked here; its inner views are bound by
      // WagToolbarBinding.bind on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // Example: if fragmentContainer is missing, id holds R.id.fragmentContainer at the break and
      // the toolbar is never looked up. Otherwise the root must be a ConstraintLayout for this
      // cast.
      return new ActivityLoginBinding((ConstraintLayout) rootView, activitySnackbar,
          fragmentContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
