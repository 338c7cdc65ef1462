/*
 * Sends in-app IVR call events to the server through ApiService, and InAppIvrCallCallback turns
 * the HTTP result into the caller's success or failure. The call-argument methods keep nothing:
 * loading returns null, and saving and clearing do nothing.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.inappivrcall.InAppIvrCallArgs;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class RemoteInAppIvrCallStore implements InAppIvrCallStore {

    @NonNull public final ApiService service;

    @Override
    public final InAppIvrCallArgs loadIvrCallArgs() {
        return null;
    }

    @Override
    public final void clearIvrCallArgs() {
    }

    @Override
    public final void saveCallEvent(int callId, @NonNull ChatCallback chatCallback, @NonNull String eventName, @Nullable String reason, @Nullable String author, @Nullable Map args) {
        // The argument order differs from this method's own, with the event name passed before the
        // call id.
        this.service.createInAppIvrCall(eventName, callId, reason, author, args, new InAppIvrCallCallback(chatCallback));
    }

    @Override
    public final void saveIvrCallArgs(InAppIvrCallArgs ivrCallArgs) {
    }

    public RemoteInAppIvrCallStore(@NonNull ApiService service) {
        this.service = service;
    }

    /**
     * Held weakly, so the store can be collected when nothing else references it.
     */
    public static WeakReference<RemoteInAppIvrCallStore> instance;
}
