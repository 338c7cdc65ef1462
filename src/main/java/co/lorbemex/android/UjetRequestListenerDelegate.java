/*
 * Forwards push-token and payload-signing requests to the application, which it holds only through
 * a weak reference. Each call resolves the application context and casts it to the listener
 * interface.
 */
package co.lorbemex.android;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class UjetRequestListenerDelegate implements UjetRequestListener {
    @NonNull
    public final WeakReference<Application> appRef;

    public UjetRequestListenerDelegate(@NonNull Application application) {
        appRef = new WeakReference<>(application);
    }

    @NonNull
    @Override
    public final String onRequestPushToken() {
        UjetRequestListener listener = (UjetRequestListener) getContextTarget();
        // Gives null when the application has already been collected.
        return (listener == null) ? null : listener.onRequestPushToken();
    }

    @Override
    public final void onSignPayloadRequest(@NonNull Map<String, Object> payload,
                                           @NonNull UjetPayloadType payloadType,
                                           @NonNull UjetTokenCallback callback) {
        UjetRequestListener listener = (UjetRequestListener) getContextTarget();
        // Without an application the callback still receives an answer, a null token.
        if (listener == null) {
            callback.onToken(null);
            return;
        }

        listener.onSignPayloadRequest(payload, payloadType, callback);
    }

    /**
     * The callers' cast throws ClassCastException if the application context does not implement
     * the listener interface.
     */
    private Object getContextTarget() {
        Context application = appRef.get();
        if (application == null) {
            return null;
        }

        return application.getApplicationContext();
    }
}
