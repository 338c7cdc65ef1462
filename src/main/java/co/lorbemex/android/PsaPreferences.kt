/*
 * Keeps one PSA configuration in a private SharedPreferences file. saveConfig writes every field
 * through one editor, and clearConfig empties the file. loadEnabledSmartActions reads the stored
 * smart-action names back as SmartActionType values.
 */
package co.lorbemex.android

import android.content.Context

internal object PsaPreferences {

    private const val PREF_NAME = "co.lorbemex.android.preferences.psa.config"

    private const val KEY_MENU_ID = "menu_id"
    private const val KEY_CHANNEL_SELECTED = "channel_selected"
    private const val KEY_VOICE_MAIL_REASON = "voice_mail_reason"
    private const val KEY_DEFLECTION_TYPE = "deflection_type"
    private const val KEY_SKIP_ENABLED = "skip_enabled"
    private const val KEY_EMAIL = "email"
    private const val KEY_EMAIL_TITLE = "email_title"
    /**
     * The stored key must stay exactly as written; changing it would leave sets saved earlier
     * unread.
     */
    private const val KEY_ENABLED_SMART_ACTIONS = "enbled_smart_actions"

    fun saveConfig(context: Context, channelSelected: String?, menuId: Int,
                   voiceMailReason: String?, deflectionType: String?, email: String?,
                   emailTitle: String?, skipEnabled: Boolean,
                   enabledSmartActions: Set<String>) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // All fields go in one editor and one apply(), so they are written together. apply()
        // updates memory at once and writes to disk asynchronously. Null strings remove their key.
        prefs.edit()
                .putString(KEY_CHANNEL_SELECTED, channelSelected)
                .putInt(KEY_MENU_ID, menuId)
                .putString(KEY_VOICE_MAIL_REASON, voiceMailReason)
                .putString(KEY_EMAIL, email)
                .putString(KEY_EMAIL_TITLE, emailTitle)
                .putString(KEY_DEFLECTION_TYPE, deflectionType)
                .putBoolean(KEY_SKIP_ENABLED, skipEnabled)
                .putStringSet(KEY_ENABLED_SMART_ACTIONS, enabledSmartActions)
                .apply()
    }

    fun clearConfig(context: Context) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // Removes every key in this preferences file only.
        prefs.edit().clear().apply()
    }

    fun loadEnabledSmartActions(context: Context): ArrayList<SmartActionType> {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val actionTypes = ArrayList<SmartActionType>()
        val values =
            prefs.getStringSet(KEY_ENABLED_SMART_ACTIONS, emptySet())
        values?.let {
            // Walks the enum, not the stored set, so the result follows enum declaration order and
            // drops unknown names. For example, stored {"B","X","A"} with constants A,B gives
            // [A,B].
            SmartActionType.values().forEach {
                if (values.contains(it.name)) actionTypes.add(it)
            }
        }
        return actionTypes
    }

}
