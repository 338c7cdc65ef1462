/*
 * Binds the edit_location_filters_item layout, a ConstraintLayout row with a name field, an
 * address field, an editAddressLayout container, a divider and a delete icon. inflate builds the
 * row, and bind finds the five children in a fixed order. It returns a binding only when none is
 * missing. Each inflate call makes a separate tree, so one binding holds one row's views.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.galtara.walker.R;

public final class EditLocationFiltersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The address field is looked up from rootView, not from this container, so it is found wherever
   * it sits in the row.
   */
  @NonNull
  public final LinearLayout editAddressLayout;

  @NonNull
  public final TextInputEditText editLocationAddressTextInputEditText;

  /**
   * Typed as plain View, so any view class with this id binds without a cast failure.
   */
  @NonNull
  public final View feedFilterAddressRowDivider;

  @NonNull
  public final AppCompatImageView locationDelete;

  @NonNull
  public final TextInputEditText locationNameTextInputEditText;

  private EditLocationFiltersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout editAddressLayout,
      @NonNull TextInputEditText editLocationAddressTextInputEditText,
      @NonNull View feedFilterAddressRowDivider, @NonNull AppCompatImageView locationDelete,
      @NonNull TextInputEditText locationNameTextInputEditText) {
    this.rootView = rootView;
    this.editAddressLayout = editAddressLayout;
    this.editLocationAddressTextInputEditText = editLocationAddressTextInputEditText;
    this.feedFilterAddressRowDivider = feedFilterAddressRowDivider;
    this.locationDelete = locationDelete;
    this.locationNameTextInputEditText = locationNameTextInputEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLocationFiltersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLocationFiltersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the parent only supplies layout params and the row stays
    // detached; when true, the parent must be non-null.
    View root = inflater.inflate(R.layout.edit_location_filters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLocationFiltersItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editAddressLayout;
      LinearLayout editAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLayout == null) {
        break missingId;
      }

      id = R.id.editLocationAddressTextInputEditText;
      // Both edit fields share a type, so they are told apart only by id; swapping their ids in
      // the layout would pass bind unnoticed.
      TextInputEditText editLocationAddressTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (editLocationAddressTextInputEditText == null) {
        break missingId;
      }

      id = R.id.feedFilterAddressRowDivider;
      View feedFilterAddressRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterAddressRowDivider == null) {
        break missingId;
      }

      id = R.id.locationDelete;
      AppCompatImageView locationDelete = ViewBindings.findChildViewById(rootView, id);
      if (locationDelete == null) {
        break missingId;
      }

      id = R.id.locationNameTextInputEditText;
      TextInputEditText locationNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTextInputEditText == null) {
        break missingId;
      }

      // Reached only with all five found; the root must be a ConstraintLayout.
      return new EditLocationFiltersItemBinding((ConstraintLayout) rootView, editAddressLayout,
          editLocationAddressTextInputEditText, feedFilterAddressRowDivider, locationDelete,
          locationNameTextInputEditText);
    }
    // Example: without locationDelete in the layout, the first three lookups pass, the break
    // leaves id at R.id.locationDelete, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
