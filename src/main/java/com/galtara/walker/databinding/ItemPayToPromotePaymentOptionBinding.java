/*
 * Wraps the views of a payment-option row so callers can reach them through typed fields. Both
 * inflate overloads create the row's view tree and pass its root to bind. bind looks up each
 * required child by ID and gives them to the private constructor, so an instance exists only once
 * every view has been found. The root ConstraintLayout is exposed twice, through getRoot and as
 * paymentOptionLayout, because bind uses the same object for both.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemPayToPromotePaymentOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bestDealSticker;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final View optionDivider;

  @NonNull
  public final ConstraintLayout paymentOptionLayout;

  @NonNull
  public final RadioButton paymentOptionRadioButton;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView savingsTextView;

  /**
   * Private, so instances come only from bind, where every argument has already been checked to be
   * non-null.
   */
  private ItemPayToPromotePaymentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bestDealSticker, @NonNull TextView durationTextView,
      @NonNull View optionDivider, @NonNull ConstraintLayout paymentOptionLayout,
      @NonNull RadioButton paymentOptionRadioButton, @NonNull TextView priceTextView,
      @NonNull TextView savingsTextView) {
    this.rootView = rootView;
    this.bestDealSticker = bestDealSticker;
    this.durationTextView = durationTextView;
    this.optionDivider = optionDivider;
    this.paymentOptionLayout = paymentOptionLayout;
    this.paymentOptionRadioButton = paymentOptionRadioButton;
    this.priceTextView = priceTextView;
    this.savingsTextView = savingsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemPayToPromotePaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayToPromotePaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build the root's layout
    // params from parent without adding the root to it yet.
    View root = inflater.inflate(R.layout.item_pay_to_promote_payment_option, parent, false);
    // The root is attached here, by hand, after inflation. A true flag with a null parent fails at
    // addView, so callers who ask to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayToPromotePaymentOptionBinding bind(@NonNull View rootView) {
    // Track the ID being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error code below, with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.bestDealSticker;
      ImageView bestDealSticker = ViewBindings.findChildViewById(rootView, id);
      if (bestDealSticker == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.optionDivider;
      View optionDivider = ViewBindings.findChildViewById(rootView, id);
      if (optionDivider == null) {
        break missingId;
      }

      // This view needs no lookup because it is the layout's root. A root of another type throws
      // ClassCastException here instead of reaching the missing-view error.
      ConstraintLayout paymentOptionLayout = (ConstraintLayout) rootView;

      id = R.id.paymentOptionRadioButton;
      RadioButton paymentOptionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionRadioButton == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.savingsTextView;
      TextView savingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (savingsTextView == null) {
        break missingId;
      }

      return new ItemPayToPromotePaymentOptionBinding((ConstraintLayout) rootView, bestDealSticker,
          durationTextView, optionDivider, paymentOptionLayout, paymentOptionRadioButton,
          priceTextView, savingsTextView);
    }
    // Reached only through a break, so id names the first missing view in check order. For
    // example, if both the sticker and the radio button are absent, the sticker's ID is reported
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
