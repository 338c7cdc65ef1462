/*
 * Binds the week_custom_tab_header layout, whose root view is itself a RecyclerView, so the
 * binding holds that one view under two fields and performs no child lookup.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class WeekCustomTabHeaderBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, because the layout's root is the list itself.
   */
  @NonNull
  public final RecyclerView tabNameRecyclerView;

  private WeekCustomTabHeaderBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView tabNameRecyclerView) {
    this.rootView = rootView;
    this.tabNameRecyclerView = tabNameRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekCustomTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekCustomTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.week_custom_tab_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekCustomTabHeaderBinding bind(@NonNull View rootView) {
    // Fails fast with an exception naming the parameter, since no child lookup happens here that
    // could report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    RecyclerView tabNameRecyclerView = (RecyclerView) rootView;

    return new WeekCustomTabHeaderBinding((RecyclerView) rootView, tabNameRecyclerView);
  }
}
