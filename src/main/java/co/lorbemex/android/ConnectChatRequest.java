/*
 * Use case that starts a chat connection by requesting a token from the LanguageResolver. The
 * request model carries no data, and the result model carries only a chatId.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class ConnectChatRequest extends UseCase<ConnectChatRequest.ConnectChatEvent, ConnectChatRequest.ConnectChatResult> {

    @NonNull
    public final LanguageResolver languageResolver;

    public ConnectChatRequest(@NonNull LanguageResolver languageResolver) {
        this.languageResolver = languageResolver;
    }

    @Override
    public final void execute(ConnectChatEvent request) {
        // The result arrives later through ConnectChatLanguageCallback, never as a return value of execute.
        languageResolver.requestToken(new ConnectChatLanguageCallback(this));
    }

    /**
     * Empty marker request; execute never reads its argument.
     */
    public static final class ConnectChatEvent implements UseCase.RequestModel {
    }

    public static final class ConnectChatResult implements UseCase.ResponseModel {

        public final String chatId;

        public ConnectChatResult(String chatId) {
            this.chatId = chatId;
        }
    }
}
