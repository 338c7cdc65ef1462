/*
 * Shows a dialog that previews a chosen video and lets the user send it, remove it, pick another
 * or cancel the video smart action. A VideoUploadPresenter, built in onCreate with this fragment
 * as an argument, fills the preview each time the fragment resumes. Click handlers act through
 * presenter.view and touch the UI only after isActive returns true. View references are set in
 * onCreateDialog and nulled in onDestroyView, so later calls on them become no-ops through safe
 * calls.
 */
package co.lorbemex.android.smartaction.ui.video.preview

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.Keep

import co.lorbemex.android.BaseDialogFragment
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.CommunicationManager
import co.lorbemex.android.R
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.VideoPreviewView
import co.lorbemex.android.VideoUploadPresenter
import co.lorbemex.android.applyScreenSize
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity
import co.lorbemex.android.smartaction.ui.video.source.VideoSourceDialogFragment
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.DesignUtil

class VideoPreviewDialogFragment @Keep constructor() : BaseDialogFragment(), VideoPreviewView {

    /**
     * Stays null when onCreate found no activity, so every click handler and discardPreview then
     * does nothing.
     */
    private var presenter: VideoUploadPresenter? = null
    private var cancelButton: ImageButton? = null
    private var previewImage: ImageView? = null
    private var sendButton: FancyButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = activity
        // Without a host activity no upload repository can be fetched, so the dialog closes itself
        // at once.
        if (context == null) {
            dismiss()
            return
        }

