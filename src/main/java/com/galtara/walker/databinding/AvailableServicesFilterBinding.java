/*
 * Binds the available_services_filter layout, a settings screen with service and distance filters,
 * notification controls and warnings, a settings list, progress and action buttons, under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which resolves
 * twenty IDs in the alphabetical order of the field names and wraps three of them (the distance
 * filter, the service-type filters and the toolbar) in their own nested bindings. The first absent
 * ID ends bind with an exception, so a returned instance has every field set; the private
 * constructor leaves bind as the only way to build one.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.R;

public final class AvailableServicesFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for an included layout; its children are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final AvailableServicesFilterDistanceBinding distanceFilterAddressInclude;

  /**
   * Typed as plain View, so any view class under this ID is accepted and no cast can fail for it.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final FloatingActionButton feedFilterReset;

  /**
   * A ConstraintLayout child found by ID; it is a separate view from the root returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout filterView;

  @NonNull
  public final Button havingTroubleButton;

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
  public final TextView notificationsSystemWarningText;

  @NonNull
  public final TextView notificationsWarningText;

  /**
   * The lookup requires android.widget.ProgressBar, so a view of another class under this ID
   * throws ClassCastException in bind.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final AppCompatTextView serviceSettingsHeader;

  @NonNull
  public final AppCompatImageView serviceSettingsHeaderImage;

  /**
   * The list view itself; no adapter or layout manager is set here, so whoever uses this binding
   * has to attach them.
   */
  @NonNull
  public final RecyclerView serviceSettingsItems;

  @NonNull
  public final RelativeLayout serviceSettingsItemsView;

  /**
   * Second nested binding for an included layout, built by ServiceTypeFiltersBinding.bind once its
   * view is found.
   */
  @NonNull
  public final ServiceTypeFiltersBinding serviceTypeFiltersInclude;

  /**
   * Third nested binding, for the shared toolbar include, built the same way as in the other
   * screen bindings.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  /**
   * All twenty-one arguments are positional and several share a type (four TextViews, three
   * Buttons), so a swap between same-typed ones would still compile; the order must match the call
   * at the end of bind.
   */
  private AvailableServicesFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvailableServicesFilterDistanceBinding distanceFilterAddressInclude,
      @NonNull View divider2, @NonNull FloatingActionButton feedFilterReset,
      @NonNull ConstraintLayout filterView, @NonNull Button havingTroubleButton,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView notificationHeader,
      @NonNull Button notificationTestButton, @NonNull TextView notificationText,
      @NonNull SwitchCompat notificationsSwitch,
      @NonNull TextView notificationsSystemWarningText,
      @NonNull TextView notificationsWarningText, @NonNull ProgressBar progressBar,
      @NonNull Button saveButton, @NonNull AppCompatTextView serviceSettingsHeader,
      @NonNull AppCompatImageView serviceSettingsHeaderImage,
      @NonNull RecyclerView serviceSettingsItems,
      @NonNull RelativeLayout serviceSettingsItemsView,
      @NonNull ServiceTypeFiltersBinding serviceTypeFiltersInclude,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.distanceFilterAddressInclude = distanceFilterAddressInclude;
    this.divider2 = divider2;
    this.feedFilterReset = feedFilterReset;
    this.filterView = filterView;
    this.havingTroubleButton = havingTroubleButton;
    this.nestedScrollView = nestedScrollView;
    this.notificationHeader = notificationHeader;
    this.notificationTestButton = notificationTestButton;
    this.notificationText = notificationText;
    this.notificationsSwitch = notificationsSwitch;
    this.notificationsSystemWarningText = notificationsSystemWarningText;
    this.notificationsWarningText = notificationsWarningText;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.serviceSettingsHeader = serviceSettingsHeader;
    this.serviceSettingsHeaderImage = serviceSettingsHeaderImage;
    this.serviceSettingsItems = serviceSettingsItems;
    this.serviceSettingsItemsView = serviceSettingsItemsView;
    this.serviceTypeFiltersInclude = serviceTypeFiltersInclude;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableServicesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shortcut: the root is not added anywhere and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableServicesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself comes back; attaching happens below only
    // on request, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.available_services_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableServicesFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the constructor call and
    // reaching the throw below.
    missingId: {
      id = R.id.distanceFilterAddressInclude;
      // First lookup is an include, so its nested bind runs before any later view is checked; if a
      // later view is missing, the nested binding already built is dropped when bind throws.
      View distanceFilterAddressInclude = ViewBindings.findChildViewById(rootView, R.id.distanceFilterAddressInclude);
      if (distanceFilterAddressInclude == null) {
        break missingId;
      }
      // An exception from the nested bind, such as one of its own missing views, is not caught
      // here and leaves bind before the remaining IDs are checked.
      AvailableServicesFilterDistanceBinding binding_distanceFilterAddressInclude = AvailableServicesFilterDistanceBinding.bind(distanceFilterAddressInclude);

      id = R.id.divider_2;
      // Typed as View, so this lookup fails only when the ID is absent, never on a class mismatch.
      View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider_2);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.feed_filter_reset;
      FloatingActionButton feedFilterReset = ViewBindings.findChildViewById(rootView, R.id.feed_filter_reset);
      if (feedFilterReset == null) {
        break missingId;
      }

      id = R.id.filter_view;
      // The inferred generic type makes a view of another class under this ID throw
      // ClassCastException at this assignment, not the missing-view message.
      ConstraintLayout filterView = ViewBindings.findChildViewById(rootView, R.id.filter_view);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.having_trouble_button;
      Button havingTroubleButton = ViewBindings.findChildViewById(rootView, R.id.having_trouble_button);
      if (havingTroubleButton == null) {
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
      // Must be an androidx SwitchCompat; a platform Switch under this ID would throw
      // ClassCastException here.
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, R.id.notifications_switch);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.notifications_system_warning_text;
      TextView notificationsSystemWarningText = ViewBindings.findChildViewById(rootView, R.id.notifications_system_warning_text);
      if (notificationsSystemWarningText == null) {
        break missingId;
      }

      id = R.id.notifications_warning_text;
      TextView notificationsWarningText = ViewBindings.findChildViewById(rootView, R.id.notifications_warning_text);
      if (notificationsWarningText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Lookups follow the alphabetical order of the field names, not the order in the layout; if
      // both progress_bar and save_button are missing, only progress_bar is reported.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, R.id.save_button);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.service_settings_header;
      AppCompatTextView serviceSettingsHeader = ViewBindings.findChildViewById(rootView, R.id.service_settings_header);
      if (serviceSettingsHeader == null) {
        break missingId;
      }

      id = R.id.service_settings_header_image;
      AppCompatImageView serviceSettingsHeaderImage = ViewBindings.findChildViewById(rootView, R.id.service_settings_header_image);
      if (serviceSettingsHeaderImage == null) {
        break missingId;
      }

      id = R.id.service_settings_items;
      // Found like any other child; an empty list is still a present view and passes this check.
      RecyclerView serviceSettingsItems = ViewBindings.findChildViewById(rootView, R.id.service_settings_items);
      if (serviceSettingsItems == null) {
        break missingId;
      }

      id = R.id.service_settings_items_view;
      RelativeLayout serviceSettingsItemsView = ViewBindings.findChildViewById(rootView, R.id.service_settings_items_view);
      if (serviceSettingsItemsView == null) {
        break missingId;
      }

      id = R.id.serviceTypeFiltersInclude;
      // The second include; its nested binding is built only if all fifteen lookups before it have
      // passed.
      View serviceTypeFiltersInclude = ViewBindings.findChildViewById(rootView, R.id.serviceTypeFiltersInclude);
      if (serviceTypeFiltersInclude == null) {
        break missingId;
      }
      ServiceTypeFiltersBinding binding_serviceTypeFiltersInclude = ServiceTypeFiltersBinding.bind(serviceTypeFiltersInclude);

      id = R.id.toolbar;
      // The last lookup; reaching it means the nineteen before it have passed, so a missing
      // toolbar is reported only when everything else is present.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // The root cast requires a ConstraintLayout root and is the last check bind makes; the three
      // nested bindings are passed in place of their raw views.
      return new AvailableServicesFilterBinding((ConstraintLayout) rootView,
          binding_distanceFilterAddressInclude, divider2, feedFilterReset, filterView,
          havingTroubleButton, nestedScrollView, notificationHeader, notificationTestButton,
          notificationText, notificationsSwitch, notificationsSystemWarningText,
          notificationsWarningText, progressBar, saveButton, serviceSettingsHeader,
          serviceSettingsHeaderImage, serviceSettingsItems, serviceSettingsItemsView,
          binding_serviceTypeFiltersInclude, binding_toolbar);
    }
    // Reached only through a break. id names the first missing view, for example
    // "com.galtara.walker:id/save_button", and views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
