/*
 * Binds the item_earnings_past_pay layout to nine named child views under a ConstraintLayout root.
 * Creation runs inflate, then bind, then the private constructor. inflate produces the root and
 * may attach it, bind finds each child by ID and stops at the first one it cannot find, and the
 * constructor only stores the references. The fields are final and public, so callers can read and
 * change the views directly but cannot swap them for others.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemEarningsPastPayBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, the one member ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView earningPastDateTextView;

  @NonNull
  public final AppCompatTextView earningPastStatusTextView;

  @NonNull
  public final ImageView earningPastTypeImageView;

  @NonNull
  public final AppCompatTextView earningPastValueTextView;

  /**
   * A ConstraintLayout Barrier, bound like any other child and just as required.
   */
  @NonNull
  public final Barrier groupBarrier;

  @NonNull
  public final LinearLayout groupLinearLayout;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final TextView monthTotalAmountTextView;

  /**
   * A ConstraintLayout Group, looked up by ID like the other views, so bind fails if the layout
   * lacks it.
   */
  @NonNull
  public final Group paymentDetailGroup;

  private ItemEarningsPastPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView earningPastDateTextView,
      @NonNull AppCompatTextView earningPastStatusTextView,
      @NonNull ImageView earningPastTypeImageView,
      @NonNull AppCompatTextView earningPastValueTextView, @NonNull Barrier groupBarrier,
      @NonNull LinearLayout groupLinearLayout, @NonNull TextView monthTextView,
      @NonNull TextView monthTotalAmountTextView, @NonNull Group paymentDetailGroup) {
    this.rootView = rootView;
    this.earningPastDateTextView = earningPastDateTextView;
    this.earningPastStatusTextView = earningPastStatusTextView;
    this.earningPastTypeImageView = earningPastTypeImageView;
    this.earningPastValueTextView = earningPastValueTextView;
    this.groupBarrier = groupBarrier;
    this.groupLinearLayout = groupLinearLayout;
    this.monthTextView = monthTextView;
    this.monthTotalAmountTextView = monthTotalAmountTextView;
    this.paymentDetailGroup = paymentDetailGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ItemEarningsPastPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarningsPastPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so the explicit addView below
    // is the only place the root joins parent, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_earnings_past_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarningsPastPayBinding bind(@NonNull View rootView) {
    // Set before each lookup so it always names the view most recently searched for.
    int id;
    // Only the return at the end of this block produces a binding; any break falls through to the
    // exception below.
    missingId: {
      id = R.id.earningPastDateTextView;
      // If the date view is present but earningPastStatusTextView is absent, id is
      // R.id.earningPastStatusTextView when the block is left, and the seven lookups after it are
      // skipped.
      AppCompatTextView earningPastDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningPastDateTextView == null) {
        break missingId;
      }

      id = R.id.earningPastStatusTextView;
      AppCompatTextView earningPastStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningPastStatusTextView == null) {
        break missingId;
      }

      id = R.id.earningPastTypeImageView;
      ImageView earningPastTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (earningPastTypeImageView == null) {
        break missingId;
      }

      id = R.id.earningPastValueTextView;
      AppCompatTextView earningPastValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningPastValueTextView == null) {
        break missingId;
      }

      id = R.id.groupBarrier;
      Barrier groupBarrier = ViewBindings.findChildViewById(rootView, id);
      if (groupBarrier == null) {
        break missingId;
      }

      id = R.id.groupLinearLayout;
      LinearLayout groupLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLinearLayout == null) {
        break missingId;
      }

      id = R.id.monthTextView;
      TextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.monthTotalAmountTextView;
      TextView monthTotalAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTotalAmountTextView == null) {
        break missingId;
      }

      id = R.id.paymentDetailGroup;
      Group paymentDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailGroup == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here. A layout whose top element is another type
      // throws ClassCastException at this point even though all children were found.
      return new ItemEarningsPastPayBinding((ConstraintLayout) rootView, earningPastDateTextView,
          earningPastStatusTextView, earningPastTypeImageView, earningPastValueTextView,
          groupBarrier, groupLinearLayout, monthTextView, monthTotalAmountTextView,
          paymentDetailGroup);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names which
    // required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
