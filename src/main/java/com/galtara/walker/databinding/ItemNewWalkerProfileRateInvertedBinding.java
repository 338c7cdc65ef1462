/*
 * Binds the item_new_walker_profile_rate_inverted layout with the same three child ids and the
 * same fields as ItemNewWalkerProfileRateBinding; only the inflated layout resource differs.
 * Callers create it either through inflate, which always ends in bind, or by passing an already
 * inflated root to bind. bind checks the children in a fixed order and throws on the first missing
 * one, so a returned instance never holds a null field.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemNewWalkerProfileRateInvertedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView serviceImageView;

  @NonNull
  public final TextView servicePriceTextView;

  @NonNull
  public final TextView serviceRateTextView;

  /**
   * Only bind calls this, and only after all three lookups have succeeded.
   */
  private ItemNewWalkerProfileRateInvertedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView serviceImageView, @NonNull TextView servicePriceTextView,
      @NonNull TextView serviceRateTextView) {
    this.rootView = rootView;
    this.serviceImageView = serviceImageView;
    this.servicePriceTextView = servicePriceTextView;
    this.serviceRateTextView = serviceRateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewWalkerProfileRateInvertedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewWalkerProfileRateInvertedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, while the branch below decides whether to attach.
    View root = inflater.inflate(R.layout.item_new_walker_profile_rate_inverted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewWalkerProfileRateInvertedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are resolved only beneath this binding's root, so the same id values can appear in
      // other layouts without clashing.
      id = R.id.service_imageView;
      ImageView serviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceImageView == null) {
        break missingId;
      }

      id = R.id.service_price_textView;
      TextView servicePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (servicePriceTextView == null) {
        break missingId;
      }

      id = R.id.service_rate_textView;
      TextView serviceRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceRateTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ItemNewWalkerProfileRateInvertedBinding((ConstraintLayout) rootView,
          serviceImageView, servicePriceTextView, serviceRateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
