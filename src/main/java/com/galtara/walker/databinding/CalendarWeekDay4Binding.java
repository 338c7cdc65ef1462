/*
 * Binds the number and title TextViews of R.layout.calendar_week_day4 to final fields. inflate
 * adds the layout to the caller's parent and binds that parent, so the binding's root is the
 * caller's container, not a new view.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class CalendarWeekDay4Binding implements ViewBinding {
  /**
   * Set to the caller's parent when the binding comes from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView day4number;

  @NonNull
  public final TextView day4title;

  private CalendarWeekDay4Binding(@NonNull View rootView, @NonNull TextView day4number,
      @NonNull TextView day4title) {
    this.rootView = rootView;
    this.day4number = day4number;
    this.day4title = day4title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekDay4Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards a null parent before inflation, with message "parent", as @NonNull is not checked at
    // run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to the non-null parent; the returned view is ignored because parent is
    // bound instead.
    inflater.inflate(R.layout.calendar_week_day4, parent);
    return bind(parent);
  }

  @NonNull
  public static CalendarWeekDay4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // day4number is searched first, so if both are missing the message names day4number only.
    missingId: {
      id = R.id.day4number;
      TextView day4number = ViewBindings.findChildViewById(rootView, id);
      if (day4number == null) {
        break missingId;
      }

      id = R.id.day4title;
      TextView day4title = ViewBindings.findChildViewById(rootView, id);
      if (day4title == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast can fail here.
      return new CalendarWeekDay4Binding(rootView, day4number, day4title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
