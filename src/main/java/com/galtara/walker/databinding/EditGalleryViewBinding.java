/*
 * Binds the edit_gallery_view layout, a RelativeLayout with a RecyclerView for gallery items, two
 * header texts, a save button and an empty-state text. inflate creates the tree, and bind resolves
 * the five children in order. It throws with the first missing id's resource name, or else builds
 * the binding. The class only exposes the views: choosing between the empty text and the list is
 * left to whoever holds the binding.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class EditGalleryViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView editGalleryRecylerview;

  @NonNull
  public final AppCompatTextView editProfileGalleryHeader;

  @NonNull
  public final AppCompatTextView editProfilePhotosHeader;

  @NonNull
  public final AppCompatButton editProfilePhotosSaveButton;

  /**
   * This view and editGalleryRecylerview are both non-null in any binding, so switching between
   * them goes through visibility, not null checks.
   */
  @NonNull
  public final AppCompatTextView emptyEditGalleryTextView;

  private EditGalleryViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView editGalleryRecylerview,
      @NonNull AppCompatTextView editProfileGalleryHeader,
      @NonNull AppCompatTextView editProfilePhotosHeader,
      @NonNull AppCompatButton editProfilePhotosSaveButton,
      @NonNull AppCompatTextView emptyEditGalleryTextView) {
    this.rootView = rootView;
    this.editGalleryRecylerview = editGalleryRecylerview;
    this.editProfileGalleryHeader = editProfileGalleryHeader;
    this.editProfilePhotosHeader = editProfilePhotosHeader;
    this.editProfilePhotosSaveButton = editProfilePhotosSaveButton;
    this.emptyEditGalleryTextView = emptyEditGalleryTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGalleryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGalleryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here; attachment happens through addView below,
    // which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_gallery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGalleryViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the code after the block can name the view that
    // failed.
    int id;
    missingId: {
      id = R.id.edit_gallery_recylerview;
      RecyclerView editGalleryRecylerview = ViewBindings.findChildViewById(rootView, id);
      if (editGalleryRecylerview == null) {
        break missingId;
      }

      id = R.id.edit_profile_gallery_header;
      AppCompatTextView editProfileGalleryHeader = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGalleryHeader == null) {
        break missingId;
      }

      id = R.id.edit_profile_photos_header;
      AppCompatTextView editProfilePhotosHeader = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePhotosHeader == null) {
        break missingId;
      }

      id = R.id.edit_profile_photos_save_button;
      // A view with this id that is not an AppCompatButton throws ClassCastException at this
      // assignment rather than the missing-view exception.
      AppCompatButton editProfilePhotosSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePhotosSaveButton == null) {
        break missingId;
      }

      id = R.id.empty_edit_gallery_text_view;
      AppCompatTextView emptyEditGalleryTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyEditGalleryTextView == null) {
        break missingId;
      }

      // Reached only with all five views non-null; the cast requires a RelativeLayout root.
      return new EditGalleryViewBinding((RelativeLayout) rootView, editGalleryRecylerview,
          editProfileGalleryHeader, editProfilePhotosHeader, editProfilePhotosSaveButton,
          emptyEditGalleryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
