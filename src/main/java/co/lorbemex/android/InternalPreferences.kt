/*
 * Keeps the selected menu, voicemail reason and recording state in a private SharedPreferences
 * file. Each save writes only its own keys, and clearSavedState removes all four keys in one edit.
 */
package co.lorbemex.android

import android.content.Context
import android.content.SharedPreferences

object InternalPreferences {

    fun clearSavedState(context: Context) {
        val preferences = getPreferences(context)
        // apply() updates memory at once and writes to disk in the background, so callers get no
        // success or failure result.
        preferences.edit()
            .remove("menu_id")
            .remove("voice_mail_reason")
            .remove("recording_permission_status")
            .remove("recording_message_status")
            .apply()
    }

    /**
     * A null reason passed to putString removes the voice_mail_reason key instead of storing a
     * value.
     */
    fun saveMenuState(selectedMenuId: Int, context: Context, reason: String?) {
        getPreferences(context).edit()
            .putInt("menu_id", selectedMenuId)
            .putString("voice_mail_reason", reason)
            .apply()
    }

    fun saveRecordingPermissionStatus(context: Context, recordingPermission: String) {
        val preferences = getPreferences(context)
        preferences.edit()
            .putString("recording_permission_status", recordingPermission)
            .apply()
    }

    fun saveRecordingMessageStatus(context: Context) {
        val preferences = getPreferences(context)
        // Only ever stores true, so the flag becomes absent again only through clearSavedState.
        preferences.edit()
            .putBoolean("recording_message_status", true)
            .apply()
    }

    private fun getPreferences(context: Context): SharedPreferences {
        val appPreference = "co.lorbemex.android.preferences.app.internal_data"
        return context.getSharedPreferences(appPreference, Context.MODE_PRIVATE)
    }
}
