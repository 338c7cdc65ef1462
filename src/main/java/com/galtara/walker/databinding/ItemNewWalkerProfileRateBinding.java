/*
 * Binds the item_new_walker_profile_rate layout: a ConstraintLayout root with one ImageView and
 * two TextViews whose ids are service_imageView, service_price_textView and service_rate_textView.
 * inflate creates the root and forwards it to bind. bind resolves the three children in that order
 * and builds the binding only when all of them are present.
 * ItemNewWalkerProfileRateInvertedBinding uses the same three ids and field names, but each class
 * inflates its own layout resource.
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

public final class ItemNewWalkerProfileRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView serviceImageView;

  @NonNull
  public final TextView servicePriceTextView;

  @NonNull
  public final TextView serviceRateTextView;

  private ItemNewWalkerProfileRateBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemNewWalkerProfileRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params come only from the layout itself and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewWalkerProfileRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation, not by the inflater. A true attachToParent
    // with a null parent ends in a NullPointerException there.
    View root = inflater.inflate(R.layout.item_new_walker_profile_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewWalkerProfileRateBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can report which id was not found.
    int id;
    missingId: {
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

      return new ItemNewWalkerProfileRateBinding((ConstraintLayout) rootView, serviceImageView,
          servicePriceTextView, serviceRateTextView);
    }
    // Reached only through a break. The message reads "Missing required view with ID: " followed
    // by the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
