/*
 * Gives typed access to the service_imageView ImageView and the service_label_textView TextView
 * inside the ConstraintLayout root of item_new_walker_profile_services. inflate builds the root,
 * optionally adds it to a parent and hands it to bind. bind looks up both children and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemNewWalkerProfileServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView serviceImageView;

  @NonNull
  public final TextView serviceLabelTextView;

  private ItemNewWalkerProfileServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView serviceImageView, @NonNull TextView serviceLabelTextView) {
    this.rootView = rootView;
    this.serviceImageView = serviceImageView;
    this.serviceLabelTextView = serviceLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewWalkerProfileServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewWalkerProfileServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_walker_profile_services, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewWalkerProfileServicesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set, and the code after
    // the block turns that id into the error message.
    missingId: {
      id = R.id.service_imageView;
      ImageView serviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceImageView == null) {
        break missingId;
      }

      id = R.id.service_label_textView;
      TextView serviceLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabelTextView == null) {
        break missingId;
      }

      return new ItemNewWalkerProfileServicesBinding((ConstraintLayout) rootView, serviceImageView,
          serviceLabelTextView);
    }
    // When only the label is absent, the message ends with the resource name of
    // service_label_textView as the app's resources report it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
