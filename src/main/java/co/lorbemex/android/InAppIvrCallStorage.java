/*
 * Persists in-app IVR call args as one serialized string under the key "in_app_ivr_call_args" in a
 * private SharedPreferences file. Saving serializes the args and writes them, loading reads the
 * string back and deserializes it, and clearing removes the key. Writes use apply, so they reach
 * disk asynchronously but are visible at once to later reads through the same preferences object.
 */
package co.lorbemex.android;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.inappivrcall.InAppIvrCallArgs;
import co.lorbemex.android.commons.libs.uson.Serializer;
import co.lorbemex.android.commons.libs.uson.Uson;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Stores in-app IVR call args in SharedPreferences
 */
public final class InAppIvrCallStorage implements InAppIvrCallStore {

    public static WeakReference<InAppIvrCallStorage> instance;

    public final SharedPreferences preferences;

    public final Serializer serializer;

    public InAppIvrCallStorage(@NonNull Context context, @NonNull Uson serializer) {
        preferences = context.getSharedPreferences("co.lorbemex.android.data.in_app_ivr",
                Context.MODE_PRIVATE);
        this.serializer = serializer;
    }

    @Override
    public void saveIvrCallArgs(InAppIvrCallArgs args) {
        String text = serializer.serialize(args);
        preferences.edit()
                .putString("in_app_ivr_call_args", text)
                .apply();
    }

    @Override
    public InAppIvrCallArgs loadIvrCallArgs() {
        String text = preferences.getString("in_app_ivr_call_args", null);
        // When nothing has been saved, the string passed to deserialize is null, so the result for
        // that case depends on the serializer.
        return serializer.deserialize(text, InAppIvrCallArgs.class);
    }

    @Override
    public void clearIvrCallArgs() {
        preferences.edit()
                .remove("in_app_ivr_call_args")
                .apply();
    }

    @Override
    public void saveCallEvent(int event,
                              @NonNull ChatCallback callback,
                              @NonNull String chatId,
                              @Nullable String clientInstanceId,
                              @Nullable String analytics,
                              @Nullable Map meta) {
        // Call events are not stored here
    }
}
