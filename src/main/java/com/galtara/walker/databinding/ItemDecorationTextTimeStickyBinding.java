/*
 * Wraps the sticky time decoration layout, whose root is one TextView returned by getRoot and also
 * kept as decorationTimeSticky. bind looks up no ids, so it fails only when given null or a view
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

public final class ItemDecorationTextTimeStickyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView decorationTimeSticky;

  private ItemDecorationTextTimeStickyBinding(@NonNull TextView rootView,
      @NonNull TextView decorationTimeSticky) {
    this.rootView = rootView;
    this.decorationTimeSticky = decorationTimeSticky;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecorationTextTimeStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecorationTextTimeStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it; the addView call below
    // attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_decoration_text_time_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecorationTextTimeStickyBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this explicit check makes a null view fail here
    // instead of producing null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // decorationTimeSticky and rootView are one object, and the cast rejects any root that is not
    // a TextView.
    TextView decorationTimeSticky = (TextView) rootView;

    return new ItemDecorationTextTimeStickyBinding((TextView) rootView, decorationTimeSticky);
  }
}
