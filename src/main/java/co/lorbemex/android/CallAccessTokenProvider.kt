package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.modulemanager.common.call.CallAccessTokenFetcher

internal class CallAccessTokenProvider(private val apiManager: ApiManager2, private val callId: Int)
    : CallAccessTokenFetcher {

    class TokenCallback(
        private val onSuccess: (token: String) -> Unit,
        private val onFailure: () -> Unit
    ) : TaskCallback {
        override fun onTaskSuccess(data: Any) {
            // The request is enqueued with VoipProviderToken as the response type, so data is
            // expected to be that type.
            onSuccess((data as VoipProviderToken).token)
        }

        override fun onTaskFailure() {
            onFailure()
        }
    }

    override fun fetch(providerType: String, onSuccess: (token: String) -> Unit, onFailure: () -> Unit) {
        // build() replaces {callId} with this provider's callId, e.g. 7 gives "calls/7/tokens"
        // after the base URL.
        val request = HttpRequest.Builder(apiManager.baseUrl, "calls/{callId}/tokens", HttpMethod.Post)
                .withPathParam(callId, "callId")
                .build()
        // The adapter routes the HTTP result to TokenCallback, which calls onSuccess with the
        // token string or onFailure.
        val handler = TaskCallbackAdapter(TokenCallback(onSuccess, onFailure))
        apiManager.httpClient.enqueue(request, VoipProviderToken::class.java, handler)
    }
}
