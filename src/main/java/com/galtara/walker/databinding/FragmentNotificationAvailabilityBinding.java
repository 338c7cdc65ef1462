/*
 * Binds R.layout.fragment_notification_availability. bind finds a text view, two divider views and
 * a RecyclerView among the root's children and pairs them with the root, which serves both as
 * getRoot and as constraintAvailability. inflate creates the tree and defers to bind, so both
 * entry points share the same checks and the same exception naming the first absent view.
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

public final class FragmentNotificationAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availabilityText;

  /**
   * Holds the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintAvailability;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final RecyclerView notificationsWeekRecyclerview;

  private FragmentNotificationAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availabilityText, @NonNull ConstraintLayout constraintAvailability,
      @NonNull View divider4, @NonNull View divider5,
      @NonNull RecyclerView notificationsWeekRecyclerview) {
    this.rootView = rootView;
    this.availabilityText = availabilityText;
    this.constraintAvailability = constraintAvailability;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.notificationsWeekRecyclerview = notificationsWeekRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachToRoot false keeps the return
    // value the inflated root for bind.
    View root = inflater.inflate(R.layout.fragment_notification_availability, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationAvailabilityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.availability_text;
      TextView availabilityText = ViewBindings.findChildViewById(rootView, R.id.availability_text);
      if (availabilityText == null) {
        break missingId;
      }

      // The root is reused for this field by cast rather than found by id, so it needs no null
      // check and id is not updated. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the divider lookups run.
      ConstraintLayout constraintAvailability = (ConstraintLayout) rootView;

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, R.id.divider_4);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, R.id.divider_5);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.notifications_week_recyclerview;
      // findChildViewById is generic, so if a view of another type has this id, it fails at this
      // assignment with ClassCastException rather than with the missing-view message.
      RecyclerView notificationsWeekRecyclerview = ViewBindings.findChildViewById(rootView, R.id.notifications_week_recyclerview);
      if (notificationsWeekRecyclerview == null) {
        break missingId;
      }

      return new FragmentNotificationAvailabilityBinding((ConstraintLayout) rootView, availabilityText, constraintAvailability, divider4, divider5, notificationsWeekRecyclerview);
    }
    // Example: if divider_5 is absent, id still holds R.id.divider_5 from just before its lookup,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
