/*
 * Wraps the caregiver_notes layout. inflate builds the tree and calls bind, which finds the notes
 * list, the empty-state text and the toolbar under a ConstraintLayout root, then gives them to the
 * private constructor. The toolbar is not kept as a plain view. It is wrapped in its own
 * WagToolbarBinding, so its inner views are reached through that nested binding.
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

import com.galtara.walker.R;

public final class CaregiverNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView caregiverNotesItems;

  @NonNull
  public final TextView emptyView;

  /**
   * A nested binding rather than a View; the toolbar view itself is available through the
   * ViewBinding getRoot method of this object.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private CaregiverNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView caregiverNotesItems, @NonNull TextView emptyView,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.caregiverNotesItems = caregiverNotesItems;
    this.emptyView = emptyView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaregiverNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaregiverNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root instead of the parent. The parent
    // only supplies LayoutParams, and with attachToParent true it must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.caregiver_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaregiverNotesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Lookups run list, empty view, toolbar, and the block exits at the first null; for example,
    // if both the empty view and the toolbar are absent, only empty_view is reported.
    missingId: {
      id = R.id.caregiver_notes_items;
      RecyclerView caregiverNotesItems = ViewBindings.findChildViewById(rootView, id);
      if (caregiverNotesItems == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is bound by a separate binding class.
      // WagToolbarBinding.bind runs only after this null check, so it is never handed null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // here, after all three lookups have passed.
      return new CaregiverNotesBinding((ConstraintLayout) rootView, caregiverNotesItems, emptyView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
