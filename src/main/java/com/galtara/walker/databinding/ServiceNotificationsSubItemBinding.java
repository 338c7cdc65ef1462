/*
 * Gives typed access to the children of the service_notifications_sub_item layout: a card, a label
 * container, two text views and three radio buttons. The inflate methods create the layout without
 * attaching it, attach it by hand when asked, and pass the root to bind. Bind looks up every child
 * by ID and constructs the binding only when all seven are found, so each public field is non-null
 * once an instance exists. A missing child ends in a NullPointerException naming that child's
 * resource. A root that is not a ConstraintLayout fails the cast in bind.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galtara.walker.R;

public final class ServiceNotificationsSubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout notificationLabelView;

  @NonNull
  public final TextView notificationType;

  @NonNull
  public final TextView notificationTypeLabel;

  @NonNull
  public final MaterialCardView notificationsCardview;

  @NonNull
  public final RadioButton radioButtonNone;

  @NonNull
  public final RadioButton radioButtonPush;

  @NonNull
  public final RadioButton radioButtonSms;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ServiceNotificationsSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout notificationLabelView, @NonNull TextView notificationType,
      @NonNull TextView notificationTypeLabel, @NonNull MaterialCardView notificationsCardview,
      @NonNull RadioButton radioButtonNone, @NonNull RadioButton radioButtonPush,
      @NonNull RadioButton radioButtonSms) {
    this.rootView = rootView;
    this.notificationLabelView = notificationLabelView;
    this.notificationType = notificationType;
    this.notificationTypeLabel = notificationTypeLabel;
    this.notificationsCardview = notificationsCardview;
    this.radioButtonNone = radioButtonNone;
    this.radioButtonPush = radioButtonPush;
    this.radioButtonSms = radioButtonSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceNotificationsSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceNotificationsSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; the parent only supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.service_notifications_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceNotificationsSubItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so at a break it holds exactly the ID that was
    // missing. Lookups run in field order, so if notification_type and radio_button_sms are both
    // absent, notification_type is the one reported.
    missingId: {
      id = R.id.notification_label_view;
      ConstraintLayout notificationLabelView = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabelView == null) {
        break missingId;
      }

      id = R.id.notification_type;
      TextView notificationType = ViewBindings.findChildViewById(rootView, id);
      if (notificationType == null) {
        break missingId;
      }

      id = R.id.notification_type_label;
      TextView notificationTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationTypeLabel == null) {
        break missingId;
      }

      id = R.id.notifications_cardview;
      MaterialCardView notificationsCardview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCardview == null) {
        break missingId;
      }

      id = R.id.radio_button_none;
      RadioButton radioButtonNone = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNone == null) {
        break missingId;
      }

      id = R.id.radio_button_push;
      RadioButton radioButtonPush = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPush == null) {
        break missingId;
      }

      id = R.id.radio_button_sms;
      RadioButton radioButtonSms = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSms == null) {
        break missingId;
      }

      return new ServiceNotificationsSubItemBinding((ConstraintLayout) rootView,
          notificationLabelView, notificationType, notificationTypeLabel, notificationsCardview,
          radioButtonNone, radioButtonPush, radioButtonSms);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
