/*
 * Wraps the Twilio Conversations client held by a BasicChatClient in LiveData classes that view
 * models observe. Each class starts an asynchronous Conversations call and, in its callback,
 * assigns the result to `value`; on most failures it assigns null and stores the ErrorInfo in its
 * `error` field. The classes share the manager's `conversation` and `conversationsMapBySid`.
 * ChatChannel.getChannel sets `conversation`, ChannelDescription.initChannels fills the map, and
 * ChatChannel.setupChannel reads both, so those two calls must come first. Every failure path logs
 * through WagChatLogging and Timber, and most also go to WagChatErrorLogger.
 */
package com.galtara.chatlibrary.manager

import androidx.lifecycle.LiveData
import com.twilio.conversations.Attributes
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.MediaUploadListener
import com.twilio.conversations.MediaUploadListenerBuilder
import com.twilio.conversations.Message
import com.twilio.util.ErrorInfo
import com.galtara.chatlibrary.BasicChatClient
import com.galtara.chatlibrary.manager.WAGChatLoggingSource.TWILIO
import com.galtara.chatlibrary.model.ChannelModel
import com.galtara.chatlibrary.util.ChatCallbackListener
import com.galtara.chatlibrary.viewmodel.ViewModelInterface
import java.io.FileInputStream
import timber.log.Timber

/**
 * The nested classes are `inner` so they can read `basicChatClient` and read and write the two
 * shared properties below. Any number of instances can be created from one manager, and they all
 * see the same shared state.
 */
class WagChatManager(private val basicChatClient: BasicChatClient) {
    /**
     * Set only by ChatChannel success callbacks. While it is null or not JOINED, setupChannelData
     * does nothing.
     */
    internal var conversation: Conversation? = null
    /**
     * Keyed by conversation sid. ChannelDescription.initChannelsList adds or overwrites entries,
     * so a repeated sid keeps only the newest ChannelModel.
     */
    var conversationsMapBySid: HashMap<String, ChannelModel> = HashMap()

    /**
     * It contains the data to initialize the Channel and implement the interface
     */
    inner class ChatChannel : LiveData<Conversation>(), ViewModelInterface, Chattable.Channels {
        // Holds the last failure's ErrorInfo. Success callbacks never reset it, so a stale error
        // can sit beside a valid `value`.
        override var error: Any? = null
        // Read once, when this ChatChannel is built. If the client is null then, getChannel on
        // this instance never calls anything and never assigns `value`.
        private val conversationClient = basicChatClient.conversationsClient
        // A snapshot of the joined conversations taken at construction, so it does not change when
        // conversations are joined later.
        val channelsObject = conversationClient?.myConversations

        override fun setupChannel() {
            setupChannelData()
        }

        // Returns before the fetch finishes; the conversation arrives later through `value`.
        override fun getChannel(channelSid: String) {
            getChannelData(channelSid)
        }

        /**
         * Making network call within chat library for fetching content
         * The fetched conversation is posted to this live data object so view model can
         * observe any changes on it
         * [channelSid] chatSid string
         */
        private fun getChannelData(channelSid: String) {
            // record start of operation in Performance object, which is referenced by .clearLog() defined below
            val perf = WagChatPerformance()
            // `perf` is local to each call, so overlapping getChannel calls each time their own
            // fetch.
            perf.logStart(WagChatPerformance.ChatPerformanceType.OPEN_CHAT_WITH_ID)
            // When `conversationClient` is null, the `?.` skips the call and no callback ever
            // runs. On success the result goes into both the shared `conversation`, which
            // setupChannelData needs, and this LiveData's `value`.
            conversationClient?.getConversation(
                channelSid,
                ChatCallbackListener(
                onError = { error ->
                    perf.clearLog(
                        WagChatPerformance.ChatPerformanceType.OPEN_CHAT_WITH_ID
                    )
                    this@ChatChannel.error = error
                    WagChatLogging.logError(WAGChatLoggingSource.TWILIO,
                        TAG, "getChannelData", "noConversation", "Fail to load channel")
                    Timber.e("Error getting channel: error code:  ${error?.code.toString() + error?.message.toString()}")
                    WagChatErrorLogger.recordCustomEvent(error, channelSid, TAG, "getChannelData")
                    value = null
                },
                onSuccess = { result ->
                    perf.endLog(WagChatPerformance.ChatPerformanceType.OPEN_CHAT_WITH_ID)
                    WagChatLogging.logSuccess(WAGChatLoggingSource.TWILIO,
                        TAG, "getChannelData", "", "Chat Library")
                    conversation = result
                    value = result
                }
            ))
        }


        /**
         * Setting up the data for chat channel
         */
        @Suppress("UNUSED")
        private fun setupChannelData() {
            // record start of operation in Performance object, which is referenced by .clearLog() defined below
            val perf = WagChatPerformance()
            // Runs only after a getChannel success has left a JOINED conversation in the shared
            // property. Otherwise nothing is fetched and `value` keeps its old content.
            if (conversation?.status == Conversation.ConversationStatus.JOINED) {
                perf.logStart(WagChatPerformance.ChatPerformanceType.FETCH_CHANNELS_START)
                // Unlike getChannelData, this reads the client fresh on each call instead of using
                // the captured `conversationClient`.
                val channels = this@WagChatManager.basicChatClient.conversationsClient?.myConversations
                // Only conversations that already have a ChannelModel in the map are fetched, so
                // with an empty map this loop starts nothing. For example, with three joined
                // conversations of which two are in the map, two fetches start. Each success
                // overwrites `conversation` and `value`, so whichever callback arrives last wins.
                // `value` receives the loop's `channel`, while `conversation` receives the
                // callback's `result`.
                channels?.forEach { channel ->
                    conversationsMapBySid[channel.sid]?.getChannel(
                        ChatCallbackListener(
                            onError = { error ->
                                this@ChatChannel.error = error
                                Timber.e("Error getting channel data: error code:  ${error?.code.toString() + error?.message.toString()}")
                                WagChatLogging.logError(TWILIO, TAG, "setupChannelData", "getChannel.fail", "Fail to load channel")
                                perf.clearLog(WagChatPerformance.ChatPerformanceType.FETCH_CHANNELS_START)
                                WagChatErrorLogger.recordCustomEvent(error, channel, TAG, "setUpChannelData")
                                value = null },
                            onSuccess = { result ->
                                conversation = result
                                value = channel
                                WagChatLogging.logSuccess(TWILIO, TAG, "setupChannelData", "getChannel.success", "Chat Library")
                                perf.endLog(WagChatPerformance.ChatPerformanceType.FETCH_CHANNELS_START)
                            }
                        ))
                }
            }
        }
    }

