package co.lorbemex.android

import co.lorbemex.android.service.UjetChatService

/**
 * Callback to update chat service's end user object if end user is updated successfully
 */
internal class EndUserUpdateCallback(private val ujetChatService: UjetChatService) : UseCase.ResponseCallback<LoadEndUserAction.EndUserResult> {
    override fun onSuccess(result: LoadEndUserAction.EndUserResult) {
        val messageProcessorFactory = ujetChatService.messageProcessor
        // With no message processor or a null end user, the current end user is kept.
        if (messageProcessorFactory != null) {
            val value = result as LoadEndUserAction.EndUserResult?
            if (value?.endUser != null) {
                messageProcessorFactory.endUser = value.endUser
            }
        }
    }

    override fun onError() {}
}
