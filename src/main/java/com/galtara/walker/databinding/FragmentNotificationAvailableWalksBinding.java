/*
 * Binds R.layout.fragment_notification_available_walks, exposing two SwitchCompat views, three
 * text views and a divider, plus the root a second time as constraintAvailableWalks. bind checks
 * the required ids in a fixed order, stops at the first one not found among the root's children
 * and throws with its resource name. Otherwise it returns a binding whose fields are all non-null.
 * inflate only creates the tree and routes it through bind.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentNotificationAvailableWalksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableWalksText;

  /**
   * Same object as rootView, set by cast in bind.
   */
  @NonNull
  public final ConstraintLayout constraintAvailableWalks;

  @NonNull
  public final View divider1;

  @NonNull
  public final SwitchCompat pushNotificationSwitch;

  @NonNull
  public final TextView pushNotificationText;

  @NonNull
  public final SwitchCompat textNotificationSwitch;

  @NonNull
  public final TextView textNotificationText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentNotificationAvailableWalksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableWalksText, @NonNull ConstraintLayout constraintAvailableWalks,
      @NonNull View divider1, @NonNull SwitchCompat pushNotificationSwitch,
      @NonNull TextView pushNotificationText, @NonNull SwitchCompat textNotificationSwitch,
      @NonNull TextView textNotificationText) {
    this.rootView = rootView;
    this.availableWalksText = availableWalksText;
    this.constraintAvailableWalks = constraintAvailableWalks;
    this.divider1 = divider1;
    this.pushNotificationSwitch = pushNotificationSwitch;
    this.pushNotificationText = pushNotificationText;
    this.textNotificationSwitch = textNotificationSwitch;
    this.textNotificationText = textNotificationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationAvailableWalksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationAvailableWalksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.fragment_notification_available_walks, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child. This runs only when attachToParent is true,
      // which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationAvailableWalksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.available_walks_text;
      TextView availableWalksText = ViewBindings.findChildViewById(rootView, R.id.available_walks_text);
      if (availableWalksText == null) {
        break missingId;
      }

      // Taking the root by cast needs no check, so id keeps R.id.available_walks_text until the
      // next lookup overwrites it.
      ConstraintLayout constraintAvailableWalks = (ConstraintLayout) rootView;

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider_1);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.push_notification_switch;
      // Each switch and its text are separate ids checked one after the other. If
      // push_notification_switch is present but push_notification_text is not, the exception names
      // push_notification_text.
      SwitchCompat pushNotificationSwitch = ViewBindings.findChildViewById(rootView, R.id.push_notification_switch);
      if (pushNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.push_notification_text;
      TextView pushNotificationText = ViewBindings.findChildViewById(rootView, R.id.push_notification_text);
      if (pushNotificationText == null) {
        break missingId;
      }

      id = R.id.text_notification_switch;
      SwitchCompat textNotificationSwitch = ViewBindings.findChildViewById(rootView, R.id.text_notification_switch);
      if (textNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.text_notification_text;
      TextView textNotificationText = ViewBindings.findChildViewById(rootView, R.id.text_notification_text);
      if (textNotificationText == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as constraintAvailableWalks, so both fields refer
      // to one view.
      return new FragmentNotificationAvailableWalksBinding((ConstraintLayout) rootView,
          availableWalksText, constraintAvailableWalks, divider1, pushNotificationSwitch,
          pushNotificationText, textNotificationSwitch, textNotificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
