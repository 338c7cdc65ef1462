/*
 * Fetches a call access token for a fixed call id by posting to calls/{callId}/tokens through the
 * ApiManager's runner. TokenCallback passes only the token string from the AuthTokenPayload to the
 * caller's success lambda. Failures reach the failure lambda with no detail.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.modulemanager.common.call.CallAccessTokenFetcher

internal class CallAccessTokenProvider(private val apiManager: ApiManager, private val callId: Int)
    : CallAccessTokenFetcher {

    class TokenCallback(
        private val onSuccess: (token: String) -> Unit,
        private val onFailure: () -> Unit
    ) : TaskCallback<AuthTokenPayload> {
        override fun onTaskSuccess(data: AuthTokenPayload) {
            onSuccess(data.token)
        }

        override fun onTaskFailure() {
            onFailure()
        }
    }

    override fun fetch(providerType: String, onSuccess: (token: String) -> Unit, onFailure: () -> Unit) {
        // The callId is put into the path suffix when the request is built, so call 7 gives the
        // baseUrl followed by calls/7/tokens.
        val request = HttpRequest.Builder(apiManager.baseUrl, "calls/{callId}/tokens", HttpMethod.Post)
                .withPathParam(callId, "callId")
                .build()
        val handler = TaskCallbackAdapter(TokenCallback(onSuccess, onFailure))
        apiManager.apiRunner.enqueue(request, AuthTokenPayload::class.java, handler)
    }
}
