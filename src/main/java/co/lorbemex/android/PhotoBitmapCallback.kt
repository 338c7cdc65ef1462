/*
 * Delivers a captured bitmap to a ScreenshotPresenter, storing it and showing a preview while the
 * view is active. On error it cancels the photo smart action, closes the view and recycles any
 * stored bitmap.
 */
package co.lorbemex.android

import android.graphics.Bitmap

internal class PhotoBitmapCallback(
    private val photoSession: ScreenshotPresenter
) : BitmapCallback {

    override fun onBitmap(bitmap: Bitmap) {
        photoSession.photoBitmap = bitmap

        if (photoSession.view.isActive) {
            photoSession.view.setScreenshot(bitmap)
            photoSession.view.setPreviewVisible(true)
        }
    }

    override fun onError() {
        SmartActionManager.cancelSmartAction("photo")

        if (photoSession.view.isActive) {
            photoSession.view.close()
        }

        photoSession.photoBitmap?.recycle()
        photoSession.photoBitmap = null
    }
}
