/*
 * Binds the layout_walker_more_badges_new_profile_item tree, a ConstraintLayout root with one
 * TextView child, to typed fields. inflate creates the tree and passes its root to bind. With just
 * one child to find, bind checks it directly and throws a NullPointerException naming the ID when
 * the lookup fails. The root is exposed both as getRoot and as walkerBadgesView.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class LayoutWalkerMoreBadgesNewProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView walkerBadgesTextView;

  @NonNull
  public final ConstraintLayout walkerBadgesView;

  private LayoutWalkerMoreBadgesNewProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView walkerBadgesTextView, @NonNull ConstraintLayout walkerBadgesView) {
    this.rootView = rootView;
    this.walkerBadgesTextView = walkerBadgesTextView;
    this.walkerBadgesView = walkerBadgesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalkerMoreBadgesNewProfileItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalkerMoreBadgesNewProfileItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; the manual add runs just when
    // attachToParent is true, so parent must not be null then.
    View root = inflater.inflate(R.layout.layout_walker_more_badges_new_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalkerMoreBadgesNewProfileItemBinding bind(@NonNull View rootView) {
    // With a single required child, the ID is used directly in the lookup and in the message, so
    // no shared id variable or labeled block is needed.
    TextView walkerBadgesTextView = ViewBindings.findChildViewById(rootView, R.id.walker_badges_textView);
    if (walkerBadgesTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.walker_badges_textView)));
    }

    // walkerBadgesView is the root itself; the cast runs only after the child is found, so a
    // missing TextView is reported before a wrongly typed root raises ClassCastException.
    ConstraintLayout walkerBadgesView = (ConstraintLayout) rootView;

    return new LayoutWalkerMoreBadgesNewProfileItemBinding((ConstraintLayout) rootView,
        walkerBadgesTextView, walkerBadgesView);
  }
}
