package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class ChatPresenterHandler extends UseCase<ChatPresenterHandler.SessionUpdateRequest, ChatPresenterHandler.NoopResult> {
    public final IvrCallHandler presenter;

    public ChatPresenterHandler(@NonNull IvrCallFacade presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void execute(SessionUpdateRequest sessionUpdateRequest) {
        IvrCallHandler presenter = this.presenter;
        String code = sessionUpdateRequest.sessionId;
        // The local named code holds the request's sessionId, and sessionId holds its int code.
        // startCall takes the int first.
        int sessionId = sessionUpdateRequest.code;
        String key = sessionUpdateRequest.label;
        String message = sessionUpdateRequest.message;
        Map<String, Map<String, Object>> value = sessionUpdateRequest.params;
        presenter.startCall(sessionId, new ChatCallback(this), code, key, message, value);
    }

    public static final class SessionUpdateRequest implements UseCase.RequestModel {
        @Nullable
        public final Map<String, Map<String, Object>> params;

        @Nullable
        public final String message;

        @Nullable
        public final String label;

        @NonNull
        public final String sessionId;
        public final int code;

        /**
         * Only sessionId is required. The dialog map is stored as params without copying,
         * unchecked against the typed field.
         */
        public SessionUpdateRequest(int code, @NonNull String sessionId, @Nullable String label, @Nullable String message, @Nullable Map dialog) {
            this.sessionId = sessionId;
            this.label = label;
            this.code = code;
            this.message = message;
            this.params = dialog;
        }

    }

    public static final class NoopResult implements UseCase.ResponseModel {

    }

}
