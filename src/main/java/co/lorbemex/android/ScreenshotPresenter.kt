/*
 * Drives the screenshot preview for a photo smart action. attach shows a cached bitmap, or else
 * captures one from the last activity, with the result arriving through PhotoBitmapCallback. If no
 * activity is available, it retries once 100 ms later through scheduledAttach. onComplete runs as
 * the CompletionCallback registered on SmartActionManager. It moves selected screenshots to
 * Pending, sends them, and closes the view. Each path that closes the preview also recycles and
 * clears photoBitmap.
 */
package co.lorbemex.android

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.internal.UjetInternal

internal class ScreenshotPresenter(
    internal val mediaRepository: UploadRepository?,
    internal val view: ScreenshotPreviewView,
) : CompletionCallback {

    /**
     * Without a media repository the smart action is cancelled and the preview torn down, because
     * nothing could be stored.
     */
    fun attach() {
        if (mediaRepository == null) {
            SmartActionManager.cancelSmartAction("photo")
            if (view.isActive()) {
                view.close()
            }
            photoBitmap?.recycle()
            photoBitmap = null
            return
        }
        // Registering here is what lets SmartActionManager reach onComplete.
        SmartActionManager.uiCallback = this@ScreenshotPresenter
        photoBitmap?.run {
            if (view.isActive()) {
                view.setScreenshot(this)
                view.setPreviewVisible(true)
            }
        } ?: run {
            // The preview is hidden until PhotoBitmapCallback delivers the captured bitmap.
            if (view.isActive()) {
                view.setPreviewVisible(false)
            }
            UjetInternal.getLastActivity()?.run {
                PhotoBitmapLoader.loadBitmapFromActivity(
                    this,
                    Handler(Looper.getMainLooper()),
                    PhotoBitmapCallback(this@ScreenshotPresenter)
                )
            } ?: run {
                // With no last activity available yet, capture is retried once after a delay.
                scheduleAttach()
            }
        }
    }

    override fun onComplete() {
        mediaRepository ?: return
        val fileStatus = MediaFile.Status.Selected
        val fileType = MediaFile.Type.Screenshot
        mediaRepository.loadFromStorage()
        // Only screenshots still in Selected status are sent; if there are none, the view stays
        // open and nothing is sent.
        val files = mediaRepository.filterByStatusAndType(fileStatus, fileType)
        if (files.size == 0) {
            AppLogger.logDebug("No screenshot to send")
        } else {
            val newStatus = MediaFile.Status.Pending
            // The repository is reloaded before editing, so the status change applies to the
            // stored list that is saved next.
            mediaRepository.loadFromStorage()
            for (file in mediaRepository.files) {
                if (file.type == fileType && file.status == fileStatus) {
                    file.status = newStatus
                }
            }
            mediaRepository.saveToStorage()
            CommunicationManager.sendMediaFile(
                MediaFile.Type.Screenshot,
                false,
                SmartActionManager.uiView
            )
            if (view.isActive()) {
                view.close()
            }
            photoBitmap?.recycle()
            photoBitmap = null
        }
    }

    internal var photoBitmap: Bitmap? = null
    internal var screenshotPending = false

    /**
     * Posts to the main looper with a 100 ms delay; the companion receives this presenter
     * explicitly.
     */
    fun scheduleAttach() {
        MainLooper.postDelayed({
            scheduledAttach(this@ScreenshotPresenter)
        }, 100)
    }

    companion object {
        private fun scheduledAttach(presenter: ScreenshotPresenter) {
            // If the view is no longer active, the smart action is cancelled and the bitmap
            // released instead of capturing.
            if (!presenter.view.isActive()) {
                SmartActionManager.cancelSmartAction("photo")
                if (presenter.view.isActive()) {
                    presenter.view.close()
                }
                presenter.photoBitmap?.recycle()
                presenter.photoBitmap = null
                return
            }
            // Capture runs only if a fragment is found, has an activity and is added; otherwise
            // nothing happens and no further retry is scheduled.
            val fragment = presenter.view.getTopFragment() ?: presenter.view.findHostFragment()
            if (fragment != null) {
                val requireActivity = fragment.activity
                if (requireActivity != null) {
                    if (fragment.isAdded) {
                        PhotoBitmapLoader.loadBitmapFromActivity(
                            requireActivity,
                            Handler(Looper.getMainLooper()),
                            PhotoBitmapCallback(presenter)
                        )
                    }
                }
            }
        }
    }
}
