/*
 * Shows one chat conversation between a walker and a pet owner. Channel, owner, dog and walk
 * details come from intent extras. The activity subscribes to the chat view model's LiveData for
 * the conversation, message pages and send results, and turns each Message into a MessageItem or
 * VideoMessageItem held in `messages` before handing it to the ChatKit adapter. A loaded page goes
 * through processMessageList, which queues a delayed handler message; loadMessages then sorts the
 * list, drops hidden items and refills the adapter. Media arrives through temporary content URLs
 * fetched with Glide. The companion-level messageHistoryCache and the session manager's pagination
 * history keep the list across pauses and re-entries.
 */
package com.galtara.walker.ui.chat

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import views.bindView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.twilio.conversations.Attributes
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.Media
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.twilio.util.ErrorInfo
import com.galtara.chatlibrary.BasicChatClient
import com.galtara.chatlibrary.manager.WagChatErrorLogger
import com.galtara.chatlibrary.viewmodel.WagChatViewModel
import com.galtara.common.ui.activity.CommonWebViewActivity
import com.galtara.walker.Application
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityChatMessageBinding
import com.galtara.walker.model.ContactInfo
import com.galtara.walker.model.Dog
import com.galtara.walker.model.chat.ChatInboxItem
import com.galtara.walker.model.chat.ChatInboxResponse
import com.galtara.walker.model.chat.MessageItem
import com.galtara.walker.model.chat.VideoMessageItem
import com.galtara.walker.model.chat.viewmodel.WagWalkerChatClientViewModel
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.ActionBarActivity
import com.galtara.walker.ui.activity.NewRequestActivity
import com.galtara.walker.ui.fragment.PictureMessageConfirmationDialog
import com.galtara.walker.ui.fragment.VideoMessageConfirmationDialog
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.NetworkUtil
import com.galtara.walker.util.getBookingRequest
import com.galtara.walker.util.isPendingBookingRequestFromChat
import com.galtara.walker.view.activity.DogProfileDetailActivity
import com.galtara.walker.view_model.BookedType
import com.galtara.walker.view_model.ConversationViewModel
import com.galtara.walker.view_model.TaskType
import app.image.setGone
import app.image.isActivityAlive
import app.image.setTextColorRes
import app.image.setVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import org.json.JSONObject
import org.parceler.Parcels
import pub.devrel.easypermissions.EasyPermissions

/**
 * Holds the same value that onSendMessageSuccess and onSendMessageError compare ErrorInfo.code
 * against before showing the webhook error dialog.
 */
const val WEB_HOOK_ERROR_CODE = 50056

