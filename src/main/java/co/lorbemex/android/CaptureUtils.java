package co.lorbemex.android;

import android.content.Context;
import android.graphics.Color;

/**
 * Colour and capture helpers of the camera screens.
 */
public final class CaptureUtils {

    /**
     * True when the colour is light enough that dark text reads on it (luminance above one half).
     */
    public static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    /**
     * Both capture activities drive the same camera; the second is used for video only.
     */
    public static boolean shouldUseCamera2(Context context, boolean stillShot) {
        return !stillShot;
    }
}
