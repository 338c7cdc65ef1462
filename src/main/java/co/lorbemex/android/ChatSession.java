/*
 * Holds the chat connection state (token, id, and the active, ready and available flags) and sends
 * client events through the use-case executor. refreshState clears ready and starts three IO
 * requests whose callbacks receive this session; ConnectionStatusCallback sets active and
 * available. The constructor runs refreshState once. Each send method refreshes first and builds
 * an event only when a token exists and the chat id is positive.
 */
package co.lorbemex.android;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ChatSession {

    @NonNull public final SessionPreferences sessionPreferences;

    @NonNull public final UseCaseExecutor useCaseHandler;

    @NonNull public final SendClientEvent sendClientEvent;

    @NonNull public final LookupHandler lookupHandler;

    @NonNull public final ConnectChatRequest connectChatRequest;

    @NonNull public final GetCompany getCompany;

    public String chatToken;
    public int chatId;
    public boolean active;
    public boolean ready;
    public boolean available;

    public final void refreshState() {
        // Clearing ready marks the session as waiting. DeferredSendTask sends only once ready is
        // true again, and in this class send's callbacks are what set it back to true.
        this.ready = false;
        this.useCaseHandler.executeOnIo(this.getCompany, new GetCompany.GetCompanyParams(true, 0), new ConnectionStatusCallback(this));
        this.useCaseHandler.executeOnIo(this.lookupHandler, new LookupHandler.QueryRequest(this.sessionPreferences.userEmail), new ChatAgentCallback(this));
        this.useCaseHandler.executeOnIo(this.connectChatRequest, new ConnectChatRequest.ConnectChatEvent(), new ChatTokenCallback(this));
    }

    public static ChatSession instance;

    public final void redirect(@Nullable String userType, @Nullable String data) {
        this.refreshState();
        String tok = this.chatToken;
        // Without a token or a positive chat id nothing is sent. For example, a chatId of 0, the
        // int default, returns here. The check uses whatever token and id the session holds at
        // this moment, because refreshState only starts requests.
        if ((tok == null) || (this.chatId <= 0)) {
            return;
        }

        // With non-empty data, a redirect event carries the user type and the data. With empty or
        // null data, a message of type "manual_redirection" is sent with the user type as its
        // content.
        if (!TextUtils.isEmpty(data)) {
            int id = this.chatId;
            String token = this.chatToken;
            this.send(new SendClientEvent.ClientEventParams(EventFactory.create(EventBuilder.buildRedirect(id, token, userType, data))));
        } else {
            String token = this.chatToken;
            int id = this.chatId;
            this.send(new SendClientEvent.ClientEventParams(EventFactory.create(EventBuilder.buildMessage(id, token, "manual_redirection", userType))));
        }
    }

    public final void sendMessage(@Nullable String type, @Nullable String data) {
        this.refreshState();
        String tok = this.chatToken;
        if ((tok == null) || (this.chatId <= 0)) {
            return;
        }

        this.send(new SendClientEvent.ClientEventParams(EventFactory.create(EventBuilder.buildMessage(this.chatId, tok, type, data))));
    }

    public final void sendNotification(@NonNull String text, @Nullable String type) {
        this.refreshState();
        String tok = this.chatToken;
        if ((tok == null) || (this.chatId <= 0)) {
            return;
        }

        this.send(new SendClientEvent.ClientEventParams(EventFactory.create(EventBuilder.buildNotification(this.chatId, tok, text, type))));
    }

    public final void sendTextMessage(@Nullable String text, @Nullable String text2, @Nullable String type) {
        this.refreshState();
        String tok = this.chatToken;
        if ((tok == null) || (this.chatId <= 0)) {
            return;
        }

        // buildTextMessage takes the token before the chat id, unlike the other builders.
        this.send(new SendClientEvent.ClientEventParams(EventFactory.create(EventBuilder.buildTextMessage(tok, this.chatId, text, text2, type))));
    }

    public final void send(@NonNull SendClientEvent.ClientEventParams message) {
        // Events are dropped, not queued, while the chat is not active; the active flag comes from
        // the company status.
        if (!this.active) {
            return;
        }
        // Both outcomes set ready back to true, so a failed send does not leave the session
        // waiting.
        this.useCaseHandler.executeWithCallback(this.sendClientEvent, message, new UseCase.ResponseCallback() {
            @Override
            public final void onError() {
                ChatSession.this.ready = true;
            }

            @Override
            public final void onSuccess(Object responseModel) {
                ChatSession.this.ready = true;
            }
        });
    }

    public ChatSession(@NonNull SessionPreferences sessionPreferences, @NonNull UseCaseExecutor useCaseHandler, @NonNull SendClientEvent sendClientEvent, @NonNull LookupHandler lookupHandler, @NonNull ConnectChatRequest connectChatRequest, @NonNull GetCompany getCompany) {
        this.sessionPreferences = sessionPreferences;
        this.useCaseHandler = useCaseHandler;
        this.sendClientEvent = sendClientEvent;
        this.lookupHandler = lookupHandler;
        this.connectChatRequest = connectChatRequest;
        this.getCompany = getCompany;
        this.refreshState();
    }
}
