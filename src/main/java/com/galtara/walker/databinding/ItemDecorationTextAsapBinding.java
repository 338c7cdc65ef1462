/*
 * Wraps the asap decoration layout, whose root is a single TextView exposed both through getRoot
 * and as decorationAsap. bind does no child lookups; it only rejects null and casts.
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

public final class ItemDecorationTextAsapBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView decorationAsap;

  private ItemDecorationTextAsapBinding(@NonNull TextView rootView,
      @NonNull TextView decorationAsap) {
    this.rootView = rootView;
    this.decorationAsap = decorationAsap;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecorationTextAsapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecorationTextAsapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the root; the view is attached only by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_decoration_text_asap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecorationTextAsapBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null view would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // decorationAsap and rootView are the same TextView; a root of any other class throws
    // ClassCastException here.
    TextView decorationAsap = (TextView) rootView;

    return new ItemDecorationTextAsapBinding((TextView) rootView, decorationAsap);
  }
}
