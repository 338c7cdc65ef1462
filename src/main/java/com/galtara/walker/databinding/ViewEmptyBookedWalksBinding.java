/*
 * Wraps the root LinearLayout of the view_empty_booked_walks layout; no children are looked up, so
 * the binding holds only the root. inflate builds the view, optionally adds it to the parent, and
 * then bind stores it.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class ViewEmptyBookedWalksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewEmptyBookedWalksBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBookedWalksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBookedWalksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_booked_walks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBookedWalksBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException naming rootView at once instead of
    // failing later when the root is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ViewEmptyBookedWalksBinding((LinearLayout) rootView);
  }
}
