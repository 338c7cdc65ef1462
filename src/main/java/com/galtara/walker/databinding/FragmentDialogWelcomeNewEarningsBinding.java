/*
 * Binds the welcome new-earnings dialog layout, whose root is a CircleLinearLayout holding a
 * down-arrow image and three guidelines. bind finds the arrow and the guidelines by id but uses
 * the root itself for the circle layout field instead of searching for it. The binding therefore
 * exposes the same root object twice, once through getRoot and once through circleLinearLayout.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.CircleLinearLayout;

/**
 * A view binding for the layout called fragment_dialog_welcome_new_earnings.
 */
public final class FragmentDialogWelcomeNewEarningsBinding implements ViewBinding {
  @NonNull
  private final CircleLinearLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  /**
   * Holds the same instance as rootView, so a change made through either field affects a single
   * view.
   */
  @NonNull
  public final CircleLinearLayout circleLinearLayout;

  /**
   * Guidelines are ConstraintLayout helpers, yet all three are still required here, so a layout
   * without any one of them fails to bind.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  private FragmentDialogWelcomeNewEarningsBinding(@NonNull CircleLinearLayout rootView,
                                                  @NonNull ImageView arrowDown, @NonNull CircleLinearLayout circleLinearLayout,
                                                  @NonNull Guideline guideline1, @NonNull Guideline guideline2,
                                                  @NonNull Guideline guideline3) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.circleLinearLayout = circleLinearLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
  }

  @Override
  @NonNull
  public CircleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWelcomeNewEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWelcomeNewEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_welcome_new_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWelcomeNewEarningsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView and would never return the root itself; no null check is needed since rootView is
      // required non-null. If rootView is not a CircleLinearLayout, this cast throws
      // ClassCastException before the guideline lookups run.
      CircleLinearLayout circleLinearLayout = (CircleLinearLayout) rootView;

      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      return new FragmentDialogWelcomeNewEarningsBinding((CircleLinearLayout) rootView, arrowDown,
          circleLinearLayout, guideline1, guideline2, guideline3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
