package co.lorbemex.android;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

/**
 * The dialog that shows the captured screenshot before it is sent.
 */
public interface ScreenshotPreviewView {
    boolean isActive();

    void setScreenshot(Bitmap screenshot);

    void setPreviewVisible(boolean visible);

    void onReset();

    void close();

    void closeActivity();

    Fragment getTopFragment();

    Fragment findHostFragment();
}
