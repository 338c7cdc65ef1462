/*
 * Passes an incoming link intent to DeepLinkHandler and then closes itself, so it works only as an
 * entry point. Logged-out users get no dispatch at all. For logged-in users, mapping failures
 * thrown as IllegalArgumentException are logged and swallowed. Links delivered later through
 * onNewIntent are dispatched the same way but do not finish the activity.
 */
package com.galtara.common.util.deeplink

import android.content.Intent
import android.os.Bundle
import app.deeplink.DeepLinkHandler
import com.galtara.walker.ui.activity.BaseActivity
import timber.log.Timber

open class LinkDispatcherActivity : BaseActivity() {

    private lateinit var uriToIntentMapper: DeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the login check so onNewIntent never meets an uninitialized lateinit.
        uriToIntentMapper = DeepLinkHandler(this)
        when {
            !sessionManager.isLoggedIn() -> {
                Timber.i("Not logged in")
                finish()
            }
            else -> {
                try {
                    Timber.i("dispatchIntent: $intent")
                    uriToIntentMapper.handleIntent(intent, sessionManager, eventsManager)
                }
                catch (error: IllegalArgumentException) {
                    Timber.e("Error mapping Intent", error)
                }
                finally {
                    // Closes the activity whether mapping succeeds or throws.
                    finish()
                }
            }
        }
    }

    /**
     * A link that arrives while this activity still runs is dispatched like the launching one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.i(" onNewIntent $intent")
        // A link that arrives after logout is dropped without any log entry.
        if (sessionManager.isLoggedIn()) {
            try {
                uriToIntentMapper.handleIntent(intent, sessionManager, eventsManager)
            } catch (error: IllegalArgumentException) {
                Timber.e("Error mapping Intent", error)
            }
        }
    }
}
