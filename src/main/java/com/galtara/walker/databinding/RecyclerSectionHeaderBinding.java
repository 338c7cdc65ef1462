/*
 * Binds the recycler_section_header layout, whose root is a single TextView used as the section
 * label.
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

public final class RecyclerSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as the root, since bind sets both fields from the one view.
   */
  @NonNull
  public final TextView sectionTextView;

  private RecyclerSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView sectionTextView) {
    this.rootView = rootView;
    this.sectionTextView = sectionTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The header is added by hand when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the whole layout is this TextView. A root of any other type
    // fails here with ClassCastException.
    TextView sectionTextView = (TextView) rootView;

    return new RecyclerSectionHeaderBinding((TextView) rootView, sectionTextView);
  }
}
