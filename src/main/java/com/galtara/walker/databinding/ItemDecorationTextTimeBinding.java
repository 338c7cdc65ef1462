/*
 * Wraps the time decoration layout, whose single TextView root is returned by getRoot and also
 * held as decorationTime. bind has no child lookups, so it fails only on a null view or one that
 * is not a TextView.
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

public final class ItemDecorationTextTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView decorationTime;

  private ItemDecorationTextTimeBinding(@NonNull TextView rootView,
      @NonNull TextView decorationTime) {
    this.rootView = rootView;
    this.decorationTime = decorationTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecorationTextTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecorationTextTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached to here; addView below
    // attaches, and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_decoration_text_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecorationTextTimeBinding bind(@NonNull View rootView) {
    // Without this check a null view would slip through the cast, which accepts null, and give a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // decorationTime is the root view itself, so the two fields always match.
    TextView decorationTime = (TextView) rootView;

    return new ItemDecorationTextTimeBinding((TextView) rootView, decorationTime);
  }
}
