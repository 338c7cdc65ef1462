/*
 * Binds item_past_yearly_payment_line_item, a ConstraintLayout with a divider view and two
 * TextViews, lineItemTitle and lineItemAmount. inflate produces the root and hands it to bind.
 * bind looks up divider, lineItemAmount and lineItemTitle in that order and throws a
 * NullPointerException naming the first missing id.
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

public final class ItemPastYearlyPaymentLineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class declared under the divider id satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView lineItemAmount;

  @NonNull
  public final TextView lineItemTitle;

  private ItemPastYearlyPaymentLineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView lineItemAmount, @NonNull TextView lineItemTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.lineItemAmount = lineItemAmount;
    this.lineItemTitle = lineItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPastYearlyPaymentLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPastYearlyPaymentLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by the addView branch,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_past_yearly_payment_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPastYearlyPaymentLineItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lineItemAmount;
      TextView lineItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (lineItemAmount == null) {
        break missingId;
      }

      id = R.id.lineItemTitle;
      TextView lineItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineItemTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ItemPastYearlyPaymentLineItemBinding((ConstraintLayout) rootView, divider,
          lineItemAmount, lineItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
