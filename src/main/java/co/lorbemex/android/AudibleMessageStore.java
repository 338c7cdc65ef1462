/*
 * Keeps one set of voice messages in private shared preferences, tagged with the language it was
 * saved for. saveMessages serializes the messages and writes them together with the language in
 * one edit. loadMessages succeeds only when the requested language matches the saved one and the
 * stored text deserializes to a non-null value. Loading queue messages does nothing here, so that
 * callback is never invoked.
 */
package co.lorbemex.android;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import co.lorbemex.android.commons.libs.uson.Serializer;
import co.lorbemex.android.commons.libs.uson.Uson;

import java.lang.ref.WeakReference;

public final class AudibleMessageStore implements AudibleMessageRepository {

    @NonNull public final SharedPreferences preferences;
    @NonNull public final Serializer serializer;

    @Override
    public final void loadQueueMessages(@NonNull String lang, int menuId, @NonNull CallbackAdapter callbackAdapter) {
    }

    @Override
    public final void loadMessages(@NonNull String lang, @NonNull DataCallback<VoiceMessages> callback) {
        String savedLang = this.preferences.getString("lang", null);
        // A mismatch includes the case where nothing is saved yet, since the stored language is
        // then null and equals returns false.
        if (!lang.equals(savedLang)) {
            callback.onFailure();
            return;
        }
        String messages = this.preferences.getString("audible_messages", null);
        VoiceMessages voiceMessages = this.serializer.deserialize(messages, VoiceMessages.class);
        if (voiceMessages != null) {
            callback.onSuccess(voiceMessages);
        } else {
            callback.onFailure();
        }
    }

    @Override
    public final void saveMessages(@NonNull String lang, @NonNull VoiceMessages voiceMessages) {
        String serialized = this.serializer.serialize(voiceMessages);
        // Both keys are written in a single editor commit, so the language tag and the messages it
        // describes are stored together.
        this.preferences.edit().putString("lang", lang).putString("audible_messages", serialized).apply();
    }

    public AudibleMessageStore(@NonNull Context context, @NonNull Uson serializer) {
        this.serializer = serializer;
        this.preferences = context.getSharedPreferences("co.lorbemex.android.data.audible_message", Context.MODE_PRIVATE);
    }

    public static WeakReference<AudibleMessageStore> instance;
}
