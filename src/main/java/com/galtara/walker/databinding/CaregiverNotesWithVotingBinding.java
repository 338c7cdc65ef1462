/*
 * Wraps the caregiver_notes_with_voting layout, a ConstraintLayout holding a done button, a plain
 * lineView, a notes list, a tab bar and an included toolbar. inflate builds the tree and calls
 * bind. bind looks up the five children by ID in a fixed order, wraps the toolbar in its own
 * WagToolbarBinding, and hands everything to the private constructor. The first lookup that
 * returns null ends the block and is reported as a NullPointerException carrying that ID's
 * resource name.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.galtara.walker.R;

public final class CaregiverNotesWithVotingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * Typed only as View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView notesRecyclerView;

  @NonNull
  public final TabLayout notesTabLayout;

  /**
   * A nested binding, not a View; the toolbar's inner views are reached through it, and its view
   * through the ViewBinding getRoot method.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  private CaregiverNotesWithVotingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull View lineView, @NonNull RecyclerView notesRecyclerView,
      @NonNull TabLayout notesTabLayout, @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.lineView = lineView;
    this.notesRecyclerView = notesRecyclerView;
    this.notesTabLayout = notesTabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaregiverNotesWithVotingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout attributes produce no LayoutParams; use
    // the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaregiverNotesWithVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.caregiver_notes_with_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaregiverNotesWithVotingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Order is done button, line, list, tabs, toolbar. Only the first missing view is named; for
    // example, if the tabs and the toolbar are both absent, the message names notesTabLayout.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.notesRecyclerView;
      RecyclerView notesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notesRecyclerView == null) {
        break missingId;
      }

      id = R.id.notesTabLayout;
      TabLayout notesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and bound separately; WagToolbarBinding.bind is called only
      // after this null check passes.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // Casts the root to ConstraintLayout; any other root type throws a ClassCastException even
      // though all five lookups succeeded.
      return new CaregiverNotesWithVotingBinding((ConstraintLayout) rootView, doneButton, lineView,
          notesRecyclerView, notesTabLayout, binding_toolbar);
    }
    // Turns the numeric ID left in id into its package:type/name string, so the exception shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
