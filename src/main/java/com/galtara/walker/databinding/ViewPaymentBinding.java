/*
 * Keeps typed references to the nine child views of the view_payment layout and to its
 * RelativeLayout root, so callers read fields instead of searching the view tree. Both inflate
 * overloads build the tree and pass it to bind, the one place where references are resolved and
 * checked. bind looks up each id in a fixed order and throws on the first one that is absent, so
 * an instance exists only when every field was found.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ViewPaymentBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to RelativeLayout; getRoot hands it back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout amountLayout;

  @NonNull
  public final ImageView flashSaleIcon;

  @NonNull
  public final LinearLayout flashSaleLayout;

  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final TextView paymentDescription;

  @NonNull
  public final TextView paymentDetails;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final ImageView paymentPicture;

  @NonNull
  public final TextView paymentTotal;

  private ViewPaymentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout amountLayout,
      @NonNull ImageView flashSaleIcon, @NonNull LinearLayout flashSaleLayout,
      @NonNull TextView paymentDate, @NonNull TextView paymentDescription,
      @NonNull TextView paymentDetails, @NonNull TextView paymentName,
      @NonNull ImageView paymentPicture, @NonNull TextView paymentTotal) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.flashSaleIcon = flashSaleIcon;
    this.flashSaleLayout = flashSaleLayout;
    this.paymentDate = paymentDate;
    this.paymentDescription = paymentDescription;
    this.paymentDetails = paymentDetails;
    this.paymentName = paymentName;
    this.paymentPicture = paymentPicture;
    this.paymentTotal = paymentTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies layout params for the
    // root. Attachment is done by hand below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first missing
    // view in this order.
    missingId: {
      id = R.id.amount_layout;
      RelativeLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.flash_sale_icon;
      ImageView flashSaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleIcon == null) {
        break missingId;
      }

      id = R.id.flash_sale_layout;
      LinearLayout flashSaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleLayout == null) {
        break missingId;
      }

      id = R.id.payment_date;
      TextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.payment_description;
      TextView paymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescription == null) {
        break missingId;
      }

      id = R.id.payment_details;
      TextView paymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetails == null) {
        break missingId;
      }

      id = R.id.payment_name;
      TextView paymentName = ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.payment_picture;
      ImageView paymentPicture = ViewBindings.findChildViewById(rootView, id);
      if (paymentPicture == null) {
        break missingId;
      }

      id = R.id.payment_total;
      TextView paymentTotal = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotal == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top view that is not a RelativeLayout throws
      // ClassCastException even after every child was found.
      return new ViewPaymentBinding((RelativeLayout) rootView, amountLayout, flashSaleIcon,
          flashSaleLayout, paymentDate, paymentDescription, paymentDetails, paymentName,
          paymentPicture, paymentTotal);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:id/name form,
    // so a missing payment_total gives a message ending in id/payment_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
