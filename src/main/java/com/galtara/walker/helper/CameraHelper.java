package com.galtara.walker.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Opens the camera, turns its preview with the screen, picks a preview size and saves photos.
 */
public class CameraHelper {

    @Nullable
    public static Camera getDefaultCameraInstance() {
        try {
            return Camera.open();
        } catch (RuntimeException e) {
            Timber.e(e, "Camera not available");
            return null;
        }
    }

    /**
     * Returns the clockwise rotation, in degrees, that shows the camera's image upright on the
     * activity's current screen rotation.
     */
    public static int setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Picks the preview size whose aspect ratio is closest to width x height, preferring the one
     * nearest in height. Video sizes, when the camera lists them, are the candidates; otherwise the
     * preview sizes are.
     */
    @Nullable
    public static Camera.Size getOptimalVideoSize(@Nullable List<Camera.Size> supportedVideoSizes,
                                                  List<Camera.Size> previewSizes, int width, int height) {
        List<Camera.Size> candidates = supportedVideoSizes != null ? supportedVideoSizes : previewSizes;
        if (candidates == null || candidates.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        double targetRatio = (double) Math.max(width, height) / Math.min(width, height);
        Camera.Size best = null;
        double bestRatioDiff = Double.MAX_VALUE;
        int bestHeightDiff = Integer.MAX_VALUE;
        for (Camera.Size size : candidates) {
            if (previewSizes != null && supportedVideoSizes != null && !previewSizes.contains(size)) {
                continue;
            }
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            double ratioDiff = Math.abs(ratio - targetRatio);
            int heightDiff = Math.abs(Math.min(size.width, size.height) - Math.min(width, height));
            if (ratioDiff < bestRatioDiff || (ratioDiff == bestRatioDiff && heightDiff < bestHeightDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestHeightDiff = heightDiff;
            }
        }
        return best;
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache directory; null if it can't be written.
     */
    @Nullable
    public static File saveBitmapToFile(Bitmap bitmap, Context context) {
        File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            Timber.e(e, "Could not save photo");
            return null;
        }
    }
}
