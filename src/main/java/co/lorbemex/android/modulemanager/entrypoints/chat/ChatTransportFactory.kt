/*
 * Builds the transport for one chat channel and gives it the listener for its events and the
 * fetchers it draws tokens and Task VA messages from.
 */
package co.lorbemex.android.modulemanager.entrypoints.chat

import android.content.Context
import co.lorbemex.android.modulemanager.common.chat.ChatAccessTokenFetcher
import co.lorbemex.android.modulemanager.common.chat.TaskVaMessageFetcher
import co.lorbemex.android.modulemanager.entrypoints.log.Logger

/**
 * A chat provider's entry point; [transportType] is the provider name the server uses.
 */
interface ChatTransportFactory {
    val transportType: String
    val transportVersion: String

    /**
     * Generic in the message type, so the listener and the returned transport agree on T; region
     * may be null.
     */
    fun <T : ChatMessage> createChatTransport(
        context: Context,
        channelId: String,
        region: String?,
        chatTransportListener: ChatTransportListener<T>,
        chatAccessTokenFetcher: ChatAccessTokenFetcher,
        taskVaMessageFetcher: TaskVaMessageFetcher,
        logger: Logger
    ): ChatTransport<T>
}
