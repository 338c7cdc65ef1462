/*
 * Gives typed access to the two required children of the dialog_fragment_edit_walk_declined
 * layout, okButton and textview. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by ID and throws if either is missing; otherwise it stores them
 * in final fields beside the RelativeLayout root.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentEditWalkDeclinedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView textview;

  @NonNull
  public static DialogFragmentEditWalkDeclinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEditWalkDeclinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when a parent is given, so the parent only supplies
    // layout parameters and the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_edit_walk_declined, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, so parent must be non-null whenever attachToParent is
      // true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogFragmentEditWalkDeclinedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button okButton, @NonNull TextView textview) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.textview = textview;
  }

  @NonNull
  public static DialogFragmentEditWalkDeclinedBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new DialogFragmentEditWalkDeclinedBinding((RelativeLayout) rootView, okButton,
          textview);
    }
    // getResourceName turns the numeric ID into its full resource name. If textview is absent, the
    // message ends in id/textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
