/*
 * Binds the sign-in layout's root LinearLayout, a button and a text view. inflate inflates the
 * root and optionally attaches it, then bind looks up the two views by id and passes them with the
 * root to the private constructor. If a view is not found, bind raises a NullPointerException
 * naming the first missing id.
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

import com.galtara.walker.R;

public final class FragmentEmailOrPhoneCodeRequestSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView signInTextView;

  private FragmentEmailOrPhoneCodeRequestSignInBinding(@NonNull LinearLayout rootView,
      @NonNull Button signInButton, @NonNull TextView signInTextView) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.signInTextView = signInTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailOrPhoneCodeRequestSignInBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailOrPhoneCodeRequestSignInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_or_phone_code_request_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailOrPhoneCodeRequestSignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first, so when both views are missing the error names only
      // signInButton.
      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signInTextView;
      TextView signInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInTextView == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentEmailOrPhoneCodeRequestSignInBinding((LinearLayout) rootView, signInButton,
          signInTextView);
    }
    // id holds whichever lookup failed, signInButton or signInTextView, turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
