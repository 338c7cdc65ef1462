/*
 * Binds a layout consisting of one TextView, which is held both as the root and as serviceDetails.
 * Inflating always goes through bind, which casts the root to TextView.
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

public final class ItemServiceTypeDetailsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView serviceDetails;

  private ItemServiceTypeDetailsBinding(@NonNull TextView rootView,
      @NonNull TextView serviceDetails) {
    this.rootView = rootView;
    this.serviceDetails = serviceDetails;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceTypeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceTypeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the TextView. The parent is used only for
    // LayoutParams and, when attachToParent is true, for addView, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_service_type_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceTypeDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the only child, so no id lookup is done. A root that is not a TextView
    // fails here with ClassCastException.
    TextView serviceDetails = (TextView) rootView;

    return new ItemServiceTypeDetailsBinding((TextView) rootView, serviceDetails);
  }
}
