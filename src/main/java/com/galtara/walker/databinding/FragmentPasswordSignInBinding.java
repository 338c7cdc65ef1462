/*
 * Binds the fragment_password_sign_in layout, a LinearLayout root holding forgotPasswordTextView,
 * passwordEditText with its passwordTextInputLayout, and signButton, to typed final fields. The
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child and either returns a complete binding or throws for the first one missing.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtara.walker.R;

/**
 * A view binding for representing fragment_password_sign_in.xml file.
 */
public final class FragmentPasswordSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final Button signButton;

  /**
   * Only bind calls this, so each field is known to be non-null once an instance exists.
   */
  private FragmentPasswordSignInBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgotPasswordTextView, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull Button signButton) {
    this.rootView = rootView;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.passwordEditText = passwordEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.signButton = signButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, and parent only shapes the root's layout parameters. A
   * true attachToParent with a null parent ends in NullPointerException at addView.
   */
  @NonNull
  public static FragmentPasswordSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordSignInBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a view is absent the break leaves id pointing at
    // it. For example, a missing passwordEditText skips the two later lookups and reports
    // R.id.passwordEditText.
    missingId: {
      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.signButton;
      Button signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new FragmentPasswordSignInBinding((LinearLayout) rootView, forgotPasswordTextView,
          passwordEditText, passwordTextInputLayout, signButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
