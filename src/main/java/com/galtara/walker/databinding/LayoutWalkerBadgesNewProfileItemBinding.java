/*
 * Binds the layout_walker_badges_new_profile_item tree to typed fields: two TextViews, an
 * ImageView, a FrameLayout, and the ConstraintLayout root. inflate creates the tree and hands it
 * to bind. bind resolves the four children in a fixed order and either returns a fully populated
 * binding or throws a NullPointerException naming the first absent ID.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class LayoutWalkerBadgesNewProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeCount;

  @NonNull
  public final TextView badgeLabel;

  @NonNull
  public final ImageView walkerBadgesImageView;

  @NonNull
  public final FrameLayout walkerBadgesImagelayout;

  @NonNull
  public final ConstraintLayout walkerBadgesView;

  private LayoutWalkerBadgesNewProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeCount, @NonNull TextView badgeLabel,
      @NonNull ImageView walkerBadgesImageView, @NonNull FrameLayout walkerBadgesImagelayout,
      @NonNull ConstraintLayout walkerBadgesView) {
    this.rootView = rootView;
    this.badgeCount = badgeCount;
    this.badgeLabel = badgeLabel;
    this.walkerBadgesImageView = walkerBadgesImageView;
    this.walkerBadgesImagelayout = walkerBadgesImagelayout;
    this.walkerBadgesView = walkerBadgesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalkerBadgesNewProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalkerBadgesNewProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout parameters; attaching happens afterwards, and only
    // when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.layout_walker_badges_new_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalkerBadgesNewProfileItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the throw after the block reports the ID that failed; e.g.
    // badge_count and badge_label found, walker_badges_image_view absent, gives that ID in the
    // message.
    int id;
    missingId: {
      id = R.id.badge_count;
      TextView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.badge_label;
      TextView badgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgeLabel == null) {
        break missingId;
      }

      id = R.id.walker_badges_image_view;
      ImageView walkerBadgesImageView = ViewBindings.findChildViewById(rootView, id);
      if (walkerBadgesImageView == null) {
        break missingId;
      }

      // The lookup searches the whole subtree under the root, so this FrameLayout may sit at any
      // depth, not only as a direct child.
      id = R.id.walker_badges_imagelayout;
      FrameLayout walkerBadgesImagelayout = ViewBindings.findChildViewById(rootView, id);
      if (walkerBadgesImagelayout == null) {
        break missingId;
      }

      // walkerBadgesView is the root cast to ConstraintLayout, not a separate child; because it
      // comes after the four lookups, a missing child is reported before a wrongly typed root
      // raises ClassCastException.
      ConstraintLayout walkerBadgesView = (ConstraintLayout) rootView;

      // The root is passed twice, so getRoot() and walkerBadgesView return the same view.
      return new LayoutWalkerBadgesNewProfileItemBinding((ConstraintLayout) rootView, badgeCount,
          badgeLabel, walkerBadgesImageView, walkerBadgesImagelayout, walkerBadgesView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
