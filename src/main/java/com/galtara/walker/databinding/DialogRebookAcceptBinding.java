/*
 * Binds the views of the dialog_rebook_accept layout, a button and six text views under a
 * LinearLayout root. Callers inflate it with either inflate overload or hand an existing root to
 * bind. bind resolves the seven children in a fixed order and returns a binding only when all of
 * them exist; otherwise it throws an exception naming the first missing id. Fields are final and
 * are set once in the private constructor.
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

public final class DialogRebookAcceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogRebookAcceptButton;

  @NonNull
  public final TextView dialogRebookAcceptTimeLabel;

  @NonNull
  public final TextView dialogRebookAcceptTitle;

  @NonNull
  public final TextView dialogRebookAcceptWalkDate;

  @NonNull
  public final TextView dialogRebookAcceptWalkTime;

  @NonNull
  public final TextView dialogRebookAcceptWalkType;

  @NonNull
  public final TextView dialogRebookWalkLengthLabel;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private DialogRebookAcceptBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogRebookAcceptButton, @NonNull TextView dialogRebookAcceptTimeLabel,
      @NonNull TextView dialogRebookAcceptTitle, @NonNull TextView dialogRebookAcceptWalkDate,
      @NonNull TextView dialogRebookAcceptWalkTime, @NonNull TextView dialogRebookAcceptWalkType,
      @NonNull TextView dialogRebookWalkLengthLabel) {
    this.rootView = rootView;
    this.dialogRebookAcceptButton = dialogRebookAcceptButton;
    this.dialogRebookAcceptTimeLabel = dialogRebookAcceptTimeLabel;
    this.dialogRebookAcceptTitle = dialogRebookAcceptTitle;
    this.dialogRebookAcceptWalkDate = dialogRebookAcceptWalkDate;
    this.dialogRebookAcceptWalkTime = dialogRebookAcceptWalkTime;
    this.dialogRebookAcceptWalkType = dialogRebookAcceptWalkType;
    this.dialogRebookWalkLengthLabel = dialogRebookWalkLengthLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRebookAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRebookAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the inflated root, while parent, if given,
    // still provides layout params. The view is added by hand only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rebook_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRebookAcceptBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw, with id still set to the view that failed.
    missingId: {
      id = R.id.dialog_rebook_accept_button;
      Button dialogRebookAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogRebookAcceptButton == null) {
        break missingId;
      }

      id = R.id.dialog_rebook_accept_time_label;
      TextView dialogRebookAcceptTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogRebookAcceptTimeLabel == null) {
        break missingId;
      }

      id = R.id.dialog_rebook_accept_title;
      TextView dialogRebookAcceptTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRebookAcceptTitle == null) {
        break missingId;
      }

      id = R.id.dialog_rebook_accept_walk_date;
      TextView dialogRebookAcceptWalkDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogRebookAcceptWalkDate == null) {
        break missingId;
      }

      id = R.id.dialog_rebook_accept_walk_time;
      TextView dialogRebookAcceptWalkTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogRebookAcceptWalkTime == null) {
        break missingId;
      }

      id = R.id.dialog_rebook_accept_walk_type;
      TextView dialogRebookAcceptWalkType = ViewBindings.findChildViewById(rootView, id);
      if (dialogRebookAcceptWalkType == null) {
        break missingId;
      }

      id = R.id.dialog_rebook_walk_length_label;
      TextView dialogRebookWalkLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogRebookWalkLengthLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven children were found, so a
      // wrong root type surfaces as ClassCastException rather than as a missing-view message.
      return new DialogRebookAcceptBinding((LinearLayout) rootView, dialogRebookAcceptButton,
          dialogRebookAcceptTimeLabel, dialogRebookAcceptTitle, dialogRebookAcceptWalkDate,
          dialogRebookAcceptWalkTime, dialogRebookAcceptWalkType, dialogRebookWalkLengthLabel);
    }
    // For example, if dialog_rebook_accept_walk_time is absent, the four earlier lookups succeed
    // and id holds R.id.dialog_rebook_accept_walk_time. Its resource name, ending in
    // id/dialog_rebook_accept_walk_time, is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
