/*
 * Wraps the date decoration layout, a lone TextView root that serves both as getRoot and as
 * decorationDate. bind performs no id lookups, so its only failures are a null argument or a root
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

public final class ItemDecorationTextDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView decorationDate;

  private ItemDecorationTextDateBinding(@NonNull TextView rootView,
      @NonNull TextView decorationDate) {
    this.rootView = rootView;
    this.decorationDate = decorationDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecorationTextDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecorationTextDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attaching is the separate addView step, which fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_decoration_text_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecorationTextDateBinding bind(@NonNull View rootView) {
    // A null argument would otherwise pass the cast unchanged and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a non-TextView root throws ClassCastException.
    TextView decorationDate = (TextView) rootView;

    return new ItemDecorationTextDateBinding((TextView) rootView, decorationDate);
  }
}
