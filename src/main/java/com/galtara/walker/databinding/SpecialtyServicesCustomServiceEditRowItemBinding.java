/*
 * Wraps the row layout R.layout.specialty_services_custom_service_edit_row_item for editing a
 * custom service. Besides the category label, checkbox, description input, payout input, payout
 * header and Group, this row has a second payout input: the additional payout field, its
 * TextInputLayout and its header. inflate produces the tree and bind resolves all eleven children
 * by id in a fixed order, starting with the three additional payout views. A missing child ends
 * bind with a NullPointerException naming that child. A returned binding therefore has every field
 * non-null, and the private constructor is the only way to create one.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtara.walker.R;

public final class SpecialtyServicesCustomServiceEditRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field, the next two and the payout fields further down form two parallel input sets: the
   * payout and the additional payout. Each set has an edit text, a wrapping TextInputLayout and a
   * header TextView, and all six are required.
   */
  @NonNull
  public final TextInputEditText customServiceAdditionalPayoutEditText;

  @NonNull
  public final TextInputLayout customServiceAdditionalPayoutEditTextInputLayout;

  @NonNull
  public final TextView customServiceAdditionalPayoutHeaderTextView;

  @NonNull
  public final TextView customServiceCategoryTextView;

  @NonNull
  public final TextInputLayout customServiceDescriptionEditTextInputLayout;

  @NonNull
  public final CheckBox customServiceEditCheckBox;

  @NonNull
  public final TextInputEditText customServiceEditDescriptionText;

  /**
   * A ConstraintLayout Group refers to other views by id and is not their parent, but bind
   * requires it to be present just like the visible children.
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
   * This is the root view itself, stored by bind from the same cast as rootView; it is not a child
   * found by id.
   */
  @NonNull
  public final ConstraintLayout specialtyServiceCategoryView;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments is null.
   */
  private SpecialtyServicesCustomServiceEditRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText customServiceAdditionalPayoutEditText,
      @NonNull TextInputLayout customServiceAdditionalPayoutEditTextInputLayout,
      @NonNull TextView customServiceAdditionalPayoutHeaderTextView,
      @NonNull TextView customServiceCategoryTextView,
      @NonNull TextInputLayout customServiceDescriptionEditTextInputLayout,
      @NonNull CheckBox customServiceEditCheckBox,
      @NonNull TextInputEditText customServiceEditDescriptionText,
      @NonNull Group customServiceEditGroup,
      @NonNull TextInputEditText customServicePayoutEditText,
      @NonNull TextInputLayout customServicePayoutEditTextInputLayout,
      @NonNull TextView customServicePayoutHeaderTextView,
      @NonNull ConstraintLayout specialtyServiceCategoryView) {
    this.rootView = rootView;
    this.customServiceAdditionalPayoutEditText = customServiceAdditionalPayoutEditText;
    this.customServiceAdditionalPayoutEditTextInputLayout = customServiceAdditionalPayoutEditTextInputLayout;
    this.customServiceAdditionalPayoutHeaderTextView = customServiceAdditionalPayoutHeaderTextView;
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

  @NonNull
  public static SpecialtyServicesCustomServiceEditRowItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not resolved against a container and
    // the row is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater but attaching is deferred to addView, so bind always works
   * on the row's root rather than the parent. If attachToParent is true and parent is null,
   * addView throws a NullPointerException.
   */
  @NonNull
  public static SpecialtyServicesCustomServiceEditRowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.specialty_services_custom_service_edit_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialtyServicesCustomServiceEditRowItemBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // The eleven lookups stop at the first failure, and the order decides which id is reported.
    // For example, if the additional payout views are all present but the category text view is
    // missing, the block breaks at the fourth lookup with id = R.id.customServiceCategoryTextView.
    // The remaining seven children are never searched.
    missingId: {
      id = R.id.customServiceAdditionalPayoutEditText;
      TextInputEditText customServiceAdditionalPayoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (customServiceAdditionalPayoutEditText == null) {
        break missingId;
      }

      id = R.id.customServiceAdditionalPayoutEditTextInputLayout;
      TextInputLayout customServiceAdditionalPayoutEditTextInputLayout = ViewBindings.findChildViewById(
          rootView, id);
      if (customServiceAdditionalPayoutEditTextInputLayout == null) {
        break missingId;
      }

      id = R.id.customServiceAdditionalPayoutHeaderTextView;
      TextView customServiceAdditionalPayoutHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (customServiceAdditionalPayoutHeaderTextView == null) {
        break missingId;
      }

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

      // This cast throws a ClassCastException if the layout root is not a ConstraintLayout, and it
      // runs only after all eleven lookups succeed.
      ConstraintLayout specialtyServiceCategoryView = (ConstraintLayout) rootView;

      return new SpecialtyServicesCustomServiceEditRowItemBinding((ConstraintLayout) rootView,
          customServiceAdditionalPayoutEditText, customServiceAdditionalPayoutEditTextInputLayout,
          customServiceAdditionalPayoutHeaderTextView, customServiceCategoryTextView,
          customServiceDescriptionEditTextInputLayout, customServiceEditCheckBox,
          customServiceEditDescriptionText, customServiceEditGroup, customServicePayoutEditText,
          customServicePayoutEditTextInputLayout, customServicePayoutHeaderTextView,
          specialtyServiceCategoryView);
    }
    // Converts the id into a full resource name that ends in the id entry, such as
    // id/customServiceCategoryTextView. getResourceName throws Resources.NotFoundException for an
    // id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
