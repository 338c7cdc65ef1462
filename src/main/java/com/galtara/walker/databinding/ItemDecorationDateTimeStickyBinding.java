/*
 * Wraps the sticky date and time decoration layout, whose only bound view is its ConstraintLayout
 * root, exposed both through getRoot and through itemCardDecorationSticky. No child lookups
 * happen, so bind cannot fail for a missing id, only for a null or wrongly typed root.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class ItemDecorationDateTimeStickyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemCardDecorationSticky;

  private ItemDecorationDateTimeStickyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCardDecorationSticky) {
    this.rootView = rootView;
    this.itemCardDecorationSticky = itemCardDecorationSticky;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecorationDateTimeStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecorationDateTimeStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent; attaching happens only
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_decoration_date_time_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecorationDateTimeStickyBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would yield a binding with
    // null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemCardDecorationSticky is the root itself, so this cast throws ClassCastException when the
    // view is not a ConstraintLayout.
    ConstraintLayout itemCardDecorationSticky = (ConstraintLayout) rootView;

    return new ItemDecorationDateTimeStickyBinding((ConstraintLayout) rootView,
        itemCardDecorationSticky);
  }
}
