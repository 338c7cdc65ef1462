/*
 * Binds a one-image layout whose ConstraintLayout root holds a single image view from the
 * PhotoView library. inflate builds the layout and passes its root to bind, which either finds
 * that view or throws naming single_image_imageView.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.galtara.walker.R;

public final class ActivitySingleImageGalleryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView singleImageImageView;

  private ActivitySingleImageGalleryBinding(ConstraintLayout rootView,
      PhotoView singleImageImageView) {
    this.rootView = rootView;
    this.singleImageImageView = singleImageImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps the returned view the layout root rather than
    // parent, which bind needs for its ConstraintLayout cast; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_single_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleImageGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.single_image_imageView;
      // A view found under this id but not a PhotoView throws ClassCastException at this
      // assignment, not the missing-view error below.
      PhotoView singleImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (singleImageImageView == null) {
        break missingId;
      }

      return new ActivitySingleImageGalleryBinding((ConstraintLayout) rootView,
          singleImageImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
