/*
 * Wraps the inflated category-details layout in one object whose fields hold its title text,
 * confirmation button and recycler list, so callers reach those views without their own id
 * lookups. Both inflate overloads end in bind, which is also the entry point for a hierarchy
 * inflated elsewhere. bind finds every child before the private constructor runs, so an instance
 * only exists with all fields non-null.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityRateWagCategoryDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the interface's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryDefinitionTitle;

  @NonNull
  public final AppCompatButton gotItButton;

  @NonNull
  public final RecyclerView walkIssueCategoryRecyclerView;

  private ActivityRateWagCategoryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryDefinitionTitle, @NonNull AppCompatButton gotItButton,
      @NonNull RecyclerView walkIssueCategoryRecyclerView) {
    this.rootView = rootView;
    this.categoryDefinitionTitle = categoryDefinitionTitle;
    this.gotItButton = gotItButton;
    this.walkIssueCategoryRecyclerView = walkIssueCategoryRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateWagCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is attached
    // nowhere, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateWagCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. With false it returns the layout's own root rather
    // than parent, which is what bind needs, while parent still supplies layout params; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_rate_wag_category_details, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateWagCategoryDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.categoryDefinitionTitle;
      TextView categoryDefinitionTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryDefinitionTitle == null) {
        break missingId;
      }

      id = R.id.gotItButton;
      AppCompatButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.walkIssueCategoryRecyclerView;
      RecyclerView walkIssueCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkIssueCategoryRecyclerView == null) {
        break missingId;
      }

      return new ActivityRateWagCategoryDetailsBinding((ConstraintLayout) rootView,
          categoryDefinitionTitle, gotItButton, walkIssueCategoryRecyclerView);
    }
    // Example: if the title and button are found but the recycler view is not, id still holds
    // R.id.walkIssueCategoryRecyclerView and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
