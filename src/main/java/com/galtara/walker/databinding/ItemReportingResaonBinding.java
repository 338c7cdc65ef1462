/*
 * Wraps a layout whose root is a single RadioButton and gives typed access to it. Both inflate
 * overloads end in bind, which casts the root and stores it twice: once as the private root that
 * getRoot returns and once as the public reportingReasonRadioButton, so both names refer to one
 * view.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class ItemReportingResaonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton reportingReasonRadioButton;

  private ItemReportingResaonBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton reportingReasonRadioButton) {
    this.rootView = rootView;
    this.reportingReasonRadioButton = reportingReasonRadioButton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportingResaonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportingResaonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new RadioButton rather than the
    // parent, so attaching is done by hand below. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_reporting_resaon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportingResaonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RadioButton reportingReasonRadioButton = (RadioButton) rootView;

    return new ItemReportingResaonBinding((RadioButton) rootView, reportingReasonRadioButton);
  }
}
