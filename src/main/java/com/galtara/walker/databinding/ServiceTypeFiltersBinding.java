/*
 * Gives typed access to the service_type_filters layout: a heading, an apply-to-offer text view,
 * two divider views, and five text-and-SwitchCompat pairs for boardings, drop-ins, sittings,
 * trainings and walks. Inflate creates the layout detached, optionally adds it to a parent, then
 * calls bind. Bind resolves fourteen children by ID in declaration order and stops at the first
 * missing one, throwing a NullPointerException with that child's resource name.
 * constraintAvailability is not looked up at all: it is the root view itself, so it and getRoot
 * return the same object.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ServiceTypeFiltersBinding implements ViewBinding {
  /**
   * Same instance as constraintAvailability; both come from casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyToOffer;

  /**
   * Refers to the root layout, not a child, so changes made through it, such as visibility, apply
   * to the whole inflated view.
   */
  @NonNull
  public final ConstraintLayout constraintAvailability;

  /**
   * Typed as plain View, so bind accepts any view class with this ID; the same holds for divider5.
   */
  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final TextView serviceTypes;

  @NonNull
  public final TextView serviceTypesBoardings;

  /**
   * Each switch is paired by name with a text view, and bind looks up the text view of a pair
   * before its switch.
   */
  @NonNull
  public final SwitchCompat serviceTypesBoardingsSwitch;

  @NonNull
  public final TextView serviceTypesDropins;

  @NonNull
  public final SwitchCompat serviceTypesDropinsSwitch;

  @NonNull
  public final TextView serviceTypesSittings;

  @NonNull
  public final SwitchCompat serviceTypesSittingsSwitch;

  @NonNull
  public final TextView serviceTypesTrainings;

  @NonNull
  public final SwitchCompat serviceTypesTrainingsSwitch;

  @NonNull
  public final TextView serviceTypesWalks;

  @NonNull
  public final SwitchCompat serviceTypesWalksSwitch;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no argument is null.
   */
  private ServiceTypeFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyToOffer, @NonNull ConstraintLayout constraintAvailability,
      @NonNull View divider4, @NonNull View divider5, @NonNull TextView serviceTypes,
      @NonNull TextView serviceTypesBoardings, @NonNull SwitchCompat serviceTypesBoardingsSwitch,
      @NonNull TextView serviceTypesDropins, @NonNull SwitchCompat serviceTypesDropinsSwitch,
      @NonNull TextView serviceTypesSittings, @NonNull SwitchCompat serviceTypesSittingsSwitch,
      @NonNull TextView serviceTypesTrainings, @NonNull SwitchCompat serviceTypesTrainingsSwitch,
      @NonNull TextView serviceTypesWalks, @NonNull SwitchCompat serviceTypesWalksSwitch) {
    this.rootView = rootView;
    this.applyToOffer = applyToOffer;
    this.constraintAvailability = constraintAvailability;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.serviceTypes = serviceTypes;
    this.serviceTypesBoardings = serviceTypesBoardings;
    this.serviceTypesBoardingsSwitch = serviceTypesBoardingsSwitch;
    this.serviceTypesDropins = serviceTypesDropins;
    this.serviceTypesDropinsSwitch = serviceTypesDropinsSwitch;
    this.serviceTypesSittings = serviceTypesSittings;
    this.serviceTypesSittingsSwitch = serviceTypesSittingsSwitch;
    this.serviceTypesTrainings = serviceTypesTrainings;
    this.serviceTypesTrainingsSwitch = serviceTypesTrainingsSwitch;
    this.serviceTypesWalks = serviceTypesWalks;
    this.serviceTypesWalksSwitch = serviceTypesWalksSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceTypeFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceTypeFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself; the parent,
    // if given, only supplies layout params. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.service_type_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceTypeFiltersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves the failing ID for the
    // message below. Order decides only which ID is reported: with divider_5 and
    // service_types_walks both absent, divider_5 is named.
    missingId: {
      id = R.id.apply_to_offer;
      TextView applyToOffer = ViewBindings.findChildViewById(rootView, id);
      if (applyToOffer == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root is reused. This step can fail only by
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout constraintAvailability = (ConstraintLayout) rootView;

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.service_types;
      TextView serviceTypes = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypes == null) {
        break missingId;
      }

      id = R.id.service_types_boardings;
      TextView serviceTypesBoardings = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypesBoardings == null) {
        break missingId;
      }

      id = R.id.service_types_boardings_switch;
      SwitchCompat serviceTypesBoardingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypesBoardingsSwitch == null) {
        break missingId;
      }

      id = R.id.service_types_dropins;
      TextView serviceTypesDropins = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypesDropins == null) {
        break missingId;
      }

      id = R.id.service_types_dropins_switch;
      SwitchCompat serviceTypesDropinsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypesDropinsSwitch == null) {
        break missingId;
      }

      id = R.id.service_types_sittings;
      TextView serviceTypesSittings = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypesSittings == null) {
        break missingId;
      }

      id = R.id.service_types_sittings_switch;
      SwitchCompat serviceTypesSittingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypesSittingsSwitch == null) {
        break missingId;
      }

      id = R.id.service_types_trainings;
      TextView serviceTypesTrainings = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypesTrainings == null) {
        break missingId;
      }

      id = R.id.service_types_trainings_switch;
      SwitchCompat serviceTypesTrainingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypesTrainingsSwitch == null) {
        break missingId;
      }

      id = R.id.service_types_walks;
      TextView serviceTypesWalks = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypesWalks == null) {
        break missingId;
      }

      id = R.id.service_types_walks_switch;
      SwitchCompat serviceTypesWalksSwitch = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypesWalksSwitch == null) {
        break missingId;
      }

      // The root is cast a second time here; both references point to the same object.
      return new ServiceTypeFiltersBinding((ConstraintLayout) rootView, applyToOffer,
          constraintAvailability, divider4, divider5, serviceTypes, serviceTypesBoardings,
          serviceTypesBoardingsSwitch, serviceTypesDropins, serviceTypesDropinsSwitch,
          serviceTypesSittings, serviceTypesSittingsSwitch, serviceTypesTrainings,
          serviceTypesTrainingsSwitch, serviceTypesWalks, serviceTypesWalksSwitch);
    }
    // Runs only after a break; getResourceName gives the package:type/name form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
