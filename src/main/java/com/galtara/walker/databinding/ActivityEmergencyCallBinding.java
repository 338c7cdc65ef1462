/*
 * Binds the emergency call layout to typed fields. inflate builds the tree, and bind resolves six
 * child views by id, then reuses the root itself as emergencyCallLayout. A missing child stops
 * construction with an exception naming the first absent id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityEmergencyCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyEmergency;

  @NonNull
  public final TextView disclaimerEmergency;

  @NonNull
  public final FrameLayout emergencyCallContent;

  /**
   * The same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout emergencyCallLayout;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references; bind
   * looks it up like any other child.
   */
  @NonNull
  public final Group groupEmergency;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titleEmergency;

  private ActivityEmergencyCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyEmergency, @NonNull TextView disclaimerEmergency,
      @NonNull FrameLayout emergencyCallContent, @NonNull ConstraintLayout emergencyCallLayout,
      @NonNull Group groupEmergency, @NonNull RecyclerView recyclerview,
      @NonNull TextView titleEmergency) {
    this.rootView = rootView;
    this.bodyEmergency = bodyEmergency;
    this.disclaimerEmergency = disclaimerEmergency;
    this.emergencyCallContent = emergencyCallContent;
    this.emergencyCallLayout = emergencyCallLayout;
    this.groupEmergency = groupEmergency;
    this.recyclerview = recyclerview;
    this.titleEmergency = titleEmergency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so a parent only supplies layout parameters.
   * Passing true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ActivityEmergencyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emergency_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below. If the disclaimer view is absent, the message names
   * R.id.disclaimer_emergency and the later ids are not checked.
   */
  @NonNull
  public static ActivityEmergencyCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.body_emergency;
      TextView bodyEmergency = ViewBindings.findChildViewById(rootView, id);
      if (bodyEmergency == null) {
        break missingId;
      }

      id = R.id.disclaimer_emergency;
      TextView disclaimerEmergency = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerEmergency == null) {
        break missingId;
      }

      id = R.id.emergency_call_content;
      FrameLayout emergencyCallContent = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallContent == null) {
        break missingId;
      }

      // The root carries this id, and findChildViewById searches only the root's children, not the
      // root. So the root is cast rather than looked up, and no missing-id check applies; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout emergencyCallLayout = (ConstraintLayout) rootView;

      id = R.id.group_emergency;
      Group groupEmergency = ViewBindings.findChildViewById(rootView, id);
      if (groupEmergency == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_emergency;
      TextView titleEmergency = ViewBindings.findChildViewById(rootView, id);
      if (titleEmergency == null) {
        break missingId;
      }

      // Both the root and emergencyCallLayout are passed the same object.
      return new ActivityEmergencyCallBinding((ConstraintLayout) rootView, bodyEmergency,
          disclaimerEmergency, emergencyCallContent, emergencyCallLayout, groupEmergency,
          recyclerview, titleEmergency);
    }
    // getResourceName turns the id left by the break into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
