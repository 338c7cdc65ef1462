/*
 * Binds the dymamic_price_sub_item layout, whose ConstraintLayout root doubles as
 * expandableLayout, along with a label, an average price text, an editable price field and a
 * warning icon. inflate creates the tree, and bind casts the root and then looks up the four
 * children. The binding is built only if all four are found. Because expandableLayout and getRoot
 * return the same object, changing the visibility or size of one changes the other.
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

import com.google.android.material.textfield.TextInputEditText;
import com.galtara.walker.R;

public final class DymamicPriceSubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, taken from the cast in bind rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout expandableLayout;

  @NonNull
  public final TextView serviceAnotherPet;

  @NonNull
  public final TextView serviceAveragePriceAnotherPet;

  @NonNull
  public final TextInputEditText servicePriceAnotherPet;

  @NonNull
  public final ImageView subServicePriceRangeWarning;

  private DymamicPriceSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandableLayout, @NonNull TextView serviceAnotherPet,
      @NonNull TextView serviceAveragePriceAnotherPet,
      @NonNull TextInputEditText servicePriceAnotherPet,
      @NonNull ImageView subServicePriceRangeWarning) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.serviceAnotherPet = serviceAnotherPet;
    this.serviceAveragePriceAnotherPet = serviceAveragePriceAnotherPet;
    this.servicePriceAnotherPet = servicePriceAnotherPet;
    this.subServicePriceRangeWarning = subServicePriceRangeWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DymamicPriceSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DymamicPriceSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dymamic_price_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DymamicPriceSubItemBinding bind(@NonNull View rootView) {
    int id;
    // The root cast at the top of the block runs before any lookup, so a root that is not a
    // ConstraintLayout throws ClassCastException before any missing id is reported.
    missingId: {
      // The root view itself is the expandable layout.
      ConstraintLayout expandableLayout = (ConstraintLayout) rootView;

      id = R.id.service_another_pet;
      TextView serviceAnotherPet = ViewBindings.findChildViewById(rootView, id);
      if (serviceAnotherPet == null) {
        break missingId;
      }

      id = R.id.service_average_price_another_pet;
      TextView serviceAveragePriceAnotherPet = ViewBindings.findChildViewById(rootView, id);
      if (serviceAveragePriceAnotherPet == null) {
        break missingId;
      }

      id = R.id.service_price_another_pet;
      TextInputEditText servicePriceAnotherPet = ViewBindings.findChildViewById(rootView, id);
      if (servicePriceAnotherPet == null) {
        break missingId;
      }

      id = R.id.sub_service_price_range_warning;
      ImageView subServicePriceRangeWarning = ViewBindings.findChildViewById(rootView, id);
      if (subServicePriceRangeWarning == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object and cannot fail once that one has
      // passed.
      return new DymamicPriceSubItemBinding((ConstraintLayout) rootView, expandableLayout,
          serviceAnotherPet, serviceAveragePriceAnotherPet, servicePriceAnotherPet,
          subServicePriceRangeWarning);
    }
    // Reached only through a break, when one of the four ids after the cast had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
