/*
 * Binds the activity_missing_profile_info layout, giving typed access to nine views: three image
 * views, three text views, a nested ConstraintLayout, a RecyclerView and a button. inflate turns
 * the layout into a view tree and hands its root to bind. bind looks the views up in field order
 * and passes all nine, with the root, to the private constructor. A binding exists only when every
 * view was found, so every public field is non-null. Otherwise the first missing id is reported in
 * a NullPointerException.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityMissingProfileInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomWaveImageView;

  /**
   * Separate from rootView even though both are ConstraintLayouts: this one is found by id under
   * the root, while rootView is the layout root itself.
   */
  @NonNull
  public final ConstraintLayout missingItemsListConstraintLayout;

  /**
   * Only the view is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView missingItemsRecyclerView;

  @NonNull
  public final TextView missingItemsTitle;

  @NonNull
  public final TextView missingProfileItemBodyTextView;

  @NonNull
  public final TextView missingProfileItemHeaderTextView;

  @NonNull
  public final ImageView missingProfileItemImageView;

  @NonNull
  public final Button updateProfileButton;

  @NonNull
  public final ImageView warningImageView;

  /**
   * Private, so instances come only from bind once all nine views are found; every field is final
   * and set exactly once here.
   */
  private ActivityMissingProfileInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomWaveImageView,
      @NonNull ConstraintLayout missingItemsListConstraintLayout,
      @NonNull RecyclerView missingItemsRecyclerView, @NonNull TextView missingItemsTitle,
      @NonNull TextView missingProfileItemBodyTextView,
      @NonNull TextView missingProfileItemHeaderTextView,
      @NonNull ImageView missingProfileItemImageView, @NonNull Button updateProfileButton,
      @NonNull ImageView warningImageView) {
    this.rootView = rootView;
    this.bottomWaveImageView = bottomWaveImageView;
    this.missingItemsListConstraintLayout = missingItemsListConstraintLayout;
    this.missingItemsRecyclerView = missingItemsRecyclerView;
    this.missingItemsTitle = missingItemsTitle;
    this.missingProfileItemBodyTextView = missingProfileItemBodyTextView;
    this.missingProfileItemHeaderTextView = missingProfileItemHeaderTextView;
    this.missingProfileItemImageView = missingProfileItemImageView;
    this.updateProfileButton = updateProfileButton;
    this.warningImageView = warningImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissingProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissingProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is what bind receives. parent
    // supplies layout params and must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_missing_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissingProfileInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if updateProfileButton is absent, the first seven lookups succeed, id is
    // R.id.updateProfileButton at the break, warningImageView is never searched, and the message
    // ends in id/updateProfileButton.
    missingId: {
      id = R.id.bottomWaveImageView;
      ImageView bottomWaveImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomWaveImageView == null) {
        break missingId;
      }

      id = R.id.missingItemsListConstraintLayout;
      ConstraintLayout missingItemsListConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (missingItemsListConstraintLayout == null) {
        break missingId;
      }

      id = R.id.missingItemsRecyclerView;
      RecyclerView missingItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (missingItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.missingItemsTitle;
      TextView missingItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (missingItemsTitle == null) {
        break missingId;
      }

      id = R.id.missingProfileItemBodyTextView;
      TextView missingProfileItemBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (missingProfileItemBodyTextView == null) {
        break missingId;
      }

      id = R.id.missingProfileItemHeaderTextView;
      TextView missingProfileItemHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (missingProfileItemHeaderTextView == null) {
        break missingId;
      }

      id = R.id.missingProfileItemImageView;
      ImageView missingProfileItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (missingProfileItemImageView == null) {
        break missingId;
      }

      id = R.id.updateProfileButton;
      Button updateProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileButton == null) {
        break missingId;
      }

      id = R.id.warningImageView;
      ImageView warningImageView = ViewBindings.findChildViewById(rootView, id);
      if (warningImageView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityMissingProfileInfoBinding((ConstraintLayout) rootView, bottomWaveImageView,
          missingItemsListConstraintLayout, missingItemsRecyclerView, missingItemsTitle,
          missingProfileItemBodyTextView, missingProfileItemHeaderTextView,
          missingProfileItemImageView, updateProfileButton, warningImageView);
    }
    // Only the first missing view is reported, so a layout missing several of them fails on the
    // earliest in field order each time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
