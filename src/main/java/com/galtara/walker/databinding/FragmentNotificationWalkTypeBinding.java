/*
 * Binds the views of the fragment_notification_walk_type layout to typed fields, so callers reach
 * the four check boxes, their text views and the divider without their own lookups. Callers either
 * use an inflate overload, which hands the new root to bind, or call bind on a view tree they
 * already have. bind resolves every required child in a fixed order and builds the instance only
 * when all of them are found. Otherwise it throws, naming the first missing id. The resulting
 * object holds only final references and has no other state.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * A view binding for representing fragment_notification_walk_type.xml file.
 */
public final class FragmentNotificationWalkTypeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as constraintWalkType,
   * because bind casts the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintWalkType;

  @NonNull
  public final View divider3;

  @NonNull
  public final AppCompatCheckBox futureRadiobutton;

  @NonNull
  public final TextView futureTextview;

  @NonNull
  public final AppCompatCheckBox onDemandRadiobutton;

  @NonNull
  public final TextView onDemandTextview;

  @NonNull
  public final AppCompatCheckBox recurringRadiobutton;

  @NonNull
  public final TextView recurringTextview;

  @NonNull
  public final AppCompatCheckBox sameDayRadiobutton;

  @NonNull
  public final TextView sameDayTextview;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private FragmentNotificationWalkTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintWalkType, @NonNull View divider3,
      @NonNull AppCompatCheckBox futureRadiobutton, @NonNull TextView futureTextview,
      @NonNull AppCompatCheckBox onDemandRadiobutton, @NonNull TextView onDemandTextview,
      @NonNull AppCompatCheckBox recurringRadiobutton, @NonNull TextView recurringTextview,
      @NonNull AppCompatCheckBox sameDayRadiobutton, @NonNull TextView sameDayTextview) {
    this.rootView = rootView;
    this.constraintWalkType = constraintWalkType;
    this.divider3 = divider3;
    this.futureRadiobutton = futureRadiobutton;
    this.futureTextview = futureTextview;
    this.onDemandRadiobutton = onDemandRadiobutton;
    this.onDemandTextview = onDemandTextview;
    this.recurringRadiobutton = recurringRadiobutton;
    this.recurringTextview = recurringTextview;
    this.sameDayRadiobutton = sameDayRadiobutton;
    this.sameDayTextview = sameDayTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationWalkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so parent only supplies layout
   * parameters. When attachToParent is true the root is added by hand, which needs a non-null
   * parent or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentNotificationWalkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_walk_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationWalkTypeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of the labeled block leaves it set to
    // the first id that was not found.
    int id;
    missingId: {
      // The root itself serves as constraintWalkType, so no lookup is done. A root that is not a
      // ConstraintLayout fails here with ClassCastException before any child is checked.
      ConstraintLayout constraintWalkType = (ConstraintLayout) rootView;

      // Ids are checked in this order and the first failure wins. If future_textview is absent, id
      // is left at R.id.future_textview and the views after it are never looked up.
      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.future_radiobutton;
      AppCompatCheckBox futureRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (futureRadiobutton == null) {
        break missingId;
      }

      id = R.id.future_textview;
      TextView futureTextview = ViewBindings.findChildViewById(rootView, id);
      if (futureTextview == null) {
        break missingId;
      }

      id = R.id.on_demand_radiobutton;
      AppCompatCheckBox onDemandRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (onDemandRadiobutton == null) {
        break missingId;
      }

      id = R.id.on_demand_textview;
      TextView onDemandTextview = ViewBindings.findChildViewById(rootView, id);
      if (onDemandTextview == null) {
        break missingId;
      }

      id = R.id.recurring_radiobutton;
      AppCompatCheckBox recurringRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (recurringRadiobutton == null) {
        break missingId;
      }

      id = R.id.recurring_textview;
      TextView recurringTextview = ViewBindings.findChildViewById(rootView, id);
      if (recurringTextview == null) {
        break missingId;
      }

      id = R.id.same_day_radiobutton;
      AppCompatCheckBox sameDayRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (sameDayRadiobutton == null) {
        break missingId;
      }

      id = R.id.same_day_textview;
      TextView sameDayTextview = ViewBindings.findChildViewById(rootView, id);
      if (sameDayTextview == null) {
        break missingId;
      }

      return new FragmentNotificationWalkTypeBinding((ConstraintLayout) rootView,
          constraintWalkType, divider3, futureRadiobutton, futureTextview, onDemandRadiobutton,
          onDemandTextview, recurringRadiobutton, recurringTextview, sameDayRadiobutton,
          sameDayTextview);
    }
    // Reached only through a break. getResourceName turns the stored id into its full
    // package:type/entry name, so the message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
