/*
 * Wraps the caregiver_notes_item layout, a ConstraintLayout root with three text views for a
 * note's body, date and type. inflate builds the tree and calls bind. bind finds the three views
 * by ID in that order and stops at the first one missing with a NullPointerException naming it;
 * otherwise the private constructor stores them as final fields.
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

public final class CaregiverNotesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caregiverNotesBody;

  @NonNull
  public final TextView caregiverNotesDate;

  @NonNull
  public final TextView caregiverNotesType;

  /**
   * Private, so the only way to get an instance is through bind, which checks each view for null
   * before calling it.
   */
  private CaregiverNotesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caregiverNotesBody, @NonNull TextView caregiverNotesDate,
      @NonNull TextView caregiverNotesType) {
    this.rootView = rootView;
    this.caregiverNotesBody = caregiverNotesBody;
    this.caregiverNotesDate = caregiverNotesDate;
    this.caregiverNotesType = caregiverNotesType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaregiverNotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutParams from the root's XML attributes are not created.
    // When the item is going into a container, pass that container to the three-argument form
    // instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaregiverNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root, which bind needs. A null parent
    // is allowed only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.caregiver_notes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaregiverNotesItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Lookups run body, date, type. If both date and type are missing, only the date's ID reaches
    // the message, because the block exits at the first null.
    missingId: {
      id = R.id.caregiver_notes_body;
      TextView caregiverNotesBody = ViewBindings.findChildViewById(rootView, id);
      if (caregiverNotesBody == null) {
        break missingId;
      }

      id = R.id.caregiver_notes_date;
      TextView caregiverNotesDate = ViewBindings.findChildViewById(rootView, id);
      if (caregiverNotesDate == null) {
        break missingId;
      }

      id = R.id.caregiver_notes_type;
      TextView caregiverNotesType = ViewBindings.findChildViewById(rootView, id);
      if (caregiverNotesType == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all three lookups have passed.
      return new CaregiverNotesItemBinding((ConstraintLayout) rootView, caregiverNotesBody,
          caregiverNotesDate, caregiverNotesType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
