/*
 * Starts an in-app IVR call from a request model. execute passes the request's code, session id,
 * label, message and params straight to the handler's startCall, together with a ChatCallback
 * built on this use case. The use case itself holds no state besides the handler.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class InformInAppIvrCall extends UseCase<InformInAppIvrCall.InAppIvrCallRequest, InformInAppIvrCall.NoopResult> {
    public final IvrCallHandler ivrCallHandler;

    /**
     * The argument must be an IvrCallFacade, a narrower type than the IvrCallHandler field it is
     * stored in.
     */
    public InformInAppIvrCall(@NonNull IvrCallFacade ivrCallHandler) {
        this.ivrCallHandler = ivrCallHandler;
    }

    /**
     * Nothing is returned here. Any outcome reaches callers through the ChatCallback.
     */
    @Override
    public final void execute(InAppIvrCallRequest request) {
        // startCall takes the int code first.
        ivrCallHandler.startCall(request.code, new ChatCallback(this), request.sessionId, request.label, request.message, request.params);
    }

    public static final class InAppIvrCallRequest implements UseCase.RequestModel {
        @Nullable
        public final Map<String, Map<String, Object>> params;

        @Nullable
        public final String message;

        @Nullable
        public final String label;

        @NonNull
        public final String sessionId;
        /**
         * Unlike the nullable fields, the code is a primitive int, so it always has a value.
         */
        public final int code;

        /**
         * Only sessionId is required. The dialog map is stored as params without copying,
         * unchecked against the typed field.
         */
        public InAppIvrCallRequest(int code, @NonNull String sessionId, @Nullable String label, @Nullable String message, @Nullable Map dialog) {
            this.sessionId = sessionId;
            this.label = label;
            this.code = code;
            this.message = message;
            this.params = dialog;
        }

    }

    /**
     * Has no fields, so a success delivers no data beyond the fact that it happened.
     */
    public static final class NoopResult implements UseCase.ResponseModel {

    }

}
