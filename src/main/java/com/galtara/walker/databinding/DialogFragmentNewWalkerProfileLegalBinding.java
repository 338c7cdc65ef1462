/*
 * Holds typed references to the views of the new-walker-profile legal dialog layout: two buttons
 * and two text views under a RelativeLayout root. Both inflate methods end in bind. Bind finds
 * each view by id and is the only caller of the private constructor, so an instance exists only
 * when all four views were found.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentNewWalkerProfileLegalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatTextView promotingYourBusiness;

  @NonNull
  public final AppCompatTextView termsAndConditionsBody;

  private DialogFragmentNewWalkerProfileLegalBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton agreeButton, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatTextView promotingYourBusiness,
      @NonNull AppCompatTextView termsAndConditionsBody) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.promotingYourBusiness = promotingYourBusiness;
    this.termsAndConditionsBody = termsAndConditionsBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNewWalkerProfileLegalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNewWalkerProfileLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout's own root, which bind
    // needs. The parent still shapes the root's layout params. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_fragment_new_walker_profile_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNewWalkerProfileLegalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break skips the return and reaches the throw with id left at the failed lookup. For
    // example, if cancel_button is absent, id holds R.id.cancel_button and later views are never
    // searched.
    missingId: {
      id = R.id.agree_button;
      AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.promoting_your_business;
      AppCompatTextView promotingYourBusiness = ViewBindings.findChildViewById(rootView, id);
      if (promotingYourBusiness == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_body;
      AppCompatTextView termsAndConditionsBody = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsBody == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a RelativeLayout.
      return new DialogFragmentNewWalkerProfileLegalBinding((RelativeLayout) rootView, agreeButton,
          cancelButton, promotingYourBusiness, termsAndConditionsBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
