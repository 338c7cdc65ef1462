/*
 * Binds R.layout.fragment_notification_walk_locations, exposing two SwitchCompat views, four text
 * views and a divider, plus the root again as constraintWalkLocation. bind casts the root first,
 * then checks seven ids among its children in order and throws naming the first one absent.
 * inflate builds the tree and routes it through bind. The fields are final, so a binding always
 * describes the single tree passed to bind.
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

public final class FragmentNotificationWalkLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind sets it by casting the root, which is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout constraintWalkLocation;

  @NonNull
  public final SwitchCompat currentLocationNotificationSwitch;

  @NonNull
  public final TextView currentLocationNotificationText;

  @NonNull
  public final View divider2;

  @NonNull
  public final SwitchCompat homeNotificationSwitch;

  @NonNull
  public final TextView homeNotificationText;

  @NonNull
  public final TextView walkLocationBasedText;

  @NonNull
  public final TextView walksWithinText;

  /**
   * Private; bind is the only caller, and it supplies arguments only after each lookup has
   * returned non-null.
   */
  private FragmentNotificationWalkLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintWalkLocation,
      @NonNull SwitchCompat currentLocationNotificationSwitch,
      @NonNull TextView currentLocationNotificationText, @NonNull View divider2,
      @NonNull SwitchCompat homeNotificationSwitch, @NonNull TextView homeNotificationText,
      @NonNull TextView walkLocationBasedText, @NonNull TextView walksWithinText) {
    this.rootView = rootView;
    this.constraintWalkLocation = constraintWalkLocation;
    this.currentLocationNotificationSwitch = currentLocationNotificationSwitch;
    this.currentLocationNotificationText = currentLocationNotificationText;
    this.divider2 = divider2;
    this.homeNotificationSwitch = homeNotificationSwitch;
    this.homeNotificationText = homeNotificationText;
    this.walkLocationBasedText = walkLocationBasedText;
    this.walksWithinText = walksWithinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationWalkLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationWalkLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the result is the layout root and its layout
    // params match the parent's type.
    View root = inflater.inflate(R.layout.fragment_notification_walk_locations, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; reaching this line requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationWalkLocationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup. Every break below follows an id assignment, which
      // keeps id definitely assigned where it is read after the block.
      ConstraintLayout constraintWalkLocation = (ConstraintLayout) rootView;

      id = R.id.current_location_notification_switch;
      // Checks run in this order: current location switch and text, divider_2, home switch and
      // text, then walk_location_based_text and walks_within_text. The first one absent in that
      // order is the one reported.
      SwitchCompat currentLocationNotificationSwitch = ViewBindings.findChildViewById(rootView, R.id.current_location_notification_switch);
      if (currentLocationNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.current_location_notification_text;
      TextView currentLocationNotificationText = ViewBindings.findChildViewById(rootView, R.id.current_location_notification_text);
      if (currentLocationNotificationText == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider_2);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.home_notification_switch;
      SwitchCompat homeNotificationSwitch = ViewBindings.findChildViewById(rootView, R.id.home_notification_switch);
      if (homeNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.home_notification_text;
      TextView homeNotificationText = ViewBindings.findChildViewById(rootView, R.id.home_notification_text);
      if (homeNotificationText == null) {
        break missingId;
      }

      id = R.id.walk_location_based_text;
      TextView walkLocationBasedText = ViewBindings.findChildViewById(rootView, R.id.walk_location_based_text);
      if (walkLocationBasedText == null) {
        break missingId;
      }

      id = R.id.walks_within_text;
      TextView walksWithinText = ViewBindings.findChildViewById(rootView, R.id.walks_within_text);
      if (walksWithinText == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView for getRoot and once as constraintWalkLocation, so
      // both fields refer to the one view.
      return new FragmentNotificationWalkLocationsBinding((ConstraintLayout) rootView,
          constraintWalkLocation, currentLocationNotificationSwitch,
          currentLocationNotificationText, divider2, homeNotificationSwitch, homeNotificationText,
          walkLocationBasedText, walksWithinText);
    }
    // getResourceName expects an id known to the app's resources. Every value reaching here was
    // assigned from R.id just before a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if home_notification_text is missing, id is R.id.home_notification_text, and concat
    // appends its full resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
