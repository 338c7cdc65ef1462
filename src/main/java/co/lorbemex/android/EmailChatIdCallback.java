/*
 * Records the id of a connected chat on the email controller when the connect request succeeds; on
 * error the controller's chatId keeps whatever it held before.
 */
package co.lorbemex.android;

public final class EmailChatIdCallback implements UseCase.ResponseCallback<ConnectChatRequest.ConnectChatResult> {
    public final EmailController emailController;

    public EmailChatIdCallback(EmailController emailController) {
        this.emailController = emailController;
    }

    @Override
    public final void onSuccess(ConnectChatRequest.ConnectChatResult o) {
        ConnectChatRequest.ConnectChatResult result = (ConnectChatRequest.ConnectChatResult) o;
        emailController.chatId = result.chatId;
    }

    @Override
    public final void onError() {
        // nothing
    }
}
