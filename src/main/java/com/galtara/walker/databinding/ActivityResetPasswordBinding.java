/*
 * Binds the password reset layout: inflate builds it and passes the root to bind, which looks up
 * the email field, the instructions text and the send button in that order. If any of the three is
 * absent, bind throws with that view's resource name instead of returning, so an existing binding
 * always holds all three, and getRoot gives back the LinearLayout root.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final Button send;

  private ActivityResetPasswordBinding(LinearLayout rootView, EditText email,
      TextView instructions, Button send) {
    this.rootView = rootView;
    this.email = email;
    this.instructions = instructions;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout's own root for the cast in
    // bind; parent only supplies layout params here and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException, and only
      // after all three views were found.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, email, instructions, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
