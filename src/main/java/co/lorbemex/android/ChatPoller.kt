/*
 * Keeps the current chat in sync with the server through GET requests to chats/{chatId}.
 * refreshChat fetches once on demand; scheduleRefresh posts a delayed fetch on the main looper and
 * sets refreshPending. ChatRefreshCallback clears that flag and schedules the next fetch, so the
 * loop runs while chat is non-null, isActive is true and isClosed is false. Both paths send
 * successful bodies through applyChatUpdate, which replaces the stored chat only when the ids
 * match and then notifies the listener. The state flags are plain fields, and the methods are
 * marked for the main thread.
 */
package co.lorbemex.android

import androidx.annotation.MainThread
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.data.model.Chat
import co.lorbemex.android.internal.UjetInternal
import java.net.HttpURLConnection

/**
 * Polls the server for updates of the current chat and passes them to the listener.
 */
internal class ChatPoller constructor(
    val apiManager: ApiManager,
    val chatStarter: ChatStarter
) {
    /**
     * Stops delayed fetches from stacking up: it stays true from scheduling until the delayed task
     * or its response clears it.
     */
    var refreshPending = false
    var isActive = false
    var hasLoadedChat = false
    var isClosed = false
    var isFinishing = false
    var menuId = 0
    /**
     * Set by the queued branch and by the first VA-assigned branch; once set, the VA-assigned
     * delay is never chosen again.
     */
    var vaAssignedDelayUsed = false
    var delayCount = 0
    var chat: Chat? = null

    interface ChatListener {
        fun onStatusChanged(status: Int)
        fun onEventReceived(event: VirtualAgentSettings?)
        fun onErrorReceived(title: String, details: Int, formErrors: String?)
        fun onChatEnded(chat: Chat)
        fun onChatClosed()
        fun onConnectionFailed()
        fun onChatAssigned(chat: Chat)
        fun onChatQueued(chat: Chat)
    }

    var listener: ChatListener? = null

    @MainThread
    fun refreshChat() {
        chat?.let {
            // One-off callback: it applies a 200 response that has a body and only logs other
            // outcomes. It never schedules another refresh.
            val callback = object : ApiCallback<Chat> {
                override fun onResponse(
                    httpRequest: HttpRequest,
                    response: HttpResponse<Chat>
                ) {
                    if (response.statusCode == HttpURLConnection.HTTP_OK && response.body != null) {
                        applyChatUpdate(this@ChatPoller, response.body!!)
                    } else {
                        AppLogger.logWarningMessage("Failed to refresh chat %d", it.id)
                    }
                }

                override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
                    AppLogger.logWarning(throwable, "Failed to refresh chat %d", it.id)
                }
            }

            val httpRequest = HttpRequest.Builder(apiManager.baseUrl, "chats/{chatId}", HttpMethod.Get)
                .withPathParam(it.id, "chatId")
                .build()
            apiManager.apiRunner.enqueue(httpRequest, Chat::class.java, callback)
        }
    }

    @MainThread
    private fun refreshChatIfPending() {
        // The delayed task checks state again because the chat may have closed or gone inactive
        // during the delay. In that case, or with no chat, it only clears refreshPending.
        chat?.let {
            if (!isActive || isClosed) {
                refreshPending = false
                return
            }

            val callback = ChatRefreshCallback(this)
            val httpRequest = HttpRequest.Builder(apiManager.baseUrl, "chats/{chatId}", HttpMethod.Get)
                .withPathParam(it.id, "chatId")
                .build()
            // refreshPending stays true while this request is in flight, so scheduleRefresh calls
            // made in the meantime return early.
            apiManager.apiRunner.enqueue(httpRequest, Chat::class.java, callback)
            return
        }
        refreshPending = false
    }

    @MainThread
    fun scheduleRefresh() {
        // if no chat/not active/already pending, don't bother
        if (chat == null || !isActive || isClosed || refreshPending) {
            return
        }

        // schedule the GET request
        MainLooper.postDelayed(Runnable {
            refreshChatIfPending()
        }, run {
            // Delay choice. A queued chat waits 5000 ms every time. A VA-assigned chat waits 5000
            // ms once, then falls through to later branches. With no push token, a chat without an
            // agent waits 2000 ms and one with an agent waits 30000 ms. With a push token, the
            // wait is 30000 ms.
            if (chat?.status == AssignmentState.Queued) {
                vaAssignedDelayUsed = true
                QUEUED_REFRESH_DELAY_MS.toLong()
            } else if (!vaAssignedDelayUsed && chat?.status == AssignmentState.VaAssigned) {
                vaAssignedDelayUsed = true
                VA_ASSIGNED_DELAY_MS.toLong()
            } else if (UjetInternal.getUjetRequestListener().onRequestPushToken() == null) {
                // publishing not enabled
                if (chat?.agent == null) INITIAL_REFRESH_DELAY_MS.toLong() else REFRESH_DELAY_MS.toLong()
            } else {
                // we should receive push messages under general circumstances
                REFRESH_DELAY_MS.toLong()
            }
        })
        // Set only after posting; refreshChatIfPending or ChatRefreshCallback clears it.
        refreshPending = true
    }

    /**
     * Handles the result of a scheduled refresh and schedules the next one while the chat is active.
     *
     * @param chatPoller The chat poller associated with this callback.
     */
    private class ChatRefreshCallback(private val chatPoller: ChatPoller) : ApiCallback<Chat> {
        override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Chat>) {
            // Cleared first so the scheduleRefresh call below is not blocked by this request's own
            // pending flag.
            chatPoller.refreshPending = false
            if (chatPoller.chat == null || !chatPoller.isActive || chatPoller.isClosed) {
                return
            }

            // A non-200 status or empty body is ignored, but polling still continues.
            if (response.statusCode == HttpURLConnection.HTTP_OK && response.body != null) {
                applyChatUpdate(chatPoller, response.body!!)
            }

            // schedule the next refresh
            chatPoller.scheduleRefresh()
        }

        /**
         * A failed request does not stop polling; the next fetch uses the same delay rules.
         */
        override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
            chatPoller.refreshPending = false
            if (chatPoller.chat == null || !chatPoller.isActive || chatPoller.isClosed) {
                return
            }

            chatPoller.scheduleRefresh()
        }
    }

    companion object {
        private const val VA_ASSIGNED_DELAY_MS = 5_000
        private const val QUEUED_REFRESH_DELAY_MS = 5_000
        private const val REFRESH_DELAY_MS = 30_000
        private const val INITIAL_REFRESH_DELAY_MS = 2_000

        /**
         * Drops the update when no chat is held or the ids differ, so a response for another chat
         * cannot replace the current one. Every accepted update is reported through
         * onChatAssigned, whatever its status.
         */
        internal fun applyChatUpdate(chatPoller: ChatPoller, chat: Chat) {
            chatPoller.chat?.let { currentChat ->
                if (currentChat.id == chat.id) {
                    chatPoller.chat = chat
                    chatPoller.listener?.onChatAssigned(chat)
                }
            }
        }
    }
}
