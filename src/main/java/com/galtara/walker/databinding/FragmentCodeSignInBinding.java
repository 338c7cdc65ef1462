/*
 * Binds the fragment_code_sign_in layout to typed fields. Its LinearLayout root holds a code
 * input, the input layout around it, a sign button and a title. inflate builds the tree and passes
 * it to bind. bind checks the four children in order and either returns a fully populated instance
 * or throws, naming the first absent id.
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

public final class FragmentCodeSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText codeEditText;

  @NonNull
  public final TextInputLayout codeTextInputLayout;

  @NonNull
  public final Button signButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way to get an instance, and every field arrives already checked
   * as non-null.
   */
  private FragmentCodeSignInBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText codeEditText, @NonNull TextInputLayout codeTextInputLayout,
      @NonNull Button signButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.codeTextInputLayout = codeTextInputLayout;
    this.signButton = signButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params. The caller has to add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. It receives the view through addView below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_code_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeSignInBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.codeEditText;
      TextInputEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.codeTextInputLayout;
      TextInputLayout codeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.signButton;
      Button signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of another type throws ClassCastException only
      // after all four lookups have succeeded.
      return new FragmentCodeSignInBinding((LinearLayout) rootView, codeEditText,
          codeTextInputLayout, signButton, titleTextView);
    }
    // id still holds the value set just before the failed lookup, so the message names the absent
    // view. For example, it names the sign button's resource when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
