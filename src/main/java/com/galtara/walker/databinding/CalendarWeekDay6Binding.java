/*
 * Binds the calendar_week_day6 layout's two text views to typed fields. inflate adds the layout's
 * views straight into a caller's parent and then binds that parent, so the parent becomes the
 * binding's root. bind looks up each required id in order and either builds the binding or throws
 * a NullPointerException naming the first id it could not find.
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

public final class CalendarWeekDay6Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView day6number;

  @NonNull
  public final TextView day6title;

  private CalendarWeekDay6Binding(@NonNull View rootView, @NonNull TextView day6number,
      @NonNull TextView day6title) {
    this.rootView = rootView;
    this.day6number = day6number;
    this.day6title = day6title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekDay6Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried; if
    // day6number is found but day6title is not, the message names day6title.
    missingId: {
      id = R.id.day6number;
      TextView day6number = ViewBindings.findChildViewById(rootView, id);
      if (day6number == null) {
        break missingId;
      }

      id = R.id.day6title;
      TextView day6title = ViewBindings.findChildViewById(rootView, id);
      if (day6title == null) {
        break missingId;
      }

      return new CalendarWeekDay6Binding(rootView, day6number, day6title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CalendarWeekDay6Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent, so parent, not a new root, is what gets bound.
    inflater.inflate(R.layout.calendar_week_day6, parent);
    return bind(parent);
  }
}
