package co.lorbemex.android;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;

/**
 * Shows the back camera and records a video into the "output_uri" file, or takes a still shot there
 * when "still_shot" is set. A finished video is confirmed at once; a still shot goes to the host
 * for review.
 */
public class VideoCaptureFragment extends Fragment implements View.OnClickListener {

    public Camera camera;
    public MediaRecorder recorder;
    public CameraPreview preview;
    public FrameLayout previewFrame;
    public Button captureButton;
    public Uri outputUri;
    public boolean stillShot;
    public boolean recording;
    public CaptureHost host;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ujet_mcam_fragment_capture, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        outputUri = args.getParcelable("output_uri");
        stillShot = args.getBoolean("still_shot", false);
        host = (CaptureHost) requireActivity();
        previewFrame = view.findViewById(R.id.ujet_mcam_preview_frame);
        captureButton = view.findViewById(R.id.ujet_mcam_capture_button);
        captureButton.setText(stillShot ? R.string.ujet_mcam_take_photo : R.string.ujet_mcam_record);
        captureButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("No back-facing camera");
            }
        } catch (Exception e) {
            handleError(e);
            return;
        }
        preview = new CameraPreview(requireActivity(), camera);
        previewFrame.addView(preview);
    }

    @Override
    public void onPause() {
        if (recording) {
            setRecording(false);
        }
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (camera == null) {
            return;
        }
        if (stillShot) {
            captureButton.setEnabled(false);
            camera.takePicture(null, null, (data, c) -> {
                try (FileOutputStream out = new FileOutputStream(outputUri.getPath())) {
                    out.write(data);
                } catch (Exception e) {
                    handleError(e);
                    return;
                }
                host.onStillShot(outputUri);
            });
        } else {
            setRecording(!recording);
        }
    }

    /**
     * Starting prepares a MediaRecorder on the unlocked camera; stopping finishes the file and
     * confirms it.
     */
    public void setRecording(boolean recording) {
        if (recording == this.recording || camera == null) {
            return;
        }
        if (recording) {
            Bundle args = requireArguments();
            int quality = args.getInt("quality_profile", CamcorderProfile.QUALITY_HIGH);
            CamcorderProfile profile = CamcorderProfile.get(quality);
            recorder = new MediaRecorder();
            camera.unlock();
            recorder.setCamera(camera);
            boolean audio = !args.getBoolean("audio_disabled", false);
            if (audio) {
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            if (audio) {
                recorder.setProfile(profile);
            } else {
                recorder.setOutputFormat(profile.fileFormat);
                recorder.setVideoFrameRate(profile.videoFrameRate);
                recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
                recorder.setVideoEncodingBitRate(profile.videoBitRate);
                recorder.setVideoEncoder(profile.videoCodec);
            }
            recorder.setOutputFile(outputUri.getPath());
            long maxFileSize = args.getLong("max_allowed_file_size", -1);
            if (maxFileSize > 0) {
                recorder.setMaxFileSize(maxFileSize);
            }
            recorder.setOnInfoListener(new MaxFileSizeListener(this));
            recorder.setOnErrorListener(new MediaRecorderErrorListener(this));
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            try {
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                releaseRecorder();
                handleError(e);
                return;
            }
            this.recording = true;
            captureButton.setText(R.string.ujet_mcam_stop);
        } else {
            this.recording = false;
            boolean saved = true;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopping right after starting leaves no valid file.
                saved = false;
            }
            releaseRecorder();
            captureButton.setText(R.string.ujet_mcam_record);
            if (saved) {
                host.onConfirm(outputUri);
            }
        }
    }

    public void handleError(Exception e) {
        AppLogger.logError(e, "Camera capture failed");
        if (recording) {
            recording = false;
            releaseRecorder();
        }
        releaseCamera();
        if (host != null) {
            host.onCaptureError(e);
        }
    }

    public void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    public void releaseCamera() {
        if (preview != null) {
            previewFrame.removeView(preview);
            preview = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
