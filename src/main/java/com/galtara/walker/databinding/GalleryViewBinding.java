/*
 * Binds the gallery_view layout, a ConstraintLayout root holding a close ImageView and a
 * ScrollGalleryView, to final fields. inflate builds the tree and passes it to bind, which finds
 * both children and throws if either is absent.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

import com.veinhorn.scrollgalleryview.ScrollGalleryView;

public final class GalleryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Typed as the library's ScrollGalleryView, so the layout must declare that class, or a subclass
   * of it, under scroll_gallery_view.
   */
  @NonNull
  public final ScrollGalleryView scrollGalleryView;

  private GalleryViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ScrollGalleryView scrollGalleryView) {
    this.rootView = rootView;
    this.close = close;
    this.scrollGalleryView = scrollGalleryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.gallery_view, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If close is missing, control breaks out here before scroll_gallery_view is checked, so only
    // close is reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.scroll_gallery_view;
      ScrollGalleryView scrollGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (scrollGalleryView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GalleryViewBinding((ConstraintLayout) rootView, close, scrollGalleryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
