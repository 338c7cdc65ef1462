/*
 * Shows a captured screenshot for review with retake and send buttons, backed by a
 * ScreenshotPresenter built in onCreate from the current upload repository. onResume attaches the
 * presenter, and setScreenshot and setPreviewVisible update the preview image, which is held only
 * between onCreateDialog and onDestroyView. Send saves the presenter's bitmap as a temporary file
 * and hands it to the upload repository while fewer than four photos are selected or pending;
 * otherwise it invokes the shared UI callback. Retake finishes the host activity and restarts the
 * shared one-second dismiss timer, while reset and close cancel or clear the ongoing smart action.
 */
package co.lorbemex.android.smartaction.ui.screenshot.preview

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import co.lorbemex.android.BaseDialogFragment
import co.lorbemex.android.DismissTask
import co.lorbemex.android.AppLogger
import co.lorbemex.android.R
import co.lorbemex.android.ScreenshotPresenter
import co.lorbemex.android.ScreenshotPreviewView
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.app.call.inappivr.incall.InAppIvrCallDialogFragment
import co.lorbemex.android.app.call.incall.InCallFragment
import co.lorbemex.android.app.call.scheduled.call.ScheduledCallDialogFragment
import co.lorbemex.android.app.chat.ChatFragment
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.util.FileUtil
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.DesignUtil
import java.util.Timer

