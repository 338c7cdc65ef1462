/*
 * Binds the dialog_contact_owner_support layout through the same inflate-then-bind path as the
 * other bindings: the root is inflated detached, optionally added to a parent, and bind resolves
 * seven child views by id under the LinearLayout root. It shares five ids with
 * DialogContactOwnerBinding. It requires contact_dialog_textview and
 * contact_dialog_troubleshoot_button, and it does not look up warning_dialog_textview. A labeled
 * block stops at the first null lookup, and the id left in the shared local is reported as a
 * NullPointerException.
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

public final class DialogContactOwnerSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contactDialogCallButton;

  @NonNull
  public final TextView contactDialogSupportButton;

  @NonNull
  public final Button contactDialogTextButton;

  @NonNull
  public final TextView contactDialogTextview;

  /**
   * One of two views that DialogContactOwnerBinding does not bind. It is typed Button, so the view
   * under contact_dialog_troubleshoot_button must be a Button or a subclass.
   */
  @NonNull
  public final Button contactDialogTroubleshootButton;

  @NonNull
  public final TextView warningDialogTitle;

  /**
   * Typed as plain View, so a view of any class under warning_dialog_title_divider passes.
   */
  @NonNull
  public final View warningDialogTitleDivider;

  private DialogContactOwnerSupportBinding(@NonNull LinearLayout rootView,
      @NonNull Button contactDialogCallButton, @NonNull TextView contactDialogSupportButton,
      @NonNull Button contactDialogTextButton, @NonNull TextView contactDialogTextview,
      @NonNull Button contactDialogTroubleshootButton, @NonNull TextView warningDialogTitle,
      @NonNull View warningDialogTitleDivider) {
    this.rootView = rootView;
    this.contactDialogCallButton = contactDialogCallButton;
    this.contactDialogSupportButton = contactDialogSupportButton;
    this.contactDialogTextButton = contactDialogTextButton;
    this.contactDialogTextview = contactDialogTextview;
    this.contactDialogTroubleshootButton = contactDialogTroubleshootButton;
    this.warningDialogTitle = warningDialogTitle;
    this.warningDialogTitleDivider = warningDialogTitleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactOwnerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactOwnerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches it and throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_contact_owner_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactOwnerSupportBinding bind(@NonNull View rootView) {
    // Declared before the block so the last assigned id survives a break and names the missing
    // view.
    int id;
    missingId: {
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

      // Takes the place of the warning_dialog_textview lookup that DialogContactOwnerBinding makes
      // at this point in the order.
      id = R.id.contact_dialog_textview;
      TextView contactDialogTextview = ViewBindings.findChildViewById(rootView, id);
      if (contactDialogTextview == null) {
        break missingId;
      }

      id = R.id.contact_dialog_troubleshoot_button;
      Button contactDialogTroubleshootButton = ViewBindings.findChildViewById(rootView, id);
      if (contactDialogTroubleshootButton == null) {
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

      // The LinearLayout cast happens only after all seven lookups succeed, so a root of another
      // class throws ClassCastException here. Arguments follow the constructor's parameter order,
      // and same-typed arguments would still compile if swapped.
      return new DialogContactOwnerSupportBinding((LinearLayout) rootView, contactDialogCallButton,
          contactDialogSupportButton, contactDialogTextButton, contactDialogTextview,
          contactDialogTroubleshootButton, warningDialogTitle, warningDialogTitleDivider);
    }
    // Full resource name for the message, e.g.
    // "com.galtara.walker:id/contact_dialog_troubleshoot_button". It is raised as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without any one of the seven ids therefore fails at bind time rather than leaving a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
