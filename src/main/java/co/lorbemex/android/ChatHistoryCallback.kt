/*
 * Handles the result of a chat history page request for a ChatHistoryProcessor. Both failure and
 * response mark history as loaded. A response also advances the paging index before a 200 status
 * with a parsed body is handed to processHistory.
 */
package co.lorbemex.android

import co.lorbemex.android.data.model.ChatHistory
import co.lorbemex.android.internal.DependencyProvider
import java.net.HttpURLConnection

internal class ChatHistoryCallback(private val owner: ChatHistoryProcessor, private val offset: Int, private val append: Boolean) : ApiCallback<ChatHistory> {

    override fun onFailure(request: HttpRequest, throwable: Throwable) {
        owner.historyLoaded = true
        AppLogger.logWarning(throwable, "Failed to get chat history")
    }

    override fun onResponse(request: HttpRequest, response: HttpResponse<ChatHistory>) {
        owner.historyLoaded = true
        val rawBody = response.rawBody
        val data = DependencyProvider.provideSerializer().deserialize(rawBody, ChatHistory::class.java)

        // Without pagination data the index moves on by offset, e.g. nextIndex 20 and offset 10
        // give 30, and this happens even when the status is not 200.
        owner.nextIndex = data?.pagination?.nextIndex ?: (owner.nextIndex + offset)


        if (response.statusCode == HttpURLConnection.HTTP_OK && data != null) {
            owner.processHistory(append, data)
        } else {
            AppLogger.logWarningMessage("Failed to get chat history")
        }
    }
}
