/*
 * Confirms whether to send a picture into a chat conversation. newInstance stores the
 * conversation's sid and the file name and path in the arguments. onCreateView reads them back and
 * asks the conversations client for the conversation, whose callback fills the conversation field
 * later. onViewCreated wires the buttons and loads the image file with Glide. Confirm and cancel
 * both dismiss first, then hand the conversation, name and path to the host found in onAttach.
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
import com.galtara.walker.Application
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import java.io.File

class PictureMessageConfirmationDialog : BaseWagDialogFragment() {
    companion object {
        val TAG = "RequestCommunityEventDialogFragment"
        val EXTRA_CHANNEL = "KEY_EXTRA_CHANNEL"
        val EXTRA_SID = "KEY_EXTRA_SID"
        val EXTRA_FILE_NAME = "KEY_EXTRA_FILE_NAME"
        val EXTRA_FILE_PATH = "KEY_EXTRA_FILE_PATH"

        /**
         * Only the sid is stored, not the Conversation object itself. A null conversation leaves
         * the sid null.
         */
        fun newInstance(
            conversation: Conversation?,
            fileName: String?,
            filePath: String?
        ): PictureMessageConfirmationDialog {
            val fragment = PictureMessageConfirmationDialog()

            val bundle = Bundle()
            bundle.putString(EXTRA_SID, conversation?.sid)
            bundle.putString(EXTRA_FILE_NAME, fileName)
            bundle.putString(EXTRA_FILE_PATH, filePath)

            fragment.arguments = bundle

            return fragment
        }

        /**
         * The host activity or parent fragment implements this. Both methods receive the same
         * three values, and the conversation may be null.
         */
        interface PictureMessageConfirmationInterface {
            fun onSubmitPicture(conversation: Conversation?, fileName: String?, filePath: String?)
            fun onCancelRequest(conversation: Conversation?, fileName: String?, filePath: String?)
        }
    }

    /**
     * These lazy lookups call requireView, so they must not be read before onCreateView has
     * returned a view, as is the case in onViewCreated.
     */
    private val cancelPictureButton: AppCompatButton by lazy { requireView().findViewById<AppCompatButton>(R.id.cancelPictureButton)!! }
    private val pictureMessageImageView: ImageView by lazy { requireView().findViewById<ImageView>(R.id.pictureMessageImageView)!! }
    private val confirmPictureButton: AppCompatButton by lazy { requireView().findViewById<AppCompatButton>(R.id.confirmPictureButton)!! }

    /**
     * Set in onAttach. When no host implements the interface, onAttach throws rather than leaving
     * this unset.
     */
    private lateinit var parent: PictureMessageConfirmationInterface

    private var conversation: Conversation? = null
    private var fileName: String? = null
    private var filePath: String? = null

    /**
     * Receives the result of the asynchronous getConversation lookup. Until it runs, conversation
     * stays null.
     */
    private fun onConversationLoaded(conversation: Conversation?) {
        this.conversation = conversation
    }

    /**
     * Passes whatever conversation has loaded so far, which is null if the lookup callback has not
     * yet run.
     */
    private fun onConfirmClick(v: View) {
        this.dismissAllowingStateLoss()
        parent.onSubmitPicture(this.conversation, this.fileName, this.filePath)
    }

    private fun onCancelClick(v: View) {
        this.dismissAllowingStateLoss()
        parent.onCancelRequest(this.conversation, this.fileName, this.filePath)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is PictureMessageConfirmationInterface) {
            parent = activity as PictureMessageConfirmationInterface
        } else if (parentFragment is PictureMessageConfirmationInterface) {
            parent = parentFragment as PictureMessageConfirmationInterface
        } else {
            throw RuntimeException("The parent class need to implement " + PictureMessageConfirmationInterface::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_fragment_confirmation_picture_message, container, false)
        val arguments = arguments

        // With no arguments, conversation, fileName and filePath all stay null and no lookup is
        // made.
        arguments?.let {
            val chatClient = Application.getBasicChatClient().conversationsClient
            val sid = it.getString(EXTRA_SID)

            // If chatClient is null, no lookup happens and conversation stays null.
            chatClient?.getConversation(sid) { callback ->
                onConversationLoaded(callback)
            }

            // Set here, before onViewCreated runs, so the image load there can read filePath.
            fileName = it.getString(EXTRA_FILE_NAME)
            filePath = it.getString(EXTRA_FILE_PATH)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.confirmPictureButton.setOnClickListener { onConfirmClick(it) }
        this.cancelPictureButton.setOnClickListener { onCancelClick(it) }

        // isEmpty covers both null and empty paths, so the !! below only runs on a non-empty path.
        // The load is also skipped when the fragment has no activity.
        if (!TextUtils.isEmpty(this.filePath)) {
            activity?.let {a ->
                GlideApp.with(a)
                    .load(File(this.filePath!!))
                    .into(this.pictureMessageImageView)
            }
        }
    }
}
