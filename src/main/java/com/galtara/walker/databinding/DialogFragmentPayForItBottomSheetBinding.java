/*
 * Holds typed references to the eleven views of the pay-for-it bottom sheet layout, mostly buttons
 * and text views under a ConstraintLayout root. Inflation through either inflate method always
 * ends in bind, which resolves every view by id in a fixed order and alone calls the private
 * constructor. An instance therefore exists only when all eleven lookups succeeded; otherwise bind
 * throws and nothing is returned.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentPayForItBottomSheetBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; the public fields are the children that bind found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CheckBox confirmationCheckbox;

  @NonNull
  public final Button deductButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button fullDeductButton;

  @NonNull
  public final Button payNowButton;

  @NonNull
  public final TextView paymentBodyOneTextView;

  @NonNull
  public final TextView paymentBodyThreeTextView;

  @NonNull
  public final TextView paymentBodyTwoTextView;

  @NonNull
  public final TextView paymentTypeInfoHeaderTextView;

  @NonNull
  public final ImageView promoteProfileInfoIcon;

  /**
   * Takes views already checked by bind, which is the only place this constructor is called.
   */
  private DialogFragmentPayForItBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull CheckBox confirmationCheckbox,
      @NonNull Button deductButton, @NonNull TextView errorMessage,
      @NonNull Button fullDeductButton, @NonNull Button payNowButton,
      @NonNull TextView paymentBodyOneTextView, @NonNull TextView paymentBodyThreeTextView,
      @NonNull TextView paymentBodyTwoTextView, @NonNull TextView paymentTypeInfoHeaderTextView,
      @NonNull ImageView promoteProfileInfoIcon) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmationCheckbox = confirmationCheckbox;
    this.deductButton = deductButton;
    this.errorMessage = errorMessage;
    this.fullDeductButton = fullDeductButton;
    this.payNowButton = payNowButton;
    this.paymentBodyOneTextView = paymentBodyOneTextView;
    this.paymentBodyThreeTextView = paymentBodyThreeTextView;
    this.paymentBodyTwoTextView = paymentBodyTwoTextView;
    this.paymentTypeInfoHeaderTextView = paymentTypeInfoHeaderTextView;
    this.promoteProfileInfoIcon = promoteProfileInfoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPayForItBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are dropped; the three-argument form with a
    // parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPayForItBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the sheet's own ConstraintLayout rather than the
    // parent, which the cast in bind relies on; attaching is done by addView instead. Passing
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_pay_for_it_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPayForItBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in declaration order from closeButton to promoteProfileInfoIcon and stop at the
    // first null. If both errorMessage and payNowButton were absent, the break happens at
    // errorMessage, so only that id is reported and payNowButton is never searched.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmationCheckbox;
      CheckBox confirmationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCheckbox == null) {
        break missingId;
      }

      id = R.id.deductButton;
      Button deductButton = ViewBindings.findChildViewById(rootView, id);
      if (deductButton == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fullDeductButton;
      Button fullDeductButton = ViewBindings.findChildViewById(rootView, id);
      if (fullDeductButton == null) {
        break missingId;
      }

      id = R.id.payNowButton;
      Button payNowButton = ViewBindings.findChildViewById(rootView, id);
      if (payNowButton == null) {
        break missingId;
      }

      id = R.id.paymentBodyOneTextView;
      TextView paymentBodyOneTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentBodyOneTextView == null) {
        break missingId;
      }

      id = R.id.paymentBodyThreeTextView;
      TextView paymentBodyThreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentBodyThreeTextView == null) {
        break missingId;
      }

      id = R.id.paymentBodyTwoTextView;
      TextView paymentBodyTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentBodyTwoTextView == null) {
        break missingId;
      }

      id = R.id.paymentTypeInfoHeaderTextView;
      TextView paymentTypeInfoHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeInfoHeaderTextView == null) {
        break missingId;
      }

      id = R.id.promoteProfileInfoIcon;
      ImageView promoteProfileInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoteProfileInfoIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even after every child was found.
      return new DialogFragmentPayForItBottomSheetBinding((ConstraintLayout) rootView, closeButton,
          confirmationCheckbox, deductButton, errorMessage, fullDeductButton, payNowButton,
          paymentBodyOneTextView, paymentBodyThreeTextView, paymentBodyTwoTextView,
          paymentTypeInfoHeaderTextView, promoteProfileInfoIcon);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose text is a fixed prefix followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
