/*
 * Binds the number and title TextViews of R.layout.calendar_week_day3 to final fields. inflate
 * places the layout's views inside the caller's parent and binds that parent, so getRoot returns
 * the caller's container rather than a fresh view.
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

public final class CalendarWeekDay3Binding implements ViewBinding {
  /**
   * After inflate this is the parent container given by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView day3number;

  @NonNull
  public final TextView day3title;

  private CalendarWeekDay3Binding(@NonNull View rootView, @NonNull TextView day3number,
      @NonNull TextView day3title) {
    this.rootView = rootView;
    this.day3number = day3number;
    this.day3title = day3title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekDay3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with message "parent" before inflating, since @NonNull is not
    // enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null this call attaches the views to it; its result is unused and
    // parent is bound next.
    inflater.inflate(R.layout.calendar_week_day3, parent);
    return bind(parent);
  }

  @NonNull
  public static CalendarWeekDay3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // If only day3title is absent, day3number passes first and the message names day3title.
    missingId: {
      id = R.id.day3number;
      TextView day3number = ViewBindings.findChildViewById(rootView, id);
      if (day3number == null) {
        break missingId;
      }

      id = R.id.day3title;
      TextView day3title = ViewBindings.findChildViewById(rootView, id);
      if (day3title == null) {
        break missingId;
      }

      // No cast on the root, so any view type is accepted as root.
      return new CalendarWeekDay3Binding(rootView, day3number, day3title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
