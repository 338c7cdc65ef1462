/*
 * Binds the custom service editing layout. It holds a header text, an image, a line view, a
 * RecyclerView of offered custom services and a toolbar. inflate builds
 * R.layout.activity_custom_service_edit and passes its top view to bind. bind looks up the five
 * views in a fixed order, wraps the toolbar in a WagToolbarBinding, and throws a
 * NullPointerException naming the first absent ID. A returned instance therefore has every field
 * set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityCustomServiceEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customServiceHeaderTextView;

  @NonNull
  public final ImageView customServiceImageView;

  @NonNull
  public final View lineView;

  /**
   * Only the reference is resolved here; this class sets up nothing on the RecyclerView.
   */
  @NonNull
  public final RecyclerView offeredCustomServicesRecyclerView;

  @NonNull
  public final WagToolbarBinding toolbar;

  private ActivityCustomServiceEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customServiceHeaderTextView, @NonNull ImageView customServiceImageView,
      @NonNull View lineView, @NonNull RecyclerView offeredCustomServicesRecyclerView,
      @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.customServiceHeaderTextView = customServiceHeaderTextView;
    this.customServiceImageView = customServiceImageView;
    this.lineView = lineView;
    this.offeredCustomServicesRecyclerView = offeredCustomServicesRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomServiceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomServiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's top view, which bind needs,
    // rather than parent. Attaching happens by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_service_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomServiceEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id left at the failing ID; a successful run never leaves
    // the block except through the return.
    missingId: {
      id = R.id.customServiceHeaderTextView;
      TextView customServiceHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (customServiceHeaderTextView == null) {
        break missingId;
      }

      id = R.id.customServiceImageView;
      ImageView customServiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (customServiceImageView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.offeredCustomServicesRecyclerView;
      RecyclerView offeredCustomServicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offeredCustomServicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is found as a plain View and handed to WagToolbarBinding.bind, and the
      // result is stored instead of the view.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityCustomServiceEditBinding((ConstraintLayout) rootView,
          customServiceHeaderTextView, customServiceImageView, lineView,
          offeredCustomServicesRecyclerView, binding_toolbar);
    }
    // Reports only the first missing ID. For example, if lineView is absent, the RecyclerView and
    // toolbar lookups never run, whether or not those views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
