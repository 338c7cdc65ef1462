package com.galtara.walker.ui.activity;

import android.hardware.Camera;
import android.media.MediaRecorder;

/**
 * Holds the camera and recorder of a video screen; both are let go when the screen pauses.
 */
public abstract class AbstractVideoActivity extends BaseActivity {

    protected MediaRecorder mMediaRecorder;
    protected Camera mCamera;

    protected abstract void releaseMediaRecorder();

    @Override
    protected void onPause() {
        super.onPause();
        releaseMediaRecorder();
        releaseCamera();
    }

    protected void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }
}
