/*
 * Binds the view_pager_payments_content layout, exposing two icons and four text views held by a
 * LinearLayout root. The inflate overloads inflate the layout detached, add it to a parent only
 * when attachToParent is true, and return what bind builds; bind can also wrap a root that already
 * exists. bind resolves the six children by id in a fixed order and stops at the first absent one
 * with a NullPointerException naming its resource. The fields are final, so a binding keeps the
 * same views for its lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ViewPagerPaymentsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView paymentsCurrent;

  @NonNull
  public final TextView paymentsTotal;

  @NonNull
  public final TextView rightText;

  private ViewPagerPaymentsContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull TextView leftText,
      @NonNull TextView paymentsCurrent, @NonNull TextView paymentsTotal,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.leftText = leftText;
    this.paymentsCurrent = paymentsCurrent;
    this.paymentsTotal = paymentsTotal;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerPaymentsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerPaymentsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned rather than the parent; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pager_payments_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerPaymentsContentBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // The block is left by break on the first null lookup, with id naming that child; for example,
    // with icon_left and icon_right present but left_text absent, id is R.id.left_text and the
    // last three lookups are skipped.
    missingId: {
      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.payments_current;
      TextView paymentsCurrent = ViewBindings.findChildViewById(rootView, id);
      if (paymentsCurrent == null) {
        break missingId;
      }

      id = R.id.payments_total;
      TextView paymentsTotal = ViewBindings.findChildViewById(rootView, id);
      if (paymentsTotal == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root must be a LinearLayout or the
      // cast throws.
      return new ViewPagerPaymentsContentBinding((LinearLayout) rootView, iconLeft, iconRight,
          leftText, paymentsCurrent, paymentsTotal, rightText);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
