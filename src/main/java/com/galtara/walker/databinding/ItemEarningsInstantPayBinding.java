/*
 * Turns the item_earnings_instant_pay layout into an object with one final field per required
 * child view. inflate builds the view tree from the layout, adds it to a parent if asked, and then
 * hands the root to bind. bind can also be called on its own for a view that already holds this
 * layout. It looks up all ten children in a fixed order and calls the private constructor only
 * after every lookup has succeeded, so no field of a finished binding is null.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemEarningsInstantPayBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView earningDate;

  @NonNull
  public final View earningDivider;

  @NonNull
  public final ImageView earningDogIcon1;

  @NonNull
  public final ImageView earningDogIcon2;

  @NonNull
  public final ImageView earningDogIcon3;

  @NonNull
  public final AppCompatTextView earningDogName;

  @NonNull
  public final FrameLayout earningDogThumbImageFrameLayout;

  @NonNull
  public final AppCompatTextView earningPaymentBreakdown;

  @NonNull
  public final AppCompatTextView earningServiceType;

  @NonNull
  public final AppCompatTextView earningTotal;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ItemEarningsInstantPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView earningDate, @NonNull View earningDivider,
      @NonNull ImageView earningDogIcon1, @NonNull ImageView earningDogIcon2,
      @NonNull ImageView earningDogIcon3, @NonNull AppCompatTextView earningDogName,
      @NonNull FrameLayout earningDogThumbImageFrameLayout,
      @NonNull AppCompatTextView earningPaymentBreakdown,
      @NonNull AppCompatTextView earningServiceType,
      @NonNull AppCompatTextView earningTotal) {
    this.rootView = rootView;
    this.earningDate = earningDate;
    this.earningDivider = earningDivider;
    this.earningDogIcon1 = earningDogIcon1;
    this.earningDogIcon2 = earningDogIcon2;
    this.earningDogIcon3 = earningDogIcon3;
    this.earningDogName = earningDogName;
    this.earningDogThumbImageFrameLayout = earningDogThumbImageFrameLayout;
    this.earningPaymentBreakdown = earningPaymentBreakdown;
    this.earningServiceType = earningServiceType;
    this.earningTotal = earningTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout
   * attributes are dropped until the caller adds the root somewhere.
   */
  @NonNull
  public static ItemEarningsInstantPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarningsInstantPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params suited to parent
    // without being added yet; adding is left to the check below.
    View root = inflater.inflate(R.layout.item_earnings_instant_pay, parent, false);
    // When attachToParent is true, parent must be non-null because it is used here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarningsInstantPayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failed lookup is still known after a
    // break.
    int id;
    missingId: {
      // Lookups run in field order. If earningDate is found but earningDivider is not, the block
      // is left at the second check with id equal to R.id.earningDivider, and the later views are
      // never searched.
      id = R.id.earningDate;
      // The generic result is cast to the variable's type, so a child with this ID but another
      // class throws ClassCastException instead of the missing-view error.
      AppCompatTextView earningDate = ViewBindings.findChildViewById(rootView, id);
      if (earningDate == null) {
        break missingId;
      }

      id = R.id.earningDivider;
      View earningDivider = ViewBindings.findChildViewById(rootView, id);
      if (earningDivider == null) {
        break missingId;
      }

      id = R.id.earningDogIcon1;
      ImageView earningDogIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (earningDogIcon1 == null) {
        break missingId;
      }

      id = R.id.earningDogIcon2;
      ImageView earningDogIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (earningDogIcon2 == null) {
        break missingId;
      }

      id = R.id.earningDogIcon3;
      ImageView earningDogIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (earningDogIcon3 == null) {
        break missingId;
      }

      id = R.id.earningDogName;
      AppCompatTextView earningDogName = ViewBindings.findChildViewById(rootView, id);
      if (earningDogName == null) {
        break missingId;
      }

      id = R.id.earningDogThumbImageFrameLayout;
      FrameLayout earningDogThumbImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (earningDogThumbImageFrameLayout == null) {
        break missingId;
      }

      id = R.id.earningPaymentBreakdown;
      AppCompatTextView earningPaymentBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (earningPaymentBreakdown == null) {
        break missingId;
      }

      id = R.id.earningServiceType;
      AppCompatTextView earningServiceType = ViewBindings.findChildViewById(rootView, id);
      if (earningServiceType == null) {
        break missingId;
      }

      id = R.id.earningTotal;
      AppCompatTextView earningTotal = ViewBindings.findChildViewById(rootView, id);
      if (earningTotal == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new ItemEarningsInstantPayBinding((ConstraintLayout) rootView, earningDate,
          earningDivider, earningDogIcon1, earningDogIcon2, earningDogIcon3, earningDogName,
          earningDogThumbImageFrameLayout, earningPaymentBreakdown, earningServiceType, earningTotal);
    }
    // Reached only by a break; the failed ID is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
