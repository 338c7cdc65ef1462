/*
 * Singleton factory that hands out a logging-only DefaultChatTransport and ignores the context,
 * channel, region, listener and both fetchers it is given.
 */
package co.lorbemex.android.modulemanager.entrypoints.chat

import android.content.Context

import co.lorbemex.android.modulemanager.common.chat.ChatAccessTokenFetcher
import co.lorbemex.android.modulemanager.common.chat.TaskVaMessageFetcher
import co.lorbemex.android.modulemanager.entrypoints.log.Logger

object DefaultChatTransportFactory : ChatTransportFactory {
    override val transportType: String = "default_chat"
    override val transportVersion: String = "N/A"

    override fun <T : ChatMessage> createChatTransport(
        context: Context,
        channelId: String,
        region: String?,
        chatTransportListener: ChatTransportListener<T>,
        chatAccessTokenFetcher: ChatAccessTokenFetcher,
        taskVaMessageFetcher: TaskVaMessageFetcher,
        logger: Logger
    ): DefaultChatTransport<T> {
        // Each call builds a new instance and passes on only the logger, so the given listener is
        // never called.
        return DefaultChatTransport(logger)
    }
}
