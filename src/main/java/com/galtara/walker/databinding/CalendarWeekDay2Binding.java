/*
 * Binds the number and title TextViews of R.layout.calendar_week_day2 to final fields. inflate
 * adds the layout into the caller's parent and binds that parent, so the binding's root is the
 * container the caller supplied.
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

public final class CalendarWeekDay2Binding implements ViewBinding {
  /**
   * When made by inflate, this is the parent the caller passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView day2number;

  @NonNull
  public final TextView day2title;

  private CalendarWeekDay2Binding(@NonNull View rootView, @NonNull TextView day2number,
      @NonNull TextView day2title) {
    this.rootView = rootView;
    this.day2number = day2number;
    this.day2title = day2title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekDay2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating, with message "parent", because @NonNull alone does not stop a null
    // at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the return value is discarded and parent is bound
    // instead.
    inflater.inflate(R.layout.calendar_week_day2, parent);
    return bind(parent);
  }

  @NonNull
  public static CalendarWeekDay2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // A missing day2number stops the search at once, so day2title is looked up only after
    // day2number is found.
    missingId: {
      id = R.id.day2number;
      TextView day2number = ViewBindings.findChildViewById(rootView, id);
      if (day2number == null) {
        break missingId;
      }

      id = R.id.day2title;
      TextView day2title = ViewBindings.findChildViewById(rootView, id);
      if (day2title == null) {
        break missingId;
      }

      // The root is stored uncast, so no type check applies to it.
      return new CalendarWeekDay2Binding(rootView, day2number, day2title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
