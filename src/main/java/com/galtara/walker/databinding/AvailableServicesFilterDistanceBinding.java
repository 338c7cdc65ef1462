/*
 * Holds typed references to the views of the available_services_filter_distance layout: two
 * RangeSeekBar controls, several text labels and two divider views, all under a ConstraintLayout
 * root. Callers get an instance from an inflate overload, which builds the layout and hands the
 * new root to bind, or by calling bind directly on a tree inflated elsewhere. bind resolves each
 * required child by ID and either returns a fully populated binding or throws, so a returned
 * instance never holds a null view field.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.galtara.walker.R;

public final class AvailableServicesFilterDistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: the layout's root ConstraintLayout is also this named view, so bind
   * gets it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout constraintFilterDistance;

  @NonNull
  public final TextView distanceFilterAddress;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final RangeSeekBar feedFilterDistanceSeekBar;

  @NonNull
  public final TextView homeHeaderText;

  @NonNull
  public final TextView servicesNearText;

  @NonNull
  public final TextView startTimeHeader;

  @NonNull
  public final RangeSeekBar timeWindowRangebar;

  @NonNull
  public final TextView walkLocationBasedText;

  @NonNull
  public final TextView walksWithinText;

  /**
   * Private and unchecked; bind is its only caller here and passes only views it has already
   * confirmed are non-null.
   */
  private AvailableServicesFilterDistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintFilterDistance, @NonNull TextView distanceFilterAddress,
      @NonNull View divider2, @NonNull View dividerEnd,
      @NonNull RangeSeekBar feedFilterDistanceSeekBar, @NonNull TextView homeHeaderText,
      @NonNull TextView servicesNearText, @NonNull TextView startTimeHeader,
      @NonNull RangeSeekBar timeWindowRangebar, @NonNull TextView walkLocationBasedText,
      @NonNull TextView walksWithinText) {
    this.rootView = rootView;
    this.constraintFilterDistance = constraintFilterDistance;
    this.distanceFilterAddress = distanceFilterAddress;
    this.divider2 = divider2;
    this.dividerEnd = dividerEnd;
    this.feedFilterDistanceSeekBar = feedFilterDistanceSeekBar;
    this.homeHeaderText = homeHeaderText;
    this.servicesNearText = servicesNearText;
    this.startTimeHeader = startTimeHeader;
    this.timeWindowRangebar = timeWindowRangebar;
    this.walkLocationBasedText = walkLocationBasedText;
    this.walksWithinText = walksWithinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableServicesFilterDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container and the view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableServicesFilterDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: asked to attach, LayoutInflater returns the parent rather than the new
    // view, and bind needs the layout's own root. The parent is still passed so the root gets
    // layout params suited to that container.
    View root = inflater.inflate(R.layout.available_services_filter_distance, parent, false);
    // Attaches by hand after inflating; with attachToParent true the parent must be non-null, or
    // addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableServicesFilterDistanceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // missing view's ID and control falls through to the throw below. The return inside is reached
    // only when all ten lookups succeed.
    missingId: {
      // Throws ClassCastException at once if the inflated root is not a ConstraintLayout, before
      // any child is searched.
      ConstraintLayout constraintFilterDistance = (ConstraintLayout) rootView;

      id = R.id.distance_filter_address;
      // The result is cast to the declared type on assignment, so a view with this ID but of
      // another class throws ClassCastException instead of breaking out.
      TextView distanceFilterAddress = ViewBindings.findChildViewById(rootView, id);
      if (distanceFilterAddress == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_end;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.feedFilterDistanceSeekBar;
      RangeSeekBar feedFilterDistanceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterDistanceSeekBar == null) {
        break missingId;
      }

      id = R.id.home_header_text;
      TextView homeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderText == null) {
        break missingId;
      }

      id = R.id.services_near_text;
      TextView servicesNearText = ViewBindings.findChildViewById(rootView, id);
      if (servicesNearText == null) {
        break missingId;
      }

      id = R.id.start_time_header;
      TextView startTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (startTimeHeader == null) {
        break missingId;
      }

      id = R.id.time_window_rangebar;
      RangeSeekBar timeWindowRangebar = ViewBindings.findChildViewById(rootView, id);
      if (timeWindowRangebar == null) {
        break missingId;
      }

      id = R.id.walk_location_based_text;
      TextView walkLocationBasedText = ViewBindings.findChildViewById(rootView, id);
      if (walkLocationBasedText == null) {
        break missingId;
      }

      id = R.id.walks_within_text;
      TextView walksWithinText = ViewBindings.findChildViewById(rootView, id);
      if (walksWithinText == null) {
        break missingId;
      }

      return new AvailableServicesFilterDistanceBinding((ConstraintLayout) rootView,
          constraintFilterDistance, distanceFilterAddress, divider2, dividerEnd,
          feedFilterDistanceSeekBar, homeHeaderText, servicesNearText, startTimeHeader,
          timeWindowRangebar, walkLocationBasedText, walksWithinText);
    }
    // Example: if divider_2 is absent, the distance_filter_address lookup succeeds, id is left as
    // R.id.divider_2, and the exception message names that resource as package:id/divider_2. Later
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
