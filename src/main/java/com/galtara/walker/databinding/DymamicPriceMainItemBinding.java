/*
 * Binds the dymamic_price_main_item layout, a RelativeLayout row with a title, subtitle, type
 * image, an editable price field, an average price text, a warning icon, a viewRates text and a
 * nested RecyclerView for sub items. inflate produces the view tree, and bind checks the eight
 * children in a fixed order. It builds the binding only when all eight are present and otherwise
 * throws with the first missing id. getRoot returns the row root.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.galtara.walker.R;

public final class DymamicPriceMainItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only found here; this class sets no adapter or layout manager on it, so the caller must before
   * sub items can show.
   */
  @NonNull
  public final RecyclerView dynamicPricingSubItems;

  @NonNull
  public final ImageView priceRangeWarning;

  @NonNull
  public final TextView serviceAveragePrice;

  /**
   * Typed text comes back as raw input; nothing here parses or checks the price.
   */
  @NonNull
  public final TextInputEditText servicePrice;

  @NonNull
  public final TextView serviceSubtitle;

  @NonNull
  public final AppCompatTextView serviceTitle;

  @NonNull
  public final ImageView serviceTypeImage;

  @NonNull
  public final TextView viewRates;

  private DymamicPriceMainItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dynamicPricingSubItems, @NonNull ImageView priceRangeWarning,
      @NonNull TextView serviceAveragePrice, @NonNull TextInputEditText servicePrice,
      @NonNull TextView serviceSubtitle, @NonNull AppCompatTextView serviceTitle,
      @NonNull ImageView serviceTypeImage, @NonNull TextView viewRates) {
    this.rootView = rootView;
    this.dynamicPricingSubItems = dynamicPricingSubItems;
    this.priceRangeWarning = priceRangeWarning;
    this.serviceAveragePrice = serviceAveragePrice;
    this.servicePrice = servicePrice;
    this.serviceSubtitle = serviceSubtitle;
    this.serviceTitle = serviceTitle;
    this.serviceTypeImage = serviceTypeImage;
    this.viewRates = viewRates;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DymamicPriceMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DymamicPriceMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For RecyclerView rows attachToParent must stay false, since RecyclerView adds item views
    // itself; the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.dymamic_price_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DymamicPriceMainItemBinding bind(@NonNull View rootView) {
    // If several views are missing, only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.dynamic_pricing_sub_items;
      RecyclerView dynamicPricingSubItems = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPricingSubItems == null) {
        break missingId;
      }

      id = R.id.priceRangeWarning;
      ImageView priceRangeWarning = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeWarning == null) {
        break missingId;
      }

      id = R.id.service_average_price;
      TextView serviceAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (serviceAveragePrice == null) {
        break missingId;
      }

      id = R.id.service_price;
      TextInputEditText servicePrice = ViewBindings.findChildViewById(rootView, id);
      if (servicePrice == null) {
        break missingId;
      }

      id = R.id.serviceSubtitle;
      TextView serviceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubtitle == null) {
        break missingId;
      }

      id = R.id.serviceTitle;
      // The generic result is cast on assignment, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException instead of the missing-view exception.
      AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.serviceTypeImage;
      ImageView serviceTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeImage == null) {
        break missingId;
      }

      id = R.id.view_rates;
      TextView viewRates = ViewBindings.findChildViewById(rootView, id);
      if (viewRates == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; the root cast requires a RelativeLayout.
      return new DymamicPriceMainItemBinding((RelativeLayout) rootView, dynamicPricingSubItems,
          priceRangeWarning, serviceAveragePrice, servicePrice, serviceSubtitle, serviceTitle,
          serviceTypeImage, viewRates);
    }
    // Example: if service_price is absent, id still holds its value after the break and the
    // message ends with com.galtara.walker:id/service_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
