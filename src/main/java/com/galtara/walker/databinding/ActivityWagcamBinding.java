/*
 * Wraps the inflated wag cam layout, whose root is a FrameLayout, and holds direct references to
 * fifteen of its views so callers need no repeated id lookups. Both inflate overloads build the
 * view tree and hand it to bind. Bind finds each required child by id in a fixed order and only
 * then calls the private constructor, so every field of a returned instance is non-null. A layout
 * that lacks any required child fails in bind with a NullPointerException naming the first missing
 * id, rather than yielding a partly filled binding.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;
import com.galtara.walker.R;

public final class ActivityWagcamBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot and also exposed as wagCamRootView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout wagCamActivityRelativeLayout;

  @NonNull
  public final ImageButton wagCamButtonCapture;

  @NonNull
  public final ImageView wagCamButtonDeletePhoto;

  @NonNull
  public final LinearLayout wagCamButtonSaveContainer;

  @NonNull
  public final TextView wagCamButtonSaveLabel;

  @NonNull
  public final RelativeLayout wagCamCameraControls;

  @NonNull
  public final ImageView wagCamExitButton;

  @NonNull
  public final ImageButton wagCamFlashButton;

  /**
   * This is the same object as the root, not a child: bind casts the root itself instead of
   * searching for an id, so this field never takes part in the missing-view check.
   */
  @NonNull
  public final FrameLayout wagCamRootView;

  @NonNull
  public final RelativeLayout wagCamSoundButton;

  @NonNull
  public final ShapeRipple wagCamSoundRipple;

  @NonNull
  public final SurfaceView wagCamSurfaceView;

  @NonNull
  public final ImageCropView wagcamActivityCropImageView;

  @NonNull
  public final RelativeLayout wagcamActivityOverlayContainer;

  @NonNull
  public final ImageView wagcamOverlayImageview;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it just stores the
   * references it is given.
   */
  private ActivityWagcamBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout wagCamActivityRelativeLayout,
      @NonNull ImageButton wagCamButtonCapture, @NonNull ImageView wagCamButtonDeletePhoto,
      @NonNull LinearLayout wagCamButtonSaveContainer, @NonNull TextView wagCamButtonSaveLabel,
      @NonNull RelativeLayout wagCamCameraControls, @NonNull ImageView wagCamExitButton,
      @NonNull ImageButton wagCamFlashButton, @NonNull FrameLayout wagCamRootView,
      @NonNull RelativeLayout wagCamSoundButton, @NonNull ShapeRipple wagCamSoundRipple,
      @NonNull SurfaceView wagCamSurfaceView, @NonNull ImageCropView wagcamActivityCropImageView,
      @NonNull RelativeLayout wagcamActivityOverlayContainer,
      @NonNull ImageView wagcamOverlayImageview) {
    this.rootView = rootView;
    this.wagCamActivityRelativeLayout = wagCamActivityRelativeLayout;
    this.wagCamButtonCapture = wagCamButtonCapture;
    this.wagCamButtonDeletePhoto = wagCamButtonDeletePhoto;
    this.wagCamButtonSaveContainer = wagCamButtonSaveContainer;
    this.wagCamButtonSaveLabel = wagCamButtonSaveLabel;
    this.wagCamCameraControls = wagCamCameraControls;
    this.wagCamExitButton = wagCamExitButton;
    this.wagCamFlashButton = wagCamFlashButton;
    this.wagCamRootView = wagCamRootView;
    this.wagCamSoundButton = wagCamSoundButton;
    this.wagCamSoundRipple = wagCamSoundRipple;
    this.wagCamSurfaceView = wagCamSurfaceView;
    this.wagcamActivityCropImageView = wagcamActivityCropImageView;
    this.wagcamActivityOverlayContainer = wagcamActivityOverlayContainer;
    this.wagcamOverlayImageview = wagcamOverlayImageview;
  }

  /**
   * Returns the top of the tree built by inflate or given to bind, typed as FrameLayout because
   * bind has already cast it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no params from a container and
   * the root is not attached anywhere.
   */
  @NonNull
  public static ActivityWagcamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWagcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflated root, not the parent, is returned; a non-null
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_wagcam, parent, false);
    // Attaching is done here by hand instead. A true flag requires a non-null parent, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the required ids, so a root inflated elsewhere can be
   * wrapped too. The root itself must be a FrameLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityWagcamBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in declaration order and stop at the first null, so only the first missing id is
    // reported. For example, if the relative layout is found but wag_cam_button_capture is not, id
    // holds the capture button's id when the block is left, and the later ids are never searched.
    missingId: {
      id = R.id.wag_cam_activity_relative_layout;
      RelativeLayout wagCamActivityRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wagCamActivityRelativeLayout == null) {
        break missingId;
      }

      id = R.id.wag_cam_button_capture;
      ImageButton wagCamButtonCapture = ViewBindings.findChildViewById(rootView, id);
      if (wagCamButtonCapture == null) {
        break missingId;
      }

      id = R.id.wag_cam_button_delete_photo;
      ImageView wagCamButtonDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (wagCamButtonDeletePhoto == null) {
        break missingId;
      }

      id = R.id.wag_cam_button_save_container;
      LinearLayout wagCamButtonSaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (wagCamButtonSaveContainer == null) {
        break missingId;
      }

      id = R.id.wag_cam_button_save_label;
      TextView wagCamButtonSaveLabel = ViewBindings.findChildViewById(rootView, id);
      if (wagCamButtonSaveLabel == null) {
        break missingId;
      }

      id = R.id.wag_cam_camera_controls;
      RelativeLayout wagCamCameraControls = ViewBindings.findChildViewById(rootView, id);
      if (wagCamCameraControls == null) {
        break missingId;
      }

      id = R.id.wag_cam_exit_button;
      ImageView wagCamExitButton = ViewBindings.findChildViewById(rootView, id);
      if (wagCamExitButton == null) {
        break missingId;
      }

      id = R.id.wag_cam_flash_button;
      ImageButton wagCamFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (wagCamFlashButton == null) {
        break missingId;
      }

      // No lookup is needed here: the root itself fills this field, so this step succeeds whenever
      // the cast does.
      FrameLayout wagCamRootView = (FrameLayout) rootView;

      id = R.id.wag_cam_sound_button;
      RelativeLayout wagCamSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (wagCamSoundButton == null) {
        break missingId;
      }

      id = R.id.wag_cam_sound_ripple;
      ShapeRipple wagCamSoundRipple = ViewBindings.findChildViewById(rootView, id);
      if (wagCamSoundRipple == null) {
        break missingId;
      }

      id = R.id.wag_cam_surface_view;
      SurfaceView wagCamSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (wagCamSurfaceView == null) {
        break missingId;
      }

      id = R.id.wagcam_activity_crop_image_view;
      ImageCropView wagcamActivityCropImageView = ViewBindings.findChildViewById(rootView, id);
      if (wagcamActivityCropImageView == null) {
        break missingId;
      }

      id = R.id.wagcam_activity_overlay_container;
      RelativeLayout wagcamActivityOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (wagcamActivityOverlayContainer == null) {
        break missingId;
      }

      id = R.id.wagcam_overlay_imageview;
      ImageView wagcamOverlayImageview = ViewBindings.findChildViewById(rootView, id);
      if (wagcamOverlayImageview == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root is passed twice, once
      // as rootView and once as wagCamRootView.
      return new ActivityWagcamBinding((FrameLayout) rootView, wagCamActivityRelativeLayout,
          wagCamButtonCapture, wagCamButtonDeletePhoto, wagCamButtonSaveContainer,
          wagCamButtonSaveLabel, wagCamCameraControls, wagCamExitButton, wagCamFlashButton,
          wagCamRootView, wagCamSoundButton, wagCamSoundRipple, wagCamSurfaceView,
          wagcamActivityCropImageView, wagcamActivityOverlayContainer, wagcamOverlayImageview);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
