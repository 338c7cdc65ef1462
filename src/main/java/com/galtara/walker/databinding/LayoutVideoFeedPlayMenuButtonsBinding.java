/*
 * Binds the layout_video_feed_play_menu_buttons tree, whose ConstraintLayout root holds four
 * FloatingActionButtons, to typed fields. inflate creates the tree and passes its root to bind.
 * bind finds each button by ID in turn and builds the binding only when all four are found. The
 * root is exposed both through getRoot and as flyoutGroup.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.R;

public final class LayoutVideoFeedPlayMenuButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton closeControlFab;

  @NonNull
  public final FloatingActionButton feedFab;

  @NonNull
  public final ConstraintLayout flyoutGroup;

  @NonNull
  public final FloatingActionButton playFab;

  @NonNull
  public final FloatingActionButton videoFab;

  private LayoutVideoFeedPlayMenuButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton closeControlFab, @NonNull FloatingActionButton feedFab,
      @NonNull ConstraintLayout flyoutGroup, @NonNull FloatingActionButton playFab,
      @NonNull FloatingActionButton videoFab) {
    this.rootView = rootView;
    this.closeControlFab = closeControlFab;
    this.feedFab = feedFab;
    this.flyoutGroup = flyoutGroup;
    this.playFab = playFab;
    this.videoFab = videoFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoFeedPlayMenuButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoFeedPlayMenuButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true the view is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_feed_play_menu_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoFeedPlayMenuButtonsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so the throw after the labeled block names
    // the first button missing; e.g. closeControlFab found but feedFab absent yields a message
    // built from feedFab.
    int id;
    missingId: {
      id = R.id.closeControlFab;
      FloatingActionButton closeControlFab = ViewBindings.findChildViewById(rootView, id);
      if (closeControlFab == null) {
        break missingId;
      }

      id = R.id.feedFab;
      FloatingActionButton feedFab = ViewBindings.findChildViewById(rootView, id);
      if (feedFab == null) {
        break missingId;
      }

      // flyoutGroup is the root itself rather than a child lookup, so it can never be missing; the
      // cast falls between the lookups, so a missing closeControlFab or feedFab throws
      // NullPointerException before a wrongly typed root throws ClassCastException.
      ConstraintLayout flyoutGroup = (ConstraintLayout) rootView;

      id = R.id.playFab;
      FloatingActionButton playFab = ViewBindings.findChildViewById(rootView, id);
      if (playFab == null) {
        break missingId;
      }

      id = R.id.videoFab;
      FloatingActionButton videoFab = ViewBindings.findChildViewById(rootView, id);
      if (videoFab == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as flyoutGroup.
      return new LayoutVideoFeedPlayMenuButtonsBinding((ConstraintLayout) rootView, closeControlFab,
          feedFab, flyoutGroup, playFab, videoFab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
