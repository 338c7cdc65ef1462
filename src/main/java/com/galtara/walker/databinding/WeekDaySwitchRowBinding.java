/*
 * Binds the week_day_switch_row layout, a ConstraintLayout row that pairs a SwitchCompat with a
 * TextView for a week day. inflate creates the row unattached, adds it to the parent when asked,
 * and passes it to bind, which resolves both children and returns them together with the root.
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

public final class WeekDaySwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat weekDaySwitch;

  @NonNull
  public final TextView weekDayTextview;

  private WeekDaySwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat weekDaySwitch, @NonNull TextView weekDayTextview) {
    this.rootView = rootView;
    this.weekDaySwitch = weekDaySwitch;
    this.weekDayTextview = weekDayTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekDaySwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekDaySwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false returns the row itself with the parent's layout params, and
    // attaching on the next lines needs a non-null parent.
    View root = inflater.inflate(R.layout.week_day_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekDaySwitchRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // The switch is tried first, so a row missing both children reports week_day_switch.
      id = R.id.week_day_switch;
      SwitchCompat weekDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (weekDaySwitch == null) {
        break missingId;
      }

      id = R.id.week_day_textview;
      TextView weekDayTextview = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTextview == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // passes the checks and then fails with ClassCastException.
      return new WeekDaySwitchRowBinding((ConstraintLayout) rootView, weekDaySwitch,
          weekDayTextview);
    }
    // id still holds the failed lookup's id, for example R.id.week_day_textview when only the text
    // view is missing, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
