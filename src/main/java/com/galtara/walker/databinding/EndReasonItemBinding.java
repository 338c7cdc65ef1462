/*
 * Binds the end_reason_item layout: a radio button, a text label, a second TextView and an
 * EditText, all under a ConstraintLayout root. The inflate overloads produce a detached root and
 * pass it to bind. bind checks the four child ids in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class EndReasonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child view: bind sets it to the same ConstraintLayout object that
   * serves as rootView.
   */
  @NonNull
  public final ConstraintLayout coverReasonLayout;

  @NonNull
  public final RadioButton endReasonCheckbox;

  @NonNull
  public final TextView endReasonTextView;

  /**
   * Typed TextView, so the layout element carrying the otherEditInputLayout id must be a TextView
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView otherEditInputLayout;

  @NonNull
  public final EditText reasonForEndTextEdit;

  private EndReasonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coverReasonLayout, @NonNull RadioButton endReasonCheckbox,
      @NonNull TextView endReasonTextView, @NonNull TextView otherEditInputLayout,
      @NonNull EditText reasonForEndTextEdit) {
    this.rootView = rootView;
    this.coverReasonLayout = coverReasonLayout;
    this.endReasonCheckbox = endReasonCheckbox;
    this.endReasonTextView = endReasonTextView;
    this.otherEditInputLayout = otherEditInputLayout;
    this.reasonForEndTextEdit = reasonForEndTextEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only so that it can resolve layout params. The root is
    // never attached during inflation, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.end_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndReasonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is looked up. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException before any missing-view check runs.
      ConstraintLayout coverReasonLayout = (ConstraintLayout) rootView;

      id = R.id.endReasonCheckbox;
      RadioButton endReasonCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (endReasonCheckbox == null) {
        break missingId;
      }

      id = R.id.endReasonTextView;
      TextView endReasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (endReasonTextView == null) {
        break missingId;
      }

      id = R.id.otherEditInputLayout;
      TextView otherEditInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherEditInputLayout == null) {
        break missingId;
      }

      id = R.id.reasonForEndTextEdit;
      EditText reasonForEndTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (reasonForEndTextEdit == null) {
        break missingId;
      }

      // rootView and coverReasonLayout refer to one object, so layout changes made through either
      // field affect the same view.
      return new EndReasonItemBinding((ConstraintLayout) rootView, coverReasonLayout,
          endReasonCheckbox, endReasonTextView, otherEditInputLayout, reasonForEndTextEdit);
    }
    // Builds the message from the id of the last failed lookup. For example, a missing
    // reasonForEndTextEdit gives a message ending in ":id/reasonForEndTextEdit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
