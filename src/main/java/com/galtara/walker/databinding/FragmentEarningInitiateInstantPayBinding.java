/*
 * Gives typed access to the views of the instant-pay confirmation layout. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only when asked, and then hand the
 * root to bind. bind looks up each required child by ID in a fixed order and builds the binding
 * only when every lookup succeeds. The first missing ID stops the search and is reported by its
 * resource name in a NullPointerException. The root view also serves as
 * earningInitiateInstantPayLayout, so that field and getRoot() return the same ConstraintLayout.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * Typed references to the views of fragment_earning_initiate_instant_pay. Instances come
 * only from bind, so every field is non-null.
 */
public final class FragmentEarningInitiateInstantPayBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind fills it with the same cast root view that it stores in
   * earningInitiateInstantPayLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView earningInitiateInstantPayAmountTextView;

  @NonNull
  public final AppCompatButton earningInitiateInstantPayCancelButton;

  @NonNull
  public final AppCompatButton earningInitiateInstantPayConfirmButton;

  @NonNull
  public final AppCompatTextView earningInitiateInstantPayFeeTextView;

  @NonNull
  public final AppCompatImageView earningInitiateInstantPayInfoButton;

  /**
   * bind does not look this view up by ID. It is the root view itself, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout earningInitiateInstantPayLayout;

  @NonNull
  public final AppCompatTextView earningInitiateInstantPayTotalTextView;

  private FragmentEarningInitiateInstantPayBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView earningInitiateInstantPayAmountTextView,
      @NonNull AppCompatButton earningInitiateInstantPayCancelButton,
      @NonNull AppCompatButton earningInitiateInstantPayConfirmButton,
      @NonNull AppCompatTextView earningInitiateInstantPayFeeTextView,
      @NonNull AppCompatImageView earningInitiateInstantPayInfoButton,
      @NonNull ConstraintLayout earningInitiateInstantPayLayout,
      @NonNull AppCompatTextView earningInitiateInstantPayTotalTextView) {
    this.root = root;
    this.earningInitiateInstantPayAmountTextView = earningInitiateInstantPayAmountTextView;
    this.earningInitiateInstantPayCancelButton = earningInitiateInstantPayCancelButton;
    this.earningInitiateInstantPayConfirmButton = earningInitiateInstantPayConfirmButton;
    this.earningInitiateInstantPayFeeTextView = earningInitiateInstantPayFeeTextView;
    this.earningInitiateInstantPayInfoButton = earningInitiateInstantPayInfoButton;
    this.earningInitiateInstantPayLayout = earningInitiateInstantPayLayout;
    this.earningInitiateInstantPayTotalTextView = earningInitiateInstantPayTotalTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEarningInitiateInstantPayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the layout's root LayoutParams are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningInitiateInstantPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand, so the view passed
    // to bind is the inflated layout and not parent. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_earning_initiate_instant_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningInitiateInstantPayBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break, the code below the block uses it to
    // name the view that was missing.
    int id;
    // Every break in this labeled block skips the constructor and falls through to the exception
    // below. Only the path where all views are found returns from inside the block.
    missingId: {
      id = R.id.earningInitiateInstantPayAmountTextView;
      AppCompatTextView earningInitiateInstantPayAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningInitiateInstantPayAmountTextView == null) {
        break missingId;
      }

      id = R.id.earningInitiateInstantPayCancelButton;
      AppCompatButton earningInitiateInstantPayCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (earningInitiateInstantPayCancelButton == null) {
        break missingId;
      }

      id = R.id.earningInitiateInstantPayConfirmButton;
      AppCompatButton earningInitiateInstantPayConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (earningInitiateInstantPayConfirmButton == null) {
        break missingId;
      }

      id = R.id.earningInitiateInstantPayFeeTextView;
      AppCompatTextView earningInitiateInstantPayFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningInitiateInstantPayFeeTextView == null) {
        break missingId;
      }

      id = R.id.earningInitiateInstantPayInfoButton;
      AppCompatImageView earningInitiateInstantPayInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (earningInitiateInstantPayInfoButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root fails
      // here with a ClassCastException rather than the missing-view exception.
      ConstraintLayout earningInitiateInstantPayLayout = (ConstraintLayout) rootView;

      id = R.id.earningInitiateInstantPayTotalTextView;
      AppCompatTextView earningInitiateInstantPayTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningInitiateInstantPayTotalTextView == null) {
        break missingId;
      }

      return new FragmentEarningInitiateInstantPayBinding((ConstraintLayout) rootView,
          earningInitiateInstantPayAmountTextView, earningInitiateInstantPayCancelButton,
          earningInitiateInstantPayConfirmButton, earningInitiateInstantPayFeeTextView,
          earningInitiateInstantPayInfoButton, earningInitiateInstantPayLayout,
          earningInitiateInstantPayTotalTextView);
    }
    // Reached only through a break. getResourceName turns the int ID into its "package:id/name"
    // form, so a missing cancel button is reported as
    // ...:id/earningInitiateInstantPayCancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
