/*
 * Binds the number and title TextViews of R.layout.calendar_week_day1 to final fields. inflate
 * puts the layout's views directly into the caller's parent and binds that parent, so getRoot
 * hands back the caller's own container.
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

public final class CalendarWeekDay1Binding implements ViewBinding {
  /**
   * Holds the caller's parent when the binding comes from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView day1number;

  @NonNull
  public final TextView day1title;

  private CalendarWeekDay1Binding(@NonNull View rootView, @NonNull TextView day1number,
      @NonNull TextView day1title) {
    this.rootView = rootView;
    this.day1number = day1number;
    this.day1title = day1title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekDay1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time; this check throws with message "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate attaches the views; the returned view is ignored since
    // parent is what gets bound.
    inflater.inflate(R.layout.calendar_week_day1, parent);
    return bind(parent);
  }

  @NonNull
  public static CalendarWeekDay1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // day1number is checked first, so when both views are absent the message names day1number.
    missingId: {
      id = R.id.day1number;
      TextView day1number = ViewBindings.findChildViewById(rootView, id);
      if (day1number == null) {
        break missingId;
      }

      id = R.id.day1title;
      TextView day1title = ViewBindings.findChildViewById(rootView, id);
      if (day1title == null) {
        break missingId;
      }

      // No cast is applied to the root, so it may be any view type.
      return new CalendarWeekDay1Binding(rootView, day1number, day1title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
