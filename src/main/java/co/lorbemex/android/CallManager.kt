/*
 * Holds the services that call creation needs and starts calls through createCall. createCall
 * builds a JSON POST request and hands it to the API manager's runner. The reply is parsed as Call
 * and passed to a CallStatusResponseHandler, which wraps a CallFetchCallback that reports back
 * through the caller's CreateCallListener. The two nested interfaces declare the callbacks for
 * transport selection (start, selected factory, failure, close) and for call creation (prepared,
 * failure with code, created call, dismissed).
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory

internal class CallManager(
    internal val context: Context,
    internal val ujetContext: SessionPreferences,
    internal val apiManager: ApiManager,
    internal val chooseLanguage: ConnectChatRequest,
    internal val useCaseHandler: UseCaseExecutor,
    internal val localRepository: LocalRepository,
    internal val cacheManager: TimeoutHandler?
) {

    interface CallTransportListener2 {

        fun onStart()

        fun onSelected(factory: CallTransportFactory)

        fun onFailed()

        fun onClosed()
    }

    interface CreateCallListener {

        fun onPrepared()

        fun onFailure(errorCode: Int, errorMessage: String?)

        fun onCreated(call: Call)

        fun onDismissed()
    }

    var language: String? = null

    companion object {
        /**
         * POSTs the serialized request to "calls" and parses the reply as Call. The same
         * CallFetchCallback fills both listener arguments of CallStatusResponseHandler.
         */
        fun createCall(
            manager: CallManager,
            callCreateRequest: CallRequest,
            callback: CreateCallListener
        ) {
            // The request is logged through its string form before it is sent.
            AppLogger.logInfo("Creating call with [%s]", callCreateRequest)
            val apiClient = manager.apiManager
            val listener = CallFetchCallback(manager, callback)
            // The body is the serializer's output for the CallRequest, sent to the "calls" path
            // under the API base URL.
            val request =
                HttpRequest.Builder(apiClient.baseUrl, "calls", HttpMethod.Post)
                    .withJsonContent(apiClient.serializer.serialize(callCreateRequest))
                    .build()
            apiClient.apiRunner.enqueue(
                request, Call::class.java,
                CallStatusResponseHandler(
                    apiClient,
                    listener,
                    callCreateRequest,
                    listener
                )
            )
        }
    }
}
