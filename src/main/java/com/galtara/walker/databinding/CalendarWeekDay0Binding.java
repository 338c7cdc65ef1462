/*
 * Binds the number and title TextViews of R.layout.calendar_week_day0 to final fields. inflate
 * adds the layout's views straight into the caller's parent and then binds that parent, so getRoot
 * returns the container passed in, not a new view.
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

public final class CalendarWeekDay0Binding implements ViewBinding {
  /**
   * When built by inflate this is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView day0number;

  @NonNull
  public final TextView day0title;

  private CalendarWeekDay0Binding(@NonNull View rootView, @NonNull TextView day0number,
      @NonNull TextView day0title) {
    this.rootView = rootView;
    this.day0number = day0number;
    this.day0title = day0title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekDay0Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this fails fast with message "parent" before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent; its return value is unused because
    // parent itself is bound next.
    inflater.inflate(R.layout.calendar_week_day0, parent);
    return bind(parent);
  }

  @NonNull
  public static CalendarWeekDay0Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // If only day0title is missing, day0number passes and the message names day0title.
    missingId: {
      id = R.id.day0number;
      TextView day0number = ViewBindings.findChildViewById(rootView, id);
      if (day0number == null) {
        break missingId;
      }

      id = R.id.day0title;
      TextView day0title = ViewBindings.findChildViewById(rootView, id);
      if (day0title == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any container type is accepted.
      return new CalendarWeekDay0Binding(rootView, day0number, day0title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