    /**
     * Returing the Live data object so view callers will have access and can observer changes if any
     */
    inner class ChannelDescription : LiveData<Chattable.ChannelDescriptor>(), ViewModelInterface,
            Chattable.ChannelDescriptor {
        override var error: Any? = null

        /**
         * Rebuilds the map from the client's joined conversations. It assigns no `value`, and a
         * null client leaves the map as it was.
         */
        private fun initChannelsList() {
            basicChatClient.conversationsClient?.myConversations?.forEach { channel ->
                this@WagChatManager.conversationsMapBySid[channel.sid] = ChannelModel(channel)
            }
        }

        override fun initChannels() {
            initChannelsList()
        }
    }

    /**
     * Posts pages of messages. Each result replaces the previous list rather than adding to it.
     */
    inner class ChatMessage : LiveData<List<Message>>(), ViewModelInterface, Chattable.ChatMessages {
        override var error: Any? = null

        /**
         * Returns at once; the messages arrive later through `value`.
         */
        override fun getLastMessages(conversation: Conversation?, numOfMessages: Int) {
            // A null conversation assigns null to `value` without touching `error`. Observers
            // therefore cannot tell it apart from a failed fetch, except that `error` keeps any
            // older failure.
            if (conversation == null) {
                Timber.e("channel == null || channel.messages == null")
                value = null
            } else {
                // Asks the conversation for at most `numOfMessages` of its most recent messages
                // and posts the returned list.
                conversation.getLastMessages(numOfMessages,
                        ChatCallbackListener(
                                onError = { error ->
                                    this@ChatMessage.error = error
                                    Timber.e("Error getting last messages: error code:  ${error?.code.toString() + error?.message.toString()}")
                                    WagChatLogging.logError(
                                        TWILIO,
                                        TAG,
                                        "getLastMessages.onError",
                                        "failedToGetLastMessage",
                                    "Failed to get last message"
                                    )
                                    WagChatErrorLogger.recordCustomEvent(error, conversation, TAG, "getLastMessage")
                                    value = null
                        },
                                onSuccess = { result ->
                                    value = result
                                }
                        ))
            }
        }

        /**
         * Fetches an earlier page relative to `messageIndex`. Because each result replaces
         * `value`, callers must merge pages themselves to keep older history on screen.
         */
        fun getMessageBefore(conversation: Conversation?, messageIndex: Long, numOfMessages: Int) {
            if (conversation == null) {
                value = null
            } else {
                conversation.getMessagesBefore(messageIndex, numOfMessages,
                        ChatCallbackListener(
                                onError = { error ->
                                    this@ChatMessage.error = error
                                    Timber.e("Error getting last messages: error code:  ${error?.code.toString() + error?.message.toString()}")
                                    WagChatLogging.logError(TWILIO, TAG, "getMessageBefore.onError", "failedToGetMessagesBefore",  "Failed to get messages before")
                                    WagChatErrorLogger.recordCustomEvent(error, conversation, TAG, "getMessageBefore")
                                    value = null
                        }, onSuccess = { result ->
                            value = result })
                )
            }
        }
    }


