/*
 * Configuring only posts a task through MainLooper, and that task shows a fixed confirmation
 * notification with 100000 as its first argument.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.commons.util.MainLooper

object PushNotificationConfigurator {

    fun configurePushNotifications(context: Context) {
        MainLooper.post {
            showConfirmation(context)
        }
    }

    private fun showConfirmation(context: Context) {
        NotificationHelper(context).showNotification(
            100000, "Push notification successfully configured!"
        )
    }

}
