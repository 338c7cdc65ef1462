/*
 * Binds the fragment_dialog_emergency_contact_welcome layout, whose root is a CircleLinearLayout,
 * to typed fields. Its children are a body text, a cancel button, an icon and a title. inflate
 * creates the tree and calls bind. bind casts the root first, then finds the four children by id
 * in order, throwing at the first one absent. The circleLinearLayout field is the root itself, so
 * it and getRoot return the same object.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.CircleLinearLayout;
import com.galtara.walker.ui.component.WagTextView;

public final class FragmentDialogEmergencyContactWelcomeBinding implements ViewBinding {
  @NonNull
  private final CircleLinearLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CircleLinearLayout circleLinearLayout;

  @NonNull
  public final TextView emergencyCallBody;

  @NonNull
  public final Button emergencyCallCancel;

  @NonNull
  public final ImageView emergencyCallIcon;

  @NonNull
  public final WagTextView emergencyCallTitle;

  /**
   * Private. Only bind calls it, passing the root twice, once for each of the two root-typed
   * fields.
   */
  private FragmentDialogEmergencyContactWelcomeBinding(@NonNull CircleLinearLayout rootView,
      @NonNull CircleLinearLayout circleLinearLayout, @NonNull TextView emergencyCallBody,
      @NonNull Button emergencyCallCancel, @NonNull ImageView emergencyCallIcon,
      @NonNull WagTextView emergencyCallTitle) {
    this.rootView = rootView;
    this.circleLinearLayout = circleLinearLayout;
    this.emergencyCallBody = emergencyCallBody;
    this.emergencyCallCancel = emergencyCallCancel;
    this.emergencyCallIcon = emergencyCallIcon;
    this.emergencyCallTitle = emergencyCallTitle;
  }

  @Override
  @NonNull
  public CircleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogEmergencyContactWelcomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so it gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogEmergencyContactWelcomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_dialog_emergency_contact_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEmergencyContactWelcomeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      // This runs before any id is assigned. Java's definite-assignment rule is met because no
      // break can happen until id is set below. A root of another type throws ClassCastException
      // here, before any child is checked.
      CircleLinearLayout circleLinearLayout = (CircleLinearLayout) rootView;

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

      id = R.id.emergency_call_icon;
      // Returned as an ImageView. A view with this id of an unrelated class fails with
      // ClassCastException rather than the missing-view error.
      ImageView emergencyCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallIcon == null) {
        break missingId;
      }

      id = R.id.emergency_call_title;
      WagTextView emergencyCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallTitle == null) {
        break missingId;
      }

      // The root is cast again here. The first two arguments refer to the same view.
      return new FragmentDialogEmergencyContactWelcomeBinding((CircleLinearLayout) rootView,
          circleLinearLayout, emergencyCallBody, emergencyCallCancel, emergencyCallIcon,
          emergencyCallTitle);
    }
    // For example, a missing icon leaves id equal to R.id.emergency_call_icon, so the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
