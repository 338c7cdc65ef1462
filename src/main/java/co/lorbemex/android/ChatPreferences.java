/*
 * Preference store over the given SharedPreferences, created with the fixed name "chat".
 */
package co.lorbemex.android;

import android.content.SharedPreferences;

public final class ChatPreferences extends PrefsStore {

	public ChatPreferences(SharedPreferences prefs) {
		super(prefs, "chat");
	}

}
