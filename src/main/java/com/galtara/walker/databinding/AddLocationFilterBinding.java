/*
 * Binds the add_location_filter layout: a ConstraintLayout root holding an address container, a
 * location-name text field, a save button and an included toolbar. inflate builds the view tree
 * and hands its root to bind, which resolves the four children in a fixed order and wraps the
 * toolbar view in its own WagToolbarBinding. Every field is final and set once in the private
 * constructor, so a returned instance has all its views resolved.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.galtara.walker.R;

public final class AddLocationFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextInputEditText locationNameTextInputEditText;

  @NonNull
  public final AppCompatButton saveChangesButton;

  /**
   * Holds a nested binding rather than a raw view, so the toolbar's own children are reached
   * through this object.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private AddLocationFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull TextInputEditText locationNameTextInputEditText,
      @NonNull AppCompatButton saveChangesButton, @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.locationNameTextInputEditText = locationNameTextInputEditText;
    this.saveChangesButton = saveChangesButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLocationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shortcut: the root gets no parent layout parameters and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLocationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false lets the inflater build layout parameters from it
    // without adding the view; the view is added below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.add_location_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLocationFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, R.id.address_layout);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.locationNameTextInputEditText;
      // findChildViewById infers its return type from this assignment, so a view with this ID that
      // is not a TextInputEditText throws ClassCastException here instead of producing the
      // missing-view error.
      TextInputEditText locationNameTextInputEditText = ViewBindings.findChildViewById(rootView, R.id.locationNameTextInputEditText);
      if (locationNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.save_changes_button;
      AppCompatButton saveChangesButton = ViewBindings.findChildViewById(rootView, R.id.save_changes_button);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view; an exception
      // thrown inside it is not caught here and leaves bind directly.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // The cast holds only when the layout root is a ConstraintLayout; otherwise bind throws
      // ClassCastException after every lookup has passed.
      return new AddLocationFilterBinding((ConstraintLayout) rootView, addressLayout,
          locationNameTextInputEditText, saveChangesButton, binding_toolbar);
    }
    // Reached only through a break. id holds the first lookup that failed, and later views are not
    // checked. The message reads like "Missing required view with ID: com.galtara.walker:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