abstract class BaseChatMessagesActivity : ActionBarActivity(),
    MessagesListAdapter.SelectionListener,
    MessagesListAdapter.OnLoadMoreListener, ConversationListener, EasyPermissions.PermissionCallbacks,
    PictureMessageConfirmationDialog.Companion.PictureMessageConfirmationInterface,
    VideoMessageConfirmationDialog.Companion.VideoMessageConfirmationInterface {
    /**
     * Delay in milliseconds between processMessageList queuing its handler message and
     * loadMessages rebuilding the adapter. Items that media callbacks add to `messages` within
     * this window are included in that rebuild. Items added later stay off screen until the next
     * rebuild.
     */
    private val MESSAGE_DELAY_MS = 1000

    /**
     * Kept in step by onSelectionChanged; onBackPressed unselects all adapter items when this is
     * nonzero.
     */
    private var selectedCount = 0
    /**
     * Set by onLoadMore and loadMessages and only written to the log.
     */
    private var lastMessageDate: Date? = null
    /**
     * Item for the most recent media message, shared by refreshOnNewMessage, addOwnMediaMessage
     * and the download callbacks. Callbacks capture it before an asynchronous step and write it
     * back before addMediaMessageWithUrl reads it, because another media message may replace it in
     * between.
     */
    protected var messageItem: MessageItem? = null
    protected var ownerId: String? = null
    protected var ownerName: String? = null
    protected var dogImage: String? = null
    protected var dogName: String? = null
    protected var dog: Dog? = null
    protected var walkStatus: String? = null
    protected var walkDescription: String? = null
    protected var walkId: String? = null
    protected var walkTypeId: String? = null
    protected var reportingId: String? = null
    protected var walkerId: String? = null

    // toolbar views
    protected var toolbarViewHolder: ActionBarUtils.WagActionBarViewHolderViewBinding? = null
    private var walkerChatViewModel: WagWalkerChatClientViewModel? = null

    /**
     * Source of the conversation, message-page and send-result LiveData. It is also used by the
     * sendMediaMessage and sendVideoMessage extension functions in this package.
     */
    internal var chatViewModel: WagChatViewModel? = null
    private var conversationViewModel: ConversationViewModel? = null
    private var alertDialog: AlertDialog? = null
    private var chatMessagesObserver: Observer<List<Message>?>? = null

    protected lateinit var binding: ActivityChatMessageBinding
    protected lateinit var dogProfileTextView: TextView
    protected var imageLoader: ImageLoader? = null
    /**
     * Read directly by SetImageAndAddVideoMessageItemTarget to push finished video items to the
     * start of the list.
     */
    var messagesAdapter: MessagesListAdapter<MessageItem>? = null
    var conversation: Conversation? = null
    protected var basicClient: BasicChatClient? = null
    /**
     * Backing list of every item shown or pending. loadMessages sorts it and rebuilds the adapter
     * from it, and onPause stores this same list object under channelId in messageHistoryCache.
     * Every `contains` check relies on MessageItem equality to decide whether an item is already
     * present.
     */
    val messages = ArrayList<MessageItem>()
    protected var senderId: String = "0"
    /**
     * Identity of the signed-in chat user. It is compared with Message.author to tell the walker's
     * own media messages from incoming ones.
     */
    protected var identity: String = ""
    /**
     * Raw messages of the latest page received in onMessagesUpdated. It is mirrored into the
     * session manager, whose copy onLoadMore reads to find the oldest loaded index.
     */
    private val paginationHistory = ArrayList<Message>()

    /**
     * represents a list of chat channels for a walker. Updated from the walker chat inbox dashboard
     */
    protected var chatChannelsItems: ArrayList<ChatInboxItem> = ArrayList()
    /**
     * Replaced from walk info. The list goes to the dog profile screen and, when there is no walk
     * status, is joined into the header text.
     */
    protected var dogList: ArrayList<Dog> = ArrayList()
    /**
     * Stays at 0,0 until fetchWalkInfoAndNavigateToNextScreenIfApplicable receives the owner's
     * coordinates.
     */
    protected var ownersDogLocation: LatLng = LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE)

    private val serviceStatusTextView: TextView by bindView(R.id.serviceStatusTextView)
    private val messageInputView: MessageInput by bindView(R.id.input)

    /**
     * Empty until onCreate reads EXTRA_CHANNEL_ID. It keys the disclaimer flag, the history cache
     * and the channel request in onStart.
     */
    private var channelId: String = ""

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity is started. A null uri, as when the picker is dismissed, is ignored.
     */
    private val pickMediaLauncher = registerForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let {
            handlePickedMedia(it)
        }
    }

    /**
     * Chooses the flow by MIME type. Images are processed immediately and followed by the picture
     * confirmation dialog, videos are prepared on a background thread, and any other or unknown
     * type is ignored.
     */
    private fun handlePickedMedia(uri: Uri) {
        val mimeType: String? = contentResolver.getType(uri)
        if (mimeType?.startsWith("image") == true) {
            imageUtils?.processPickedPhoto(uri, true, this)
            showPictureConfirmationDialog()
        } else if (mimeType?.startsWith("video") == true) {
            // Copying the video and creating its thumbnail run on Dispatchers.IO; the dialog is
            // shown from a separate main-thread launch below.
            lifecycleScope.launch(Dispatchers.IO) {
                // When selectVideo yields null, the path becomes "", so the video name is "" and
                // the thumbnail name is ".jpeg".
                val videoFilePath: String =
                    imageUtils?.selectVideo(uri, this@BaseChatMessagesActivity).orEmpty()
                val videoFileName = videoFilePath
                    .split("/")
                    .last()
                // The thumbnail name is the text before the first dot plus ".jpeg":
                // "/cache/clip.mp4" gives "clip.mp4" and then "clip.jpeg", while "my.clip.mp4"
                // gives "my.jpeg".
                val videoThumbNailFileName = videoFileName.split(".").first() + ".jpeg"
                val videoThumbNailFile = imageUtils?.createVideoThumbnail(
                    this@BaseChatMessagesActivity,
                    videoFilePath,
                    videoThumbNailFileName
                )
                val thumbNailFilePath = videoThumbNailFile?.path
                val thumbNailFileName = videoThumbNailFile?.name

                // Showing a DialogFragment has to happen on the main thread, so the result is
                // posted back through lifecycleScope on Dispatchers.Main.
                lifecycleScope.launch(Dispatchers.Main) {
                    VideoMessageConfirmationDialog.newInstance(
                        conversation,
                        thumbNailFileName,
                        thumbNailFilePath,
                        videoFileName,
                        videoFilePath
                    ).show(supportFragmentManager, VideoMessageConfirmationDialog.TAG)
                }
            }
        }
    }

    /**
     * Text-send results reach onSendMessageError, which acts only when the result is null.
     */
    private val sendMessageObserver = Observer<Message?> { message ->
        onSendMessageError(message)
    }

    /**
     * Media-send results reach onSendMessageSuccess, which handles both a null result (failure)
     * and a sent message.
     */
    private val sendMediaMessageObserver = Observer<Message?> { message ->
        onSendMessageSuccess(message)
    }

    /**
     * A null message means the media send failed, and the dialog depends on the LiveData's error.
     * ErrorInfo with code 50056 shows the webhook error, ErrorInfo with any other code shows
     * nothing, and an error that is not ErrorInfo (including none) shows the generic
     * unable-to-send dialog. A non-null message triggers the hidden follow-up message.
     */
    private fun onSendMessageSuccess(message: Message?) {
        if (message == null) {
            if (chatViewModel?.chatSendMediaMessageLiveData?.error is ErrorInfo) {
                if ((chatViewModel?.chatSendMediaMessageLiveData?.error as ErrorInfo).code == 50056) {
                    showErrorAlertDialog(
                        getString(R.string.error),
                        getString(R.string.web_hook_chat_message_error)
                    )
                }
            } else {
                showErrorAlertDialog(
                    getString(R.string.unable_to_send),
                    getString(R.string.unable_to_send_body_msg)
                )
            }
        } else {
            // Send a hidden message so that a push notification is triggered
            val messageAttributes = JSONObject().apply {
                // The isHidden flag is what refreshOnNewMessage, createVideoMessageItemAt and
                // getVisibleUniqueMessages look for, so this message never gets a chat bubble.
                put("isHidden", true)
            }
            lifecycleScope.launch {
                // The send callback is empty, so the outcome of the hidden message is not
                // observed.
                conversation?.prepareMessage()
                    ?.setAttributes(Attributes(messageAttributes))
                    ?.buildAndSend { }
            }
        }
    }

    /**
     * Display an alert dialog depending on the error code and log the event
     */
    private fun onSendMessageError(message: Message?) {
        // Reacts only to a failed text send (null message). When the error is ErrorInfo it is
        // logged, and code 50056 shows the webhook dialog while other codes show nothing. Any
        // other kind of error shows the generic unable-to-send dialog.
        if (message == null) {
            if (chatViewModel?.chatSendMessageLiveData?.error is ErrorInfo) {
                // If logging with the error throws, the event is logged again without an error and
                // the exception goes to Timber, so the dialog check below still runs.
                try {
                    WagChatErrorLogger.recordCustomEvent(
                        chatViewModel?.chatSendMessageLiveData?.error as ErrorInfo,
                        "",
                        "BasicChatMessageActivity",
                        "sendMessageObserver"
                    )
                } catch (e: Exception) {
                    WagChatErrorLogger.recordCustomEvent(
                        null,
                        "",
                        "BasicChatMessageActivity",
                        "sendMessageObserver"
                    )
                    Timber.e("BasicChatMessageActivity", e)
                }

                if ((chatViewModel?.chatSendMessageLiveData?.error as ErrorInfo).code == 50056) {
                    showErrorAlertDialog(
                        getString(R.string.error),
                        getString(R.string.web_hook_chat_message_error)
                    )
                }
            } else {
                showErrorAlertDialog(
                    getString(R.string.unable_to_send),
                    getString(R.string.unable_to_send_body_msg)
                )
            }
        }
    }

    /**
     * handles a conversation that has been loaded
     */
    private fun handleConversationLoaded(conversation: Conversation?) {
        // A null conversation means loading failed, and the connection error dialog is shown.
        if (conversation == null) {
            Timber.w("messageList == null")
            showErrorAlertDialog(
                getString(R.string.connection_error),
                getString(R.string.difficulty_retrieving_message_connection_error_msg)
            )
        } else {
            // Detaches from any previously held conversation before the swap, so only the current
            // one delivers listener callbacks to this activity.
            this.conversation?.removeListener(this)
            this.conversation = conversation
            this.conversation?.addListener(this)
            // Has an effect only once the new conversation reports full synchronization.
            markConversationRead()
            title = conversation.friendlyName
        }
    }

    /**
     * handle additional chat channel information from the Walker API
     */
    private fun handleChatInboxResponse(response: ChatInboxResponse?) {
        // Takes the inbox entry whose channelId matches this screen and copies its owner, status,
        // dog and walk details into the fields. Every entry is scanned, so if several match, the
        // last one wins. The header text set here is later redone by updateDogProfileHeader.
        response?.chatChannels?.let { channels ->
            chatChannelsItems = channels as ArrayList<ChatInboxItem>
            for (channelItem in chatChannelsItems) {
                if (channelId == channelItem.channelId) {
                    ownerName = channelItem.ownerName
                    walkStatus = channelItem.walkStatus
                    walkDescription = channelItem.walkTypeDescription
                    serviceStatusTextView.text = String.format(
                        "%s: %s",
                        walkStatus,
                        walkDescription
                    )
                    if (!channelItem.dogs.isNullOrEmpty()) {
                        // Only the first dog of the channel is used for the dog, image and name
                        // fields.
                        dog = Dog.getDog(channelItem.dogs?.get(0))
                        dogImage = channelItem.dogs?.get(0)?.imageUrl
                        dogName = channelItem.dogs?.get(0)?.myName
                    }
                    walkId = channelItem.walkId.toString()
                    walkTypeId = channelItem.walkTypeId.toString()
                    dogProfileTextView.setText(R.string.chat_view_profile)
                    // Vet Q&A channels replace the status line with the consultation label and
                    // turn the profile link into a "note" link, which dogProfileClicked routes to
                    // the web page.
                    if (walkTypeId == BookedType.VET_QA.getId().toString()) {
                        serviceStatusTextView.text = getString(R.string.vet_consultation)
                        dogProfileTextView.setText(R.string.note)

                        dogProfileTextView.setVisible()
                    }
                }
            }
        }
        // Runs even when the response or its channel list is null, so the toolbar is still built
        // from the values read out of the extras.
        setupToolbar()
    }

    /**
     * Adds a newly received message to the list of messages shown in the UI
     */
    protected fun refreshOnNewMessage(message: Message) {
        // Adds one message to the screen. Own media shows a local preview, other people's media is
        // downloaded first, and text is added directly unless it is flagged hidden.
        val members: List<Participant>? = conversation?.participantsList
        if (message.attachedMedia.isNotEmpty()) {
            if (identity == message.author) {
                addOwnMediaMessage(message)
            } else if (identity != message.author) {
                // Stored in the shared field before the download starts, because
                // downloadMediaMessage's image path captures it and hands it back to
                // addMediaMessageWithUrl.
                messageItem = MessageItem(
                    sessionManager?.walker,
                    message,
                    members,
                    identity
                )
                downloadMediaMessage(message)
            }
        } else {
            // Messages with the isHidden attribute are not rendered
            val attributes: Attributes = message.attributes
            // Hides only when isHidden is present and true. getVisibleUniqueMessages drops any
            // item whose attributes merely contain the key, whatever its value.
            if (attributes.jsonObject?.has("isHidden") == true &&
                attributes.jsonObject?.getBoolean("isHidden") == true
            ) {
                return
            }
            val newMessageItem =
                MessageItem(sessionManager?.walker, message, members, identity)

            // Only the messages list is guarded against an equal item; the adapter call below runs
            // either way.
            if (!messages.contains(newMessageItem)) {
                messages.add(newMessageItem)
            }
            messagesAdapter?.addToStart(
                MessageItem(
                    sessionManager?.walker,
                    message,
                    members,
                    identity
                ),
                true
            )
        }
    }

    /**
     * After successfully sending an authored media message, adds a preview of the sent media
     * into the UI.
     *
     * @param message the twilio message
     */
    private fun addOwnMediaMessage(message: Message) {
        // Builds the preview for the walker's own media. With video messages enabled, [image/jpeg,
        // video/mp4] becomes a video item whose thumbnail is fetched from attachment 0, and a
        // single video/mp4 becomes a video item with the placeholder thumbnail. Anything else is
        // treated as a photo and shown from the local photo file.
        val otherMembers: List<Participant>? = conversation?.participantsList
        if (persistentDataManager.pcgVideoMessages &&
            message.attachedMedia.size > 1 &&
            message.attachedMedia[1].contentType == "video/mp4"
        ) {
            messageItem = VideoMessageItem(
                sessionManager?.walker,
                message,
                otherMembers,
                identity,
                message.attachedMedia[1]
            )
            createVideoMessageItem(message, message.attachedMedia[0], true)
        } else if (persistentDataManager.pcgVideoMessages &&
            message.attachedMedia.size == 1 &&
            message.attachedMedia[0].contentType == "video/mp4"
        ) {
            messageItem = VideoMessageItem(
                sessionManager?.walker,
                message,
                otherMembers,
                identity,
                message.attachedMedia[0]
            )
            createVideoMessageItemWithOutThumbnail(message, message.attachedMedia[0], true)
        } else {
            val newMessageItem = MessageItem(sessionManager?.walker, message, otherMembers, identity)
            messageItem = newMessageItem
            val image = newMessageItem.Image()
            messageItem?.image = image
            // Points the preview at the file imageUtils last processed, so the walker's own photo
            // appears without a network download.
            val tempFile = imageUtils?.photoPath.toString()
            val tempUri = Uri.fromFile(File(tempFile))
            messageItem?.image?.url = tempUri.toString()
            messageItem?.let { msgItem ->
                messages.add(msgItem)
                messagesAdapter?.addToStart(messageItem, true)
            }
        }
    }

    /**
     * Requests the temporary URL of the media and loads it into the message item.
     */
    private fun setImageAndAddMessageItem(
        media: Media,
        messageItem: MessageItem?
    ) {
        // The temporary URL arrives in a callback and is passed on to the Glide load.
        media.getTemporaryContentUrl { requestedUrl ->
            loadImageIntoItem(messageItem, requestedUrl)
        }
    }

    /**
     * Asynchronously loads an image into the media message item.
     */
    private fun loadImageIntoItem(
            item: MessageItem?,
            requestedUrl: String?
    ) {
        // Skips the load when no URL came back or the activity is no longer alive; Glide.with
        // rejects an activity that has been destroyed.
        if (requestedUrl != null && isActivityAlive(this)) {
            Glide.with(this).asBitmap().load(requestedUrl).diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            ).skipMemoryCache(false).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Every downloaded bitmap overwrites the same private file "image.jpeg",
                        // while the item itself keeps the remote URL for the adapter's
                        // ImageLoader.
                        write("image.jpeg", resource)
                        // addMessageWithImage only appends to `messages`, so the image appears
                        // after the next loadMessages rather than immediately.
                        addMessageWithImage(item, requestedUrl)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // nothing
                    }
                })
        }
    }

    /**
     * Requests the temporary URL of the thumbnail media and loads it into a VideoMessageItem
     */
    private fun setImageAndAddVideoMessageItem(
            media: Media,
            item: VideoMessageItem?,
            videoMedia: Media,
            addToStart: Boolean = false
    ) {
        media.getTemporaryContentUrl { requestedUrl ->
            loadVideoThumbnailIntoItem(item, videoMedia, addToStart, requestedUrl)
        }
    }

    /**
     * loads a video thumbnail image into the MessageItem to be shown in the UI
     */
    private fun loadVideoThumbnailIntoItem(
        item: VideoMessageItem?,
        videoMedia: Media,
        addToStart: Boolean,
        requestedUrl: String?
    ) {
        // Same guard as loadImageIntoItem: there is no load without a URL or a live activity.
        if (requestedUrl != null && isActivityAlive(this)) {
            Glide.with(this)
                .asBitmap()
                .load(requestedUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        write("image.jpeg", resource)
                        // The thumbnail is downloaded and written to file, but
                        // setDefaultImageAndAddVideoMessageItem then sets the item's thumbnail URL
                        // to the bundled placeholder asset.
                        setDefaultImageAndAddVideoMessageItem(item, videoMedia = videoMedia, addToStart)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // nothing
                    }
                })
        }
    }

    /**
     * Adds the video message to the adapter so it can be rendered into the chat bubble view
     */
    private fun setDefaultImageAndAddVideoMessageItem(
        messageItem: VideoMessageItem?,
        videoMedia: Media,
        addToStart: Boolean = false
    ) {
        // A null item, such as a hidden message from createVideoMessageItemAt, is ignored. With
        // addToStart, used for live messages, the item is appended and pushed to the adapter start
        // unconditionally. Otherwise it is appended to `messages` only when absent and appears at
        // the next loadMessages.
        messageItem?.let { messageItem ->
            messageItem.setThumbImage(messageItem.ThumbNailImage())
            messageItem.thumbImage?.url = "file:///android_asset/video_thumbnail_placeholder2x" +
                    ".png"

            messageItem.videoMedia = videoMedia

            if (addToStart) {
                messages.add(messageItem)
                messagesAdapter?.addToStart(messageItem, true)
            } else if (!messages.contains(messageItem)) {
                messages.add(messageItem)
                messages.distinct().toMutableList()
            }
        }
    }

    private fun onToolbarBackClicked(view: View?) {
        onBackPressed()
    }

    /**
     * Shows an alert to the user when loading the message view of a chat for which the disclaimer
     * has not been shown yet.
     */
    private fun showChatSafetyDisclaimer() {
        // The disclaimer appears at most once per channel, because the persisted flag is set when
        // it is shown. It requires a non-empty owner name, and Vet Q&A walk types get a different
        // body text.
        if (persistentDataManager.hasShownChatDisclaimer(channelId)) return // Disclaimer was already shown.
        if (!TextUtils.isEmpty(ownerName)) {
            var message: String = String.format(
                Locale.getDefault(),
                getString(R.string.chat_safety_notice_body),
                ownerName ?: getString(R.string.this_pet_parent)
            )
            if (walkTypeId != null) {
                if (walkTypeId == TaskType.VET_QA.id.toString()) {
                    message = String.format(
                        Locale.getDefault(),
                        getString(R.string.chat_away_msg_for_vet_qa),
                        ownerName ?: getString(R.string.this_pet_parent)
                    )
                }
            }
            // Avoids stacking a second dialog and skips a finishing activity; the shown flag is
            // stored only when a dialog is actually created.
            if (!isFinishing && (alertDialog == null || alertDialog?.isShowing == false)) {
                alertDialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.chat_safety_notice_title))
                    .setMessage(message)
                    .setPositiveButton(R.string.ok) { dialog, which ->
                        onDisclaimerDismissed(
                            dialog,
                            which
                        )
                    }
                    .show()
                persistentDataManager.markHasShownChatDisclaimer(channelId)
                Timber.w("show disclaimer new chat or last message was > than a week")
            }
        } else {
            Timber.e("Owner is null!")
        }
    }

    private fun onDisclaimerDismissed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Displays the picture confirmation dialog
     */
    private fun showPictureConfirmationDialog() {
        // The dialog opens only when imageUtils holds both a photo path and a photo name.
        Timber.w("File Path: ${imageUtils?.photoPath}")
        when {
            imageUtils?.photoPath != null && imageUtils?.photoName != null -> PictureMessageConfirmationDialog.newInstance(
                conversation,
                imageUtils?.photoName ?: "",
                imageUtils?.photoPath ?: ""
            )
                .show(supportFragmentManager, PictureMessageConfirmationDialog.TAG)
        }
    }

    /**
     * Chooses the destination by the label's current text. "Note", set for Vet Q&A, opens the
     * ask-an-expert web page, and any other text opens the dog profile with the dog list and owner
     * location.
     */
    open fun dogProfileClicked() {
        if (dogProfileTextView.text.toString()
                .equals(getString(R.string.note), ignoreCase = true)
        ) {
            navigateToVetQAAskExpert()
        } else {
            startActivity(
                DogProfileDetailActivity.createIntent(
                    this,
                    dogList,
                    ownersDogLocation
                )
            )
        }
    }

    private fun updateMessageInputVisibility() {
        // activeChat lives in the companion object, so the value read by the most recently created
        // chat screen applies to every instance.
        if (activeChat == true) {
            messageInputView.visibility = View.VISIBLE
        } else {
            messageInputView.visibility = View.GONE
        }
    }

    /**
     * Picks one of three header states from walkTypeId and walkStatus, then lets setupRebookButton
     * override the status line when a pending booking request exists.
     */
    private fun updateDogProfileHeader() {
        dogProfileTextView.setText(R.string.chat_view_profile)

        if (walkTypeId == BookedType.VET_QA.getId().toString()) {
            serviceStatusTextView.text = getString(R.string.vet_consultation)
            dogProfileTextView.setText(R.string.note)

            dogProfileTextView.setVisible()
        } else if (walkStatus?.isEmpty() == true || walkStatus == "null") {
            // An empty status and the literal text "null" both count as no status. The profile
            // link is hidden and, if dogs are known, their names are shown in bold: dogs named A
            // and B give "A, B".
            dogProfileTextView.setGone()

            if (dogList.isNotEmpty()) {
                val dogNames =
                    dogList.joinToString(separator = ", ") { dog: Dog -> dog.name }

                serviceStatusTextView.typeface = Typeface.DEFAULT_BOLD
                serviceStatusTextView.setTextColorRes(R.color.wag_gray_darker)
                serviceStatusTextView.text = dogNames
            }
        } else {

            dogProfileTextView.setVisible()
            serviceStatusTextView.typeface = Typeface.DEFAULT
            serviceStatusTextView.setTextColorRes(R.color.wagDsmGrey1)
            serviceStatusTextView.text = java.lang.String.format(
                "%s: %s", walkStatus, walkDescription
            )
        }
        // Runs last, so a pending booking request replaces whichever status text was chosen above.
        setupRebookButton()
    }

    /**
     * adds a message with an image to the walker message center adapter
     */
    fun addMessageWithImage(
        messageItem: MessageItem?,
        imageUrl: String
    ) {
        // Replaces the item's image with a fresh Image holding imageUrl. The item only joins
        // `messages`, so it becomes visible at the next loadMessages.
        messageItem?.let { msgItem ->
            msgItem.image = msgItem.Image()
            msgItem.image?.url = imageUrl
            addMessageIfAbsent(msgItem)
        }
    }

    /**
     * adds the message to the list of messages shown in the UI if it is not there yet
     */
    private fun addMessageIfAbsent(msgItem: MessageItem) {
        if (!messages.contains(msgItem)) {
            messages.add(msgItem)
        }
    }

    /**
     * Sets the temporary media URL on the current message item, caches the message history and
     * shows the message in the UI.
     */
    fun addMediaMessageWithUrl(tempUrl: String) {
        // Works on the shared messageItem field, which callers restore before calling. The item is
        // added to `messages`, the cache and the adapter only if `messages` does not already hold
        // an equal item; otherwise nothing is shown.
        messageItem?.let { item ->
            val image = item.Image()
            messageItem?.image = image
            messageItem?.image?.url = tempUrl
        }
        val item = messageItem
        if (item != null && !messages.contains(item)) {
            messages.add(item)
            // Stores the live `messages` list object under the channel id, not a copy, so later
            // changes to `messages` show up in the cache too.
            messageHistoryCache[channelId] = messages
            messagesAdapter?.addToStart(item, true)
            Timber.w("new media message added")
        }
    }

    /**
     * Creates a video message item from a twilio [Message] object
     */
    private fun createVideoMessageItem(
        mediaMessage: Message,
        media: Media,
        addToStart: Boolean = false
    ) {
        // Expects at least two attachments: attachment 1 is used as the video, and `media` is the
        // thumbnail whose URL is fetched.
        val members: List<Participant>? = conversation?.participantsList
        setImageAndAddVideoMessageItem(
            media,
            VideoMessageItem(
                sessionManager?.walker,
                mediaMessage,
                members,
                identity,
                mediaMessage.attachedMedia[1]
            ), mediaMessage.attachedMedia[1], addToStart
        )
    }

    /**
     * Creates a video message item that uses the default thumbnail image.
     */
    private fun createVideoMessageItemWithOutThumbnail(
        mediaMessage: Message,
        media: Media,
        addToStart: Boolean = false
    ) {
        // Used for a single video attachment: attachment 0 is both the item's media and the video,
        // and the placeholder thumbnail is used.
        val members: List<Participant>? = conversation?.participantsList
        setDefaultImageAndAddVideoMessageItem(
            VideoMessageItem(
                sessionManager?.walker,
                mediaMessage,
                members,
                identity,
                mediaMessage.attachedMedia[0]
            ), videoMedia = media, addToStart
        )
    }

    /**
     * Downloads an incoming image. The bitmap is written to the shared file, and then the item
     * captured here is put back into messageItem before addMediaMessageWithUrl reads it.
     */
    private fun downloadMediaIntoMessage(requestedUrl: String) {
        // Captured now because the field may be overwritten by another media message before Glide
        // finishes.
        val item = messageItem
        if (isActivityAlive(this)) {
            Glide.with(this).asBitmap().load(requestedUrl).diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            ).skipMemoryCache(false).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        write("image.jpeg", resource)
                        messageItem = item
                        addMediaMessageWithUrl(requestedUrl)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // nothing
                    }
                })
        }
    }

    /**
     * Does nothing without a walk id. It shows a progress dialog while the walk info loads and
     * dismisses it on success and on error. With navigate set to true, the activity finishes once
     * either outcome arrives.
     */
    private fun fetchWalkInfoAndNavigateToNextScreenIfApplicable(navigate: Boolean = false) {
        walkId?.let { walkId ->
            val disposable =
                apiClient.getWalkInfo(walkId)
                    .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                    ).doOnSubscribe {
                        showProgressDialog()
                    }.subscribe(
                        { walk ->
                            dismissProgressDialog()
                            // The owner's latitude and longitude are converted to doubles for the
                            // location that is passed to the dog profile screen.
                            walk.walkData?.let {
                                // location of the dog's owner
                                this.ownersDogLocation = LatLng(
                                    walk.walkData.owner.latitude.toDouble(),
                                    walk.walkData.owner.longitude.toDouble()
                                )
                                walk.walkData.dogList?.let { dogList ->
                                    if (dogList.isNotEmpty()) {
                                        // The dog list and walk type are replaced, and the header
                                        // redrawn, only when walk data lists at least one dog.
                                        this.dogList = walk.walkData.dogList as ArrayList<Dog>
                                        this.walkTypeId = walk.walkData.walkTypeId.toString()
                                        updateDogProfileHeader()
                                    }
                                }
                            }
                            if (navigate) {
                                finish()
                            }
                        },
                        { throwable: Throwable ->
                            Timber.e(throwable)
                            dismissProgressDialog()
                            if (navigate) {
                                finish()
                            }
                        }
                    )
            // The subscription is handed to the base activity's disposable bookkeeping instead of
            // being held in a field.
            addDisposableOnStopOrDestroy(disposable)
        }
    }

    /**
     * Produces what the adapter shows. An item is dropped when its message's attributes contain an
     * isHidden key, and items without a message are kept. distinctBy then keeps the first item per
     * message sid in list order; after loadMessages sorts by date, that is the earliest one. All
     * items without a message share the null key, so only one of them survives.
     */
    private fun getVisibleUniqueMessages(): List<MessageItem> {
        val uniqueMessages: List<MessageItem> = messages.filter {
            // Filter out the hidden messages
            val message = it.message
            if (message != null) {
                // We have a Message which has attributes
                val attributes: Attributes? = message.attributes
                if (attributes != null) {
                    val attributesJSON = attributes.jsonObject
                    if (attributesJSON != null && attributesJSON.has("isHidden")) {
                        // Hidden, don't add this one
                        false
                    } else {
                        // Not hidden, let is pass
                        true
                    }
                } else {
                    // No attributes
                    true
                }
            } else {
                // It's not a Message
                true
            }
        }
            // Remove dupes
            .distinctBy { it.message?.sid }
        return uniqueMessages
    }

    /**
     * Handler that reloads the message list after a delay
     */
    private val uiHandler = ActivityHandler(this)

    /**
     * Runs on the main looper and holds the activity only weakly, so a pending delayed message
     * does not keep a destroyed screen alive. onDestroy also removes queued messages.
     */
    private class ActivityHandler(activity: BaseChatMessagesActivity) : Handler(Looper.getMainLooper()) {
        private val weakReference: WeakReference<BaseChatMessagesActivity> = WeakReference(activity)

        override fun handleMessage(msg: android.os.Message) {
            val activity = weakReference.get()
            if (activity != null) {
                // Only message code 1, queued by processMessageList, triggers a reload; other
                // codes are ignored.
                if (msg.what == 1) {
                    activity.loadMessages()
                }
            }
        }
    }

    /**
     * Create [MessageItem] for the messages retrieved from twilio.
     */
    private fun createMessageItem(messages: List<Message>, index: Int, members: List<Participant>?): MessageItem {
        // Wraps the message at that index with the walker, the participants and the user's
        // identity.
        return MessageItem(
            sessionManager?.walker,
            messages[index],
            members,
            identity
        )
    }

    /**
     * Create a [VideoMessageItem] for messages retrieved from twilio. Hidden messages yield null.
     */
    private fun createVideoMessageItemAt(
        mediaMessages: List<Message>,
        messageIndex: Int,
        members: List<Participant>?,
        mediaMessage: Media
    ): VideoMessageItem? {
        // Exclude hidden messages
        val attributes: Attributes = mediaMessages[messageIndex].attributes
        // Only an isHidden value of true yields null, which setDefaultImageAndAddVideoMessageItem
        // and the Glide callbacks then ignore.
        if (attributes.jsonObject?.has("isHidden") == true &&
            attributes.jsonObject?.getBoolean("isHidden") == true
        ) {
            return null
        }

        return VideoMessageItem(
            sessionManager?.walker,
            mediaMessages[messageIndex],
            members,
            identity,
            mediaMessage
        )
    }

    /**
     * Shows available booking requests from the chat screen via the [NewRequestActivity].
     */
    private fun setupRebookButton() {
        // When the owner has a pending booking request, the status line becomes a green "view
        // pending requests" link that opens NewRequestActivity with the request's id and walk
        // type.
        getBookingRequest(ownerId)?.let {
            val bundle = Bundle().apply {
                putInt("rebook_request_id", it.id.toInt())
                putBoolean("is_booking_request", true)
                putInt("walk_type_id", it.walkTypeId.toInt())
            }

            serviceStatusTextView.text = getString(R.string.view_pending_requests)
            serviceStatusTextView.typeface = Typeface.DEFAULT
            serviceStatusTextView.setTextColorRes(R.color.font_green)
            serviceStatusTextView.setOnClickListener { view ->
                onRebookClicked(bundle, view)
            }
        }
    }

    private fun onRebookClicked(bundle: Bundle, view: View) {
        // The shared flag is set before NewRequestActivity starts, with the bundle built in
        // setupRebookButton.
        isPendingBookingRequestFromChat = true
        navigationManager?.startActivity(
            this,
            NewRequestActivity::class.java,
            bundle
        )
    }

    /**
     * Converts the messages retrieved from Twilio into message items and schedules reloading the
     * message list.
     */
    private fun processMessageList(messageList: List<Message>): ArrayList<MessageItem> {
        // Text messages are added to `messages` synchronously, while media items arrive later
        // through URL callbacks. For an empty page nothing is queued, and the shared `messages`
        // list is returned unchanged.
        val members: List<Participant>? = conversation?.participantsList
        if (messageList.isNotEmpty()) {

            // The progress dialog appears only while the adapter is empty, as on the first page.
            messagesAdapter?.let { adapter ->
                if (adapter.isEmpty) {
                    showProgressDialog(
                        false
                    )
                }
            }

            // Hidden text messages are still added here; getVisibleUniqueMessages removes them
            // when the list is shown.
            for (i in messageList.indices) {
                if (messageList[i].attachedMedia.isNotEmpty()) {
                    for (mediaMessage in messageList[i].attachedMedia) {
                        val sid = mediaMessage.sid
                        val contentType = mediaMessage.contentType
                        val filename = mediaMessage.filename
                        val size = mediaMessage.size
                        Timber.w("This is a media message with SID $sid, type $contentType, name $filename, and size $size")
                        // Each attachment is checked separately. With video messages enabled,
                        // [image/jpeg, video/mp4] makes one video item from the jpeg pass, and the
                        // mp4 pass matches no branch because there are two attachments. A lone mp4
                        // gets the placeholder thumbnail. A jpeg without a following video, or any
                        // jpeg when the setting is off, becomes an image item.
                        if (persistentDataManager.pcgVideoMessages &&
                            contentType.contentEquals("image/jpeg") &&
                            messageList[i].attachedMedia.size > 1 &&
                            messageList[i].attachedMedia[1].contentType == "video/mp4"
                        ) {
                            setImageAndAddVideoMessageItem(
                                mediaMessage,
                                createVideoMessageItemAt(
                                    messageList,
                                    i,
                                    members,
                                    messageList[i].attachedMedia[1]
                                ),
                                messageList[i].attachedMedia[1],
                                false
                            )
                        } else if (persistentDataManager.pcgVideoMessages &&
                            contentType.contentEquals("video/mp4") &&
                            messageList[i].attachedMedia.size == 1
                        ) {
                            setDefaultImageAndAddVideoMessageItem(
                                createVideoMessageItemAt(
                                    messageList,
                                    i,
                                    members,
                                    messageList[i].attachedMedia[0]
                                ),
                                videoMedia = messageList[i].attachedMedia[0],
                                false
                            )
                        } else if (contentType.contentEquals("image/jpeg")) {
                            // The item reaches `messages` only after its URL and bitmap load, so
                            // it depends on finishing before the delayed reload.
                            setImageAndAddMessageItem(
                                mediaMessage,
                                createMessageItem(messageList, i, members)
                            )
                        }
                    }
                } else {
                    val messageItem = createMessageItem(messageList, i, members)
                    if (!messages.contains(messageItem)) {
                        messages.add(messageItem)
                    }
                }
            }
            // Code 1 is the value ActivityHandler reacts to, and the reload happens
            // MESSAGE_DELAY_MS later.
            uiHandler.sendEmptyMessageDelayed(
                1,
                MESSAGE_DELAY_MS.toLong()
            )
        }

        return messages
    }

    /**
     * Marks messages read only once the conversation reports full synchronization; the callback's
     * unread count is just logged.
     */
    private fun markConversationRead() {
        if (conversation?.synchronizationStatus?.isAtLeast(
                Conversation.SynchronizationStatus.ALL
            ) == true
        ) {
            conversation?.setAllMessagesRead { countLong: Long? -> logUnreadCount(countLong) }
        }
    }

    private fun logUnreadCount(countLong: Long?) {
        Timber.i("Unread Count:$countLong")
    }

    abstract fun setupProfileOnToolbar(imageUrl: String)

    /**
     * A null list shows a connection error. An empty list ends loading and may show the safety
     * disclaimer. A non-empty list replaces the session history, the cache and the pagination
     * history with this page before processing it. For any non-null list, a stored auto-send
     * message is then sent.
     */
    private fun onMessagesUpdated(list: List<Message>?) {
        if (list == null) {
            dismissProgressDialog()
            binding.progressBar.visibility = View.GONE
            Timber.w("messageList == null")
            showErrorAlertDialog(
                getString(R.string.connection_error),
                getString(R.string.difficulty_retrieving_message_connection_error_msg)
            )
        } else {
            if (list.isEmpty()) {
                dismissProgressDialog()
                binding.progressBar.visibility = View.GONE

                // Show disclaimer on chat open when empty message list
                showChatSafetyDisclaimer()
            } else {
                // clear the message history
                sessionManager?.messageHistory?.clear()
                // Together with the session history cleared above, this drops every channel's
                // cached items before the new page is stored.
                messageHistoryCache.clear()
                paginationHistory.clear()

                // then set the new history
                paginationHistory.addAll(list)
                sessionManager?.setPaginationHistory(paginationHistory)

                processMessageList(list)
            }
            // The stored auto-send text is cleared before the send button is clicked, so it goes
            // out once. The click runs the input's normal submit path.
            val autoSendMsg = persistentDataManager.autoSendChatMessage
            if (autoSendMsg.isNotEmpty()) {
                persistentDataManager.saveAutoSendChatMessage("")
                binding.input.inputEditText.setText(autoSendMsg)
                binding.input.button.callOnClick()
            }
        }
    }

    /**
     * Cancelling the picture dialog needs no cleanup here.
     */
    override fun onCancelRequest(
        conversation: Conversation?,
        fileName: String?,
        filePath: String?
    ) {
    }

    /**
     * Order matters. The binding must exist before the views are used, the extras fill the fields
     * that updateDogProfileHeader reads, and the view models are created before their LiveData is
     * observed. The chat inbox is requested only when the launching intent carries the
     * "twilio_push" extra.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inflate the XML layout for the activity
        binding = ActivityChatMessageBinding.inflate(layoutInflater)
        dogProfileTextView = binding.dogProfileTextView

        setContentView(binding.root)
        // The chat user's identity comes from the shared chat client. With no client, toString
        // turns the missing identity into the text "null".
        basicClient = Application.getBasicChatClient()
        identity = basicClient?.conversationsClient?.myIdentity.toString()
        senderId = identity
        conversation?.addListener(this)

        val extras = intent.extras
        extras?.let {
            // A missing channel extra becomes the text "null" through toString.
            channelId = it.getString(EXTRA_CHANNEL_ID).toString()
            Timber.i("channel Id: $channelId")
            sessionManager.currentChatChannelId = channelId
            ownerId = it.getString(EXTRA_OWNER_ID)
            ownerName = it.getString(EXTRA_OWNER_NAME)
            walkStatus = it.getString(EXTRA_WALK_STATUS)
            walkDescription = it.getString(EXTRA_WALK_DESCRIPTION)
            dog = Parcels.unwrap(it.getParcelable(EXTRA_DOG))
            dogImage = dog?.imageURL
            dogName = dog?.name
            walkId = it.getString(EXTRA_WALK_ID)
            walkTypeId = it.getString(EXTRA_WALK_TYPE_ID)
            reportingId = it.getString(EXTRA_REPORTING_ID)
            // The flag defaults to true when the extra is absent, which keeps the message input
            // visible.
            activeChat = it.getBoolean(EXTRA_ACTIVE_CHAT, true)
        }

        updateDogProfileHeader()
        updateMessageInputVisibility()
        chatViewModel = ViewModelProvider(this).get(WagChatViewModel::class.java)
        conversationViewModel = ViewModelProvider(this).get(ConversationViewModel::class.java)
        chatViewModel?.setWagChatLiveData(this.basicClient as BasicChatClient)
        walkerChatViewModel = ViewModelProvider(this).get(
            WagWalkerChatClientViewModel::class.java
        )
        walkerChatViewModel?.setWagWalkerChatClientLiveData(apiClient, sessionManager)
        // Assigned before the observe call below, which dereferences it with !!.
        chatMessagesObserver = Observer<List<Message>?> { list -> onMessagesUpdated(list) }
        chatViewModel?.chatChannelLiveData?.observe(this) {
            handleConversationLoaded(
                conversation = it
            )
        }
        chatViewModel?.chatMessageLiveData?.observe(this, chatMessagesObserver!!)
        chatViewModel?.chatSendMessageLiveData?.observe(this, sendMessageObserver)
        chatViewModel?.chatSendMediaMessageLiveData?.observe(this, sendMediaMessageObserver)
        chatViewModel?.chatChannelDescriptorLiveData?.initChannels()
        walkerChatViewModel?.walkerChatInboxLiveData
            ?.observe(this) { response: ChatInboxResponse ->
                handleChatInboxResponse(
                    response
                )
            }
        if (extras != null && extras.containsKey("twilio_push")) {
            walkerChatViewModel?.walkerChatInboxLiveData?.getChatInbox()
        }

        // The adapter's image loader loads each URL at 640×640 with a progress placeholder,
        // applies rounded corners of 14 and a centre crop, and uses Glide's resource disk cache.
        imageLoader = ImageLoader { view: ImageView, url: String?, _: Any? ->
            GlideApp.with(this@BaseChatMessagesActivity)
                .load(url)
                .override(640, 640)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .placeholder(R.drawable.progress)
                .apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(14)))
                .centerCrop()
                .into(view)
        }
        // Passing false refreshes the location, dogs and header without finishing the screen.
        fetchWalkInfoAndNavigateToNextScreenIfApplicable(false)
        dogProfileTextView.setOnClickListener {
            dogProfileClicked()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Glide.get(this).clearMemory()
        // Drops a queued delayed reload so loadMessages does not run after destruction.
        uiHandler.removeCallbacksAndMessages(null)
        conversation?.removeListener(this)
    }

    /**
     * Requests up to 12 messages before the first entry of the session's pagination history.
     * Nothing happens when that history is empty.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        Timber.i("onLoadMore: $page $totalItemsCount")
        // Reads the session manager's copy, which onMessagesUpdated and onPause keep set, rather
        // than the paginationHistory field.
        val p = sessionManager.paginationHistory as ArrayList<Message>
        if (p.isNotEmpty()) {
            binding.progressBar.visibility = View.VISIBLE
            lastMessageDate = p[p.size - 1].dateCreatedAsDate
            Timber.i("onLoadMore:$lastMessageDate" + "pagination history message index:${p[p.size - 1].messageIndex}")
            // as you scroll back the index of the first message should be > 0
            chatViewModel?.chatMessageLiveData?.getMessageBefore(
                this.conversation,
                p[0].messageIndex,
                12
            )
            // the first message of the conversation has been reached, nothing is left to load
            if (p.isNotEmpty() && p[0].messageIndex == 0L) {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onPause() {
        super.onPause()
        // Clears any stored auto-send text so it is not sent when a chat is opened later.
        persistentDataManager.saveAutoSendChatMessage("")

        // cache the messageList
        if (messages.isNotEmpty()) {
            // Stores the list under this channel and publishes both histories to the session
            // manager, so setUpChatMessages can show them without a fetch on return.
            messageHistoryCache[channelId] = messages
            sessionManager?.messageHistory = messageHistoryCache
            sessionManager?.setPaginationHistory(paginationHistory)
        }
    }

    abstract override fun onPermissionsDenied(requestCode: Int, @NonNull perms: MutableList<String>)

    abstract override fun onPermissionsGranted(requestCode: Int, @NonNull perms: MutableList<String>)

    override fun onResume() {
        super.onResume()
        // Re-marks the conversation read and redraws the header each time the screen returns to
        // the foreground.
        markConversationRead()
        updateDogProfileHeader()
    }

    override fun onSelectionChanged(count: Int) {
        selectedCount = count
    }

    override fun onStart() {
        super.onStart()

        // Requests the channel on every start. The result arrives through chatChannelLiveData in
        // handleConversationLoaded.
        chatViewModel?.chatChannelLiveData?.getChannel(channelId)
    }

    /**
     * Launches the picker to add a photo or video from the gallery.
     */
    protected fun onSubmitMediaMessage(context: Context) {
        // The video option is offered only when video messages are enabled. The picked item comes
        // back through pickMediaLauncher to handlePickedMedia.
        imageUtils?.showPhotoDialog(
            context,
            pickMediaLauncher,
            false,
            showIncludeVideo = persistentDataManager.pcgVideoMessages
        )
    }

    /**
     * Sends the photo named by imageUtils' stored name and path, not the fileName and filePath
     * arguments. The result arrives through sendMediaMessageObserver. Without a network, an
     * indefinite snackbar is shown instead.
     */
    override fun onSubmitPicture(conversation: Conversation?, fileName: String?, filePath: String?) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            lifecycleScope.launch {
                chatViewModel?.chatSendMediaMessageLiveData?.sendMediaMessage(
                    conversation,
                    imageUtils?.photoName.toString(),
                    imageUtils?.photoPath.toString()
                )
            }
        } else {
            showSnackBar(
                getString(R.string.error_connection),
                true,
                getString(R.string.OK),
                Snackbar.LENGTH_INDEFINITE
            )
        }
    }

    /**
     * Passes the dialog's thumbnail and video names and paths through unchanged; the result
     * arrives through sendMediaMessageObserver.
     */
    override fun onSubmitVideo(
        conversation: Conversation?,
        thumbNailFileName: String?,
        thumbNailFilePath: String?,
        videoFileName: String?,
        videoFilePath: String?
    ) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            lifecycleScope.launch {
                chatViewModel?.chatSendMediaMessageLiveData?.sendVideoMediaMessage(
                    conversation,
                    thumbNailFileName,
                    thumbNailFilePath,
                    videoFileName,
                    videoFilePath
                )
            }
        } else {
            showSnackBar(
                getString(R.string.error_connection),
                true,
                getString(R.string.OK),
                Snackbar.LENGTH_INDEFINITE
            )
        }
    }

    /**
     * Send a text message based on this user's input once the conversation is synchronized.
     *
     * @param input the text to send
     * @return always true to clear message input field
     */
    protected fun onSubmitMessage(input: CharSequence): Boolean {
        // Blank or whitespace-only input is ignored, and the text that is sent is trimmed.
        if (!TextUtils.isEmpty(input.trim())) {
            lifecycleScope.launch {
                // If the conversation is not fully synchronized, the text is dropped without any
                // message to the user.
                if (this@BaseChatMessagesActivity.conversation?.synchronizationStatus
                        ?.isAtLeast(
                            Conversation.SynchronizationStatus.ALL
                        ) == true
                ) {
                    chatViewModel?.chatSendMessageLiveData?.sendMessage(
                        this@BaseChatMessagesActivity.conversation,
                        input.toString().trim().toString()
                    )
                }
            }
        }
        return true
    }

    override fun onBackPressed() {
        val chatId = channelId
        // Sends the last-read time for this channel when the walker's id is known, before leaving.
        persistentDataManager.walker?.id?.let {
            conversationViewModel?.patchLastReadTime(chatId, it, apiClientKotlin)
        }
        // With items selected, the selection is cleared before leaving; in every case the screen
        // then goes back.
        if (selectedCount == 0) {
            if (walkTypeId == "null") {
                super.onBackPressed()
            } else {
                super.onBackPressed()
            }
        } else {
            messagesAdapter?.unselectAllItems()
            super.onBackPressed()
        }
    }

    abstract fun loadChat()

    /**
     * Shows the cached messages sorted by date.
     */
    protected fun loadMessages() {
        // Always ends the loading indicators and checks the disclaimer. When there are items, the
        // adapter is cleared and refilled from the filtered, de-duplicated list; otherwise the
        // adapter is left as it is.
        binding.progressBar.visibility = View.GONE
        dismissProgressDialog()
        showChatSafetyDisclaimer()
        if (messages.isNotEmpty()) {
            messagesAdapter?.clear()
            // sort messageList by date
            messages.sortBy { it.createdAt }
            // After the ascending sort, the last item is the newest one.
            lastMessageDate = messages[messages.size - 1].createdAt
            paginationHistory.sortBy { it.dateCreatedAsDate }
            Timber.i("loadMessages:" + lastMessageDate + "message index:" + messages[messages.size - 1].message?.messageIndex)

            val uniqueMessages = getVisibleUniqueMessages()
            // The list is ascending by date and the reverse flag is set, so the adapter receives
            // the items newest first.
            messagesAdapter?.addToEnd(uniqueMessages, true)
        }
    }

    /**
     * navigate to the Ask Expert website which allows
     * VET QA question asking.
     */
    protected fun navigateToVetQAAskExpert() {
        // Needs a non-empty owner id for the URL and an owner name for the page title; otherwise a
        // "fetch owner information" error dialog is shown.
        if (ownerId != null && ownerId!!.isNotEmpty() && ownerName != null && ownerName!!.isNotEmpty()) {
            val urlToNavigate = String.format(
                Locale.US,
                getString(R.string.ask_expert_qa_web_url),
                ownerId
            )
            val webTitle = String.format(
                Locale.US,
                getString(R.string.dynamic_value_s_questions),
                ownerName
            )
            startActivity(
                CommonWebViewActivity.createIntentWithBackOption(
                    this,
                    urlToNavigate,
                    webTitle,
                    true
                )
            )
        } else {
            val errorMessage = String.format(
                Locale.US,
                getString(R.string.error_body),
                "fetch owner information"
            )
            showErrorAlertDialog(
                getString(R.string.error_title),
                errorMessage
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that are not OK, such as cancellations, are ignored.
        if (resultCode != Activity.RESULT_OK) return
        when {
            // For request code 1000, the file capture.jpg in the external cache directory is
            // processed as a photo, then the confirmation dialog opens.
            requestCode == 1000 -> {
                imageUtils?.let {
                    val captureUri = Uri.fromFile(File(externalCacheDir, "capture.jpg"))
                    it.processPickedPhoto(captureUri, false, this@BaseChatMessagesActivity)
                }
                showPictureConfirmationDialog()
            }
            else -> {
                Timber.w("There was an error uploading image!")
            }
        }
    }

    /**
     * Handles a live incoming media message, so every item is put at the start of the adapter. The
     * same attachment rules as processMessageList apply: [image/jpeg, video/mp4] with video
     * enabled gives a video item with a downloaded thumbnail, a lone mp4 gives the placeholder
     * thumbnail, and other jpegs become image items.
     */
    protected fun downloadMediaMessage(message: Message) {
        if (message.attachedMedia.isNotEmpty()) {
            for (media in message.attachedMedia) {
                val sid = media.sid
                val contentType = media.contentType
                val filename = media.filename
                val size = media.size
                Timber.d("This is a media message with SID $sid, type $contentType, name $filename, and size $size")
                when {
                    persistentDataManager.pcgVideoMessages &&
                        contentType.contentEquals("image/jpeg") &&
                        message.attachedMedia.size > 1 &&
                        message.attachedMedia[1].contentType == "video/mp4" -> {

                        createVideoMessageItem(message, media, true)
                    }

                    persistentDataManager.pcgVideoMessages &&
                        contentType.contentEquals("video/mp4") &&
                        message.attachedMedia.size == 1
                    -> {

                        createVideoMessageItemWithOutThumbnail(
                            message,
                            media,
                            true
                        )
                    }

                    contentType.contentEquals("image/jpeg") -> {
                        // Captured before the asynchronous URL request and written back in its
                        // callback, so the download attaches to the item that was current when
                        // this message arrived.
                        val item = messageItem
                        media.getTemporaryContentUrl { requestedUrl ->
                            messageItem = item
                            downloadMediaIntoMessage(requestedUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a private app file, replacing any earlier file
     * of that name. A failure is only logged.
     */
    open fun write(fileName: String?, bitmap: Bitmap) {
        try {
            val fos = openFileOutput(fileName, Context.MODE_PRIVATE)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()
            Timber.d("Saved image!")
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.d("FAILED image!")
        }
    }

    /**
     * Builds a title such as "A (B)" from owner name A and dog name B. With only a dog name it is
     * " (B)", and when both are empty the title is left as it was.
     */
    protected fun setupOwnerInfo() {
        var title = ""
        if (!TextUtils.isEmpty(ownerName)) title += ownerName
        if (!TextUtils.isEmpty(dogName)) title += String.format(" (%s)", dogName)
        if (!TextUtils.isEmpty(title)) toolbarViewHolder?.title?.text = title
    }

    /**
     * Shows the cached messages of this channel or requests the last messages from Twilio.
     */
    protected fun setUpChatMessages() {
        // A non-empty cache for this channel is shown straight away through loadMessages without a
        // fetch. Otherwise the last 15 messages are requested, but only from a fully synchronized
        // conversation; if it is not, an error dialog is shown.
        val cachedMessages = sessionManager?.messageHistory?.get(channelId)
        if (!cachedMessages.isNullOrEmpty()) {
            val messageHistory = sessionManager.messageHistory
            // Adopts the session manager's map as the shared cache, so both refer to the same map
            // from here on.
            messageHistoryCache = messageHistory
            val channelMessages = messageHistory[channelId]
            if (channelMessages != null) {
                // If any cached item is missing, all cached items are appended, so equal items can
                // appear twice in `messages`. getVisibleUniqueMessages later keeps one per message
                // sid.
                if (!messages.containsAll(channelMessages)) {
                    messages.addAll(channelMessages)
                }
                loadMessages()
            }
        } else {
            if (conversation?.synchronizationStatus?.isAtLeast(
                    Conversation.SynchronizationStatus.ALL
                ) == true
            ) {
                chatViewModel?.chatMessageLiveData?.getLastMessages(this.conversation, 15)
                return
            }
            binding.progressBar.visibility = View.GONE
            dismissProgressDialog()
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.retrieving_messages_from_twilio_error_msg)
            )
        }
    }

    protected fun fetchOwnerContactNumberAndCall() {
        // Does nothing without a walk id. On success a non-empty contact number opens the dialer;
        // an empty one shows a retry error. A request error only dismisses the progress dialog and
        // logs.
        walkId?.let { walkId ->
            showProgressDialog()
            apiClient.getOwnerContactInfo(walkId, object : RequestListener() {
                override fun onError(response: Any) {
                    dismissProgressDialog()
                    Timber.e("Request error: $response")
                }

                override fun onSuccess(response: Any) {
                    dismissProgressDialog()
                    // The success response is expected to be a ContactInfo.
                    val contactNumber = (response as ContactInfo).contact
                    if (!TextUtils.isEmpty(contactNumber)) {
                        navigationManager.startDialer(
                            this@BaseChatMessagesActivity,
                            contactNumber
                        )
                    } else {
                        showErrorAlertDialog(
                            getString(R.string.error_title),
                            getString(R.string.retry, "1021-1")
                        )
                    }
                }
            })
        }
    }

    protected fun setupToolbar() {
        // The toolbar is built from the current title, which handleConversationLoaded sets to the
        // conversation's name. The navigation icon goes back through onBackPressed.
        toolbarViewHolder = ActionBarUtils.setupWithToolbar(this, title.toString(), binding.toolbar.root)
        toolbarViewHolder?.toolbar?.setNavigationOnClickListener { view -> onToolbarBackClicked(view) }

        // set up the title text with the owner and dog names
        setupOwnerInfo()
        // The profile image is requested from the subclass only when a dog image URL is known.
        if (!TextUtils.isEmpty(dogImage)) {
            dogImage?.let {
                setupProfileOnToolbar(it)
            }
        }
    }

    companion object {
        const val EXTRA_CHANNEL_ID = "channel_id"
        const val EXTRA_OWNER_NAME = "owner_name"
        const val EXTRA_OWNER_ID = "EXTRA_OWNER_ID"
        const val EXTRA_DOG = "dog"
        const val EXTRA_WALK_STATUS = "walk_status"
        const val EXTRA_WALK_DESCRIPTION = "walk_desc"
        const val EXTRA_WALK_ID = "walk_id"
        const val EXTRA_WALK_TYPE_ID = "EXTRA_WALK_TYPE_ID"
        const val EXTRA_REPORTING_ID = "reporting_id"
        const val EXTRA_ACTIVE_CHAT = "active_chat"
        const val DEFAULT_LATITUDE = 0.0
        const val DEFAULT_LONGITUDE = 0.0
        /**
         * Shared by every instance in the process, keyed by channel id. onPause writes to it,
         * onMessagesUpdated clears it, and setUpChatMessages replaces it with the session
         * manager's map.
         */
        private var messageHistoryCache = HashMap<String, List<MessageItem>>()
        /**
         * Process-wide as well, so it holds the value from the last onCreate that read
         * EXTRA_ACTIVE_CHAT.
         */
        private var activeChat: Boolean? = true
        fun getMessageHistory(): HashMap<String, List<MessageItem>> {
            return messageHistoryCache
        }

        fun setMessageHistory(messageHistory: HashMap<String, List<MessageItem>>) {
            this.messageHistoryCache = messageHistory
        }

        /**
         * Starts ChatMessageActivity with the given details as extras. Vet Q&A walk types have
         * their status replaced by the in-progress text, and a null walk type is sent as "".
         */
        fun launchBaseChat(
            context: Context,
            channelId: String,
            ownerId: String,
            ownerName: String?,
            dog: Dog?,
            walkStatus: String?,
            walkDescription: String,
            walkId: String,
            walkTypeId: String?,
            reportingId: String?,
            activeChat: Boolean? = true
        ) {
            var walkStatus = walkStatus
            if (walkTypeId == BookedType.VET_QA.getId().toString()) {
                walkStatus = context.getString(R.string.in_progress)
            }
            // With FLAG_ACTIVITY_CLEAR_TOP, an instance of ChatMessageActivity already in the task
            // is brought forward and the activities above it are closed.
            val intent = Intent(context, ChatMessageActivity::class.java)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_WALK_STATUS, walkStatus)
                .putExtra(EXTRA_WALK_DESCRIPTION, walkDescription)
                .putExtra(EXTRA_OWNER_ID, ownerId)
                .putExtra(EXTRA_OWNER_NAME, ownerName)
                .putExtra(EXTRA_DOG, Parcels.wrap(dog))
                .putExtra(EXTRA_WALK_ID, walkId)
                .putExtra(EXTRA_WALK_TYPE_ID, walkTypeId ?: "")
                .putExtra(EXTRA_ACTIVE_CHAT, activeChat)
                .putExtra(EXTRA_REPORTING_ID, reportingId)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
