/*
 * Wraps R.layout.tips_simple_list_layout, a layout that consists of a single AppCompatTextView.
 * There are no children to look up, so bind only checks for null and casts the root. Both fields
 * then refer to that same text view.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class TipsSimpleListLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * This is the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final AppCompatTextView listItemTextView;

  private TipsSimpleListLayoutBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView listItemTextView) {
    this.rootView = rootView;
    this.listItemTextView = listItemTextView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsSimpleListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsSimpleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tips_simple_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsSimpleListLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would reach the constructor
    // and fill both @NonNull fields with null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws a ClassCastException if the root of the inflated or supplied view is not an
    // AppCompatTextView; no id lookup guards it.
    AppCompatTextView listItemTextView = (AppCompatTextView) rootView;

    return new TipsSimpleListLayoutBinding((AppCompatTextView) rootView, listItemTextView);
  }
}
