/*
 * Wraps a selectable row made of a radio button, a label, and a Material text field with its inner
 * edit text, all under a ConstraintLayout root. The inflate overloads create the view tree and
 * pass its root to bind. bind looks up all four children by ID in a fixed order and builds the
 * binding only when every one is present. If any is missing, it throws a NullPointerException that
 * names the first missing ID.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtara.walker.R;

/**
 * Instances come only from bind, so all four public view fields are non-null and final for the
 * life of the binding.
 */
public final class ItemRadioButtonWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText otherTextEditText;

  @NonNull
  public final TextInputLayout otherTextInputLayout;

  @NonNull
  public final RadioButton radioButtonIcon;

  @NonNull
  public final TextView selectionText;

  private ItemRadioButtonWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText otherTextEditText,
      @NonNull TextInputLayout otherTextInputLayout, @NonNull RadioButton radioButtonIcon,
      @NonNull TextView selectionText) {
    this.rootView = rootView;
    this.otherTextEditText = otherTextEditText;
    this.otherTextInputLayout = otherTextInputLayout;
    this.radioButtonIcon = radioButtonIcon;
    this.selectionText = selectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioButtonWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioButtonWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build the root's layout params; attaching is left to the
    // flag check that follows.
    View root = inflater.inflate(R.layout.item_radio_button_with_text, parent, false);
    // Asking to attach with a null parent fails at addView, so a parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioButtonWithTextBinding bind(@NonNull View rootView) {
    // Track the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The edit text is checked before the layout that contains it. If the whole text field is
      // missing, the error therefore names otherTextEditText rather than otherTextInputLayout.
      id = R.id.otherTextEditText;
      TextInputEditText otherTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (otherTextEditText == null) {
        break missingId;
      }

      id = R.id.otherTextInputLayout;
      TextInputLayout otherTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherTextInputLayout == null) {
        break missingId;
      }

      id = R.id.radioButtonIcon;
      RadioButton radioButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonIcon == null) {
        break missingId;
      }

      id = R.id.selectionText;
      TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemRadioButtonWithTextBinding((ConstraintLayout) rootView, otherTextEditText,
          otherTextInputLayout, radioButtonIcon, selectionText);
    }
    // id still holds the ID of the lookup that broke out of the block, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
