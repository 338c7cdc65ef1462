/*
 * Binds the views of the dialog_submit_eta layout, a LinearLayout root with one button and two
 * text inputs, to typed fields. Callers get an instance from either inflate overload or from bind
 * on an existing root. bind looks up the three children by id and, rather than return a partial
 * binding, throws an exception naming the first missing one.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogSubmitEtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogSubmitEtaButton;

  @NonNull
  public final EditText submitDialogEdittextLeft;

  @NonNull
  public final EditText submitDialogEdittextRight;

  private DialogSubmitEtaBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogSubmitEtaButton, @NonNull EditText submitDialogEdittextLeft,
      @NonNull EditText submitDialogEdittextRight) {
    this.rootView = rootView;
    this.dialogSubmitEtaButton = dialogSubmitEtaButton;
    this.submitDialogEdittextLeft = submitDialogEdittextLeft;
    this.submitDialogEdittextRight = submitDialogEdittextRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitEtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitEtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of inflate so the inflated root is returned. A true value adds
    // the root to parent afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_submit_eta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitEtaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, then the left and right inputs; the first null result breaks
      // out with id naming that view.
      id = R.id.dialog_submit_eta_button;
      Button dialogSubmitEtaButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubmitEtaButton == null) {
        break missingId;
      }

      id = R.id.submit_dialog_edittext_left;
      EditText submitDialogEdittextLeft = ViewBindings.findChildViewById(rootView, id);
      if (submitDialogEdittextLeft == null) {
        break missingId;
      }

      id = R.id.submit_dialog_edittext_right;
      EditText submitDialogEdittextRight = ViewBindings.findChildViewById(rootView, id);
      if (submitDialogEdittextRight == null) {
        break missingId;
      }

      return new DialogSubmitEtaBinding((LinearLayout) rootView, dialogSubmitEtaButton,
          submitDialogEdittextLeft, submitDialogEdittextRight);
    }
    // The break leaves id at the failed lookup, for example R.id.submit_dialog_edittext_right when
    // only that input is missing, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
