/*
 * Binds the saved_locations_filters screen under a ConstraintLayout root: a FloatingActionButton,
 * a RecyclerView, a TextView, and a toolbar that has its own binding class. bind resolves the
 * three typed views by id, then finds the toolbar's container view and hands it to
 * WagToolbarBinding.bind. The toolbar's children are therefore reached through a nested binding,
 * not through flat fields here. If any of the four ids is absent, the first one found missing is
 * named in a NullPointerException.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.R;

public final class SavedLocationsFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton feedFilterDistanceFromAddressAddFab;

  @NonNull
  public final RecyclerView feedFilterDistanceFromAddressList;

  @NonNull
  public final TextView maxLengthWarning;

  /**
   * A nested binding for the toolbar, built from the view found under R.id.toolbar. Its views are
   * reached as toolbar.<field>.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private SavedLocationsFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton feedFilterDistanceFromAddressAddFab,
      @NonNull RecyclerView feedFilterDistanceFromAddressList, @NonNull TextView maxLengthWarning,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.feedFilterDistanceFromAddressAddFab = feedFilterDistanceFromAddressAddFab;
    this.feedFilterDistanceFromAddressList = feedFilterDistanceFromAddressList;
    this.maxLengthWarning = maxLengthWarning;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedLocationsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedLocationsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is a separate addView and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.saved_locations_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedLocationsFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order, so with both the list and the toolbar missing, only
    // feedFilterDistanceFromAddressList is reported.
    missingId: {
      id = R.id.feedFilterDistanceFromAddressAddFab;
      FloatingActionButton feedFilterDistanceFromAddressAddFab = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterDistanceFromAddressAddFab == null) {
        break missingId;
      }

      id = R.id.feedFilterDistanceFromAddressList;
      RecyclerView feedFilterDistanceFromAddressList = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterDistanceFromAddressList == null) {
        break missingId;
      }

      id = R.id.max_length_warning;
      TextView maxLengthWarning = ViewBindings.findChildViewById(rootView, id);
      if (maxLengthWarning == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the presence of this id is checked here, so the view is taken as a plain View. Typed
      // access to its contents comes from WagToolbarBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This call runs only after the null check, so WagToolbarBinding.bind always receives a real
      // view. Nothing here catches its exceptions, so any failure inside it passes straight out of
      // this bind.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      return new SavedLocationsFiltersBinding((ConstraintLayout) rootView,
          feedFilterDistanceFromAddressAddFab, feedFilterDistanceFromAddressList, maxLengthWarning,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
