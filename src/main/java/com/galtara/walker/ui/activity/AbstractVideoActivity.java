package com.galtara.walker.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galtara.walker.R;
import com.galtara.walker.databinding.ActivityVideoBinding;
import com.galtara.walker.helper.CameraHelper;
import com.galtara.walker.util.FileUtil;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Records a clip from the back camera into the cache folder. The capture button starts and stops
 * the recording; the clip then plays back, and upload hands the caller the clip, a thumbnail of its
 * first frame, its length in seconds and the walk id and position it was opened with. Delete drops
 * the clip and returns RESULT_CANCELED. The camera and recorder are let go when the screen pauses.
 */
public abstract class AbstractVideoActivity extends BaseActivity implements SurfaceHolder.Callback {

    protected MediaRecorder mMediaRecorder;
    protected Camera mCamera;

    private ActivityVideoBinding bindings;
    private File videoFile;
    private long recordingStarted;
    private int duration;
    private int orientation;

    protected abstract void releaseMediaRecorder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindings = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(bindings.getRoot());
        bindings.surfaceView.getHolder().addCallback(this);
        bindings.buttonCapture.setOnClickListener(v -> onCaptureClick());
        bindings.buttonDeleteVideo.setOnClickListener(v -> onDeleteClick());
        bindings.buttonUploadVideo.setOnClickListener(v -> onUploadClick());
        bindings.buttonCapture.setImageResource(R.drawable.record_button_green);
        bindings.videoView.setVisibility(View.GONE);
        bindings.videoActivityRecordingProgressBar.setVisibility(View.GONE);
        bindings.buttonDeleteVideo.setVisibility(View.GONE);
        bindings.buttonUploadVideo.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bindings.videoActivityRecordingProgressBar.setVisibility(View.GONE);
        releaseMediaRecorder();
        releaseCamera();
    }

    protected void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Each new surface opens the camera again; surfaceDestroyed and onPause let it go.
        mCamera = CameraHelper.getDefaultCameraInstance();
        if (mCamera == null) {
            return;
        }
        orientation = CameraHelper.setCameraDisplayOrientation(this, 0, mCamera);
        mCamera.setDisplayOrientation(orientation);
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Timber.e(e, "Error setting camera preview");
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        releaseMediaRecorder();
        releaseCamera();
    }

    private void onCaptureClick() {
        if (mMediaRecorder == null) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    private void startRecording() {
        if (mCamera == null) {
            showToast(getString(R.string.error_camera));
            return;
        }
        // Sound is recorded only where the microphone may be used; the caller asks for the camera.
        boolean withSound = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        videoFile = new File(getCacheDir(), "VID_" + System.currentTimeMillis() + ".mp4");
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        mCamera.unlock();
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setCamera(mCamera);
        if (withSound) {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        }
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        if (withSound) {
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoSize(size.width, size.height);
        mMediaRecorder.setOrientationHint(orientation);
        mMediaRecorder.setOutputFile(videoFile.getPath());
        mMediaRecorder.setPreviewDisplay(bindings.surfaceView.getHolder().getSurface());
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Timber.e(e);
            releaseMediaRecorder();
            showToast(getString(R.string.error_camera));
            return;
        }
        recordingStarted = SystemClock.elapsedRealtime();
        bindings.videoActivityRecordingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the recorder and plays the clip back with delete and upload in place of the capture
     * button. A stop that comes before any frame was written leaves no usable clip: the screen
     * stays on the preview.
     */
    private void stopRecording() {
        bindings.videoActivityRecordingProgressBar.setVisibility(View.GONE);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            Timber.e(e);
            releaseMediaRecorder();
            FileUtil.cleanupVideoFiles(videoFile.getPath(), "");
            return;
        }
        releaseMediaRecorder();
        duration = (int) ((SystemClock.elapsedRealtime() - recordingStarted) / 1000);
        bindings.surfaceView.setVisibility(View.GONE);
        bindings.buttonCapture.setVisibility(View.GONE);
        bindings.videoView.setVisibility(View.VISIBLE);
        bindings.buttonDeleteVideo.setVisibility(View.VISIBLE);
        bindings.buttonUploadVideo.setVisibility(View.VISIBLE);
        bindings.videoView.setVideoPath(videoFile.getPath());
        bindings.videoView.start();
    }

    private void onDeleteClick() {
        bindings.videoView.stopPlayback();
        FileUtil.cleanupVideoFiles(videoFile.getPath(), "");
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Hands back the clip under "video_file" and the first frame's JPEG under "thumbnail_file"
     * (empty when no frame can be read), with "duration" in seconds and the "walk_id", "latitude"
     * and "longitude" the screen was opened with.
     */
    private void onUploadClick() {
        bindings.videoView.stopPlayback();
        String thumbnail = "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getPath());
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                thumbnail = FileUtil.writeBitmap(getCacheDir().getPath(), frame).getPath();
            }
        } catch (RuntimeException e) {
            Timber.e(e);
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                Timber.e(e);
            }
        }
        Bundle info = getIntent().getExtras();
        Intent result = new Intent();
        result.putExtra("walk_id", info.getString("id"));
        result.putExtra("latitude", info.getDouble("latitude"));
        result.putExtra("longitude", info.getDouble("longitude"));
        result.putExtra("video_file", videoFile.getPath());
        result.putExtra("thumbnail_file", thumbnail);
        result.putExtra("duration", duration);
        setResult(RESULT_OK, result);
        finish();
    }
}
