/*
 * Runs one chat over a Twilio Conversations client. connect() asks the token fetcher for a token,
 * builds a ConversationsClient with it and then fetches the conversation. The token and client
 * steps check shouldBeConnected, so a disconnect() in between stops the chain. getState() is
 * derived from shouldBeConnected, hasError and whether a conversation is open, and the new state
 * is pushed to the listener after each change. The class is itself the client and conversation
 * listener and turns Twilio events into ChatTransportListener calls; send() and
 * sendMessagePreview() write each message's JSON as the Twilio message body.
 */
package co.lorbemex.android.twilio_chat

import android.content.Context
import co.lorbemex.android.modulemanager.common.chat.ChatAccessTokenFetcher
import co.lorbemex.android.modulemanager.common.chat.TaskVaMessageFetcher
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatMessage
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransport
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransportListener
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransportState
import co.lorbemex.android.modulemanager.entrypoints.log.Logger
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ConversationsClientListener
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.twilio.util.ErrorInfo
import java.util.Date

/**
 * Carries one chat over one Twilio conversation: it fetches the access token, opens the
 * conversation [channelId], sends the end user's messages into it and reports what happens in it
 * to the listener.
 */
internal class TwilioChatTransport<T : ChatMessage>(
        private val context: Context,
        private val channelId: String,
        private val chatTransportListener: ChatTransportListener<T>,
        private val chatAccessTokenFetcher: ChatAccessTokenFetcher,
        private val taskVaMessageFetcher: TaskVaMessageFetcher,
        private val logger: Logger
) : ChatTransport<T>, ConversationsClientListener, ConversationListener {

    /**
     * True from connect() until disconnect(); late token and client callbacks check it, and it
     * turns a repeated connect() into a no-op.
     */
    private var shouldBeConnected = false
    private var client: ConversationsClient? = null
    /**
     * Set only when getConversation succeeds; non-null means CONNECTED unless hasError is set.
     */
    private var conversation: Conversation? = null
    /**
     * Stays set until the next connect(); while shouldBeConnected holds, getState() then reports
     * ERROR even if a conversation is open.
     */
    private var hasError = false

    /**
     * The conversation is stored before the listener is told, so getState() already returns
     * CONNECTED inside that callback.
     */
    private fun setConversation(opened: Conversation) {
        conversation = opened
        opened.addListener(this)
        logger.i("Twilio conversation %s is open", opened.sid)
        chatTransportListener.onTransportStateChanged(getState())
    }

    /**
     * errorInfo is null when the token fetch itself failed. Nothing is shut down here, so the
     * state stays ERROR until disconnect() runs.
     */
    private fun fail(errorInfo: ErrorInfo?) {
        logger.w("Twilio conversation %s failed: %s", channelId, errorInfo?.message)
        hasError = true
        chatTransportListener.onTransportStateChanged(getState())
    }

    override fun connect() {
        // A second connect() before disconnect() only logs a warning and changes nothing.
        if (shouldBeConnected) {
            logger.w("TwilioChatTransport.connect() called before the previous chat was disconnected")
            return
        }
        shouldBeConnected = true
        // Clearing the error here is how a transport recovers from ERROR: disconnect() and then
        // connect() again.
        hasError = false
        // CONNECTING is reported right away, before any network work has started.
        chatTransportListener.onTransportStateChanged(getState())
        // The first lambda takes the fetched token and the second runs when the fetch fails;
        // either may arrive after disconnect(), which the token path checks.
        chatAccessTokenFetcher.fetch(
            TwilioChatTransportFactory.transportType,
            { token ->
                // A token that arrives after disconnect() is dropped.
                if (shouldBeConnected) {
                    ConversationsClient.create(context, token, ConversationsClient.Properties.newBuilder().createProperties(),
                            object : CallbackListener<ConversationsClient> {
                                override fun onSuccess(result: ConversationsClient) {
                                    // disconnect() ran while this client was being created, so it
                                    // is never stored and is shut down at once instead of being
                                    // left open.
                                    if (!shouldBeConnected) {
                                        result.shutdown()
                                        return
                                    }
                                    client = result
                                    // Registered before the conversation is fetched, so client
                                    // errors and token expiry reach this object from the start.
                                    result.addListener(this@TwilioChatTransport)
                                    // A successful lookup opens the chat; a failed one marks the
                                    // transport as failed.
                                    result.getConversation(channelId, object : CallbackListener<Conversation> {
                                        override fun onSuccess(result: Conversation) = setConversation(result)

                                        override fun onError(errorInfo: ErrorInfo) = fail(errorInfo)
                                    })
                                }

                                // A client that cannot be created ends the transport in ERROR.
                                override fun onError(errorInfo: ErrorInfo) = fail(errorInfo)
                            })
                }
            },
            {
                logger.w("Failed to fetch the Twilio chat access token")
                // null is passed because there is no Twilio error to report.
                fail(null)
            }
        )
    }

    /**
     * Does nothing unless connect() has run since the last disconnect(); listeners are removed
     * before shutdown so that this object stops receiving events.
     */
    override fun disconnect() {
        if (!shouldBeConnected) {
            return
        }
        logger.i("Disconnecting Twilio conversation %s", channelId)
        // Cleared first, so token or client callbacks still in flight see it and back off.
        shouldBeConnected = false
        conversation?.removeListener(this)
        conversation = null
        client?.removeListener(this)
        client?.shutdown()
        client = null
        // getState() now returns DISCONNECTED, whatever hasError holds.
        chatTransportListener.onTransportStateChanged(getState())
    }

    /**
     * Order matters: DISCONNECTED wins over ERROR and ERROR over CONNECTED. E.g. after connect()
     * with a failed token fetch, shouldBeConnected and hasError are both true, which gives ERROR;
     * after disconnect() it gives DISCONNECTED.
     */
    override fun getState(): ChatTransportState {
        return if (!shouldBeConnected) {
            ChatTransportState.DISCONNECTED
        } else if (hasError) {
            ChatTransportState.ERROR
        } else if (conversation != null) {
            ChatTransportState.CONNECTED
        } else {
            ChatTransportState.CONNECTING
        }
    }

    override fun onTypingStarted() {
        logger.v("End user started typing in %s", channelId)
        // Tells Twilio the end user is typing; does nothing while no conversation is open.
        conversation?.typing()
    }

    override fun onTypingStopped() {
        // Only logs; nothing is sent to Twilio when typing stops.
        logger.v("End user stopped typing in %s", channelId)
    }

    override fun send(chatMessage: T) {
        // Copied to a local because a mutable property cannot be smart-cast after its null check.
        val openConversation = conversation
        if (openConversation == null) {
            logger.w("Can't send a message before Twilio conversation %s is open", channelId)
            // The listener hears of the failure at once, with the same message object it passed
            // in.
            chatTransportListener.onMessageSendFailed(chatMessage)
            return
        }
        // The listener later gets onMessageSent or onMessageSendFailed with the same object that
        // was passed to send().
        openConversation.prepareMessage()
                .setBody(chatMessage.toJson().toString())
                .buildAndSend(object : CallbackListener<Message> {
                    override fun onSuccess(result: Message) = chatTransportListener.onMessageSent(chatMessage)

                    override fun onError(errorInfo: ErrorInfo) = chatTransportListener.onMessageSendFailed(chatMessage)
                })
    }

    /**
     * A preview is sent like any other message, without reporting it to the listener.
     */
    override fun sendMessagePreview(chatMessage: ChatMessage) {
        // Skipped when no conversation is open; only onSuccess is overridden, so an error goes to
        // CallbackListener's default onError.
        conversation?.prepareMessage()?.setBody(chatMessage.toJson().toString())?.buildAndSend(object : CallbackListener<Message> {
            override fun onSuccess(result: Message) {}
        })
    }

    override fun onMessageAdded(message: Message) {
        // A missing body or author becomes an empty string, a missing date becomes the current
        // time, and messageIndex is passed as requestId.
        chatTransportListener.onMessageReceived(message.sid, message.body ?: "", message.author ?: "",
                message.dateCreatedAsDate ?: Date(), message.messageIndex)
    }

    override fun onMessageUpdated(message: Message, reason: Message.UpdateReason) {}

    override fun onMessageDeleted(message: Message) {}

    override fun onParticipantAdded(participant: Participant) {
        // Participants are reported by identity only.
        chatTransportListener.onMemberJoined(participant.identity)
    }

    override fun onParticipantUpdated(participant: Participant, reason: Participant.UpdateReason) {}

    override fun onParticipantDeleted(participant: Participant) {
        chatTransportListener.onMemberLeft(participant.identity)
    }

    override fun onTypingStarted(conversation: Conversation, participant: Participant) {
        // The conversation argument is not needed because this listener is added only to the one
        // conversation that was opened.
        chatTransportListener.onTypingStarted(participant.identity)
    }

    override fun onTypingEnded(conversation: Conversation, participant: Participant) {
        chatTransportListener.onTypingEnded(participant.identity)
    }

    override fun onSynchronizationChanged(conversation: Conversation) {}

    override fun onConversationAdded(conversation: Conversation) {}

    override fun onConversationUpdated(conversation: Conversation, reason: Conversation.UpdateReason) {}

    override fun onConversationDeleted(conversation: Conversation) {}

    override fun onConversationSynchronizationChange(conversation: Conversation) {}

    /**
     * Any client-level error sets ERROR, even while a conversation is open.
     */
    override fun onError(errorInfo: ErrorInfo) = fail(errorInfo)

    override fun onClientSynchronization(status: ConversationsClient.SynchronizationStatus) {}

    override fun onNewMessageNotification(conversationSid: String, messageSid: String, messageIndex: Long) {}

    override fun onAddedToConversationNotification(conversationSid: String) {}

    override fun onRemovedFromConversationNotification(conversationSid: String) {}

    override fun onNotificationSubscribed() {}

    override fun onNotificationFailed(errorInfo: ErrorInfo) {}

    override fun onConnectionStateChange(state: ConversationsClient.ConnectionState) {
        // Connection changes are only logged; they do not change getState().
        logger.d("Twilio conversations client is %s", state.name)
    }

    /**
     * A token about to expire is replaced by a fresh one from the same fetcher.
     */
    override fun onTokenAboutToExpire() {
        // A new token is applied only if a client still exists; if the fetch fails, only a warning
        // is logged and the old token stays.
        chatAccessTokenFetcher.fetch(TwilioChatTransportFactory.transportType, { token ->
            client?.updateToken(token, null)
        }, {
            logger.w("Failed to refresh the Twilio chat access token")
        })
    }
}
