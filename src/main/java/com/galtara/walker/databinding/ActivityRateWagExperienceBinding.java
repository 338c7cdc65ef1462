/*
 * Binds the layout holding a divider, a submit button inside its own linear layout, and an issue
 * recycler list, giving each as a final field of one object. inflate builds the hierarchy and
 * hands its root to bind, while bind on its own serves a hierarchy that already exists. Lookups
 * run in the order divider, button, its container, list. Any failure stops the walk before
 * construction, so a returned binding never carries a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityRateWagExperienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final LinearLayout submitButtonAndLabelLinearLayout;

  @NonNull
  public final RecyclerView walkIssueRecyclerView;

  private ActivityRateWagExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull AppCompatButton submitButton,
      @NonNull LinearLayout submitButtonAndLabelLinearLayout,
      @NonNull RecyclerView walkIssueRecyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.submitButton = submitButton;
    this.submitButtonAndLabelLinearLayout = submitButtonAndLabelLinearLayout;
    this.walkIssueRecyclerView = walkIssueRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateWagExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateWagExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rate_wag_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateWagExperienceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed check jump straight to the error path below with id still
    // naming the lookup that failed; a normal run leaves through the return and never reaches the
    // throw.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonAndLabelLinearLayout;
      LinearLayout submitButtonAndLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonAndLabelLinearLayout == null) {
        break missingId;
      }

      id = R.id.walkIssueRecyclerView;
      RecyclerView walkIssueRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walkIssueRecyclerView == null) {
        break missingId;
      }

      // rootView is cast without a check, so it must be a ConstraintLayout at the layout's root;
      // any other type gives a ClassCastException here.
      return new ActivityRateWagExperienceBinding((ConstraintLayout) rootView, divider, submitButton,
          submitButtonAndLabelLinearLayout, walkIssueRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
