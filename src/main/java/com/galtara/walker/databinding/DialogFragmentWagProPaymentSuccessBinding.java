/*
 * Binds the payment-success dialog layout to typed references for two images, a button, two text
 * views and its ConstraintLayout root. Both inflate overloads inflate the layout and call bind
 * with the resulting root. bind looks up the five child views in field-name order and either
 * builds the binding or throws, naming the first ID that returned null. Fields are final and set
 * only by the private constructor.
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

public final class DialogFragmentWagProPaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, not Button, so a layout that puts a non-ImageView at this ID fails when
   * the lookup result is assigned here.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button okayButton;

  @NonNull
  public final TextView paymentBodyOneTextView;

  @NonNull
  public final TextView paymentTypeInfoHeaderTextView;

  @NonNull
  public final ImageView promoteProfileInfoIcon;

  private DialogFragmentWagProPaymentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull Button okayButton,
      @NonNull TextView paymentBodyOneTextView, @NonNull TextView paymentTypeInfoHeaderTextView,
      @NonNull ImageView promoteProfileInfoIcon) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.okayButton = okayButton;
    this.paymentBodyOneTextView = paymentBodyOneTextView;
    this.paymentTypeInfoHeaderTextView = paymentTypeInfoHeaderTextView;
    this.promoteProfileInfoIcon = promoteProfileInfoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWagProPaymentSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWagProPaymentSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the flag check below does, so passing true with a null parent does
    // not work.
    View root = inflater.inflate(R.layout.dialog_fragment_wag_pro_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWagProPaymentSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run closeButton, okayButton, paymentBodyOneTextView, paymentTypeInfoHeaderTextView,
    // then promoteProfileInfoIcon. If both paymentBodyOneTextView and promoteProfileInfoIcon are
    // missing, the block exits with id set to paymentBodyOneTextView.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.okayButton;
      Button okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.paymentBodyOneTextView;
      TextView paymentBodyOneTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentBodyOneTextView == null) {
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

      // Reached only when all five views exist; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogFragmentWagProPaymentSuccessBinding((ConstraintLayout) rootView, closeButton,
          okayButton, paymentBodyOneTextView, paymentTypeInfoHeaderTextView,
          promoteProfileInfoIcon);
    }
    // Resolves the failing ID to its resource name for the exception message, so the log shows
    // which view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
