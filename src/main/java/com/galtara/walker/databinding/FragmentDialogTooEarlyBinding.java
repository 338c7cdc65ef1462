/*
 * Wraps the inflated too-early dialog layout: a LinearLayout root with a body text, a call button,
 * a cancel button and a title of a custom text view type. inflate builds the view tree and hands
 * it to bind, which finds the four children in a fixed order. It returns a binding only when all
 * of them are found, and otherwise throws naming the first one that is absent. Fields are final
 * and set once in the private constructor, so a binding always points at the tree it was built
 * from.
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
import com.galtara.walker.ui.component.WagTextView;

/**
 * A view binding for the layout called fragment_dialog_too_early.
 */
public final class FragmentDialogTooEarlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tooEarlyBody;

  @NonNull
  public final Button tooEarlyCallButton;

  @NonNull
  public final Button tooEarlyCancel;

  /**
   * Typed as the app's own text view subclass, so the element with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WagTextView tooEarlyTitle;

  private FragmentDialogTooEarlyBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView tooEarlyBody, @NonNull Button tooEarlyCallButton,
                                        @NonNull Button tooEarlyCancel, @NonNull WagTextView tooEarlyTitle) {
    this.rootView = rootView;
    this.tooEarlyBody = tooEarlyBody;
    this.tooEarlyCallButton = tooEarlyCallButton;
    this.tooEarlyCancel = tooEarlyCancel;
    this.tooEarlyTitle = tooEarlyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTooEarlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTooEarlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_too_early, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTooEarlyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.too_early_body;
      TextView tooEarlyBody = ViewBindings.findChildViewById(rootView, id);
      if (tooEarlyBody == null) {
        break missingId;
      }

      id = R.id.too_early_call_button;
      Button tooEarlyCallButton = ViewBindings.findChildViewById(rootView, id);
      if (tooEarlyCallButton == null) {
        break missingId;
      }

      id = R.id.too_early_cancel;
      Button tooEarlyCancel = ViewBindings.findChildViewById(rootView, id);
      if (tooEarlyCancel == null) {
        break missingId;
      }

      id = R.id.too_early_title;
      WagTextView tooEarlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooEarlyTitle == null) {
        break missingId;
      }

      return new FragmentDialogTooEarlyBinding((LinearLayout) rootView, tooEarlyBody,
          tooEarlyCallButton, tooEarlyCancel, tooEarlyTitle);
    }
    // Example: if too_early_body and too_early_call_button are found but too_early_cancel is
    // absent, id still holds R.id.too_early_cancel here, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
