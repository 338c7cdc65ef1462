/*
 * Holds typed references to the views of the cover_reason_item layout: a radio button, a text
 * view, a divider, and the ConstraintLayout root. inflate builds the tree from the layout and
 * passes its root to bind. bind finds each required child by ID and stops with a
 * NullPointerException naming the first one that is absent. Only when all are found does it call
 * the private constructor, so a returned instance has every field set.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class CoverReasonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton coverReasonCheckbox;

  /**
   * The same object as the root, since bind casts the root instead of finding a separate child
   * with its own ID.
   */
  @NonNull
  public final ConstraintLayout coverReasonLayout;

  @NonNull
  public final TextView coverReasonTextView;

  @NonNull
  public final View itemDividerView;

  private CoverReasonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton coverReasonCheckbox, @NonNull ConstraintLayout coverReasonLayout,
      @NonNull TextView coverReasonTextView, @NonNull View itemDividerView) {
    this.rootView = rootView;
    this.coverReasonCheckbox = coverReasonCheckbox;
    this.coverReasonLayout = coverReasonLayout;
    this.coverReasonTextView = coverReasonTextView;
    this.itemDividerView = itemDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step through addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cover_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverReasonItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.coverReasonCheckbox;
      RadioButton coverReasonCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (coverReasonCheckbox == null) {
        break missingId;
      }

      // This cast sits between two lookups and has no check; a root that is not a ConstraintLayout
      // throws ClassCastException here, before coverReasonTextView is searched.
      ConstraintLayout coverReasonLayout = (ConstraintLayout) rootView;

      id = R.id.coverReasonTextView;
      TextView coverReasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (coverReasonTextView == null) {
        break missingId;
      }

      id = R.id.itemDividerView;
      View itemDividerView = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerView == null) {
        break missingId;
      }

      return new CoverReasonItemBinding((ConstraintLayout) rootView, coverReasonCheckbox,
          coverReasonLayout, coverReasonTextView, itemDividerView);
    }
    // id keeps the last ID assigned before the break: for example, R.id.itemDividerView when the
    // radio button and text view were both found. getResourceName turns that number into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
