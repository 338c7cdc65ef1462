/*
 * Binds one inflated dialog layout, a ConstraintLayout root holding a cancel button, an icon, a
 * nested ConstraintLayout and a text view, to final fields that callers use directly. Both inflate
 * overloads go through bind, which finds each child by resource id and either returns a fully
 * filled binding or throws, so no instance ever holds a null view. The binding keeps only these
 * view references and has no other state.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * A view binding for the layout called fragment_dialog_stripe_connect.
 */
public final class FragmentDialogStripeConnectBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout signIn;

  @NonNull
  public final TextView text;

  private FragmentDialogStripeConnectBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull Button cancelButton, @NonNull ImageView icon, @NonNull ConstraintLayout signIn,
                                             @NonNull TextView text) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.icon = icon;
    this.signIn = signIn;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogStripeConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogStripeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when a parent is given: the parent only supplies layout
    // params, and inflate then returns the new root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_dialog_stripe_connect, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogStripeConnectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sign_in;
      ConstraintLayout signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root; any other view type
      // throws ClassCastException here, after all four lookups have succeeded.
      return new FragmentDialogStripeConnectBinding((ConstraintLayout) rootView, cancelButton, icon,
          signIn, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
