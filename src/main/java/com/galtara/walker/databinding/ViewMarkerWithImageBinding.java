/*
 * Binds the view_marker_with_image layout, exposing a badge image, a dog count text view, a pin
 * image and the marker image on a ConstraintLayout root. The inflate overloads inflate the layout
 * detached, add the tree to a parent when asked, and finish in bind. bind looks up the four
 * children by id in a fixed order and throws a NullPointerException naming the first one that is
 * absent, so later ids are never checked.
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

public final class ViewMarkerWithImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeCountImageView;

  @NonNull
  public final TextView dogCountTextView;

  @NonNull
  public final ImageView gpsMarkerPinForImage;

  @NonNull
  public final ImageView markerImage;

  private ViewMarkerWithImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeCountImageView, @NonNull TextView dogCountTextView,
      @NonNull ImageView gpsMarkerPinForImage, @NonNull ImageView markerImage) {
    this.rootView = rootView;
    this.badgeCountImageView = badgeCountImageView;
    this.dogCountTextView = dogCountTextView;
    this.gpsMarkerPinForImage = gpsMarkerPinForImage;
    this.markerImage = markerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_marker_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerWithImageBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Each null lookup breaks out with id left at the failing id; for example, when
    // badgeCountImageView exists but dogCountTextView does not, the message names
    // dogCountTextView, and gpsMarkerPinForImage and markerImage are not looked up.
    missingId: {
      id = R.id.badgeCountImageView;
      ImageView badgeCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeCountImageView == null) {
        break missingId;
      }

      id = R.id.dogCountTextView;
      TextView dogCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogCountTextView == null) {
        break missingId;
      }

      id = R.id.gpsMarkerPinForImage;
      ImageView gpsMarkerPinForImage = ViewBindings.findChildViewById(rootView, id);
      if (gpsMarkerPinForImage == null) {
        break missingId;
      }

      id = R.id.markerImage;
      ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewMarkerWithImageBinding((ConstraintLayout) rootView, badgeCountImageView,
          dogCountTextView, gpsMarkerPinForImage, markerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
