/*
 * Wraps the header layout R.layout.specialty_services_categories_header_view in typed references.
 * inflate builds the view tree and passes its root to bind. bind finds the subtitle and title
 * TextViews by id and stores them with the root. A tree inflated elsewhere can also be passed to
 * bind. Callers either get a binding with every reference set, or a NullPointerException naming
 * the first id that could not be found.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class SpecialtyServicesCategoriesHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView specialtyServiceCategorySubTitleView;

  @NonNull
  public final TextView specialtyServiceCategoryTitleView;

  /**
   * This is not a separate child: bind stores the root itself here, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout specialtyServiceCategoryView;

  private SpecialtyServicesCategoriesHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView specialtyServiceCategorySubTitleView,
      @NonNull TextView specialtyServiceCategoryTitleView,
      @NonNull ConstraintLayout specialtyServiceCategoryView) {
    this.rootView = rootView;
    this.specialtyServiceCategorySubTitleView = specialtyServiceCategorySubTitleView;
    this.specialtyServiceCategoryTitleView = specialtyServiceCategoryTitleView;
    this.specialtyServiceCategoryView = specialtyServiceCategoryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialtyServicesCategoriesHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root, so bind always receives the layout's own root rather
   * than the parent. If attachToParent is true and parent is null, addView throws a
   * NullPointerException.
   */
  @NonNull
  public static SpecialtyServicesCategoriesHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.specialty_services_categories_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialtyServicesCategoriesHeaderViewBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // id is set before each lookup, so a break leaves it on the child that was missing. For
    // example, if the subtitle is found but the title is absent, id ends as
    // R.id.specialtyServiceCategoryTitleView.
    missingId: {
      id = R.id.specialtyServiceCategorySubTitleView;
      TextView specialtyServiceCategorySubTitleView = ViewBindings.findChildViewById(rootView, id);
      if (specialtyServiceCategorySubTitleView == null) {
        break missingId;
      }

      id = R.id.specialtyServiceCategoryTitleView;
      TextView specialtyServiceCategoryTitleView = ViewBindings.findChildViewById(rootView, id);
      if (specialtyServiceCategoryTitleView == null) {
        break missingId;
      }

      // This cast throws a ClassCastException when the layout root is not a ConstraintLayout,
      // because the lookups above never check the root's type.
      ConstraintLayout specialtyServiceCategoryView = (ConstraintLayout) rootView;

      return new SpecialtyServicesCategoriesHeaderViewBinding((ConstraintLayout) rootView,
          specialtyServiceCategorySubTitleView, specialtyServiceCategoryTitleView,
          specialtyServiceCategoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
