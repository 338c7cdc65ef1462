/*
 * Binds the item_emergency_call layout, which has a CardView at its root, to two ImageViews and a
 * TextView. inflate builds the view and passes the root to bind. bind resolves the three children
 * by ID and throws if any is absent, so the constructor only ever receives non-null views.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemEmergencyCallBinding implements ViewBinding {
  /**
   * Typed as CardView, which is also the return type of getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView emergencyCallChevron;

  @NonNull
  public final ImageView emergencyCallImageView;

  @NonNull
  public final TextView emergencyCallTitle;

  private ItemEmergencyCallBinding(@NonNull CardView rootView,
      @NonNull ImageView emergencyCallChevron, @NonNull ImageView emergencyCallImageView,
      @NonNull TextView emergencyCallTitle) {
    this.rootView = rootView;
    this.emergencyCallChevron = emergencyCallChevron;
    this.emergencyCallImageView = emergencyCallImageView;
    this.emergencyCallTitle = emergencyCallTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmergencyCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmergencyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; only the addView below does, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_emergency_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmergencyCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are looked up in the order chevron, image, title; the first missing one sets id
      // and ends the search.
      id = R.id.emergency_call_chevron;
      ImageView emergencyCallChevron = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallChevron == null) {
        break missingId;
      }

      id = R.id.emergency_call_imageView;
      ImageView emergencyCallImageView = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallImageView == null) {
        break missingId;
      }

      id = R.id.emergency_call_title;
      TextView emergencyCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallTitle == null) {
        break missingId;
      }

      // This cast means bind only works on a view whose class is CardView or a subclass; a
      // different root throws ClassCastException.
      return new ItemEmergencyCallBinding((CardView) rootView, emergencyCallChevron,
          emergencyCallImageView, emergencyCallTitle);
    }
    // Converts the failed ID to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
