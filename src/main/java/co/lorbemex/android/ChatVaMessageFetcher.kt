/*
 * Fetches one VA message body from the backend as a String and reports it through the caller's
 * success or failure function. fetch builds a GET request for this chat's message path and
 * enqueues it on the API runner. FetchCallback then turns the asynchronous result into one of the
 * two callbacks.
 */
package co.lorbemex.android

import co.lorbemex.android.modulemanager.common.chat.TaskVaMessageFetcher

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class ChatVaMessageFetcher(
    private val apiManager: ApiManager,
    private val chatId: Int
) : TaskVaMessageFetcher {
    // messageId - The ID of the VA message that is to be fetched from the backend
    // onSuccess - Function called with retrieved message if the fetching is successful
    // onFailure - Function called if the fetching is unsuccessful

    override fun fetch(
        messageId: Int,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit
    ) {
        val loadCallback = FetchCallback(messageId, onSuccess, onFailure)
        // Each placeholder in the path is paired by name with its own withPathParam call.
        val chatVaMessageRequest = HttpRequest.Builder(
            apiManager.baseUrl, "chats/{chatId}/task_va_messages/{messageId}", HttpMethod.Get
        )
            .withPathParam(chatId, "chatId")
            .withPathParam(messageId, "messageId")
            .build()
        apiManager.apiRunner.enqueue(
            chatVaMessageRequest,
            String::class.java,
            loadCallback
        )
    }

    internal class FetchCallback(
        private val messageId: Int,
        private val successCallback: (String) -> Unit,
        private val failureCallback: () -> Unit
    ) : ApiCallback<String> {
        override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
            // The caller is notified before the stack trace is logged.
            failureCallback.invoke()
            AppLogger.logErrorMessage("Failed to fetch chat message : ${throwable.stackTraceToString()}")
        }

        override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<String>) {
            val chatMessage = response.body
            // A null, empty or whitespace-only body counts as a failure, so onSuccess only gets
            // text with at least one non-blank character, and the !! below cannot throw because
            // null is already ruled out.
            if (chatMessage.isNullOrBlank()
                    .not()
            ) successCallback.invoke(chatMessage!!)
            else {
                failureCallback.invoke()
                AppLogger.logInfo("Got empty VA message for message id $messageId")
            }
        }
    }
}
