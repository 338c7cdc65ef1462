/*
 * Binds the views of the dialog_guidelines layout, whose root is a FrameLayout, to typed final
 * fields. Both inflate overloads end in bind, which looks up six required children by id in a
 * fixed order and throws on the first one it cannot find, so an instance always has every field
 * set.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogGuidelinesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button guidelinesDialogButton;

  @NonNull
  public final LinearLayout guidelinesDialogContainer;

  @NonNull
  public final ImageView guidelinesDialogHeaderImage;

  @NonNull
  public final RelativeLayout guidelinesDialogTipsOverlay;

  @NonNull
  public final ScrollView guidelinesScroll;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private DialogGuidelinesBinding(@NonNull FrameLayout rootView,
      @NonNull Button guidelinesDialogButton, @NonNull LinearLayout guidelinesDialogContainer,
      @NonNull ImageView guidelinesDialogHeaderImage,
      @NonNull RelativeLayout guidelinesDialogTipsOverlay, @NonNull ScrollView guidelinesScroll,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.guidelinesDialogButton = guidelinesDialogButton;
    this.guidelinesDialogContainer = guidelinesDialogContainer;
    this.guidelinesDialogHeaderImage = guidelinesDialogHeaderImage;
    this.guidelinesDialogTipsOverlay = guidelinesDialogTipsOverlay;
    this.guidelinesScroll = guidelinesScroll;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and attaches nothing, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the new root rather than the parent.
    // Here parent only supplies layout params, and a true attachToParent needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.dialog_guidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuidelinesBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup, so the failure path after the labeled block knows
    // which view was missing.
    int id;
    missingId: {
      id = R.id.guidelines_dialog_button;
      Button guidelinesDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesDialogButton == null) {
        break missingId;
      }

      id = R.id.guidelines_dialog_container;
      LinearLayout guidelinesDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesDialogContainer == null) {
        break missingId;
      }

      id = R.id.guidelines_dialog_header_image;
      ImageView guidelinesDialogHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesDialogHeaderImage == null) {
        break missingId;
      }

      id = R.id.guidelines_dialog_tips_overlay;
      RelativeLayout guidelinesDialogTipsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesDialogTipsOverlay == null) {
        break missingId;
      }

      id = R.id.guidelines_scroll;
      ScrollView guidelinesScroll = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesScroll == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException here, after
      // all six children were found.
      return new DialogGuidelinesBinding((FrameLayout) rootView, guidelinesDialogButton,
          guidelinesDialogContainer, guidelinesDialogHeaderImage, guidelinesDialogTipsOverlay,
          guidelinesScroll, progress);
    }
    // Turns the last id tried into its resource name. If guidelines_scroll is absent, for
    // instance, id still holds R.id.guidelines_scroll and the message ends with
    // id/guidelines_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
