package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * The request carries no data. Executing it only asks the client for a token.
 */
public final class ConnectChatRequest extends UseCase<ConnectChatRequest.ConnectChatEvent, ConnectChatRequest.ConnectChatResult> {

    @NonNull
    public final LanguageResolver connectChatCallback;

    public ConnectChatRequest(@NonNull LanguageResolver connectChatCallback) {
        this.connectChatCallback = connectChatCallback;
    }

    @Override
    public final void execute(ConnectChatEvent request) {
        // The result arrives later through ConnectChatLanguageCallback, never as a return value of execute.
        connectChatCallback.requestToken(new ConnectChatLanguageCallback(this));
    }

    public static final class ConnectChatEvent implements UseCase.RequestModel {
    }

    public static final class ConnectChatResult implements UseCase.ResponseModel {

        public final String chatId;

        public ConnectChatResult(String chatId) {
            this.chatId = chatId;
        }
    }
}
