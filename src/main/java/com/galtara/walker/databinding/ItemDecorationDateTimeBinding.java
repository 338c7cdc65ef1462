/*
 * Binds the date and time decoration layout, whose ConstraintLayout root holds five text views for
 * the asap, date, time, next time and sticky time labels. bind checks the five children in field
 * order and fails on the first one absent. The root is exposed twice, through getRoot and through
 * itemCardDecoration. Both inflate methods end in bind, so the same checks apply to freshly
 * inflated and reused views.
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

public final class ItemDecorationDateTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView decorationAsap;

  @NonNull
  public final TextView decorationDate;

  @NonNull
  public final TextView decorationTime;

  @NonNull
  public final TextView decorationTimeNext;

  @NonNull
  public final TextView decorationTimeSticky;

  @NonNull
  public final ConstraintLayout itemCardDecoration;

  private ItemDecorationDateTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView decorationAsap, @NonNull TextView decorationDate,
      @NonNull TextView decorationTime, @NonNull TextView decorationTimeNext,
      @NonNull TextView decorationTimeSticky,
      @NonNull ConstraintLayout itemCardDecoration) {
    this.rootView = rootView;
    this.decorationAsap = decorationAsap;
    this.decorationDate = decorationDate;
    this.decorationTime = decorationTime;
    this.decorationTimeNext = decorationTimeNext;
    this.decorationTimeSticky = decorationTimeSticky;
    this.itemCardDecoration = itemCardDecoration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecorationDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecorationDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, parent must be non-null,
    // since addView is then called on it directly.
    View root = inflater.inflate(R.layout.item_decoration_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecorationDateTimeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the view being looked up, so a break lands below with the exact
    // name to report; for example, decorationTimeNext is named when the first three views are
    // present and it is not.
    missingId: {
      id = R.id.decorationAsap;
      TextView decorationAsap = ViewBindings.findChildViewById(rootView, id);
      if (decorationAsap == null) {
        break missingId;
      }

      id = R.id.decorationDate;
      TextView decorationDate = ViewBindings.findChildViewById(rootView, id);
      if (decorationDate == null) {
        break missingId;
      }

      id = R.id.decorationTime;
      TextView decorationTime = ViewBindings.findChildViewById(rootView, id);
      if (decorationTime == null) {
        break missingId;
      }

      id = R.id.decorationTimeNext;
      TextView decorationTimeNext = ViewBindings.findChildViewById(rootView, id);
      if (decorationTimeNext == null) {
        break missingId;
      }

      id = R.id.decorationTimeSticky;
      TextView decorationTimeSticky = ViewBindings.findChildViewById(rootView, id);
      if (decorationTimeSticky == null) {
        break missingId;
      }

      // No lookup is done for itemCardDecoration because it is the root view itself, so it and
      // rootView reference the same object; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout itemCardDecoration = (ConstraintLayout) rootView;

      return new ItemDecorationDateTimeBinding((ConstraintLayout) rootView, decorationAsap,
          decorationDate, decorationTime, decorationTimeNext, decorationTimeSticky,
          itemCardDecoration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
