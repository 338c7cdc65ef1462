/*
 * Binds a layout made of one TextView, stored as the root and again as serviceDetailsHeader so
 * callers can use either name. Both inflate overloads finish by handing the new view to bind.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class ItemServiceTypeDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView serviceDetailsHeader;

  private ItemServiceTypeDetailsHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView serviceDetailsHeader) {
    this.rootView = rootView;
    this.serviceDetailsHeader = serviceDetailsHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceTypeDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceTypeDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the call returns it instead of parent. Attaching happens
    // only on request, and only works with a non-null parent.
    View root = inflater.inflate(R.layout.item_service_type_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceTypeDetailsHeaderBinding bind(@NonNull View rootView) {
    // A null rootView would otherwise pass through the cast below and leave both fields null. This
    // check reports it by name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView serviceDetailsHeader = (TextView) rootView;

    return new ItemServiceTypeDetailsHeaderBinding((TextView) rootView, serviceDetailsHeader);
  }
}