class ScreenshotPreviewDialogFragment @Keep constructor() : BaseDialogFragment(),
    ScreenshotPreviewView {

    /**
     * Reports whether the fragment is attached. The handlers check this through the presenter's
     * view before closing.
     */
    override fun isActive() = isAdded

    private var previewImage: ImageView? = null

    /**
     * Stays null when onCreate runs without a context, which turns every handler here into a
     * no-op.
     */
    private var presenter: ScreenshotPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = this.context ?: return

        val uploadRepository = UjetInternal.getCurrentUploadRepository(context)

        presenter = ScreenshotPresenter(uploadRepository, this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = createDialogBuilder()
        dialogBuilder.layoutResId = R.layout.ujet_dialog_screenshot_preview
        val titledBuilder = dialogBuilder.withTitle(R.string.ujet_screenshot_title)
        titledBuilder.description = activity!!.resources
            .getString(R.string.ujet_screenshot_preview_description)
        val activity = activity
        // The height is the display height minus the top margin. For example, a 2000 px display
        // with a 96 px margin gives 1904. Dividing by 1.0f leaves the value unchanged.
        titledBuilder.height = if (activity == null) {
            0
        } else {
            ((DesignUtil.getDisplayMetrics(activity).heightPixels
                    - resources.getDimension(R.dimen.ujet_dialog_top_margin).toInt()) / 1.0f).toInt()
        }
        titledBuilder.gravity = Gravity.CENTER
        return titledBuilder.withExit(false)
            .build()
            .apply {
                findViewById<FancyButton>(R.id.retake).also { button ->
                    UjetViewStyler.styleFlatButton(ujetStyle(), button)
                    button.setOnClickListener(::onRetakeClick)
                }

                findViewById<FancyButton>(R.id.send).also { button ->
                    UjetViewStyler.stylePrimaryButton(ujetStyle(), button)
                    button.setOnClickListener(::onSendClick)
                }

                previewImage =
                    findViewById(R.id.screenshot)
            }
    }

    override fun onDestroy() {
        // SmartActionManager.uiCallback is cleared only when a presenter was created.
        if (presenter != null) {
            SmartActionManager.uiCallback = null
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference makes setScreenshot and setPreviewVisible no-ops once the view is
        // gone.
        previewImage = null
    }

    override fun onResume() {
        super.onResume()
        presenter?.attach()
    }

    /**
     * Finishes the host activity without closing this dialog or clearing the smart action. It then
     * restarts the shared one-second DismissTask timer, cancelling any earlier one.
     */
    private fun onRetakeClick(view: View) {
        val presenter = presenter ?: return
        if (presenter.view.isActive) {
            presenter.view.closeActivity()
        }

        // Restart the one second timer
        SmartActionManager.timer?.cancel()
        SmartActionManager.timer = null
        val timer = Timer()
        SmartActionManager.timer = timer
        timer.schedule(DismissTask(), 1000L)
    }

    private fun onSendClick(view: View) {
        val presenter = presenter ?: return
        // screenshotPending blocks repeat sends. This method sets it and never resets it,
        // including on the early returns below.
        if (presenter.screenshotPending) {
            AppLogger.logDebug("Already sent a screenshot")
            return
        }
        presenter.screenshotPending = true
        val screenshot = presenter.photoBitmap
        // A missing bitmap cancels the "photo" smart action and closes the dialog instead of
        // sending.
        if (screenshot == null) {
            AppLogger.logWarningMessage("Can't send empty screenshot")
            SmartActionManager.cancelSmartAction("photo")
            if (presenter.view.isActive) {
                presenter.view.close()
            }
            presenter.photoBitmap?.recycle()
            presenter.photoBitmap = null
            return
        }

        // Without a media repository the method returns with nothing sent and the dialog left
        // open.
        val uploadRepository = presenter.mediaRepository ?: return
        val statuses = listOf(MediaFile.Status.Selected, MediaFile.Status.Pending)
        val type = MediaFile.Type.Photo
        // Loaded from storage before the count below is taken.
        uploadRepository.loadFromStorage()
        // Only save while fewer than four photos are selected or pending
        if (4 > uploadRepository.filterByStatusesAndType(statuses, type).size) {
            // For example, with three photos selected or pending the check passes and the bitmap
            // is saved in the cache directory with the prefix photo_<id>_. With four, or when the
            // save returns a null path, control falls through to invokeUiCallback.
            val localId = uploadRepository.nextId()
            val path = FileUtil.saveTempImage(
                uploadRepository.context.cacheDir,
                "photo_${localId}_",
                screenshot
            )
            if (path != null) {
                // Loaded as a Screenshot media file under the same local id used in the file name.
                // The method returns here without invoking the UI callback.
                uploadRepository.loadImage(path, null, localId, MediaFile.Type.Screenshot, 1, false)
                return
            }
        }
        SmartActionManager.invokeUiCallback()
    }

    override fun setScreenshot(screenshot: Bitmap?) {
        previewImage?.setImageBitmap(screenshot)
    }

    override fun setPreviewVisible(visible: Boolean) {
        previewImage?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Cancels the "photo" smart action, closes the dialog while it is active, and recycles the
     * bitmap held by the presenter.
     */
    override fun onReset() {
        val presenter = presenter ?: return
        SmartActionManager.cancelSmartAction("photo")
        if (presenter.view.isActive) {
            presenter.view.close()
        }
        presenter.photoBitmap?.recycle()
        presenter.photoBitmap = null
    }

    /**
     * Dismisses, then clears the ongoing smart action only while an activity is still attached.
     */
    override fun close() {
        dismiss()

        val application = activity?.applicationContext ?: return
        SmartActionManager.clearOngoingSmartAction(application)
    }

    override fun closeActivity() {
        activity?.finish()
    }

    /**
     * Returns the last fragment in the parent manager's list, or null when the list is empty.
     */
    override fun getTopFragment(): Fragment? {
        val fragments = parentFragmentManager.fragments
        return if (fragments.isEmpty()) null else fragments[fragments.size - 1]
    }

    /**
     * Returns the first fragment, in manager order, that is one of the four call or chat host
     * types, or null when none is present.
     */
    override fun findHostFragment(): Fragment? {
        val fragments = parentFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is InCallFragment
                || fragment is ChatFragment
                || fragment is InAppIvrCallDialogFragment
                || fragment is ScheduledCallDialogFragment) {
                return fragment
            }
        }

        return null
    }
}
