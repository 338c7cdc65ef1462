/*
 * Base wrapper that writes int and long values to SharedPreferences under keys prefixed by the
 * store's type.
 */
package co.lorbemex.android;

import android.content.SharedPreferences;

/**
 * Keys are namespaced. For example, type "call" with name "call_wait_time" gives
 * "co.lorbemex.android.call.call_wait_time".
 */
public class PrefsStore {
    public final SharedPreferences preferences;
    public final String keyPrefix;

    public PrefsStore(SharedPreferences sharedPreferences, String type) {
        this.preferences = sharedPreferences;
        this.keyPrefix = String.format("co.lorbemex.android.%s.", type);
    }

    public final void putInt(int value, String name) {
        // apply makes the value visible to reads at once and writes it to disk in the background.
        // Note that the value comes before the name.
        this.preferences.edit().putInt(this.keyPrefix + name, value).apply();
    }

    /**
     * Stored under the prefix plus expected_connect_time, so the call store writes its namespaced
     * expected_connect_time key.
     */
    public final void setExpectedConnectTime(long expectedTime) {
        this.preferences.edit()
                .putLong(this.keyPrefix + "expected_connect_time", expectedTime)
                .apply();
    }
}
