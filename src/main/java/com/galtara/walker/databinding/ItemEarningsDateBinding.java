/*
 * Binds the earnings date row layout to its FrameLayout root, an AppCompatTextView for the date
 * and a divider view. bind finds the date text first, then the divider, and throws a
 * NullPointerException naming the first one absent. Both inflate methods route through bind, which
 * can also be called on an existing view.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemEarningsDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView earningDateTextView;

  @NonNull
  public final View earningDividerStart;

  private ItemEarningsDateBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView earningDateTextView, @NonNull View earningDividerStart) {
    this.rootView = rootView;
    this.earningDateTextView = earningDateTextView;
    this.earningDividerStart = earningDividerStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarningsDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarningsDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is the separate addView step, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_earnings_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarningsDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.earningDateTextView;
      AppCompatTextView earningDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningDateTextView == null) {
        break missingId;
      }

      id = R.id.earningDividerStart;
      // The divider is typed as plain View, so any view class with this id satisfies the lookup,
      // unlike the date text, which must be an AppCompatTextView or the assignment throws
      // ClassCastException.
      View earningDividerStart = ViewBindings.findChildViewById(rootView, id);
      if (earningDividerStart == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout, and this check happens only after both children were
      // found.
      return new ItemEarningsDateBinding((FrameLayout) rootView, earningDateTextView,
          earningDividerStart);
    }
    // id still holds whichever lookup failed, so this message names either earningDateTextView or
    // earningDividerStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
