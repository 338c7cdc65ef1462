/*
 * Binds item_task_detail_when_recurring, a layout consisting only of a TextView that is also its
 * root. Either inflate overload creates the view and passes it to bind, which verifies it is
 * non-null and casts it. The same TextView is then exposed both through getRoot and through
 * detailWhen2Text.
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

public final class ItemTaskDetailWhenRecurringBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView detailWhen2Text;

  private ItemTaskDetailWhenRecurringBinding(@NonNull TextView rootView,
      @NonNull TextView detailWhen2Text) {
    this.rootView = rootView;
    this.detailWhen2Text = detailWhen2Text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDetailWhenRecurringBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no container, so layout_* attributes in the layout are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskDetailWhenRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params and attaching separately keeps the attach decision with
    // the caller; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_task_detail_when_recurring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskDetailWhenRecurringBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type raises ClassCastException here.
    TextView detailWhen2Text = (TextView) rootView;

    return new ItemTaskDetailWhenRecurringBinding((TextView) rootView, detailWhen2Text);
  }
}
