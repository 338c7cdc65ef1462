/*
 * Fetches a chat access token by posting the device id and provider type to chats/{chatId}/tokens,
 * then reports the outcome through callbacks. fetch builds the request and wraps the caller's
 * success and failure lambdas in a TokenFetchCallback. It then enqueues the request on the api
 * runner, so results arrive through that callback rather than as a return value. On a 200 with a
 * body and a token, any returned identity goes to userIdentityFetched before the token goes to
 * onSuccess. Every other outcome calls onFailure.
 */
package co.lorbemex.android

import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.modulemanager.common.chat.ChatAccessTokenFetcher
import java.net.HttpURLConnection

class ChatAccessTokenFetcherImpl(
    val apiManager: ApiManager,
    val chatId: Int,
    val localRepository: LocalRepository,
    val userIdentityFetched: (String) -> Unit
) : ChatAccessTokenFetcher {

    internal class TokenFetchCallback(
        private val failureAction: () -> Unit,
        private val owner: ChatAccessTokenFetcherImpl,
        private val successAction: (String) -> Unit
    ) : ApiCallback<AuthCredentials> {

        override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
            failureAction.invoke()
        }

        override fun onResponse(
            httpRequest: HttpRequest,
            response: HttpResponse<AuthCredentials>
        ) {
            val responseBody = response.body
            val statusCode = response.statusCode
            // Both conditions are required: a 201 or a 200 with a null body takes the warning
            // branch.
            if (statusCode == HttpURLConnection.HTTP_OK && responseBody != null) {
                val accessToken = responseBody.token
                val refreshIdentity = responseBody.identity

                // A 200 response without a token counts as a failure.
                if (accessToken != null) {
                    if (refreshIdentity != null) {
                        // The identity is reported before successAction runs, so
                        // userIdentityFetched sees it first.
                        owner.userIdentityFetched.invoke(refreshIdentity)
                    } else {
                        AppLogger.logWarningMessage("Chat access token fetched with no identity")
                    }
                    successAction.invoke(accessToken)
                } else {
                    failureAction.invoke()
                }
            } else {
                // The warning shows the status and raw body text, for example "[401] ..." for a
                // rejected request.
                AppLogger.logWarningMessage(
                    "Failed to refresh the access token with [%d] %s",
                    statusCode, response.bodyText
                )
                failureAction.invoke()
            }
        }

    }

    override fun fetch(providerType: String, onSuccess: (String) -> Unit, onFailure: () -> Unit) {
        val registrationRequest =
            DeviceRegistrationRequest(localRepository.device.id, providerType)
        val tokenFetchCallback = TokenFetchCallback(onFailure, this, onSuccess)

        val fetchTokenRequest = HttpRequest.Builder(
            apiManager.baseUrl,
            "chats/{chatId}/tokens",
            HttpMethod.Post
        )
            .withPathParam(chatId, "chatId")
            .withJsonContent(apiManager.serializer.serialize(registrationRequest))
            .build()

        apiManager.apiRunner.enqueue(
            fetchTokenRequest, AuthCredentials::class.java, tokenFetchCallback
        )
    }
}
