/*
 * Wraps a layout whose root is a single CheckBox and exposes that same CheckBox both as the root
 * and as walkIssue. Because nothing is looked up by ID, bind can fail only on a null root or on a
 * root of the wrong type.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class ItemRateWalkBodyViewBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox walkIssue;

  private ItemRateWalkBodyViewBinding(@NonNull CheckBox rootView, @NonNull CheckBox walkIssue) {
    this.rootView = rootView;
    this.walkIssue = walkIssue;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateWalkBodyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateWalkBodyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rate_walk_body_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateWalkBodyViewBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would yield a binding
    // with null fields instead of failing at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The checkbox is the layout's root itself, so walkIssue and rootView refer to the same
    // object. A root of another type throws ClassCastException.
    CheckBox walkIssue = (CheckBox) rootView;

    return new ItemRateWalkBodyViewBinding((CheckBox) rootView, walkIssue);
  }
}
