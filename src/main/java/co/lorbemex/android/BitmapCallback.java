/*
 * Receives either a ready bitmap through onBitmap or a failure through onError, which carries no
 * detail.
 */
package co.lorbemex.android;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);

    void onError();
}
