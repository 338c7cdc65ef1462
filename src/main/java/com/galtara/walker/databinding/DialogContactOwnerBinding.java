/*
 * Binds the dialog_contact_owner layout: inflate loads it detached, optionally adds it to a
 * parent, and passes the root to bind, which resolves six child views by id under the LinearLayout
 * root and hands them to the private constructor. The lookups run in a fixed order inside a
 * labeled block; the first null breaks out with its id still set, and the code after the block
 * reports that id as a NullPointerException.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogContactOwnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contactDialogCallButton;

  /**
   * Typed TextView while the call and text controls are Button, so bind accepts any TextView under
   * contact_dialog_support_button.
   */
  @NonNull
  public final TextView contactDialogSupportButton;

  @NonNull
  public final Button contactDialogTextButton;

  @NonNull
  public final TextView warningDialogTextview;

  @NonNull
  public final TextView warningDialogTitle;

  /**
   * Typed as plain View, so any kind of view under warning_dialog_title_divider satisfies bind.
   */
  @NonNull
  public final View warningDialogTitleDivider;

  private DialogContactOwnerBinding(@NonNull LinearLayout rootView,
      @NonNull Button contactDialogCallButton, @NonNull TextView contactDialogSupportButton,
      @NonNull Button contactDialogTextButton, @NonNull TextView warningDialogTextview,
      @NonNull TextView warningDialogTitle, @NonNull View warningDialogTitleDivider) {
    this.rootView = rootView;
    this.contactDialogCallButton = contactDialogCallButton;
    this.contactDialogSupportButton = contactDialogSupportButton;
    this.contactDialogTextButton = contactDialogTextButton;
    this.warningDialogTextview = warningDialogTextview;
    this.warningDialogTitle = warningDialogTitle;
    this.warningDialogTitleDivider = warningDialogTitleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_contact_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactOwnerBinding bind(@NonNull View rootView) {
    // Kept outside the block so the id of the failed lookup can still be read after the break.
    int id;
    missingId: {
      // Lookups go in this order, so when several ids are missing the message names only the
      // first.
      id = R.id.contact_dialog_call_button;
      Button contactDialogCallButton = ViewBindings.findChildViewById(rootView, id);
      if (contactDialogCallButton == null) {
        break missingId;
      }

      id = R.id.contact_dialog_support_button;
      TextView contactDialogSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactDialogSupportButton == null) {
        break missingId;
      }

      id = R.id.contact_dialog_text_button;
      Button contactDialogTextButton = ViewBindings.findChildViewById(rootView, id);
      if (contactDialogTextButton == null) {
        break missingId;
      }

      id = R.id.warning_dialog_textview;
      TextView warningDialogTextview = ViewBindings.findChildViewById(rootView, id);
      if (warningDialogTextview == null) {
        break missingId;
      }

      id = R.id.warning_dialog_title;
      TextView warningDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningDialogTitle == null) {
        break missingId;
      }

      id = R.id.warning_dialog_title_divider;
      View warningDialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (warningDialogTitleDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups, so a root of another type
      // throws ClassCastException here.
      return new DialogContactOwnerBinding((LinearLayout) rootView, contactDialogCallButton,
          contactDialogSupportButton, contactDialogTextButton, warningDialogTextview,
          warningDialogTitle, warningDialogTitleDivider);
    }
    // Reported as NullPointerException, e.g. "Missing required view with ID:
    // com.galtara.walker:id/warning_dialog_title".
    String missingId = rootView.getResources().getResourceName(id);
    // A broken layout therefore fails inside bind rather than leaving a null field for later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
