/*
 * Holds typed references to the views of the walker_update_activity layout: a profile image with
 * change, pending and submit photo controls, a bio field, location name and address fields, a
 * SearchResultsView, a nested toolbar binding and a save button. Callers get an instance from an
 * inflate overload, which inflates the layout and hands its root to bind, or they call bind
 * directly on a root that is already inflated. bind resolves every child once, and the public
 * final fields are then read directly, while getRoot returns the ConstraintLayout at the top of
 * the layout.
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
import com.google.android.material.textfield.TextInputLayout;
import com.mapbox.search.ui.view.SearchResultsView;
import com.galtara.walker.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance is returned.
 */
public final class WalkerUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextInputEditText editBio;

  @NonNull
  public final TextInputLayout editBioLayout;

  @NonNull
  public final TextInputEditText locationAddressTextInputEditText;

  @NonNull
  public final TextInputEditText locationNameTextInputEditText;

  @NonNull
  public final AppCompatTextView profileChangePhoto;

  @NonNull
  public final AppCompatTextView profilePhotoPending;

  @NonNull
  public final AppCompatButton profileSubmitPhoto;

  @NonNull
  public final AppCompatButton saveChangesButton;

  @NonNull
  public final SearchResultsView searchResultsView;

  /**
   * Nested binding for the included toolbar, built by WagToolbarBinding.bind from the view with id
   * toolbar rather than kept as a raw View.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  @NonNull
  public final AppCompatImageView walkerProfileImage;

  private WalkerUpdateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull TextInputEditText editBio,
      @NonNull TextInputLayout editBioLayout, @NonNull TextInputEditText locationAddressTextInputEditText,
      @NonNull TextInputEditText locationNameTextInputEditText,
      @NonNull AppCompatTextView profileChangePhoto, @NonNull AppCompatTextView profilePhotoPending,
      @NonNull AppCompatButton profileSubmitPhoto, @NonNull AppCompatButton saveChangesButton,
      @NonNull SearchResultsView searchResultsView, @NonNull WagToolbarBinding toolbar,
      @NonNull AppCompatImageView walkerProfileImage) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.editBio = editBio;
    this.editBioLayout = editBioLayout;
    this.locationAddressTextInputEditText = locationAddressTextInputEditText;
    this.locationNameTextInputEditText = locationNameTextInputEditText;
    this.profileChangePhoto = profileChangePhoto;
    this.profilePhotoPending = profilePhotoPending;
    this.profileSubmitPhoto = profileSubmitPhoto;
    this.saveChangesButton = saveChangesButton;
    this.searchResultsView = searchResultsView;
    this.toolbar = toolbar;
    this.walkerProfileImage = walkerProfileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkerUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the returned root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkerUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the root view itself is returned, since passing
    // true would return the parent; a given parent only supplies layout params here, and attaching
    // is done on the next lines.
    View root = inflater.inflate(R.layout.walker_update_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkerUpdateActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the last id tried names the missing view.
    int id;
    // For example, if address_layout and edit_bio are found but edit_bio_layout is not, the break
    // happens with id equal to R.id.edit_bio_layout, so the exception names that view and the
    // later ids are never tried.
    missingId: {
      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.edit_bio;
      TextInputEditText editBio = ViewBindings.findChildViewById(rootView, id);
      if (editBio == null) {
        break missingId;
      }

      id = R.id.edit_bio_layout;
      TextInputLayout editBioLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBioLayout == null) {
        break missingId;
      }

      id = R.id.locationAddressTextInputEditText;
      TextInputEditText locationAddressTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressTextInputEditText == null) {
        break missingId;
      }

      id = R.id.locationNameTextInputEditText;
      TextInputEditText locationNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.profile_change_photo;
      AppCompatTextView profileChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profileChangePhoto == null) {
        break missingId;
      }

      id = R.id.profile_photo_pending;
      AppCompatTextView profilePhotoPending = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoPending == null) {
        break missingId;
      }

      id = R.id.profile_submit_photo;
      AppCompatButton profileSubmitPhoto = ViewBindings.findChildViewById(rootView, id);
      if (profileSubmitPhoto == null) {
        break missingId;
      }

      id = R.id.save_changes_button;
      AppCompatButton saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = R.id.search_results_view;
      SearchResultsView searchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is wrapped in its own binding, and any exception from
      // WagToolbarBinding.bind propagates unchanged, so the walker_profile_image lookup is not
      // reached.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      id = R.id.walker_profile_image;
      AppCompatImageView walkerProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (walkerProfileImage == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view message.
      return new WalkerUpdateActivityBinding((ConstraintLayout) rootView, addressLayout, editBio,
          editBioLayout, locationAddressTextInputEditText, locationNameTextInputEditText,
          profileChangePhoto, profilePhotoPending, profileSubmitPhoto, saveChangesButton,
          searchResultsView, binding_toolbar, walkerProfileImage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
