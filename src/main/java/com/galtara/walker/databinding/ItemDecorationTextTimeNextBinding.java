/*
 * Wraps the next time decoration layout, a single TextView root exposed through getRoot and again
 * as decorationTimeNext. bind performs no id lookups; it throws only for a null view or a root
 * that is not a TextView.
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

public final class ItemDecorationTextTimeNextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView decorationTimeNext;

  private ItemDecorationTextTimeNextBinding(@NonNull TextView rootView,
      @NonNull TextView decorationTimeNext) {
    this.rootView = rootView;
    this.decorationTimeNext = decorationTimeNext;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecorationTextTimeNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecorationTextTimeNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params; attaching is done only by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_decoration_text_time_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecorationTextTimeNextBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so this check is what turns a null view into an immediate
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound text view; any other root class throws ClassCastException here.
    TextView decorationTimeNext = (TextView) rootView;

    return new ItemDecorationTextTimeNextBinding((TextView) rootView, decorationTimeNext);
  }
}
