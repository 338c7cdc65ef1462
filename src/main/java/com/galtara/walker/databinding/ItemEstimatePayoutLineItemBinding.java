/*
 * Binds the item_estimate_payout_line_item layout to two TextViews under a ConstraintLayout root,
 * failing fast in bind if either is missing.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemEstimatePayoutLineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lineItemDescription;

  @NonNull
  public final TextView lineItemPrice;

  /**
   * Only reachable from bind, after both lookups returned non-null views.
   */
  private ItemEstimatePayoutLineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lineItemDescription, @NonNull TextView lineItemPrice) {
    this.rootView = rootView;
    this.lineItemDescription = lineItemDescription;
    this.lineItemPrice = lineItemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstimatePayoutLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstimatePayoutLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; whether the root is added is controlled by
    // attachToParent below.
    View root = inflater.inflate(R.layout.item_estimate_payout_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstimatePayoutLineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineItemDescription;
      // A view with this ID that is not a TextView causes a ClassCastException here rather than
      // the missing-view error.
      TextView lineItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (lineItemDescription == null) {
        break missingId;
      }

      id = R.id.lineItemPrice;
      // If only lineItemPrice is absent, the break happens here with id set to R.id.lineItemPrice,
      // and that name ends up in the message.
      TextView lineItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (lineItemPrice == null) {
        break missingId;
      }

      return new ItemEstimatePayoutLineItemBinding((ConstraintLayout) rootView, lineItemDescription,
          lineItemPrice);
    }
    // Only reached by a break; a missing view always ends in this exception and is never returned
    // as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
