/*
 * Stores a user token on a CallSetupPresenter and then calls loadCallData. The token is the chat
 * id from a successful ConnectChatRequest or, on error, the configured default language.
 */
package co.lorbemex.android

import co.lorbemex.android.internal.DependencyProvider

internal class UserTokenResponseCallback(private val owner: CallSetupPresenter) :
    UseCase.ResponseCallback<ConnectChatRequest.ConnectChatResult> {

    override fun onSuccess(response: ConnectChatRequest.ConnectChatResult) {
        owner.userToken = response.chatId
        owner.hasToken = true
        owner.loadCallData()
    }

    override fun onError() {
        owner.userToken =
            DependencyProvider.getConfiguration().defaultLanguage
        // Both outcomes set hasToken to true, so call data loads whether or not the request
        // succeeded.
        owner.hasToken = true
        owner.loadCallData()
    }
}
