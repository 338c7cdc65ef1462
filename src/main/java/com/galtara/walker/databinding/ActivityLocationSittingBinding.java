/*
 * Holds typed references to the views of the activity_location_sitting layout, so callers reach
 * them without their own lookups. Each inflate method builds the view tree from that layout and
 * hands its root to bind. bind finds the eight required children by id, checks that each one
 * exists, and passes them with the root to the private constructor. A binding therefore exists
 * only when every field is non-null, and the first id that cannot be found ends bind with a
 * NullPointerException naming it. getRoot returns the same root view the binding was made from.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityLocationSittingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmSittingDialogButton;

  @NonNull
  public final TextView confirmSittingDialogDecline;

  @NonNull
  public final TextView disclaimerBottomTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final LinearLayout pickupDropoffLayout;

  @NonNull
  public final TextView scheduleDistance;

  @NonNull
  public final TextView scheduleTimeLength;

  @NonNull
  public final TextView sittingBoardingLocationTitle;

  private ActivityLocationSittingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmSittingDialogButton,
      @NonNull TextView confirmSittingDialogDecline, @NonNull TextView disclaimerBottomTextView,
      @NonNull TextView locationTextView, @NonNull LinearLayout pickupDropoffLayout,
      @NonNull TextView scheduleDistance, @NonNull TextView scheduleTimeLength,
      @NonNull TextView sittingBoardingLocationTitle) {
    this.rootView = rootView;
    this.confirmSittingDialogButton = confirmSittingDialogButton;
    this.confirmSittingDialogDecline = confirmSittingDialogDecline;
    this.disclaimerBottomTextView = disclaimerBottomTextView;
    this.locationTextView = locationTextView;
    this.pickupDropoffLayout = pickupDropoffLayout;
    this.scheduleDistance = scheduleDistance;
    this.scheduleTimeLength = scheduleTimeLength;
    this.sittingBoardingLocationTitle = sittingBoardingLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSittingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no layout params and the view is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root rather than parent,
    // which is the view bind needs, while parent still supplies layout params. Attaching is done
    // by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_location_sitting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSittingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first absence. For example, if only
    // schedule_distance is missing, the first five succeed, id holds R.id.schedule_distance at the
    // break, and the last two are never searched.
    missingId: {
      id = R.id.confirm_sitting_dialog_button;
      Button confirmSittingDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogButton == null) {
        break missingId;
      }

      id = R.id.confirm_sitting_dialog_decline;
      TextView confirmSittingDialogDecline = ViewBindings.findChildViewById(rootView, id);
      if (confirmSittingDialogDecline == null) {
        break missingId;
      }

      id = R.id.disclaimer_bottom_textView;
      TextView disclaimerBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerBottomTextView == null) {
        break missingId;
      }

      id = R.id.location_textView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.pickup_dropoff_layout;
      LinearLayout pickupDropoffLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupDropoffLayout == null) {
        break missingId;
      }

      id = R.id.schedule_distance;
      TextView scheduleDistance = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDistance == null) {
        break missingId;
      }

      id = R.id.schedule_time_length;
      TextView scheduleTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeLength == null) {
        break missingId;
      }

      id = R.id.sitting_boarding_location_title;
      TextView sittingBoardingLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (sittingBoardingLocationTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ActivityLocationSittingBinding((ConstraintLayout) rootView,
          confirmSittingDialogButton, confirmSittingDialogDecline, disclaimerBottomTextView,
          locationTextView, pickupDropoffLayout, scheduleDistance, scheduleTimeLength,
          sittingBoardingLocationTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message above ends in
    // id/schedule_distance. The local string shares its name with the label without clashing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
