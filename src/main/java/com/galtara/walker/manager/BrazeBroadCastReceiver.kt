/*
 * Listens for Braze push broadcasts, logs received, deleted and unrecognised actions, and turns an
 * opened notification into a deep link routed through DeepLinkHandler. The WagEventsManager it
 * passes along is injected from the application component on each broadcast.
 */
package com.galtara.walker.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galtara.walker.Application
import app.deeplink.DeepLinkHandler
import javax.inject.Inject
import timber.log.Timber

class BrazeBroadCastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var wagEventsManager: WagEventsManager

    override fun onReceive(context: Context, intent: Intent) {
        // Injection has to run before the when block because the opened branch reads
        // wagEventsManager, a lateinit field that throws if read before it is set.
        val application = context.applicationContext as Application
        application.component.inject(this)
        val action = intent.action
        // Respond to Braze intents
        when(action) {
            // A push notification was received
            "com.braze.push.intent.NOTIFICATION_RECEIVED" -> {
                Timber.i("$TAG Received push notification.")
            }
            // The user has opened a push notification
            "com.braze.push.intent.NOTIFICATION_OPENED" -> {
                // Parses push notification-specific extras
                Timber.i("$TAG notificationOpenedAction")
                val uri = intent.getStringExtra("uri")
                // A notification without a "uri" extra falls back to the home link.
                launchDeepLink((uri ?: "dlwagwalker://home"), context, wagEventsManager)
            }
            // The user has deleted a push notification
            "com.braze.push.intent.NOTIFICATION_DELETED" -> {
                Timber.i("$TAG  Received push notification deleted intent.")
            }
            else -> {
                Timber.i("$TAG  Received other action - $action")
            }
        }
    }

    private fun launchDeepLink(deepLinkUri: String, context: Context, wagEventsManager: WagEventsManager) {
        try {
            val uri = Uri.parse(deepLinkUri)
            val deeplinkIntent = DeepLinkHandler(context)
            // Null is passed for the session manager here, unlike BranchManager; parse or handler
            // failures are logged rather than thrown out of onReceive.
            deeplinkIntent.handleIntent(Intent().setData(uri), null, wagEventsManager)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {
        private val TAG = BrazeBroadCastReceiver::class.java.name
    }
}
