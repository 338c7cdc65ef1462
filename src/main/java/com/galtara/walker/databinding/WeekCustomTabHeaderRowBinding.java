/*
 * Binds the week_custom_tab_header_row layout: a LinearLayout root that also serves as dayLayout
 * and holds two TextViews for a day's name and number. inflate builds the row and passes its root
 * to bind, which looks up the two text views in order and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class WeekCustomTabHeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final TextView dayNameTextview;

  @NonNull
  public final TextView dayNumberTextview;

  private WeekCustomTabHeaderRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dayLayout, @NonNull TextView dayNameTextview,
      @NonNull TextView dayNumberTextview) {
    this.rootView = rootView;
    this.dayLayout = dayLayout;
    this.dayNameTextview = dayNameTextview;
    this.dayNumberTextview = dayNumberTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekCustomTabHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekCustomTabHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the row root is returned; a given parent only supplies
    // layout params, and attaching on the next lines needs a non-null parent.
    View root = inflater.inflate(R.layout.week_custom_tab_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekCustomTabHeaderRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // dayLayout is the root itself, cast before any lookup, so a root that is not a LinearLayout
      // throws ClassCastException before a missing child could be reported.
      LinearLayout dayLayout = (LinearLayout) rootView;

      id = R.id.day_name_textview;
      TextView dayNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (dayNameTextview == null) {
        break missingId;
      }

      // Reached only when day_name_textview exists; if only day_number_textview is absent, id
      // equals R.id.day_number_textview at the break and the message names it.
      id = R.id.day_number_textview;
      TextView dayNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (dayNumberTextview == null) {
        break missingId;
      }

      return new WeekCustomTabHeaderRowBinding((LinearLayout) rootView, dayLayout, dayNameTextview,
          dayNumberTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
