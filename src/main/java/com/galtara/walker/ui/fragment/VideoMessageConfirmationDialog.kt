/*
 * Asks the user to confirm or cancel sending a recorded video in a chat conversation, showing its
 * thumbnail. newInstance stores the conversation SID and the thumbnail and video file names and
 * paths as arguments. onCreateView reads them back and asks the chat client to load the
 * conversation asynchronously. The host must implement VideoMessageConfirmationInterface, checked
 * in onAttach, and it receives the stored values when either button is pressed. Because the
 * conversation arrives through a callback, it can still be null at click time and is then passed
 * to the host as null.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import com.twilio.conversations.Conversation
import com.galtara.chatlibrary.manager.WAGChatLoggingSource
import com.galtara.chatlibrary.manager.WagChatLogging
import com.galtara.walker.Application
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import views.bindView
import java.io.File

class VideoMessageConfirmationDialog : BaseWagDialogFragment() {

    companion object {
        val TAG = "RequestCommunityEventDialogFragment"
        val EXTRA_SID = "KEY_EXTRA_SID"
        val EXTRA_CHANNEL = "KEY_EXTRA_CHANNEL"
        val EXTRA_THUMB_NAIL_FILE_NAME = "EXTRA_THUMB_NAIL_FILE_NAME"
        val EXTRA_THUMB_NAIL_FILE_PATH = "EXTRA_THUMB_NAIL_FILE_PATH"
        val EXTRA_VIDEO_FILE_NAME = "EXTRA_VIDEO_FILE_NAME"
        val EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH"

        fun newInstance(
            conversation: Conversation?,
            thumbNailFileName: String?,
            thumbNailFilePath: String?,
            videoFileName: String,
            videoFilePath: String
        ): VideoMessageConfirmationDialog {
            val dialog = VideoMessageConfirmationDialog()

            var args = Bundle()
            // Only the SID goes into the Bundle; the Conversation object is fetched again from it
            // in onCreateView. A null conversation stores a null SID.
            args.putString(EXTRA_SID, conversation?.sid)
            args.putString(EXTRA_THUMB_NAIL_FILE_NAME, thumbNailFileName)
            args.putString(EXTRA_THUMB_NAIL_FILE_PATH, thumbNailFilePath)
            args.putString(EXTRA_VIDEO_FILE_NAME, videoFileName)
            args.putString(EXTRA_VIDEO_FILE_PATH, videoFilePath)

            dialog.arguments = args

            return dialog
        }

        /**
         * Implemented by the hosting activity or parent fragment; both methods are called right
         * after the dialog has requested its own dismissal.
         */
        interface VideoMessageConfirmationInterface {
            fun onSubmitVideo(
                conversation: Conversation?,
                thumbNailFileName: String?,
                thumbNailFilePath: String?,
                videoFileName: String?,
                videoFilePath: String?
            )

            /**
             * Receives the video name and path, not the thumbnail ones.
             */
            fun onCancelVideoRequest(conversation: Conversation?, fileName: String?, filePath: String?)
        }
    }

    /**
     * Assigned in onAttach; the click handlers read it and rely on the dialog having been
     * attached.
     */
    private lateinit var parent: VideoMessageConfirmationInterface
    private val confirmPictureButton: AppCompatButton by bindView(R.id.confirmPictureButton)
    private val pictureMessageImageView: ImageView by bindView(R.id.pictureMessageImageView)
    private val cancelPictureButton: AppCompatButton by bindView(R.id.cancelPictureButton)

    /**
     * Filled only when the getConversation callback runs; stays null if the client is null or the
     * callback has not fired yet.
     */
    private var conversation: Conversation? = null
    private var thumbNailFileName: String? = null
    private var thumbNailFilePath: String? = null
    private var videoFileName: String? = null
    private var videoFilePath: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked before the parent fragment; if neither implements the interface,
        // attaching throws.
        parent = when {
            activity is VideoMessageConfirmationInterface -> activity as VideoMessageConfirmationInterface
            parentFragment is VideoMessageConfirmationInterface -> parentFragment as VideoMessageConfirmationInterface
            else -> throw RuntimeException("The parent class need to implement ${VideoMessageConfirmationInterface::class.java}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view =
            inflater.inflate(R.layout.dialog_fragment_confirmation_picture_message, container, false)
        // Without arguments nothing is loaded, and every file field stays null.
        arguments?.let { args ->
            val conversationsClient = Application.getBasicChatClient().conversationsClient

            val conversationSid = args.getString(EXTRA_SID)
            // With no conversations client the lookup is skipped and conversation stays null.
            if (conversationsClient != null) {
                conversationsClient.getConversation(conversationSid) { conversation ->
                    onConversationLoaded(conversation)
                }
            }

            thumbNailFileName = args.getString(EXTRA_THUMB_NAIL_FILE_NAME)
            thumbNailFilePath = args.getString(EXTRA_THUMB_NAIL_FILE_PATH)

            videoFileName = args.getString(EXTRA_VIDEO_FILE_NAME)
            videoFilePath = args.getString(EXTRA_VIDEO_FILE_PATH)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        confirmPictureButton.setOnClickListener(this::onSubmitClick)
        cancelPictureButton.setOnClickListener(this::onCancelClick)

        // isEmpty treats both null and empty paths as missing; in that case an error is logged and
        // the image view keeps its layout content.
        if (!TextUtils.isEmpty(thumbNailFilePath)) {
            // Glide is bound to the activity, so with no activity the thumbnail is not loaded.
            activity?.let {
                GlideApp.with(it).load(File(thumbNailFilePath)).into(pictureMessageImageView)
            }
        } else {
            WagChatLogging.logError(
                WAGChatLoggingSource.FRONTEND,
                "VideoMessageConfirmationDialog",
                "onViewCreated",
                "noThumbnail",
                "Cannot load thumbnail"
            )
        }
    }

    private fun onConversationLoaded(conversation: Conversation) {
        this.conversation = conversation
    }

    private fun onSubmitClick(view: View) {
        // Dismissal is requested first, then all five stored values go to the host, including a
        // conversation that may still be null.
        dismissAllowingStateLoss()
        parent.onSubmitVideo(
            conversation,
            thumbNailFileName,
            thumbNailFilePath,
            videoFileName,
            videoFilePath
        )
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
        // The thumbnail name and path are not passed on cancel.
        parent.onCancelVideoRequest(conversation, videoFileName, videoFilePath)
    }
}