    /**
     * Posts the sent Message on success, or null on failure.
     */
    inner class SendMessage : LiveData<Message>(), ViewModelInterface, Chattable.ChatMessage {
        override var error: Any? = null

        /**
         * Although marked suspend, neither overload suspends. Each returns as soon as the send is
         * started, and the outcome comes later through `value` and `error`.
         */
        @Suppress("UNUSED")
        override suspend fun sendMessage(conversation: Conversation?, message: String?) {
            // An empty, non-null Attributes is passed, so this overload still calls setAttributes
            // on the builder.
            sendNewMessage(conversation, Attributes(), message)
        }

        @Suppress("UNUSED")
        override suspend fun sendMessage(conversation: Conversation?, messageOption: Attributes?, message: String?) {
            sendNewMessage(conversation, messageOption, message)
        }

        /**
         * Sends our new message to the [conversation] with
         * optional attributes [messageOption],
         * new message [message] to just create a text message.
         */
        private fun sendNewMessage(
            conversation: Conversation?,
            messageOption: Attributes?,
            message: String?
        ) {
            // With no conversation, null is assigned to `value` and `error` is left unchanged.
            if (conversation == null) {
                value = null
            } else {
                // The builder sets the body first and the attributes second, then build freezes
                // both into one UnsentMessage.
                val unsentMessageBuilder =
                    conversation.prepareMessage()
                unsentMessageBuilder
                    .setBody(message)
                // Null attributes skip setAttributes, so the builder's own default applies.
                if (messageOption != null) {
                    unsentMessageBuilder
                        .setAttributes(messageOption)
                }
                val unsentMessage: Conversation.UnsentMessage = unsentMessageBuilder.build()
                // On success the Message returned by the service is posted; on failure `error` is
                // set and null is posted.
                unsentMessage.send(
                    ChatCallbackListener(
                        onError = { error ->
                            this@SendMessage.error = error
                            WagChatLogging.logError(TWILIO, TAG, "sendNewMessage.onError", "failedToSendTextMessage", "Failed to send text message")
                            Timber.e("Error sending text message: error code:  ${error?.code.toString() + error?.message.toString()}")
                            WagChatErrorLogger.recordCustomEvent(error, conversation, TAG, "sendNewMessage")
                            value = null
                        },
                        onSuccess = { result ->
                            WagChatLogging.logSuccess(TWILIO, TAG, "sendNewMessage.onSuccess", "SentTextMessage", "Successfully sent text message")
                            value = result
                        }
                    )
                )
            }
        }
    }

