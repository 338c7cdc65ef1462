/*
 * Wraps a category definition row with a name text view and a detail text view under a
 * ConstraintLayout root. The inflate overloads create the view tree and pass its root to bind.
 * bind finds both children by ID, detail first. It returns a binding only when both exist and
 * otherwise throws with the name of the first one missing.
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

public final class ItemRateWagCategoryDefinitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryDetailTextView;

  @NonNull
  public final TextView categoryNameTextView;

  private ItemRateWagCategoryDefinitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryDetailTextView, @NonNull TextView categoryNameTextView) {
    this.rootView = rootView;
    this.categoryDetailTextView = categoryDetailTextView;
    this.categoryNameTextView = categoryNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateWagCategoryDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateWagCategoryDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot set to false gives the root parent-based layout
    // params without adding it, so the attach can follow the caller's flag.
    View root = inflater.inflate(R.layout.item_rate_wag_category_definition, parent, false);
    // When the flag is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateWagCategoryDefinitionBinding bind(@NonNull View rootView) {
    // Track the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The detail view is looked up first, so if both views are missing the error names
      // categoryDetailTextView.
      id = R.id.categoryDetailTextView;
      TextView categoryDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailTextView == null) {
        break missingId;
      }

      id = R.id.categoryNameTextView;
      TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // NullPointerException.
      return new ItemRateWagCategoryDefinitionBinding((ConstraintLayout) rootView,
          categoryDetailTextView, categoryNameTextView);
    }
    // Reached only by a break inside the block above; the ID left in id becomes a full resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
