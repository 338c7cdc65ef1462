package co.lorbemex.android;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ChatSession {

    @NonNull public final SessionPreferences config;

    @NonNull public final UseCaseExecutor requestExecutor;

    @NonNull public final FetchAudioAction requestSender;

    @NonNull public final LookupHandler repository;

    @NonNull public final ConnectChatRequest sessionRepository;

    @NonNull public final GetCompany statusRepository;

    public String chatToken;
    public int chatId;
    public boolean active;
    public boolean ready;
    public boolean available;

    /**
     * Clears ready, and in this class only send's callbacks set it again. It starts three lookups
     * in parallel, which finish in any order.
     */
    public final void refreshState() {
        this.ready = false;
        // On success this sets active and available. Until then active is false and send drops
        // every message.
        this.requestExecutor.executeOnIo(this.statusRepository, new GetCompany.GetCompanyParams(true, 0), new ConnectionStatusCallback(this));
        this.requestExecutor.executeOnIo(this.repository, new LookupHandler.QueryRequest(this.config.userEmail), new ChatAgentCallback(this));
        this.requestExecutor.executeOnIo(this.sessionRepository, new ConnectChatRequest.ConnectChatEvent(), new ChatTokenCallback(this));
    }

    /**
     * Shared instance. Nothing in this class assigns it.
     */
    public static ChatSession instance;

    public final void redirect(@Nullable String userType, @Nullable String data) {
        // Each send path refreshes state first, then returns without sending when there is no
        // token or chatId is zero or negative.
        this.refreshState();
        String tok = this.chatToken;
        if ((tok == null) || (this.chatId <= 0)) {
            return;
        }

        // With empty data, a "manual_redirection" message carrying userType is sent instead of a
        // redirect event.
        if (!TextUtils.isEmpty(data)) {
            int id = this.chatId;
            String token = this.chatToken;
            this.send(new FetchAudioAction.FetchAudioParams(EventFactory.create(EventBuilder.buildRedirect(id, token, userType, data))));
        } else {
            String token = this.chatToken;
            int id = this.chatId;
            this.send(new FetchAudioAction.FetchAudioParams(EventFactory.create(EventBuilder.buildMessage(id, token, "manual_redirection", userType))));
        }
    }

    public final void sendMessage(@Nullable String type, @Nullable String data) {
        this.refreshState();
        String tok = this.chatToken;
        if ((tok == null) || (this.chatId <= 0)) {
            return;
        }

        this.send(new FetchAudioAction.FetchAudioParams(EventFactory.create(EventBuilder.buildMessage(this.chatId, tok, type, data))));
    }

    public final void sendNotification(@NonNull String text, @Nullable String type) {
        this.refreshState();
        String tok = this.chatToken;
        if ((tok == null) || (this.chatId <= 0)) {
            return;
        }

        this.send(new FetchAudioAction.FetchAudioParams(EventFactory.create(EventBuilder.buildNotification(this.chatId, tok, text, type))));
    }

    public final void sendTextMessage(@Nullable String text, @Nullable String text2, @Nullable String type) {
        this.refreshState();
        String tok = this.chatToken;
        if ((tok == null) || (this.chatId <= 0)) {
            return;
        }

        // This builder takes the token before the id, unlike the other builders.
        this.send(new FetchAudioAction.FetchAudioParams(EventFactory.create(EventBuilder.buildTextMessage(tok, this.chatId, text, text2, type))));
    }

    public final void send(@NonNull FetchAudioAction.FetchAudioParams message) {
        // Messages sent while inactive are silently dropped, with no callback.
        if (!this.active) {
            return;
        }
        this.requestExecutor.executeWithCallback(this.requestSender, message, new UseCase.ResponseCallback() {
            @Override
            public final void onError() {
                // Success and failure both mark the session ready, so queued work proceeds either
                // way.
                ChatSession.this.ready = true;
            }

            @Override
            public final void onSuccess(Object responseModel) {
                ChatSession.this.ready = true;
            }
        });
    }

    public ChatSession(@NonNull SessionPreferences config, @NonNull UseCaseExecutor requestExecutor, @NonNull FetchAudioAction requestSender, @NonNull LookupHandler repository, @NonNull ConnectChatRequest sessionRepository, @NonNull GetCompany statusRepository) {
        this.config = config;
        this.requestExecutor = requestExecutor;
        this.requestSender = requestSender;
        this.repository = repository;
        this.sessionRepository = sessionRepository;
        this.statusRepository = statusRepository;
        // Lookups start as soon as the session is constructed.
        this.refreshState();
    }
}
