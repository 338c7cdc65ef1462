/*
 * Holds typed references to the views of the activity_video layout. Both inflate overloads end in
 * bind, which finds each of ten required children by id under a FrameLayout root and hands them to
 * the private constructor, or throws naming the first missing id.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * Fixed after bind: every field is final and set once in the private constructor, and the root is
 * kept only privately behind getRoot.
 */
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonCapture;

  @NonNull
  public final ImageView buttonDeleteVideo;

  @NonNull
  public final LinearLayout buttonUploadVideo;

  @NonNull
  public final LinearLayout cameraControls;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ProgressBar videoActivityRecordingProgressBar;

  @NonNull
  public final ImageView videoTipBubble;

  @NonNull
  public final TextView videoTipMessage;

  @NonNull
  public final RelativeLayout videoTipView;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameters are assigned without checks, since bind has already rejected nulls. Several share a
   * type, such as ImageView and LinearLayout, so argument order at the call in bind matters.
   */
  private ActivityVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton buttonCapture,
      @NonNull ImageView buttonDeleteVideo, @NonNull LinearLayout buttonUploadVideo,
      @NonNull LinearLayout cameraControls, @NonNull SurfaceView surfaceView,
      @NonNull ProgressBar videoActivityRecordingProgressBar, @NonNull ImageView videoTipBubble,
      @NonNull TextView videoTipMessage, @NonNull RelativeLayout videoTipView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.buttonCapture = buttonCapture;
    this.buttonDeleteVideo = buttonDeleteVideo;
    this.buttonUploadVideo = buttonUploadVideo;
    this.cameraControls = cameraControls;
    this.surfaceView = surfaceView;
    this.videoActivityRecordingProgressBar = videoActivityRecordingProgressBar;
    this.videoTipBubble = videoTipBubble;
    this.videoTipMessage = videoTipMessage;
    this.videoTipView = videoTipView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attachToRoot false keeps
   * the layout root as the returned view, which is then added to parent by hand before bind runs.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, but only the cast in the final return checks this, after all
   * ten lookups pass; a missing view is therefore reported before a wrong root type.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in this order, so with both button_capture and video_view absent, the
      // error names button_capture because id was set to it just before the break.
      id = R.id.button_capture;
      ImageButton buttonCapture = ViewBindings.findChildViewById(rootView, id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.button_delete_video;
      ImageView buttonDeleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteVideo == null) {
        break missingId;
      }

      id = R.id.button_upload_video;
      LinearLayout buttonUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadVideo == null) {
        break missingId;
      }

      id = R.id.camera_controls;
      LinearLayout cameraControls = ViewBindings.findChildViewById(rootView, id);
      if (cameraControls == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.video_activity_recording_progress_bar;
      // findChildViewById returns null for an absent id, while a view of another class fails the
      // implicit cast with ClassCastException instead of the null check.
      ProgressBar videoActivityRecordingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoActivityRecordingProgressBar == null) {
        break missingId;
      }

      id = R.id.video_tip_bubble;
      ImageView videoTipBubble = ViewBindings.findChildViewById(rootView, id);
      if (videoTipBubble == null) {
        break missingId;
      }

      id = R.id.video_tip_message;
      TextView videoTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (videoTipMessage == null) {
        break missingId;
      }

      id = R.id.video_tip_view;
      RelativeLayout videoTipView = ViewBindings.findChildViewById(rootView, id);
      if (videoTipView == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityVideoBinding((FrameLayout) rootView, buttonCapture, buttonDeleteVideo,
          buttonUploadVideo, cameraControls, surfaceView, videoActivityRecordingProgressBar,
          videoTipBubble, videoTipMessage, videoTipView, videoView);
    }
    // Only reached after a break; id still holds the failed lookup, and its resource name
    // completes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
