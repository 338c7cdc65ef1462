/*
 * Keeps user details and custom data in memory, and persists only the skip-splash flag in a
 * private preferences file.
 */
package co.lorbemex.android;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Contains the runtime options the user provides to us to customize their experience.
 */
public final class SessionPreferences {

    public final SharedPreferences preferences;
    /**
     * These fields are plain in-memory values; nothing here writes them to preferences.
     */
    public UjetPreferredChannel preferredChannel;
    public UjetCustomData customData;
    public String userName;
    public String userPhone;
    public String userEmail;
    public String externalCustomerId;

    public static SessionPreferences instance;

    public SessionPreferences(@NonNull Context context) {
        this.preferences = context.getSharedPreferences("co.lorbemex.android.context", Context.MODE_PRIVATE);
    }

    public boolean getSkipSplash() {
        // Defaults to false until setSkipSplash has stored a value.
        return preferences.getBoolean("skip_splash", false);
    }

    public void setSkipSplash(boolean skip) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putBoolean("skip_splash", skip).apply();
    }

}
