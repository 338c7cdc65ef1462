/*
 * Binds a service_extension_row_item row under a ConstraintLayout root: one CheckBox, one
 * MaterialCardView and four TextViews. inflate inflates the row and passes it to bind, which
 * checks each of the six ids in turn and builds the binding only when all are found. A row missing
 * any of them is rejected with a NullPointerException naming the first absent id, so code holding
 * a binding can use every field without null checks.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galtara.walker.R;

public final class ServiceExtensionRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView serviceExtensionBonus;

  @NonNull
  public final CheckBox serviceExtensionCheckBox;

  /**
   * The lookup result is cast to MaterialCardView on assignment, so a view of another class under
   * this id raises ClassCastException inside bind.
   */
  @NonNull
  public final MaterialCardView serviceExtensionDetailView;

  @NonNull
  public final TextView serviceExtensionDurationTextView;

  @NonNull
  public final TextView serviceExtensionEndTime;

  @NonNull
  public final TextView serviceExtensionTotal;

  private ServiceExtensionRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView serviceExtensionBonus, @NonNull CheckBox serviceExtensionCheckBox,
      @NonNull MaterialCardView serviceExtensionDetailView,
      @NonNull TextView serviceExtensionDurationTextView, @NonNull TextView serviceExtensionEndTime,
      @NonNull TextView serviceExtensionTotal) {
    this.rootView = rootView;
    this.serviceExtensionBonus = serviceExtensionBonus;
    this.serviceExtensionCheckBox = serviceExtensionCheckBox;
    this.serviceExtensionDetailView = serviceExtensionDetailView;
    this.serviceExtensionDurationTextView = serviceExtensionDurationTextView;
    this.serviceExtensionEndTime = serviceExtensionEndTime;
    this.serviceExtensionTotal = serviceExtensionTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceExtensionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut inflates with a null parent and no attachment, so the root's layout_
    // attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceExtensionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the given parent without attaching lets it supply layout params.
    // attachToParent true then adds the root with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.service_extension_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceExtensionRowItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves the block with id still set. For example, with
    // serviceExtensionCheckBox and serviceExtensionTotal both absent, id stays at
    // serviceExtensionCheckBox, and only that id is reported.
    missingId: {
      id = R.id.serviceExtensionBonus;
      TextView serviceExtensionBonus = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtensionBonus == null) {
        break missingId;
      }

      id = R.id.serviceExtensionCheckBox;
      CheckBox serviceExtensionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtensionCheckBox == null) {
        break missingId;
      }

      id = R.id.serviceExtensionDetailView;
      MaterialCardView serviceExtensionDetailView = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtensionDetailView == null) {
        break missingId;
      }

      id = R.id.serviceExtensionDurationTextView;
      TextView serviceExtensionDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtensionDurationTextView == null) {
        break missingId;
      }

      id = R.id.serviceExtensionEndTime;
      TextView serviceExtensionEndTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtensionEndTime == null) {
        break missingId;
      }

      id = R.id.serviceExtensionTotal;
      TextView serviceExtensionTotal = ViewBindings.findChildViewById(rootView, id);
      if (serviceExtensionTotal == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all six children are found. A root of
      // another class therefore fails with ClassCastException only when the row is otherwise
      // complete.
      return new ServiceExtensionRowItemBinding((ConstraintLayout) rootView,
          serviceExtensionBonus, serviceExtensionCheckBox, serviceExtensionDetailView,
          serviceExtensionDurationTextView, serviceExtensionEndTime, serviceExtensionTotal);
    }
    // The int id becomes a package:type/entry name, for example one ending in
    // :id/serviceExtensionTotal, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
