/*
 * Gives typed access to the specialty_services_categories_and_addons_row_item layout: an image
 * view, two text views for a category and a count, and the row container. Bind resolves the three
 * children by ID and throws a NullPointerException naming the first missing one.
 * specialtyServiceCategoryView is not a child lookup: it is the root itself, so it and getRoot
 * return the same object.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class SpecialtyServicesCategoriesAndAddonsRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nextView;

  @NonNull
  public final TextView specialtyServiceCategoryAndAddonsCountTextView;

  @NonNull
  public final TextView specialtyServiceCategoryTextView;

  /**
   * Same object as rootView, so changes made through it apply to the whole row.
   */
  @NonNull
  public final ConstraintLayout specialtyServiceCategoryView;

  /**
   * Private; reached only from bind once the three lookups have succeeded.
   */
  private SpecialtyServicesCategoriesAndAddonsRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nextView,
      @NonNull TextView specialtyServiceCategoryAndAddonsCountTextView,
      @NonNull TextView specialtyServiceCategoryTextView,
      @NonNull ConstraintLayout specialtyServiceCategoryView) {
    this.rootView = rootView;
    this.nextView = nextView;
    this.specialtyServiceCategoryAndAddonsCountTextView = specialtyServiceCategoryAndAddonsCountTextView;
    this.specialtyServiceCategoryTextView = specialtyServiceCategoryTextView;
    this.specialtyServiceCategoryView = specialtyServiceCategoryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialtyServicesCategoriesAndAddonsRowItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialtyServicesCategoriesAndAddonsRowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so inflate returns the row root. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.specialty_services_categories_and_addons_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialtyServicesCategoriesAndAddonsRowItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress, so a break leaves the missing ID in it. nextView is
    // checked first and is the one reported if it and a later child are both absent.
    missingId: {
      id = R.id.nextView;
      ImageView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.specialtyServiceCategoryAndAddonsCountTextView;
      TextView specialtyServiceCategoryAndAddonsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (specialtyServiceCategoryAndAddonsCountTextView == null) {
        break missingId;
      }

      id = R.id.specialtyServiceCategoryTextView;
      TextView specialtyServiceCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (specialtyServiceCategoryTextView == null) {
        break missingId;
      }

      // Reuses the root instead of looking up a child, so there is no null check. A root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout specialtyServiceCategoryView = (ConstraintLayout) rootView;

      return new SpecialtyServicesCategoriesAndAddonsRowItemBinding((ConstraintLayout) rootView,
          nextView, specialtyServiceCategoryAndAddonsCountTextView,
          specialtyServiceCategoryTextView, specialtyServiceCategoryView);
    }
    // Formats the missing ID as its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
