/*
 * Binds a row layout with one checkbox and one text view under a ConstraintLayout root. inflate
 * builds the tree and passes it to bind, which finds both children by id and then fills the final
 * fields. If either child is absent, bind throws a NullPointerException naming the resource entry
 * of the missing id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class HourIntervalSwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox hourIntervalCheckbox;

  @NonNull
  public final TextView hourIntervalTextview;

  private HourIntervalSwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox hourIntervalCheckbox, @NonNull TextView hourIntervalTextview) {
    this.rootView = rootView;
    this.hourIntervalCheckbox = hourIntervalCheckbox;
    this.hourIntervalTextview = hourIntervalTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourIntervalSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourIntervalSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hour_interval_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourIntervalSwitchRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is looked up first, so if both views are absent, the error names
      // hour_interval_checkbox.
      id = R.id.hour_interval_checkbox;
      AppCompatCheckBox hourIntervalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalCheckbox == null) {
        break missingId;
      }

      id = R.id.hour_interval_textview;
      TextView hourIntervalTextview = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalTextview == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root that is not a ConstraintLayout
      // but holds both children throws a ClassCastException here.
      return new HourIntervalSwitchRowBinding((ConstraintLayout) rootView, hourIntervalCheckbox,
          hourIntervalTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