    /**
     * Sends a single image, or a thumbnail together with a video, as one message. Upload progress
     * is only logged; `value` and `error` change only in the send callback.
     */
    inner class SendMediaMessage : LiveData<Message>(), ViewModelInterface, Chattable.MediaMessage {
        override var error: Any? = null
        override suspend fun sendMediaMessage(
            conversation: Conversation?,
            fileName: String?,
            filePath: String?
        ) {
            // Like sendMessage, this returns as soon as the send starts.
            sendMediaMessageData(conversation, fileName, filePath)
        }

        @Suppress("UNUSED")
        override suspend fun sendVideoMediaMessage(
            conversation: Conversation?,
            thumbNailFileName: String?,
            thumbNailFilePath: String?,
            videoFileName: String?,
            videoFilePath: String?
        ) {
            // The log line comes before the work, so it appears even when opening a file throws.
            Timber.i("WagChatMessage sendVideoMediaMessage")
            sendVideoMediaMessageData(
                conversation, thumbNailFileName,
                thumbNailFilePath, videoFileName, videoFilePath
            )
        }


        /**
         * Sends a media message to the [Conversation].
         * To be able to send media you need to present the [MediaUploadListener] to the [prepareMessage]
         */
        private fun sendMediaMessageData(
            conversation: Conversation?,
            fileName: String?,
            filePath: String?
        ) {
            val uploadListener: MediaUploadListener

            var messageBuilder: Conversation.MessageBuilder? = null

            val message: Conversation.UnsentMessage?
            if (conversation != null) {
                // A builder exists only for a non-null conversation. With a null conversation,
                // `message` stays null and nothing is sent, and, unlike SendMessage, no null is
                // posted either.
                messageBuilder = conversation.prepareMessage()
            }
            if (messageBuilder != null) {
                // A missing file throws FileNotFoundException, and a null path throws
                // NullPointerException. Either exception propagates to the caller before anything
                // is sent.
                val fileInput = FileInputStream(filePath)

                val uploadListenerBuilder = MediaUploadListenerBuilder()
                // The onStarted, onProgress and onCompleted hooks only write logs.
                uploadListenerBuilder.onStarted { Timber.i("Upload started") }
                uploadListenerBuilder.onProgress { bytes ->
                    Timber.i(
                        "Uploaded $bytes bytes"
                    )
                }
                uploadListenerBuilder.onCompleted { mediaSid ->
                    WagChatLogging.logSuccess(TWILIO, TAG, "sendMediaMessageData.onSuccess", "successfullyAddedImage", "Successfully uploaded image message")
                    Timber.i(
                        "Upload completed for $mediaSid"
                    )
                }
                // An upload failure is logged and recorded, but it does not set `error` or assign
                // `value`.
                uploadListenerBuilder.onFailed { error ->
                    Timber.e("Error sending media message: error code:  " + error.code + error.message)
                    WagChatLogging.logError(TWILIO, TAG, "sendMediaMessageData.onFailed", "failedToAddImage", "Failed to add image to image message")
                    WagChatErrorLogger.recordCustomEvent(error, conversation, TAG, "sendMediaMessageData.onError")
                }

                uploadListener = uploadListenerBuilder.build()
                // The attachment is always labelled image/jpeg, whatever the file contains.
                messageBuilder.addMedia(
                    fileInput, IMAGE_JPEG, fileName,
                    uploadListener
                )
                message = messageBuilder.build()
            } else message = null

            if (message != null) {
                // Send the message in Conversation object
                message.send(object :
                    CallbackListener<Message> {
                    // The Message returned by the service becomes the LiveData value.
                    override fun onSuccess(msg: Message) {
                        WagChatLogging.logSuccess(TWILIO, TAG, "sendMediaMessageData.onSuccess", "successfullySentImage", "Successfully sent image message")
                        Timber.d("Successfully sent MEDIA message")
                        value = msg
                    }

                    // This is the only failure path of this method that sets `error` and posts
                    // null.
                    override fun onError(error: ErrorInfo?) {
                        WagChatLogging.logError(TWILIO, TAG, "sendMediaMessageData.onError", "failedToSendImage", "Failed to send image message")
                        Timber.e("Error sending media message: error code:  " + error?.code.toString() + error?.message.toString())
                        // Uses the shared constant label, so the image and video paths record
                        // errors under the same event name.
                        WagChatErrorLogger.recordCustomEvent(error, conversation, TAG, SEND_MEDIA_MESSAGE_DATA_ON_ERROR)
                        this@SendMediaMessage.error = error
                        value = null
                    }
                })
            }
        }

        /**
         * Sends both a Thumbnail [thumbNailFileName], [thumbNailFilePath] and the video file
         * [videoFileName], [videoFilePath], to the [Conversation] so the users
         * will have a vide view message once sent.
         * this uses the [MediaUploadListener] to prepare the [Message]
         */
        @Suppress("UNUSED")
        private fun sendVideoMediaMessageData(conversation: Conversation?, thumbNailFileName: String?, thumbNailFilePath: String?, videoFileName: String?, videoFilePath: String?
        ) {
            val imageUploadListener: MediaUploadListener
            val videoUploadListener: MediaUploadListener

            var message: Conversation.UnsentMessage?
            var messageBuilder: Conversation.MessageBuilder? = null
            if (conversation != null) {
                messageBuilder = conversation.prepareMessage()
            }
            if (messageBuilder != null) {
                // The thumbnail stream is opened first, because it is the first attachment added
                // to the builder.
                val fileInput = FileInputStream(thumbNailFilePath)

                val uploadListenerBuilder = MediaUploadListenerBuilder();
                uploadListenerBuilder.onStarted { Timber.i("$IMAGE_JPEG Upload started") }
                uploadListenerBuilder.onProgress { bytes ->
                    Timber.i(
                        "$IMAGE_JPEG Uploaded $bytes bytes"
                    )
                }
                uploadListenerBuilder.onCompleted { mediaSid ->
                    Timber.i(
                        "$IMAGE_JPEG Upload completed for $mediaSid"
                    )
                }
                // As in the image path, a failed thumbnail upload is only logged and does not
                // change `value` or `error`.
                uploadListenerBuilder.onFailed { error ->
                    Timber.e("$IMAGE_JPEG Error sending media message: error code:  " + error.code + error.message)
                    WagChatLogging.logError(TWILIO, TAG, "sendVideoMediaMessageData.onFailed", "failedToAddImage", "Failed to add thumbnail to video message")
                    // This reuses the image path's event label, so only the WagChatLogging call
                    // tells a thumbnail failure apart from an image failure.
                    WagChatErrorLogger.recordCustomEvent(error, conversation, TAG, SEND_MEDIA_MESSAGE_DATA_ON_ERROR)
                }

                imageUploadListener = uploadListenerBuilder.build()
                messageBuilder.addMedia(
                    fileInput, IMAGE_JPEG, thumbNailFileName,
                    imageUploadListener
                )

                // If opening the video file fails, the thumbnail stream that is already open is
                // closed. The exception is then rethrown, so no message is built or sent.
                val videoFileInput = try {
                    FileInputStream(videoFilePath)
                } catch (e: Exception) {
                    fileInput.close()
                    throw e
                }
                val videoUploadListenerBuilder = MediaUploadListenerBuilder()
                videoUploadListenerBuilder.onStarted { Timber.i("Video/mp4 Upload started") }
                videoUploadListenerBuilder.onProgress { bytes -> Timber.i("Video/mp4 Uploaded $bytes bytes") }
                videoUploadListenerBuilder.onCompleted { mediaSid ->
                    Timber.i(
                        "Video/mp4 Upload completed for $mediaSid"
                    )
                }
                videoUploadListenerBuilder.onFailed {error ->
                    WagChatLogging.logError(TWILIO, TAG, "sendVideoMediaMessageData.onFailed", "failedToAddVideo", "Failed to add video to video message")
                    Timber.e("Video/mp4 Error sending media message: error code:  " + error.code + error.message)
                    WagChatErrorLogger.recordCustomEvent(error, conversation, TAG, SEND_MEDIA_MESSAGE_DATA_ON_ERROR)
                }
                videoUploadListener = videoUploadListenerBuilder.build()


                // The video becomes the second attachment, after the thumbnail, and both travel in
                // one message.
                messageBuilder.addMedia(
                    videoFileInput, "video/mp4", videoFileName,
                    videoUploadListener
                )

                message = messageBuilder.build()
            } else message = null
            // A single send delivers both attachments. One callback reports the outcome for both.
            if (message != null) {
                // Send the message in Conversation object
                message.send(object :
                    CallbackListener<Message> {

                    override fun onSuccess(msg: Message) {
                        Timber.i("Successfully sent MEDIA message")
                        WagChatLogging.logSuccess(TWILIO, TAG, "sendVideoMediaMessageData.onSuccess", "successfullySentVideo", "Successfully sent video message")
                        value = msg
                    }

                    // Sets `error` and posts null, in the same way as the single-image send.
                    override fun onError(error: ErrorInfo?) {
                        Timber.e("Error sending media message: error code:  " + error?.code.toString() + error?.message.toString())
                        WagChatLogging.logError(TWILIO, TAG, "sendVideoMediaMessageData.onError", "failedToSendVideo", "Failure to send video message")
                        WagChatErrorLogger.recordCustomEvent(error, conversation, TAG, SEND_MEDIA_MESSAGE_DATA_ON_ERROR)
                        this@SendMediaMessage.error = error
                        value = null
                    }
                })
            }
        }
    }

    /**
     * Stub for downloading media from a [Conversation]; its [Chattable.MediaMessage] methods do nothing
     */
    inner class DownloadMediaMessage : LiveData<String>(), ViewModelInterface, Chattable.MediaMessage {
        override var error: Any? = null

        override suspend fun sendMediaMessage(conversation: Conversation?, fileName: String?, filePath: String?) {

        }

        @Suppress("UNUSED")
        override suspend fun sendVideoMediaMessage(conversation: Conversation?, thumbNailFileName: String?, thumbNailFilePath: String?, videoFileName: String?, videoFilePath: String?) {

        }
    }

    /**
     * These constants are shared by every nested class. TAG labels all of their log and error
     * records.
     */
    companion object {
        private const val ERROR_SENDING_MEDIA_MESSAGE_ = "Error sending media message:"
        /**
         * Serves both as the attachment content type and as the prefix of the thumbnail log lines.
         */
        private const val IMAGE_JPEG = "image/jpeg"
        /**
         * The event name used for media send failures and for upload failures in the video path.
         */
        private const val SEND_MEDIA_MESSAGE_DATA_ON_ERROR = "sendMediaMessageData.onError"
        private const val TAG = "WagChatManager"
    }
}
