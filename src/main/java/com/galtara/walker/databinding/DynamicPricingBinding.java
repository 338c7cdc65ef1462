/*
 * Binds the dynamic_pricing screen, a ConstraintLayout holding a header text, the RecyclerView of
 * price items and a save button. inflate builds the views and passes the root to bind, which finds
 * the three children in order. bind returns a binding only when all three are present and
 * otherwise throws with the missing id's resource name.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DynamicPricingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dynamicPricingHeader;

  /**
   * Found but not configured here; the caller supplies its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView dynamicPricingItems;

  @NonNull
  public final AppCompatButton dynamicPricingSave;

  private DynamicPricingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dynamicPricingHeader,
      @NonNull RecyclerView dynamicPricingItems, @NonNull AppCompatButton dynamicPricingSave) {
    this.rootView = rootView;
    this.dynamicPricingHeader = dynamicPricingHeader;
    this.dynamicPricingItems = dynamicPricingItems;
    this.dynamicPricingSave = dynamicPricingSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicPricingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build params from and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_pricing, parent, false);
    // True requires a non-null parent, or addView runs on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicPricingBinding bind(@NonNull View rootView) {
    // Example: with header and items present but the save button missing, id ends as
    // R.id.dynamic_pricing_save and that name appears in the exception.
    int id;
    missingId: {
      id = R.id.dynamic_pricing_header;
      AppCompatTextView dynamicPricingHeader = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPricingHeader == null) {
        break missingId;
      }

      id = R.id.dynamic_pricing_items;
      RecyclerView dynamicPricingItems = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPricingItems == null) {
        break missingId;
      }

      id = R.id.dynamic_pricing_save;
      AppCompatButton dynamicPricingSave = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPricingSave == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new DynamicPricingBinding((ConstraintLayout) rootView, dynamicPricingHeader,
          dynamicPricingItems, dynamicPricingSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
