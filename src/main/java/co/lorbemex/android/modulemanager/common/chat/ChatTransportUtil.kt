package co.lorbemex.android.modulemanager.common.chat

import org.json.JSONObject

object ChatTransportUtil {
    /**
     * onFailure fires for parse errors and when the fetch itself fails.
     */
    fun handleTaskVaMessage(fetcher: TaskVaMessageFetcher, messageId: Int, onSuccess: (String) -> Unit, onFailure: (Result<String>) -> Unit) {
        fetcher.fetch(messageId,
            onSuccess = { messageResp ->
                try {
                    // A response that is not JSON, or that lacks a string "content" field, reaches
                    // onFailure with the exception.
                    val jsonObject = JSONObject(messageResp)
                    val message = jsonObject.getString("content")
                    // An exception thrown by onSuccess is also caught and passed to onFailure.
                    onSuccess.invoke(message)
                } catch (e: Exception) {
                    onFailure.invoke(Result.failure(e))
                }
            },
            onFailure = {
                // Fetch failures are passed on to onFailure
                onFailure.invoke(Result.failure(Exception("Failed to fetch message $messageId")))
            }
        )
    }
}
