/*
 * Holds typed references to the views of the email-or-phone sign-in layout, so callers can use
 * them without looking each one up. Both inflate overloads build the view tree from
 * R.layout.fragment_email_or_phone_sign_in and pass it to bind. bind finds each required child by
 * ID and throws if one is absent. The root is also stored as loginLayout, so loginLayout and
 * getRoot return the same ConstraintLayout. Every field is final and set once in the private
 * constructor, so an instance exists only after every lookup in bind has succeeded.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtara.walker.R;

public final class FragmentEmailOrPhoneSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button becomePetCaregiver;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final TextInputEditText loginEmailEditText;

  @NonNull
  public final TextInputLayout loginEmailTextInputLayout;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final TextInputEditText loginPhoneEditText;

  @NonNull
  public final TextInputLayout loginPhoneTextInputLayout;

  @NonNull
  public final LinearLayout otherLinks;

  @NonNull
  public final LinearLayout patternContainer;

  @NonNull
  public final Button petParentLogin;

  @NonNull
  public final TextView titleTextView;

  private FragmentEmailOrPhoneSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button becomePetCaregiver, @NonNull Button continueButton, @NonNull View divider2,
      @NonNull LinearLayout loginContainer, @NonNull TextInputEditText loginEmailEditText,
      @NonNull TextInputLayout loginEmailTextInputLayout, @NonNull ConstraintLayout loginLayout,
      @NonNull TextInputEditText loginPhoneEditText,
      @NonNull TextInputLayout loginPhoneTextInputLayout, @NonNull LinearLayout otherLinks,
      @NonNull LinearLayout patternContainer, @NonNull Button petParentLogin,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.becomePetCaregiver = becomePetCaregiver;
    this.continueButton = continueButton;
    this.divider2 = divider2;
    this.loginContainer = loginContainer;
    this.loginEmailEditText = loginEmailEditText;
    this.loginEmailTextInputLayout = loginEmailTextInputLayout;
    this.loginLayout = loginLayout;
    this.loginPhoneEditText = loginPhoneEditText;
    this.loginPhoneTextInputLayout = loginPhoneTextInputLayout;
    this.otherLinks = otherLinks;
    this.patternContainer = patternContainer;
    this.petParentLogin = petParentLogin;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailOrPhoneSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailOrPhoneSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false and adds the view by hand below. This way inflate
    // returns the layout's own root rather than the parent, and bind receives the right view. A
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_email_or_phone_sign_in, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailOrPhoneSignInBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching. A break out of this labeled block
    // therefore leaves id naming the view that was not found. The order of the lookups decides
    // which missing view gets reported first.
    missingId: {
      id = R.id.becomePetCaregiver;
      // findChildViewById searches the descendants of rootView; a null result means the tree has
      // no view with this ID.
      Button becomePetCaregiver = ViewBindings.findChildViewById(rootView, id);
      if (becomePetCaregiver == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.loginEmailEditText;
      TextInputEditText loginEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailEditText == null) {
        break missingId;
      }

      id = R.id.loginEmailTextInputLayout;
      TextInputLayout loginEmailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailTextInputLayout == null) {
        break missingId;
      }

      // loginLayout is the root itself, cast rather than looked up. If the root is not a
      // ConstraintLayout, this throws ClassCastException here, but only after the six lookups
      // above have passed.
      ConstraintLayout loginLayout = (ConstraintLayout) rootView;

      id = R.id.loginPhoneEditText;
      TextInputEditText loginPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneEditText == null) {
        break missingId;
      }

      id = R.id.loginPhoneTextInputLayout;
      TextInputLayout loginPhoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneTextInputLayout == null) {
        break missingId;
      }

      id = R.id.otherLinks;
      LinearLayout otherLinks = ViewBindings.findChildViewById(rootView, id);
      if (otherLinks == null) {
        break missingId;
      }

      id = R.id.patternContainer;
      LinearLayout patternContainer = ViewBindings.findChildViewById(rootView, id);
      if (patternContainer == null) {
        break missingId;
      }

      id = R.id.petParentLogin;
      Button petParentLogin = ViewBindings.findChildViewById(rootView, id);
      if (petParentLogin == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, so every @NonNull field holds a real
      // reference.
      return new FragmentEmailOrPhoneSignInBinding((ConstraintLayout) rootView, becomePetCaregiver,
          continueButton, divider2, loginContainer, loginEmailEditText, loginEmailTextInputLayout,
          loginLayout, loginPhoneEditText, loginPhoneTextInputLayout, otherLinks, patternContainer,
          petParentLogin, titleTextView);
    }
    // getResourceName turns the saved ID into a package:type/entry name. A missing continue button
    // gives "Missing required view with ID: com.galtara.walker:id/continueButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
