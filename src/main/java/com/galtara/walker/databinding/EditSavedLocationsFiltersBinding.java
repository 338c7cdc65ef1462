/*
 * Binds the views of the edit_saved_locations_filters layout to typed public fields so that
 * callers avoid repeated lookups by id. Both inflate overloads produce a detached root view and
 * pass it to bind. A caller holding an already inflated root can call bind directly. bind resolves
 * each required child in a fixed order and throws a NullPointerException naming the first absent
 * id. The toolbar child is wrapped in its own WagToolbarBinding instead of being stored as a raw
 * view.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.mapbox.search.ui.view.SearchResultsView;
import com.galtara.walker.R;

public final class EditSavedLocationsFiltersBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView apartmentLabel;

  @NonNull
  public final LinearLayout editAddressLayout;

  @NonNull
  public final TextInputEditText editLocationAddressTextInputEditText;

  @NonNull
  public final AppCompatButton editSavedLocationListSave;

  @NonNull
  public final AppCompatImageView locationDelete;

  @NonNull
  public final TextInputEditText locationNameTextInputEditText;

  @NonNull
  public final SearchResultsView searchResultsView;

  /**
   * Holds a nested binding, so the toolbar's inner views are reached through this object's fields
   * rather than through lookups on this class.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private EditSavedLocationsFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView apartmentLabel, @NonNull LinearLayout editAddressLayout,
      @NonNull TextInputEditText editLocationAddressTextInputEditText,
      @NonNull AppCompatButton editSavedLocationListSave, @NonNull AppCompatImageView locationDelete,
      @NonNull TextInputEditText locationNameTextInputEditText,
      @NonNull SearchResultsView searchResultsView, @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.apartmentLabel = apartmentLabel;
    this.editAddressLayout = editAddressLayout;
    this.editLocationAddressTextInputEditText = editLocationAddressTextInputEditText;
    this.editSavedLocationListSave = editSavedLocationListSave;
    this.locationDelete = locationDelete;
    this.locationNameTextInputEditText = locationNameTextInputEditText;
    this.searchResultsView = searchResultsView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSavedLocationsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and its layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSavedLocationsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false so that the returned view is the layout's own root and
    // not the parent. Attaching is done by hand below, which means bind always receives the
    // correct view.
    View root = inflater.inflate(R.layout.edit_saved_locations_filters, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSavedLocationsFiltersBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. After a break out of the labelled block, the error
    // message therefore names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.apartmentLabel;
      // findChildViewById searches rootView's descendants. The result is cast to the declared type
      // on assignment, so a view of another class under this id throws ClassCastException rather
      // than being treated as missing.
      AppCompatTextView apartmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (apartmentLabel == null) {
        break missingId;
      }

      id = R.id.editAddressLayout;
      LinearLayout editAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLayout == null) {
        break missingId;
      }

      id = R.id.editLocationAddressTextInputEditText;
      TextInputEditText editLocationAddressTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (editLocationAddressTextInputEditText == null) {
        break missingId;
      }

      id = R.id.editSavedLocationListSave;
      AppCompatButton editSavedLocationListSave = ViewBindings.findChildViewById(rootView, id);
      if (editSavedLocationListSave == null) {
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

      id = R.id.search_results_view;
      SearchResultsView searchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View. WagToolbarBinding.bind then resolves the toolbar's
      // own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // The root is cast only here, after every child lookup has succeeded. If the layout's root
      // element is not a ConstraintLayout, this line throws ClassCastException.
      return new EditSavedLocationsFiltersBinding((ConstraintLayout) rootView, apartmentLabel,
          editAddressLayout, editLocationAddressTextInputEditText, editSavedLocationListSave,
          locationDelete, locationNameTextInputEditText, searchResultsView, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, so a missing search_results_view gives a message ending in
    // ":id/search_results_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
