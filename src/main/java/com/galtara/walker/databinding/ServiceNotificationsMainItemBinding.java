/*
 * Binds one service_notifications_main_item row under a ConstraintLayout root: a SwitchCompat, a
 * RecyclerView and two TextViews. The inflate overloads create the row and delegate to bind. bind
 * resolves the four children by id in order and either returns the filled binding or throws
 * NullPointerException naming the first missing id. Nothing here sets the RecyclerView's adapter,
 * layout manager or items; the binding only exposes it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ServiceNotificationsMainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat notificationsSwitch;

  /**
   * This is a reference only; the binding does not configure the list in any way.
   */
  @NonNull
  public final RecyclerView serviceNotificationsSubItems;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final TextView trainingApplyToOffer;

  private ServiceNotificationsMainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat notificationsSwitch,
      @NonNull RecyclerView serviceNotificationsSubItems, @NonNull TextView serviceTitle,
      @NonNull TextView trainingApplyToOffer) {
    this.rootView = rootView;
    this.notificationsSwitch = notificationsSwitch;
    this.serviceNotificationsSubItems = serviceNotificationsSubItems;
    this.serviceTitle = serviceTitle;
    this.trainingApplyToOffer = trainingApplyToOffer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceNotificationsMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceNotificationsMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from it without
    // adding it. Adding happens just after, and only if attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.service_notifications_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceNotificationsMainItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The ids mix snake_case (notifications_switch) and camelCase (serviceTitle). The exception
    // always shows the resource name as declared, whatever the field is called.
    missingId: {
      id = R.id.notifications_switch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.service_notifications_sub_items;
      RecyclerView serviceNotificationsSubItems = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotificationsSubItems == null) {
        break missingId;
      }

      id = R.id.serviceTitle;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.training_apply_to_offer;
      TextView trainingApplyToOffer = ViewBindings.findChildViewById(rootView, id);
      if (trainingApplyToOffer == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ServiceNotificationsMainItemBinding((ConstraintLayout) rootView,
          notificationsSwitch, serviceNotificationsSubItems, serviceTitle, trainingApplyToOffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
