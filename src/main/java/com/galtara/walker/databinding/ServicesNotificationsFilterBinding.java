/*
 * Gives typed access to the services_notifications_filter layout: a toolbar, a header and text, a
 * switch, a RecyclerView, a save button, a progress bar, a reset floating action button, a divider
 * and a nested filter container. Inflate builds the layout detached and attaches it only when
 * asked, then calls bind. Bind resolves ten children by ID and stops at the first missing one with
 * a NullPointerException that names it. The toolbar child is found as a plain View and then handed
 * to WagToolbarBinding.bind, so this binding holds another binding rather than a view for it.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.R;

public final class ServicesNotificationsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final FloatingActionButton feedFilterReset;

  @NonNull
  public final ConstraintLayout filterView;

  @NonNull
  public final TextView notificationHeader;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final SwitchCompat notificationsSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RecyclerView serviceSettingsItems;

  /**
   * Holds a WagToolbarBinding built from the view with ID toolbar, not that view itself.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  /**
   * Private; bind calls it only after all ten lookups and the toolbar bind have completed.
   */
  private ServicesNotificationsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider2, @NonNull FloatingActionButton feedFilterReset,
      @NonNull ConstraintLayout filterView, @NonNull TextView notificationHeader,
      @NonNull TextView notificationText, @NonNull SwitchCompat notificationsSwitch,
      @NonNull ProgressBar progressBar, @NonNull Button saveButton,
      @NonNull RecyclerView serviceSettingsItems, @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.feedFilterReset = feedFilterReset;
    this.filterView = filterView;
    this.notificationHeader = notificationHeader;
    this.notificationText = notificationText;
    this.notificationsSwitch = notificationsSwitch;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.serviceSettingsItems = serviceSettingsItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesNotificationsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesNotificationsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout root, which is what bind expects.
    // Attaching is done by hand afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.services_notifications_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesNotificationsFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Since id is set before each lookup, a break leaves it holding the failing ID. For example,
    // if only progress_bar is absent, the six earlier lookups succeed and progress_bar is
    // reported.
    missingId: {
      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.feed_filter_reset;
      FloatingActionButton feedFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterReset == null) {
        break missingId;
      }

      id = R.id.filter_view;
      ConstraintLayout filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.notification_header;
      TextView notificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeader == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.service_settings_items;
      RecyclerView serviceSettingsItems = ViewBindings.findChildViewById(rootView, id);
      if (serviceSettingsItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as View rather than as a concrete widget because it is bound again two lines
      // below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the null check, so WagToolbarBinding.bind always receives a non-null view.
      // Anything it throws is not caught here and passes to the caller.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      return new ServicesNotificationsFilterBinding((ConstraintLayout) rootView, divider2,
          feedFilterReset, filterView, notificationHeader, notificationText, notificationsSwitch,
          progressBar, saveButton, serviceSettingsItems, binding_toolbar);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
