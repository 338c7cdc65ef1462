/*
 * Wraps the custom_textview_menu_item layout, whose root is itself the TextView, so rootView and
 * customMenuItemTextView end up holding the same object. Both inflate overloads route through
 * bind, which only null-checks and casts the root and looks up no children.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class CustomTextviewMenuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView customMenuItemTextView;

  private CustomTextviewMenuItemBinding(@NonNull TextView rootView,
      @NonNull TextView customMenuItemTextView) {
    this.rootView = rootView;
    this.customMenuItemTextView = customMenuItemTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextviewMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextviewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand; with attachToParent true the parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_textview_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextviewMenuItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView customMenuItemTextView = (TextView) rootView;

    return new CustomTextviewMenuItemBinding((TextView) rootView, customMenuItemTextView);
  }
}
