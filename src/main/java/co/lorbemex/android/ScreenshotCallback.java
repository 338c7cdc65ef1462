/*
 * Reports a PixelCopy outcome to a bitmap callback.
 */
package co.lorbemex.android;

import android.graphics.Bitmap;
import android.view.PixelCopy;

/**
 * Forwards the PixelCopy result to a bitmap callback
 */
public final class ScreenshotCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final BitmapCallback callback;
    public final Bitmap bitmap;

    /**
     * The PhotoBitmapCallback is kept as a BitmapCallback.
     */
    public ScreenshotCallback(PhotoBitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void onPixelCopyFinished(int i) {
        // Any result other than SUCCESS calls onError without a bitmap.
        if (i == PixelCopy.SUCCESS) {
            callback.onBitmap(bitmap);
        } else {
            callback.onError();
        }
    }
}
