/*
 * Binds the custom_calendar_layout layout, exposing an image view and a text view under a
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind finds both children
 * by ID and calls the private constructor only if both are present; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class CustomCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView dayIcon;

  @NonNull
  public final TextView dayLabel;

  private CustomCalendarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView dayIcon, @NonNull TextView dayLabel) {
    this.rootView = rootView;
    this.dayIcon = dayIcon;
    this.dayLabel = dayLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView step below requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCalendarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    // dayIcon is checked before dayLabel, so if both are absent the message names only dayIcon.
    missingId: {
      id = R.id.dayIcon;
      AppCompatImageView dayIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayIcon == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      // The root is cast after both lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new CustomCalendarLayoutBinding((LinearLayout) rootView, dayIcon, dayLabel);
    }
    // getResourceName turns the failed numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
