/*
 * Binds the fragment_dialog_emergency_contact layout to typed fields. Its LinearLayout root holds
 * a body text, a cancel button, two action buttons and a title in a custom text view class.
 * inflate builds the tree and hands it to bind. bind checks each child by id in order and throws
 * at the first one absent, with that id's resource name. An instance therefore exists only when
 * all five views are present.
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
 * Holds references only. Every public field points into the tree rooted at getRoot.
 */
public final class FragmentDialogEmergencyContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emergencyCallBody;

  @NonNull
  public final Button emergencyCallCancel;

  /**
   * The two action buttons are separate children with separate ids. The layout, not this class,
   * decides what each one shows.
   */
  @NonNull
  public final Button emergencyCallFirstButton;

  @NonNull
  public final Button emergencyCallSecondButton;

  @NonNull
  public final WagTextView emergencyCallTitle;

  /**
   * Private. It only stores views that bind has already found.
   */
  private FragmentDialogEmergencyContactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emergencyCallBody, @NonNull Button emergencyCallCancel,
      @NonNull Button emergencyCallFirstButton, @NonNull Button emergencyCallSecondButton,
      @NonNull WagTextView emergencyCallTitle) {
    this.rootView = rootView;
    this.emergencyCallBody = emergencyCallBody;
    this.emergencyCallCancel = emergencyCallCancel;
    this.emergencyCallFirstButton = emergencyCallFirstButton;
    this.emergencyCallSecondButton = emergencyCallSecondButton;
    this.emergencyCallTitle = emergencyCallTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached. The caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_dialog_emergency_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEmergencyContactBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.emergency_call_body;
      TextView emergencyCallBody = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallBody == null) {
        break missingId;
      }

      id = R.id.emergency_call_cancel;
      Button emergencyCallCancel = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallCancel == null) {
        break missingId;
      }

      id = R.id.emergency_call_first_button;
      Button emergencyCallFirstButton = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallFirstButton == null) {
        break missingId;
      }

      id = R.id.emergency_call_second_button;
      Button emergencyCallSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallSecondButton == null) {
        break missingId;
      }

      id = R.id.emergency_call_title;
      // The lookup casts to the custom text view type. A plain TextView with this id would fail
      // with ClassCastException, not the missing-view error.
      WagTextView emergencyCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last. A root of another type fails only after all five
      // lookups succeed.
      return new FragmentDialogEmergencyContactBinding((LinearLayout) rootView, emergencyCallBody,
          emergencyCallCancel, emergencyCallFirstButton, emergencyCallSecondButton,
          emergencyCallTitle);
    }
    // id still holds the missing view's id. For example, if the second button is absent, the
    // message names emergency_call_second_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
