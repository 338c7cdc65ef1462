/*
 * Preference store for call settings that reads the wait time and the attempt count from
 * namespaced keys.
 */
package co.lorbemex.android;

import android.content.SharedPreferences;

public final class CallPrefs extends PrefsStore {

    public CallPrefs(SharedPreferences preferences) {
        super(preferences, "call");
    }

    public final int getCallWaitTime() {
        // Prefers the namespaced key, falls back to the flat legacy key, and gives 0 when neither
        // key is present.
        if (this.preferences.contains(keyPrefix + "call_wait_time")) {
            return this.preferences.getInt(keyPrefix + "call_wait_time", 0);
        } else {
            return this.preferences.getInt("co.lorbemex.android.callWaitTime", 0);
        }
    }

    public final int getAttemptCount() {
        return this.preferences.getInt(keyPrefix + "attempt_count", 0);
    }
}
