/*
 * Binds the bottom_sheet_fragment_social_sharing layout, whose ConstraintLayout root holds a close
 * image, a title text and a RecyclerView. inflate builds the tree and passes it to bind, which
 * checks each child by ID and throws with the first missing ID, or returns a binding with no null
 * fields.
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

public final class BottomSheetFragmentSocialSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView socialSharingCloseImageView;

  /**
   * Same object as rootView: the root ConstraintLayout doubles as this named view.
   */
  @NonNull
  public final ConstraintLayout socialSharingConstraintLayout;

  @NonNull
  public final RecyclerView socialSharingRecyclerView;

  @NonNull
  public final TextView socialSharingTitleTextView;

  private BottomSheetFragmentSocialSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView socialSharingCloseImageView,
      @NonNull ConstraintLayout socialSharingConstraintLayout,
      @NonNull RecyclerView socialSharingRecyclerView,
      @NonNull TextView socialSharingTitleTextView) {
    this.rootView = rootView;
    this.socialSharingCloseImageView = socialSharingCloseImageView;
    this.socialSharingConstraintLayout = socialSharingConstraintLayout;
    this.socialSharingRecyclerView = socialSharingRecyclerView;
    this.socialSharingTitleTextView = socialSharingTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentSocialSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentSocialSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns the layout's own root for bind; the parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_social_sharing, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentSocialSharingBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the ID of the view just searched for, so the throw below names
    // exactly the view that was not found.
    missingId: {
      id = R.id.socialSharingCloseImageView;
      ImageView socialSharingCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (socialSharingCloseImageView == null) {
        break missingId;
      }

      // Taken by casting the root between two lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only after the close image has been found.
      ConstraintLayout socialSharingConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.socialSharingRecyclerView;
      RecyclerView socialSharingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialSharingRecyclerView == null) {
        break missingId;
      }

      id = R.id.socialSharingTitleTextView;
      TextView socialSharingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialSharingTitleTextView == null) {
        break missingId;
      }

      return new BottomSheetFragmentSocialSharingBinding((ConstraintLayout) rootView,
          socialSharingCloseImageView, socialSharingConstraintLayout, socialSharingRecyclerView,
          socialSharingTitleTextView);
    }
    // Example: if socialSharingRecyclerView is missing, id holds R.id.socialSharingRecyclerView
    // and the message names that resource; the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
