package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.inappivrcall.InAppIvrCallArgs;

import java.util.Map;

/**
 * The interface to read or write in-app IVR call args
 */
public interface InAppIvrCallStore {

    /**
     * Save the IVR call args
     *
     * @param args The call args to be saved
     */
    void saveIvrCallArgs(InAppIvrCallArgs args);

    /**
     * Get the saved IVR call args
     *
     * @return The saved call args
     */
    InAppIvrCallArgs loadIvrCallArgs();

    /**
     * Clear IVR call args
     */
    void clearIvrCallArgs();

    /**
     * Save a call event
     *
     * @param event The call event
     * @param callback The callback
     * @param chatId The chat ID
     * @param clientInstanceId The client instance id
     * @param analytics The analytics
     * @param meta The meta data
     */
    void saveCallEvent(int event,
                       @NonNull ChatCallback callback,
                       @NonNull String chatId,
                       @Nullable String clientInstanceId,
                       @Nullable String analytics,
                       @Nullable Map meta);
}
