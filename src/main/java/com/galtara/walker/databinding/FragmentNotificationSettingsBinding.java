/*
 * Binds R.layout.fragment_notification_settings, exposing three buttons, three text views, a
 * switch, a progress bar, an image view and a NestedScrollView as final fields. bind checks the
 * ten ids in alphabetical field order against the root's children and throws naming the first
 * absent one, so a binding exists only when all ten were found. The ConstraintLayout root is
 * reachable only through getRoot and has no field of its own.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button havingTroubleButton;

  @NonNull
  public final TextView inactivityNotificationText;

  /**
   * Lookups search each direct child of the root together with its descendants, so views laid out
   * inside this scroll view are still found from the root.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView notificationHeader;

  @NonNull
  public final Button notificationTestButton;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final SwitchCompat notificationsSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveNotificationButton;

  @NonNull
  public final ImageView snoozeImageview;

  /**
   * Takes ten child views plus the root. Only bind calls it, and only after every lookup has
   * returned non-null.
   */
  private FragmentNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button havingTroubleButton, @NonNull TextView inactivityNotificationText,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView notificationHeader,
      @NonNull Button notificationTestButton, @NonNull TextView notificationText,
      @NonNull SwitchCompat notificationsSwitch, @NonNull ProgressBar progressBar,
      @NonNull Button saveNotificationButton, @NonNull ImageView snoozeImageview) {
    this.rootView = rootView;
    this.havingTroubleButton = havingTroubleButton;
    this.inactivityNotificationText = inactivityNotificationText;
    this.nestedScrollView = nestedScrollView;
    this.notificationHeader = notificationHeader;
    this.notificationTestButton = notificationTestButton;
    this.notificationText = notificationText;
    this.notificationsSwitch = notificationsSwitch;
    this.progressBar = progressBar;
    this.saveNotificationButton = saveNotificationButton;
    this.snoozeImageview = snoozeImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root rather than the parent, and that
    // root is what bind takes.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      // Appends the root to the end of parent's children; this path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.having_trouble_button;
      // Each step sets id before its lookup, so after a break id names exactly the view that just
      // failed. Moving a lookup above its id assignment would make the message name the previous
      // view instead.
      Button havingTroubleButton = ViewBindings.findChildViewById(rootView, R.id.having_trouble_button);
      if (havingTroubleButton == null) {
        break missingId;
      }

      id = R.id.inactivity_notification_text;
      TextView inactivityNotificationText = ViewBindings.findChildViewById(rootView, R.id.inactivity_notification_text);
      if (inactivityNotificationText == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notification_header;
      TextView notificationHeader = ViewBindings.findChildViewById(rootView, R.id.notification_header);
      if (notificationHeader == null) {
        break missingId;
      }

      id = R.id.notification_test_button;
      Button notificationTestButton = ViewBindings.findChildViewById(rootView, R.id.notification_test_button);
      if (notificationTestButton == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, R.id.notification_text);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, R.id.notifications_switch);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // If a view under progress_bar is not a ProgressBar, it fails at this assignment with
      // ClassCastException instead of the missing-view message.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_notification_button;
      Button saveNotificationButton = ViewBindings.findChildViewById(rootView, R.id.save_notification_button);
      if (saveNotificationButton == null) {
        break missingId;
      }

      id = R.id.snooze_imageview;
      ImageView snoozeImageview = ViewBindings.findChildViewById(rootView, R.id.snooze_imageview);
      if (snoozeImageview == null) {
        break missingId;
      }

      // The root cast comes after all ten lookups, so a root that is not a ConstraintLayout but
      // has every child present fails here with ClassCastException.
      return new FragmentNotificationSettingsBinding((ConstraintLayout) rootView,
          havingTroubleButton, inactivityNotificationText, nestedScrollView, notificationHeader,
          notificationTestButton, notificationText, notificationsSwitch, progressBar,
          saveNotificationButton, snoozeImageview);
    }
    // Example: with snooze_imageview absent and the rest present, the nine earlier lookups pass,
    // id ends as R.id.snooze_imageview, and the thrown message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
