/*
 * Gives typed access to the item_task_detail_what layout, which consists of one TextView acting as
 * its own root. The inflate overloads create that view and delegate to bind. bind checks for null,
 * casts the root, and stores the same TextView as both getRoot and detailWhatText.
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

public final class ItemTaskDetailWhatBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Identical reference to rootView, because the layout holds no other view.
   */
  @NonNull
  public final TextView detailWhatText;

  private ItemTaskDetailWhatBinding(@NonNull TextView rootView,
      @NonNull TextView detailWhatText) {
    this.rootView = rootView;
    this.detailWhatText = detailWhatText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDetailWhatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the result is detached and its layout_*
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskDetailWhatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params; when attachToParent
    // is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_task_detail_what, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskDetailWhatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the supplied view is not a TextView.
    TextView detailWhatText = (TextView) rootView;

    return new ItemTaskDetailWhatBinding((TextView) rootView, detailWhatText);
  }
}
