/*
 * Binds the list_item_centered_text_view layout, whose root is itself a TextView, so the binding
 * has no children to look up. inflate creates the view and passes it to bind, which casts it and
 * stores it both as the root and as textView.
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

public final class ListItemCenteredTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ListItemCenteredTextViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCenteredTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCenteredTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view joins it just when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_centered_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCenteredTextViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and the root are one object; a root that is not a TextView throws
    // ClassCastException.
    TextView textView = (TextView) rootView;

    return new ListItemCenteredTextViewBinding((TextView) rootView, textView);
  }
}
