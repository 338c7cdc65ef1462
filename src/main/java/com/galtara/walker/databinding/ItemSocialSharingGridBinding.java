/*
 * Binds a ConstraintLayout item that holds one TextView and one ImageView, found by id. inflate
 * creates the root and passes it to bind. bind returns a binding only when both children exist;
 * otherwise it throws with the resource name of the missing child. getRoot returns the
 * ConstraintLayout cast in bind.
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

public final class ItemSocialSharingGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView socialSharingAppTitleTextView;

  @NonNull
  public final ImageView socialSharingIconImageView;

  private ItemSocialSharingGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView socialSharingAppTitleTextView,
      @NonNull ImageView socialSharingIconImageView) {
    this.rootView = rootView;
    this.socialSharingAppTitleTextView = socialSharingAppTitleTextView;
    this.socialSharingIconImageView = socialSharingIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocialSharingGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocialSharingGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for LayoutParams and returns the item
    // root, which is what bind needs. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_social_sharing_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialSharingGridBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id that failed is still available after the break.
    int id;
    missingId: {
      // The title is looked up first, so if both children are missing, its id is the one reported.
      id = R.id.socialSharingAppTitleTextView;
      TextView socialSharingAppTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialSharingAppTitleTextView == null) {
        break missingId;
      }

      id = R.id.socialSharingIconImageView;
      ImageView socialSharingIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (socialSharingIconImageView == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemSocialSharingGridBinding((ConstraintLayout) rootView,
          socialSharingAppTitleTextView, socialSharingIconImageView);
    }
    // Converts the failing id to its package:type/entry name. This runs only after a lookup has
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
