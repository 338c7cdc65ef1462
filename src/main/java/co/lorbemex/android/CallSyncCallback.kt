/*
 * Posts the serialized request to the "calls" endpoint once a batch of call tasks ends, and passes
 * the server's reply to the given ApiCallback. Success and failure build and enqueue the same
 * request, so the POST goes out either way. The task results are not read.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

internal class CallSyncCallback(
    private val apiClient: ApiManager,
    private val jsonSerializer: CallRequest,
    private val callback: ApiCallback<Call>
) : TaskCallback<Array<Call>> {
    override fun onTaskFailure() {
        val httpRequest = HttpRequest.Builder(
            apiClient.baseUrl,
            "calls",
            HttpMethod.Post
        )
            .withJsonContent(apiClient.serializer.serialize(jsonSerializer))
            .build()
        apiClient.apiRunner.enqueue(httpRequest, Call::class.java, callback)
    }

    override fun onTaskSuccess(result: Array<Call>) {
        val httpRequest = HttpRequest.Builder(
            apiClient.baseUrl,
            "calls",
            HttpMethod.Post
        )
            .withJsonContent(apiClient.serializer.serialize(jsonSerializer))
            .build()
        apiClient.apiRunner.enqueue(httpRequest, Call::class.java, callback)
    }
}
