/*
 * Binds the item_edit_profile_field_checkbox layout to its CheckBox and TextView, checking that
 * both exist before building the object.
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

import com.galtara.walker.R;

public final class ItemEditProfileFieldCheckboxBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox editProfileCheckBox;

  @NonNull
  public final TextView editProfileItemText;

  private ItemEditProfileFieldCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox editProfileCheckBox, @NonNull TextView editProfileItemText) {
    this.rootView = rootView;
    this.editProfileCheckBox = editProfileCheckBox;
    this.editProfileItemText = editProfileItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to apply to.
   */
  @NonNull
  public static ItemEditProfileFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditProfileFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. attachToParent decides separately whether the root is
    // added, and when it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_edit_profile_field_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditProfileFieldCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is checked first. If both views are missing, the error names
      // editProfileCheckBox, since the block is left at the first failure.
      id = R.id.editProfileCheckBox;
      CheckBox editProfileCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (editProfileCheckBox == null) {
        break missingId;
      }

      id = R.id.editProfileItemText;
      TextView editProfileItemText = ViewBindings.findChildViewById(rootView, id);
      if (editProfileItemText == null) {
        break missingId;
      }

      return new ItemEditProfileFieldCheckboxBinding((ConstraintLayout) rootView,
          editProfileCheckBox, editProfileItemText);
    }
    // Reached only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
