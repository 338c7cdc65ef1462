/*
 * Binds the activity_lockout layout, whose LinearLayout root must contain one button; bind checks
 * for that button before building the binding.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityLockoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button lockoutButton;

  private ActivityLockoutBinding(@NonNull LinearLayout rootView, @NonNull Button lockoutButton) {
    this.rootView = rootView;
    this.lockoutButton = lockoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lockout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockoutBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the larger bindings, id is assigned only on the failure path. This still compiles
    // because the only way out of the block without returning is the break, which comes after the
    // assignment.
    missingId: {
      Button lockoutButton = ViewBindings.findChildViewById(rootView, R.id.lockout_button);
      if (lockoutButton == null) {
        id = R.id.lockout_button;
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws.
      return new ActivityLockoutBinding((LinearLayout) rootView, lockoutButton);
    }
    // Reached only when lockout_button is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
