/*
 * Wraps the item_task_detail_what_2 layout, whose whole tree is a single TextView, so callers get
 * that view already typed. Both inflate overloads build the view and hand it to bind, which casts
 * the root once and keeps it twice: as the private root and as detailWhat2Text. The two fields
 * therefore always point at the same object, and setting text through either is visible through
 * the other.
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

public final class ItemTaskDetailWhat2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView detailWhat2Text;

  private ItemTaskDetailWhat2Binding(@NonNull TextView rootView, @NonNull TextView detailWhat2Text) {
    this.rootView = rootView;
    this.detailWhat2Text = detailWhat2Text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDetailWhat2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_* attributes
    // against, so they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskDetailWhat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attach=false lets the inflater build layout params from parent while
    // leaving attachment to the next step; a null parent with attachToParent true fails on
    // addView.
    View root = inflater.inflate(R.layout.item_task_detail_what_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskDetailWhat2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException rather than later in caller
    // code.
    TextView detailWhat2Text = (TextView) rootView;

    return new ItemTaskDetailWhat2Binding((TextView) rootView, detailWhat2Text);
  }
}
