package co.lorbemex.android

import android.content.Context

/**
 * Utility for managing notification permission preferences
 */
internal object NotificationPermissionPrefs {
    
    private const val NOTIFICATION_PERMISSION_STATUS_KEY = "notification_permission_status"
    private const val NOTIFICATION_PERMISSION_DENIED = "notification_permission_denied"
    
    /**
     * Saves that notification permission was denied
     * This marks the fact (saved to SharedPreferences) that user already denied notification permission once
     * 
     * @param context Context used to access SharedPreferences
     */
    fun saveNotificationPermissionDenied(context: Context) {
        // This shared internal preferences file is reused, so the key must not clash with other
        // entries.
        val sharedPreferences = context.getSharedPreferences(
            "co.lorbemex.android.preferences.app.internal_data",
            Context.MODE_PRIVATE
        )
        // apply() writes in the background, and any earlier status under this key is replaced.
        sharedPreferences.edit()
            .putString(NOTIFICATION_PERMISSION_STATUS_KEY, NOTIFICATION_PERMISSION_DENIED)
            .apply()
    }
}
