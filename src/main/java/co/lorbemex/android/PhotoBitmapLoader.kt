package co.lorbemex.android

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.view.PixelCopy

/**
 * Copies what an activity's window shows into a bitmap for the screenshot smart action.
 */
internal object PhotoBitmapLoader {
    fun loadBitmapFromActivity(activity: Activity, handler: Handler, callback: PhotoBitmapCallback) {
        val window = activity.window
        val decorView = window?.decorView
        // A window that is not laid out yet has nothing to copy.
        if (decorView == null || decorView.width <= 0 || decorView.height <= 0) {
            callback.onError()
            return
        }
        val bitmap = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(window, bitmap, ScreenshotCallback(callback, bitmap), handler)
    }
}
