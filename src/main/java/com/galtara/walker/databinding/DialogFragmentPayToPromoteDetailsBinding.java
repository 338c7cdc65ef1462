/*
 * Holds typed references to the five views of the pay-to-promote details dialog layout under a
 * ConstraintLayout root: an OK button, three text views and an info icon. Each inflate method
 * leads to bind, which resolves the views by id and is the only caller of the private constructor,
 * so every public field is non-null once an instance exists.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentPayToPromoteDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button promoteInfoOkButton;

  @NonNull
  public final TextView promoteProfileBodyOneTextView;

  @NonNull
  public final TextView promoteProfileBodyTwoTextView;

  @NonNull
  public final TextView promoteProfileInfoHeaderTextView;

  @NonNull
  public final ImageView promoteProfileInfoIcon;

  private DialogFragmentPayToPromoteDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button promoteInfoOkButton, @NonNull TextView promoteProfileBodyOneTextView,
      @NonNull TextView promoteProfileBodyTwoTextView,
      @NonNull TextView promoteProfileInfoHeaderTextView,
      @NonNull ImageView promoteProfileInfoIcon) {
    this.rootView = rootView;
    this.promoteInfoOkButton = promoteInfoOkButton;
    this.promoteProfileBodyOneTextView = promoteProfileBodyOneTextView;
    this.promoteProfileBodyTwoTextView = promoteProfileBodyTwoTextView;
    this.promoteProfileInfoHeaderTextView = promoteProfileInfoHeaderTextView;
    this.promoteProfileInfoIcon = promoteProfileInfoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPayToPromoteDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root then carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPayToPromoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and handled by addView below, so root is this layout's
    // ConstraintLayout and not the parent. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_fragment_pay_to_promote_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPayToPromoteDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Order matters for reporting: lookups go from promoteInfoOkButton to promoteProfileInfoIcon,
    // and the first null breaks out with id pointing at that view. For example, a layout lacking
    // promoteProfileBodyTwoTextView reports that id even if the icon is also absent.
    missingId: {
      id = R.id.promoteInfoOkButton;
      Button promoteInfoOkButton = ViewBindings.findChildViewById(rootView, id);
      if (promoteInfoOkButton == null) {
        break missingId;
      }

      id = R.id.promoteProfileBodyOneTextView;
      TextView promoteProfileBodyOneTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoteProfileBodyOneTextView == null) {
        break missingId;
      }

      id = R.id.promoteProfileBodyTwoTextView;
      TextView promoteProfileBodyTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoteProfileBodyTwoTextView == null) {
        break missingId;
      }

      id = R.id.promoteProfileInfoHeaderTextView;
      TextView promoteProfileInfoHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoteProfileInfoHeaderTextView == null) {
        break missingId;
      }

      id = R.id.promoteProfileInfoIcon;
      ImageView promoteProfileInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoteProfileInfoIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException for a
      // root of another type.
      return new DialogFragmentPayToPromoteDetailsBinding((ConstraintLayout) rootView,
          promoteInfoOkButton, promoteProfileBodyOneTextView, promoteProfileBodyTwoTextView,
          promoteProfileInfoHeaderTextView, promoteProfileInfoIcon);
    }
    // getResourceName maps the saved integer id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
