/*
 * Binds the fragment_dialog_error_common layout to typed fields. Its LinearLayout root contains a
 * content LinearLayout, a title and body as AppCompatTextView, and an okay button. inflate builds
 * the tree and passes it to bind. bind resolves the four children in order and throws at the first
 * one missing, naming its id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentDialogErrorCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dialogBody;

  /**
   * A separate child found by id, not the root. It is distinct from the view getRoot returns, even
   * though both are LinearLayout.
   */
  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final Button okayButton;

  /**
   * Private, so bind is the only source of instances, and every field is already checked.
   */
  private FragmentDialogErrorCommonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogBody, @NonNull LinearLayout dialogContent,
      @NonNull AppCompatTextView dialogTitle, @NonNull Button okayButton) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.okayButton = okayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogErrorCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogErrorCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The view is added to it below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_error_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogErrorCommonBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.dialog_body;
      AppCompatTextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.okay_button;
      // The generic lookup casts to Button. A view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      Button okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      return new FragmentDialogErrorCommonBinding((LinearLayout) rootView, dialogBody,
          dialogContent, dialogTitle, okayButton);
    }
    // id holds the missing view's id. For example, with no okay button, the message names
    // okay_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
