/*
 * Binds one gallery item layout, a FrameLayout root holding a count label, a photo view, a
 * select-or-delete image and a view-all label, to final fields. Either inflate overload builds the
 * tree and passes it to bind. bind resolves the four children in order and throws at the first one
 * that is absent.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.view.util.RoundRectCornerImageView;

/**
 * Holds references only; any behaviour of the photo view comes from RoundRectCornerImageView
 * itself.
 */
public final class GalleryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView galleryCount;

  /**
   * Typed as the custom RoundRectCornerImageView, so the layout must declare that class, or a
   * subclass of it, for this id.
   */
  @NonNull
  public final RoundRectCornerImageView galleryPhoto;

  @NonNull
  public final AppCompatImageView gallerySelectDelete;

  @NonNull
  public final AppCompatTextView galleryViewAll;

  /**
   * Private; bind calls it only after all four lookups have succeeded.
   */
  private GalleryItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView galleryCount, @NonNull RoundRectCornerImageView galleryPhoto,
      @NonNull AppCompatImageView gallerySelectDelete, @NonNull AppCompatTextView galleryViewAll) {
    this.rootView = rootView;
    this.galleryCount = galleryCount;
    this.galleryPhoto = galleryPhoto;
    this.gallerySelectDelete = gallerySelectDelete;
    this.galleryViewAll = galleryViewAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's own root, which bind requires; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.gallery_item_layout, parent, false);
    // With this flag set, a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A lookup that fails jumps past the return with id still set, so the error can name the view.
    missingId: {
      // Resource ids in this layout are snake case, while the fields are camel case; gallery_count
      // maps to galleryCount.
      id = R.id.gallery_count;
      AppCompatTextView galleryCount = ViewBindings.findChildViewById(rootView, id);
      if (galleryCount == null) {
        break missingId;
      }

      id = R.id.gallery_photo;
      RoundRectCornerImageView galleryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhoto == null) {
        break missingId;
      }

      id = R.id.gallery_select_delete;
      AppCompatImageView gallerySelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (gallerySelectDelete == null) {
        break missingId;
      }

      id = R.id.gallery_view_all;
      AppCompatTextView galleryViewAll = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewAll == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new GalleryItemLayoutBinding((FrameLayout) rootView, galleryCount, galleryPhoto,
          gallerySelectDelete, galleryViewAll);
    }
    // For example, if gallery_view_all is absent the message ends in
    // com.galtara.walker:id/gallery_view_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
