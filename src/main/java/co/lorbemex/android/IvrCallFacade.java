package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.inappivrcall.InAppIvrCallArgs;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Splits IvrCallHandler between two collaborators: call start goes to the remote store, and call
 * arguments go through storage. Both fields are typed as InAppIvrCallStore.
 */
public final class IvrCallFacade implements IvrCallHandler {

    /**
     * Weak reference, so get() may return null once the facade is collected.
     */
    public static WeakReference<IvrCallFacade> instance;

    @NonNull
    public final InAppIvrCallStore remoteStore;

    @NonNull
    public final InAppIvrCallStore storage;

    public IvrCallFacade(@NonNull InAppIvrCallStorage storage,
                         @NonNull RemoteInAppIvrCallStore remoteStore) {
        this.storage = storage;
        this.remoteStore = remoteStore;
    }

    @Override
    public final void startCall(int ivrId,
                                @NonNull ChatCallback callback,
                                @NonNull String userDisplayName,
                                @Nullable String hostOptions,
                                @Nullable String customParams,
                                @Nullable Map obj) {
        remoteStore.saveCallEvent(ivrId, callback, userDisplayName, hostOptions, customParams, obj);
    }

    @Override
    public final void setArgs(InAppIvrCallArgs args) {
        storage.saveIvrCallArgs(args);
    }

    @Override
    public final InAppIvrCallArgs getArgs() {
        return storage.loadIvrCallArgs();
    }

    @Override
    public final void end() {
        // Ending clears only the stored arguments; the remote store is not called here.
        storage.clearIvrCallArgs();
    }
}