        presenter = VideoUploadPresenter(UjetInternal.getCurrentUploadRepository(context), this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // initialize the views
        val builder = createDialogBuilder()
        builder.layoutResId = R.layout.ujet_dialog_video_preview
        val titledBuilder = builder.withTitle(R.string.ujet_video_title)
        titledBuilder.description = activity!!.resources
                .getString(R.string.ujet_video_preview_description)
        val currentActivity = activity
        // Worked example: heightPixels 1920 and a 48.0 px top margin give 1920 - 48 = 1872.
        // Dividing by 1.0f leaves that value unchanged.
        titledBuilder.height = if (currentActivity == null) {
            0
        } else {
            // screen height without the dialog's top margin
            ((DesignUtil.getDisplayMetrics(currentActivity).heightPixels -
                    resources.getDimension(R.dimen.ujet_dialog_top_margin).toInt()) / 1.0f).toInt()
        }
        titledBuilder.gravity = Gravity.CENTER
        val exitBuilder = titledBuilder.withExit(false)

        val dialog = exitBuilder.applyScreenSize(requireContext()).build()

        cancelButton = dialog.findViewById(R.id.cancel_button)
        cancelButton?.let { button ->
            button.contentDescription = getString(R.string.ujet_email_attachments_remove_alert_message)
            // This button removes the current video rather than closing the dialog.
            button.setOnClickListener(::onRemoveClick)
        }
        previewImage = dialog.findViewById(R.id.video_preview)

        val selectAgainButton: FancyButton = dialog.findViewById(R.id.select_again)
        UjetViewStyler.stylePrimaryButton(ujetStyle(), selectAgainButton)
        selectAgainButton.setOnClickListener(::onSelectAgainClick)

        // The send button is looked up as nullable, and setupButtons can later replace its
        // listener.
        sendButton = dialog.findViewById<FancyButton>(R.id.send)?.also { button ->
            UjetViewStyler.stylePrimaryButton(ujetStyle(), button)
        }
        sendButton?.setOnClickListener(::onSendClick)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so that presenter callbacks arriving after the view is gone skip their UI work.
        previewImage = null
        sendButton = null
        cancelButton = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the dialog refreshes the preview through
        // setPreviewImage.
        presenter?.showNextVideo()

        // On tablets the remove button moves from the parent's end edge to the preview's start
        // edge, its top and right margins are zeroed, and the preview is cropped to fill its
        // bounds.
        if (DeviceUtil.isTablet(DeviceUtil.getScreenSize(context))) {
            cancelButton?.let { cancel ->
                val params = cancel.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 0
                params.rightMargin = 0
                cancel.layoutParams = params

                // The same params object is cast again, which needs the button's parent to be a
                // RelativeLayout. Otherwise the cast throws ClassCastException.
                val relativeParams = cancel.layoutParams as RelativeLayout.LayoutParams
                // Both END and RIGHT are removed because either rule may be the one holding the
                // button at the right side.
                relativeParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                relativeParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                relativeParams.addRule(RelativeLayout.ALIGN_START, R.id.video_preview)

                cancel.layoutParams = relativeParams
            }

            previewImage?.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Shows the preview image, or hides the preview and the remove button when there is no uri.
     */
    override fun setPreviewImage(uri: String?, contentDescription: String?) {
        // An empty string counts as no video, just like null.
        if (uri.isNullOrEmpty()) {
            cancelButton?.visibility = View.GONE
            previewImage?.visibility = View.GONE
        } else {
            cancelButton?.visibility = View.VISIBLE
            previewImage?.visibility = View.VISIBLE
            previewImage?.contentDescription = contentDescription
            // BitmapDrawable's String constructor decodes the image file at that path, so uri must
            // be a file path.
            previewImage?.setImageDrawable(BitmapDrawable(resources, uri))
        }
    }

    /**
     * Turns the send button into a cancel button.
     */
    override fun setupButtons() {
        // With no activity the button keeps its send label and handler.
        val context = activity ?: return

        sendButton?.let { sendButton ->
            sendButton.text = context.getString(R.string.ujet_common_cancel)
            sendButton.setOnClickListener(::onCancelClick)
        }
    }

    /**
     * Discard the video for smart action and close dialog.
     */
    override fun discardPreview() {
        // Runs the same steps as onCancelClick.
        presenter?.let { presenter ->
            // cancel the video smart action
            SmartActionManager.cancelSmartAction("video")
            presenter.clearVideos()
            SmartActionManager.dispatchPendingActions()
            if (presenter.view.isActive()) {
                presenter.view.close()
            }
        }
    }

    override fun close() {
        dismiss()

        // If the fragment is already detached, only the dismiss takes effect and the smart action
        // state is left as is.
        val context = activity ?: return
        if (context is SmartActionActivity) {
            ActivityNavigator.closeSmartActionActivity(context)
        }
        SmartActionManager.clearOngoingSmartAction(context.applicationContext)
    }

    override fun isActive(): Boolean {
        // Reports true only while the fragment is added, which guards the presenter-driven UI
        // calls.
        return isAdded
    }

    private fun onSendClick(view: View) {
        presenter?.let { presenter ->
            presenter.repository?.let { repository ->
                // Mark the current video as pending upload
                val media = listOf(presenter.currentMedia)
                val status = MediaFile.Status.Pending
                // The stored list is reloaded before the status change and saved after it, so the
                // Pending mark is written over the current stored files.
                repository.loadFromStorage()
                media.forEach { mediaFile ->
                    repository.files.find { it.localId == mediaFile?.localId }?.status = status
                }
                repository.saveToStorage()
            }
            // The send request goes out even when the repository is null and no status was
            // changed.
            CommunicationManager.sendMediaFile(MediaFile.Type.Video, false, SmartActionManager.uiView)
            if (presenter.view.isActive()) {
                presenter.view.close()
            }
        }
    }

    private fun onRemoveClick(view: View) {
        presenter?.let { presenter ->
            presenter.clearVideos()
            if (presenter.view.isActive()) {
                presenter.view.setPreviewImage(null, null)
                presenter.view.setupButtons()
            }
        }
    }

    private fun onSelectAgainClick(view: View) {
        presenter?.let { presenter ->
            presenter.clearVideos()
            if (presenter.view.isActive()) {
                presenter.view.showVideoSourceDialog()
            }
        }
    }

    private fun onCancelClick(view: View) {
        presenter?.let { presenter ->
            // cancel the video smart action
            SmartActionManager.cancelSmartAction("video")
            presenter.clearVideos()
            SmartActionManager.dispatchPendingActions()
            if (presenter.view.isActive()) {
                presenter.view.close()
            }
        }
    }

    /**
     * Shows video source dialog screen
     */
    override fun showVideoSourceDialog() {
        val videoSourceDialog = VideoSourceDialogFragment()
        // Proceeds only while added and attached to a manager. The state-loss variants let the
        // swap happen even after the host's state has been saved.
        fragmentManager?.takeIf {
            isAdded
        }?.let { manager ->
            dismissAllowingStateLoss()
            manager.beginTransaction()
                    .add(videoSourceDialog, VideoSourceDialogFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
        }
    }
}
