/*
 * Binds the wag_toolbar layout, whose root is a MaterialToolbar holding a report ImageButton, a
 * close ImageView, a profile ImageView and a title TextView. bind resolves the children in that
 * order and throws on the first missing one. It exposes the root twice: as the private root and as
 * the public toolbar field. Both inflate overloads build the tree detached and route through bind.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.galtara.walker.R;

public final class WagToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final ImageButton reportButton;

  /**
   * Same instance as rootView, typed as the root MaterialToolbar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView wagToolbarCloseButton;

  @NonNull
  public final ImageView wagToolbarProfileImageView;

  @NonNull
  public final TextView wagToolbarTitleTextView;

  private WagToolbarBinding(@NonNull MaterialToolbar rootView, @NonNull ImageButton reportButton,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView wagToolbarCloseButton,
      @NonNull ImageView wagToolbarProfileImageView, @NonNull TextView wagToolbarTitleTextView) {
    this.rootView = rootView;
    this.reportButton = reportButton;
    this.toolbar = toolbar;
    this.wagToolbarCloseButton = wagToolbarCloseButton;
    this.wagToolbarProfileImageView = wagToolbarProfileImageView;
    this.wagToolbarTitleTextView = wagToolbarTitleTextView;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static WagToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WagToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; parent supplies layout params only. It must be non-null when
    // attachToParent asks addView to attach the root.
    View root = inflater.inflate(R.layout.wag_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WagToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reportButton;
      ImageButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      // The cast sits after the reportButton lookup, so a missing reportButton is reported by name
      // before a non-MaterialToolbar root would throw ClassCastException here.
      MaterialToolbar toolbar = (MaterialToolbar) rootView;

      // id is reset before each lookup, so the error path names the exact child that failed.
      id = R.id.wag_toolbar_close_button;
      ImageView wagToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (wagToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.wagToolbarProfileImageView;
      ImageView wagToolbarProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (wagToolbarProfileImageView == null) {
        break missingId;
      }

      id = R.id.wagToolbarTitleTextView;
      TextView wagToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (wagToolbarTitleTextView == null) {
        break missingId;
      }

      return new WagToolbarBinding((MaterialToolbar) rootView, reportButton, toolbar,
          wagToolbarCloseButton, wagToolbarProfileImageView, wagToolbarTitleTextView);
    }
    // Only a break reaches here; id is one of the four child ids, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
