/*
 * Binds R.layout.calendar_week, a ConstraintLayout root holding a month TextView and a no-tasks
 * TextView, to typed final fields. inflate builds the tree and passes its root to bind, which
 * looks up the two TextViews by id and throws a NullPointerException naming the first absent one.
 * The calendarWeek field is not looked up at all; it is the root view itself.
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

import com.galtara.walker.R;

public final class CalendarWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView calendarMonth;

  @NonNull
  public final TextView calendarNoTasks;

  /**
   * Same object as root, taken from the root view rather than found by id, so it can never be the
   * missing view.
   */
  @NonNull
  public final ConstraintLayout calendarWeek;

  private CalendarWeekBinding(@NonNull ConstraintLayout rootView, @NonNull TextView calendarMonth,
      @NonNull TextView calendarNoTasks, @NonNull ConstraintLayout calendarWeek) {
    this.root = rootView;
    this.calendarMonth = calendarMonth;
    this.calendarNoTasks = calendarNoTasks;
    this.calendarWeek = calendarWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached by the inflater so the layout root is returned; the parent only contributes
    // LayoutParams here.
    View root = inflater.inflate(R.layout.calendar_week, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.calendarMonth;
      TextView calendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonth == null) {
        break missingId;
      }

      id = R.id.calendarNoTasks;
      TextView calendarNoTasks = ViewBindings.findChildViewById(rootView, id);
      if (calendarNoTasks == null) {
        break missingId;
      }

      // The root itself is reused, so only two ids are ever checked; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout calendarWeek = (ConstraintLayout) rootView;

      return new CalendarWeekBinding((ConstraintLayout) rootView, calendarMonth, calendarNoTasks,
          calendarWeek);
    }
    // id still holds calendarMonth or calendarNoTasks, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
