/*
 * Gives typed access to the service_settings_item layout: a ConstraintLayout root holding a
 * service-type text view and three notification-option text views. Inflating goes through bind,
 * which resolves the four children by ID and builds the binding only if none is missing. Otherwise
 * it throws a NullPointerException carrying the missing child's resource name. The root passed to
 * bind must be a ConstraintLayout, since it is cast without a check.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ServiceSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationOptionsBoosted;

  @NonNull
  public final TextView notificationOptionsGeneral;

  @NonNull
  public final TextView notificationOptionsPreferred;

  @NonNull
  public final TextView serviceType;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private ServiceSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationOptionsBoosted, @NonNull TextView notificationOptionsGeneral,
      @NonNull TextView notificationOptionsPreferred, @NonNull TextView serviceType) {
    this.rootView = rootView;
    this.notificationOptionsBoosted = notificationOptionsBoosted;
    this.notificationOptionsGeneral = notificationOptionsGeneral;
    this.notificationOptionsPreferred = notificationOptionsPreferred;
    this.serviceType = serviceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Attaching happens on the next line only if
    // requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.service_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceSettingsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Because id is assigned just before each lookup, a break leaves it naming the child that
    // failed, e.g. service_type when the first three were found.
    missingId: {
      id = R.id.notification_options_boosted;
      TextView notificationOptionsBoosted = ViewBindings.findChildViewById(rootView, id);
      if (notificationOptionsBoosted == null) {
        break missingId;
      }

      id = R.id.notification_options_general;
      TextView notificationOptionsGeneral = ViewBindings.findChildViewById(rootView, id);
      if (notificationOptionsGeneral == null) {
        break missingId;
      }

      id = R.id.notification_options_preferred;
      TextView notificationOptionsPreferred = ViewBindings.findChildViewById(rootView, id);
      if (notificationOptionsPreferred == null) {
        break missingId;
      }

      id = R.id.service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      return new ServiceSettingsItemBinding((ConstraintLayout) rootView,
          notificationOptionsBoosted, notificationOptionsGeneral, notificationOptionsPreferred,
          serviceType);
    }
    // Converts the failing ID to its full resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
