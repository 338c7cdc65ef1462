/*
 * Binds the number and title TextViews of R.layout.calendar_week_day5 to final fields. inflate
 * attaches the layout's views to the caller's parent and binds that parent, so getRoot returns the
 * container passed in.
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

public final class CalendarWeekDay5Binding implements ViewBinding {
  /**
   * Holds the caller's parent when built through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView day5number;

  @NonNull
  public final TextView day5title;

  private CalendarWeekDay5Binding(@NonNull View rootView, @NonNull TextView day5number,
      @NonNull TextView day5title) {
    this.rootView = rootView;
    this.day5number = day5number;
    this.day5title = day5title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekDay5Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with message "parent" before inflating, since @NonNull is not
    // enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to the non-null parent; the return value is unused and parent is what bind
    // receives.
    inflater.inflate(R.layout.calendar_week_day5, parent);
    return bind(parent);
  }

  @NonNull
  public static CalendarWeekDay5Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // If only day5title is missing, day5number passes and the message names day5title.
    missingId: {
      id = R.id.day5number;
      TextView day5number = ViewBindings.findChildViewById(rootView, id);
      if (day5number == null) {
        break missingId;
      }

      id = R.id.day5title;
      TextView day5title = ViewBindings.findChildViewById(rootView, id);
      if (day5title == null) {
        break missingId;
      }

      // The root is not cast, so any view type can serve as root.
      return new CalendarWeekDay5Binding(rootView, day5number, day5title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
