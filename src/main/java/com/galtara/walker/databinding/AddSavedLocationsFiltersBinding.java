/*
 * Binds the add_saved_locations_filters layout, which puts an address edit field, an apartment
 * label and a Mapbox SearchResultsView alongside a location-name field, a save button and an
 * included toolbar. Instances come only from bind, reached directly or through either inflate
 * overload, because the constructor is private. bind walks seven IDs in a fixed order, stops at
 * the first absent one and throws, so a returned instance has every field set.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.mapbox.search.ui.view.SearchResultsView;
import com.galtara.walker.R;

public final class AddSavedLocationsFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView apartmentLabel;

  @NonNull
  public final LinearLayout editAddressLayout;

  /**
   * Address text field; it shares its type with the name field below, so the two are told apart
   * only by their IDs.
   */
  @NonNull
  public final TextInputEditText editLocationAddressTextInputEditText;

  @NonNull
  public final AppCompatButton editSavedLocationListSave;

  @NonNull
  public final TextInputEditText locationNameTextInputEditText;

  /**
   * Search results widget from the Mapbox search UI library, found by ID like any other child and
   * given no special setup here.
   */
  @NonNull
  public final SearchResultsView searchResultsView;

  /**
   * Nested binding built from the included toolbar view, not the raw view itself.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  /**
   * Arguments are positional and two share the TextInputEditText type, so the call in bind must
   * keep the address field and the name field in their matching places.
   */
  private AddSavedLocationsFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView apartmentLabel, @NonNull LinearLayout editAddressLayout,
      @NonNull TextInputEditText editLocationAddressTextInputEditText,
      @NonNull AppCompatButton editSavedLocationListSave,
      @NonNull TextInputEditText locationNameTextInputEditText,
      @NonNull SearchResultsView searchResultsView, @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.apartmentLabel = apartmentLabel;
    this.editAddressLayout = editAddressLayout;
    this.editLocationAddressTextInputEditText = editLocationAddressTextInputEditText;
    this.editSavedLocationListSave = editSavedLocationListSave;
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
  public static AddSavedLocationsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shortcut: nothing is attached, and the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSavedLocationsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; when attachToParent is
    // true, parent must be non-null or the addView call below throws.
    View root = inflater.inflate(R.layout.add_saved_locations_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSavedLocationsFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup leaves it with break, which skips the constructor call
    // and falls through to the throw after the block.
    missingId: {
      id = R.id.apartmentLabel;
      // The inferred generic type turns a view of the wrong class under this ID into a
      // ClassCastException at this assignment, not into the missing-view message.
      AppCompatTextView apartmentLabel = ViewBindings.findChildViewById(rootView, R.id.apartmentLabel);
      if (apartmentLabel == null) {
        break missingId;
      }

      id = R.id.editAddressLayout;
      LinearLayout editAddressLayout = ViewBindings.findChildViewById(rootView, R.id.editAddressLayout);
      if (editAddressLayout == null) {
        break missingId;
      }

      id = R.id.editLocationAddressTextInputEditText;
      TextInputEditText editLocationAddressTextInputEditText = ViewBindings.findChildViewById(rootView, R.id.editLocationAddressTextInputEditText);
      if (editLocationAddressTextInputEditText == null) {
        break missingId;
      }

      id = R.id.editSavedLocationListSave;
      AppCompatButton editSavedLocationListSave = ViewBindings.findChildViewById(rootView, R.id.editSavedLocationListSave);
      if (editSavedLocationListSave == null) {
        break missingId;
      }

      id = R.id.locationNameTextInputEditText;
      TextInputEditText locationNameTextInputEditText = ViewBindings.findChildViewById(rootView, R.id.locationNameTextInputEditText);
      if (locationNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.search_results_view;
      // The Mapbox view is checked like the plain widgets, so a layout without it fails bind just
      // as a missing text field would.
      SearchResultsView searchResultsView = ViewBindings.findChildViewById(rootView, R.id.search_results_view);
      if (searchResultsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the null check, so WagToolbarBinding.bind always receives a real view; an
      // exception from it is not caught here.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // The root cast requires a ConstraintLayout root; all seven lookups must already have passed
      // to reach this line.
      return new AddSavedLocationsFiltersBinding((ConstraintLayout) rootView, apartmentLabel,
          editAddressLayout, editLocationAddressTextInputEditText, editSavedLocationListSave,
          locationNameTextInputEditText, searchResultsView, binding_toolbar);
    }
    // id now holds the ID of the lookup that came back null; for example, if apartmentLabel is
    // present but editAddressLayout is not, id is R.id.editAddressLayout and the five later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
