/*
 * Wraps one inflated hour-interval layout so callers reach its seven checkbox and text view pairs,
 * and the root, through typed fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and hands it to bind, which resolves every child by id once and then calls
 * the private constructor. A tree inflated elsewhere can be passed to bind directly. The binding
 * holds only final references set at construction, so an instance stays tied to the one view tree
 * it was built from.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class HourIntervalLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox hourIntervalAlldayCheckbox;

  @NonNull
  public final TextView hourIntervalAlldayTextview;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout hourIntervalConstraint;

  @NonNull
  public final AppCompatCheckBox hourIntervalNineTenPmCheckbox;

  @NonNull
  public final TextView hourIntervalNineTenPmTextview;

  @NonNull
  public final AppCompatCheckBox hourIntervalNineTwelveAmCheckbox;

  @NonNull
  public final TextView hourIntervalNineTwelveAmTextview;

  @NonNull
  public final AppCompatCheckBox hourIntervalSixNineAmCheckbox;

  @NonNull
  public final TextView hourIntervalSixNineAmTextview;

  @NonNull
  public final AppCompatCheckBox hourIntervalSixNinePmCheckbox;

  @NonNull
  public final TextView hourIntervalSixNinePmTextview;

  @NonNull
  public final AppCompatCheckBox hourIntervalThreeSixPmCheckbox;

  @NonNull
  public final TextView hourIntervalThreeSixPmTextview;

  @NonNull
  public final AppCompatCheckBox hourIntervalTwelveThreePmCheckbox;

  @NonNull
  public final TextView hourIntervalTwelveThreePmTextview;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private HourIntervalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox hourIntervalAlldayCheckbox,
      @NonNull TextView hourIntervalAlldayTextview,
      @NonNull ConstraintLayout hourIntervalConstraint,
      @NonNull AppCompatCheckBox hourIntervalNineTenPmCheckbox,
      @NonNull TextView hourIntervalNineTenPmTextview,
      @NonNull AppCompatCheckBox hourIntervalNineTwelveAmCheckbox,
      @NonNull TextView hourIntervalNineTwelveAmTextview,
      @NonNull AppCompatCheckBox hourIntervalSixNineAmCheckbox,
      @NonNull TextView hourIntervalSixNineAmTextview,
      @NonNull AppCompatCheckBox hourIntervalSixNinePmCheckbox,
      @NonNull TextView hourIntervalSixNinePmTextview,
      @NonNull AppCompatCheckBox hourIntervalThreeSixPmCheckbox,
      @NonNull TextView hourIntervalThreeSixPmTextview,
      @NonNull AppCompatCheckBox hourIntervalTwelveThreePmCheckbox,
      @NonNull TextView hourIntervalTwelveThreePmTextview) {
    this.rootView = rootView;
    this.hourIntervalAlldayCheckbox = hourIntervalAlldayCheckbox;
    this.hourIntervalAlldayTextview = hourIntervalAlldayTextview;
    this.hourIntervalConstraint = hourIntervalConstraint;
    this.hourIntervalNineTenPmCheckbox = hourIntervalNineTenPmCheckbox;
    this.hourIntervalNineTenPmTextview = hourIntervalNineTenPmTextview;
    this.hourIntervalNineTwelveAmCheckbox = hourIntervalNineTwelveAmCheckbox;
    this.hourIntervalNineTwelveAmTextview = hourIntervalNineTwelveAmTextview;
    this.hourIntervalSixNineAmCheckbox = hourIntervalSixNineAmCheckbox;
    this.hourIntervalSixNineAmTextview = hourIntervalSixNineAmTextview;
    this.hourIntervalSixNinePmCheckbox = hourIntervalSixNinePmCheckbox;
    this.hourIntervalSixNinePmTextview = hourIntervalSixNinePmTextview;
    this.hourIntervalThreeSixPmCheckbox = hourIntervalThreeSixPmCheckbox;
    this.hourIntervalThreeSixPmTextview = hourIntervalThreeSixPmTextview;
    this.hourIntervalTwelveThreePmCheckbox = hourIntervalTwelveThreePmCheckbox;
    this.hourIntervalTwelveThreePmTextview = hourIntervalTwelveThreePmTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourIntervalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, so use the three-argument form when the view will be placed in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourIntervalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // keeps it from attaching. With true, LayoutInflater returns the parent instead of the layout
    // root, which bind could not use.
    View root = inflater.inflate(R.layout.hour_interval_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourIntervalLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the code below the block knows
    // which view was missing.
    int id;
    // Any break here skips the return at the end of the block and falls through to the error code.
    // The block returns normally only when every lookup succeeds.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this order is reported.
      id = R.id.hour_interval_allday_checkbox;
      // findChildViewById gives null when nothing under rootView has this id. A view with this id
      // but a different class fails instead with a ClassCastException at this assignment.
      AppCompatCheckBox hourIntervalAlldayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalAlldayCheckbox == null) {
        break missingId;
      }

      id = R.id.hour_interval_allday_textview;
      TextView hourIntervalAlldayTextview = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalAlldayTextview == null) {
        break missingId;
      }

      // The root itself, not a lookup. If bind is given a root that is not a ConstraintLayout,
      // this cast throws a ClassCastException once the two allday lookups have succeeded, before
      // any later view is checked.
      ConstraintLayout hourIntervalConstraint = (ConstraintLayout) rootView;

      id = R.id.hour_interval_nine_ten_pm_checkbox;
      AppCompatCheckBox hourIntervalNineTenPmCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalNineTenPmCheckbox == null) {
        break missingId;
      }

      id = R.id.hour_interval_nine_ten_pm_textview;
      TextView hourIntervalNineTenPmTextview = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalNineTenPmTextview == null) {
        break missingId;
      }

      id = R.id.hour_interval_nine_twelve_am_checkbox;
      AppCompatCheckBox hourIntervalNineTwelveAmCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalNineTwelveAmCheckbox == null) {
        break missingId;
      }

      id = R.id.hour_interval_nine_twelve_am_textview;
      TextView hourIntervalNineTwelveAmTextview = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalNineTwelveAmTextview == null) {
        break missingId;
      }

      id = R.id.hour_interval_six_nine_am_checkbox;
      AppCompatCheckBox hourIntervalSixNineAmCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalSixNineAmCheckbox == null) {
        break missingId;
      }

      id = R.id.hour_interval_six_nine_am_textview;
      TextView hourIntervalSixNineAmTextview = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalSixNineAmTextview == null) {
        break missingId;
      }

      id = R.id.hour_interval_six_nine_pm_checkbox;
      AppCompatCheckBox hourIntervalSixNinePmCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalSixNinePmCheckbox == null) {
        break missingId;
      }

      id = R.id.hour_interval_six_nine_pm_textview;
      TextView hourIntervalSixNinePmTextview = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalSixNinePmTextview == null) {
        break missingId;
      }

      id = R.id.hour_interval_three_six_pm_checkbox;
      AppCompatCheckBox hourIntervalThreeSixPmCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalThreeSixPmCheckbox == null) {
        break missingId;
      }

      id = R.id.hour_interval_three_six_pm_textview;
      TextView hourIntervalThreeSixPmTextview = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalThreeSixPmTextview == null) {
        break missingId;
      }

      id = R.id.hour_interval_twelve_three_pm_checkbox;
      AppCompatCheckBox hourIntervalTwelveThreePmCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalTwelveThreePmCheckbox == null) {
        break missingId;
      }

      id = R.id.hour_interval_twelve_three_pm_textview;
      TextView hourIntervalTwelveThreePmTextview = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalTwelveThreePmTextview == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as hourIntervalConstraint, so both
      // fields refer to one object.
      return new HourIntervalLayoutBinding((ConstraintLayout) rootView,
          hourIntervalAlldayCheckbox, hourIntervalAlldayTextview, hourIntervalConstraint,
          hourIntervalNineTenPmCheckbox, hourIntervalNineTenPmTextview,
          hourIntervalNineTwelveAmCheckbox, hourIntervalNineTwelveAmTextview,
          hourIntervalSixNineAmCheckbox, hourIntervalSixNineAmTextview,
          hourIntervalSixNinePmCheckbox, hourIntervalSixNinePmTextview,
          hourIntervalThreeSixPmCheckbox, hourIntervalThreeSixPmTextview,
          hourIntervalTwelveThreePmCheckbox, hourIntervalTwelveThreePmTextview);
    }
    // Example: if both allday views are found but hour_interval_nine_ten_pm_checkbox is absent, id
    // still holds that value at the break. getResourceName then yields a name of the form
    // package:id/hour_interval_nine_ten_pm_checkbox, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without one of these views fail at bind time, instead of
    // surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
