package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtara.walker.R;

/**
 * Wraps the row layout R.layout.specialty_services_custom_service_addons_edit_row_item for editing
 * a custom service add-on. The row has a category label, a checkbox, description and payout text
 * inputs with their TextInputLayout wrappers, a payout header and a ConstraintLayout Group.
 * inflate produces the view tree and bind resolves all eight children by id in a fixed order. If
 * any child is missing, bind builds no binding and throws a NullPointerException carrying that
 * child's resource name. The fields are final and are set only through the private constructor, so
 * a returned binding never holds a null view.
 */
public final class SpecialtyServicesCustomServiceAddonsEditRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customServiceCategoryTextView;

  @NonNull
  public final TextInputLayout customServiceDescriptionEditTextInputLayout;

  @NonNull
  public final CheckBox customServiceEditCheckBox;

  @NonNull
  public final TextInputEditText customServiceEditDescriptionText;

  /**
   * A Group is a ConstraintLayout helper that refers to other views by id rather than holding them
   * as children. bind still looks it up like any other view, and it must exist in the layout for
   * binding to succeed.
   */
  @NonNull
  public final Group customServiceEditGroup;

  @NonNull
  public final TextInputEditText customServicePayoutEditText;

  @NonNull
  public final TextInputLayout customServicePayoutEditTextInputLayout;

  @NonNull
  public final TextView customServicePayoutHeaderTextView;

  /**
   * bind fills this with the root view itself, so it is identical to what getRoot returns and is
   * not a nested layout.
   */
  @NonNull
  public final ConstraintLayout specialtyServiceCategoryView;

  private SpecialtyServicesCustomServiceAddonsEditRowItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView customServiceCategoryTextView,
      @NonNull TextInputLayout customServiceDescriptionEditTextInputLayout,
      @NonNull CheckBox customServiceEditCheckBox,
      @NonNull TextInputEditText customServiceEditDescriptionText,
      @NonNull Group customServiceEditGroup,
      @NonNull TextInputEditText customServicePayoutEditText,
      @NonNull TextInputLayout customServicePayoutEditTextInputLayout,
      @NonNull TextView customServicePayoutHeaderTextView,
      @NonNull ConstraintLayout specialtyServiceCategoryView) {
    this.rootView = rootView;
    this.customServiceCategoryTextView = customServiceCategoryTextView;
    this.customServiceDescriptionEditTextInputLayout = customServiceDescriptionEditTextInputLayout;
    this.customServiceEditCheckBox = customServiceEditCheckBox;
    this.customServiceEditDescriptionText = customServiceEditDescriptionText;
    this.customServiceEditGroup = customServiceEditGroup;
    this.customServicePayoutEditText = customServicePayoutEditText;
    this.customServicePayoutEditTextInputLayout = customServicePayoutEditTextInputLayout;
    this.customServicePayoutHeaderTextView = customServicePayoutHeaderTextView;
    this.specialtyServiceCategoryView = specialtyServiceCategoryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not resolved against any
   * container and the row is attached nowhere.
   */
  @NonNull
  public static SpecialtyServicesCustomServiceAddonsEditRowItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed the parent but told not to attach, so bind gets the row's own root.
   * Attaching happens afterwards through addView. If attachToParent is true and parent is null,
   * addView throws a NullPointerException.
   */
  @NonNull
  public static SpecialtyServicesCustomServiceAddonsEditRowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.specialty_services_custom_service_addons_edit_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialtyServicesCustomServiceAddonsEditRowItemBinding bind(
      @NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // The lookups run in field order and stop at the first failure. For example, if the category
    // text and description layout are found but the checkbox is missing, the block breaks on the
    // third lookup with id at R.id.customServiceEditCheckBox. The later five children are never
    // searched in that case.
    missingId: {
      id = R.id.customServiceCategoryTextView;
      TextView customServiceCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (customServiceCategoryTextView == null) {
        break missingId;
      }

      id = R.id.customServiceDescriptionEditTextInputLayout;
      TextInputLayout customServiceDescriptionEditTextInputLayout = ViewBindings.findChildViewById(
          rootView, id);
      if (customServiceDescriptionEditTextInputLayout == null) {
        break missingId;
      }

      id = R.id.customServiceEditCheckBox;
      CheckBox customServiceEditCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (customServiceEditCheckBox == null) {
        break missingId;
      }

      id = R.id.customServiceEditDescriptionText;
      TextInputEditText customServiceEditDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (customServiceEditDescriptionText == null) {
        break missingId;
      }

      id = R.id.customServiceEditGroup;
      Group customServiceEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (customServiceEditGroup == null) {
        break missingId;
      }

      id = R.id.customServicePayoutEditText;
      TextInputEditText customServicePayoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (customServicePayoutEditText == null) {
        break missingId;
      }

      id = R.id.customServicePayoutEditTextInputLayout;
      TextInputLayout customServicePayoutEditTextInputLayout = ViewBindings.findChildViewById(
          rootView, id);
      if (customServicePayoutEditTextInputLayout == null) {
        break missingId;
      }

      id = R.id.customServicePayoutHeaderTextView;
      TextView customServicePayoutHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (customServicePayoutHeaderTextView == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws a ClassCastException. The
      // cast only runs after all eight lookups have succeeded.
      ConstraintLayout specialtyServiceCategoryView = (ConstraintLayout) rootView;

      return new SpecialtyServicesCustomServiceAddonsEditRowItemBinding((ConstraintLayout) rootView,
          customServiceCategoryTextView, customServiceDescriptionEditTextInputLayout,
          customServiceEditCheckBox, customServiceEditDescriptionText, customServiceEditGroup,
          customServicePayoutEditText, customServicePayoutEditTextInputLayout,
          customServicePayoutHeaderTextView, specialtyServiceCategoryView);
    }
    // Turns the numeric id into its full resource name for the message, for example one ending in
    // id/customServiceEditCheckBox. getResourceName throws Resources.NotFoundException if the
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
