/*
 * Gives typed access to the views of the layout shown when instant pay can't be started. inflate
 * follows the same path as the other instant-pay binding: it inflates without attaching, adds the
 * view to the parent only when asked, then calls bind. bind requires three children, found by ID
 * in the order text view, info button, OK button. The root ConstraintLayout is stored twice, as
 * root and as earningUnableInitiateInstantPayLayout. The first child that can't be found ends the
 * search with a NullPointerException naming its resource ID.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * Typed references to the views of fragment_earning_initiate_instant_unavailable. Instances come
 * only from bind, so every field is non-null.
 */
public final class FragmentEarningInitiateInstantUnavailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is the root view itself and not a view found by ID, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout earningUnableInitiateInstantPayLayout;

  @NonNull
  public final AppCompatTextView earningUnableInitiateInstantPayTextView;

  @NonNull
  public final AppCompatImageView earningUnableInstantPayInfoButton;

  @NonNull
  public final AppCompatButton earningUnavailableOkButton;

  private FragmentEarningInitiateInstantUnavailableBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout earningUnableInitiateInstantPayLayout,
      @NonNull AppCompatTextView earningUnableInitiateInstantPayTextView,
      @NonNull AppCompatImageView earningUnableInstantPayInfoButton,
      @NonNull AppCompatButton earningUnavailableOkButton) {
    this.root = root;
    this.earningUnableInitiateInstantPayLayout = earningUnableInitiateInstantPayLayout;
    this.earningUnableInitiateInstantPayTextView = earningUnableInitiateInstantPayTextView;
    this.earningUnableInstantPayInfoButton = earningUnableInstantPayInfoButton;
    this.earningUnavailableOkButton = earningUnavailableOkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEarningInitiateInstantUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningInitiateInstantUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so bind receives the layout's
    // own root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_earning_initiate_instant_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningInitiateInstantUnavailableBinding bind(@NonNull View rootView) {
    int id;
    // Any break here skips the constructor and goes to the exception below. id is always assigned
    // before the first break can run.
    missingId: {
      // The root is cast before any lookup. A root that isn't a ConstraintLayout therefore throws
      // a ClassCastException before any missing-ID check runs.
      ConstraintLayout earningUnableInitiateInstantPayLayout = (ConstraintLayout) rootView;

      id = R.id.earningUnableInitiateInstantPayTextView;
      AppCompatTextView earningUnableInitiateInstantPayTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningUnableInitiateInstantPayTextView == null) {
        break missingId;
      }

      id = R.id.earningUnableInstantPayInfoButton;
      AppCompatImageView earningUnableInstantPayInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (earningUnableInstantPayInfoButton == null) {
        break missingId;
      }

      id = R.id.earningUnavailableOkButton;
      AppCompatButton earningUnavailableOkButton = ViewBindings.findChildViewById(rootView, id);
      if (earningUnavailableOkButton == null) {
        break missingId;
      }

      return new FragmentEarningInitiateInstantUnavailableBinding((ConstraintLayout) rootView,
          earningUnableInitiateInstantPayLayout, earningUnableInitiateInstantPayTextView,
          earningUnableInstantPayInfoButton, earningUnavailableOkButton);
    }
    // id still holds the lookup that failed, so getResourceName reports that view's
    // "package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
