/*
 * Singleton factory that names the chat transport by a fixed type string and the Twilio
 * Conversations SDK version. It builds a new TwilioChatTransport for each channel.
 * createChatTransport is generic over the message type T, so the listener and the returned
 * transport share one message type.
 */
package co.lorbemex.android.twilio_chat

import android.content.Context
import co.lorbemex.android.modulemanager.common.chat.ChatAccessTokenFetcher
import co.lorbemex.android.modulemanager.common.chat.TaskVaMessageFetcher
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatMessage
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransportFactory
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransportListener
import co.lorbemex.android.modulemanager.entrypoints.log.Logger
import com.twilio.conversations.ConversationsClient

internal object TwilioChatTransportFactory : ChatTransportFactory {

    override val transportType: String = "twilio_conversations"
    override val transportVersion: String = ConversationsClient.getSdkVersion()

    /**
     * The return type is the concrete TwilioChatTransport<T>, so callers holding this object can
     * use that type without a cast.
     */
    override fun <T : ChatMessage> createChatTransport(
            context: Context,
            channelId: String,
            region: String?,
            chatTransportListener: ChatTransportListener<T>,
            chatAccessTokenFetcher: ChatAccessTokenFetcher,
            taskVaMessageFetcher: TaskVaMessageFetcher,
            logger: Logger
    ): TwilioChatTransport<T> {
        // region is not passed on. channelId, the listener, both fetchers and the logger are
        // handed over as given.
        return TwilioChatTransport(
                context,
                channelId,
                chatTransportListener,
                chatAccessTokenFetcher,
                taskVaMessageFetcher,
                logger
        )
    }
}
