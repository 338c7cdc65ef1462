/*
 * Hosts the scheduled call dialog and creates a new one only when FragmentNavigator reports no
 * existing fragments, so a restored dialog is not shown twice. When the dialog reports it is done,
 * the activity finishes and, if it was started with a "ujet_activity_extras" bundle, opens
 * UjetActivity with that bundle's ivr_mode flag.
 */
package co.lorbemex.android.app.call.scheduled.call

import android.content.Intent
import android.os.Bundle
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.AppLogger
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.WebViewErrorHelper
import co.lorbemex.android.activity.UjetActivity

/**
 * Scheduled Call screen
 */
internal class UjetScheduledCallActivity : ActionBarHost(), ScheduledCallDialogFragment.OnScheduledCallListener {
    private var activityExtras: Bundle? = null

    public override fun ensureWebViewEnabled() {
        // When the web view is unavailable, it only logs a warning and shows an error, and nothing
        // else is blocked.
        if (WebViewErrorHelper.isWebViewUnavailable(applicationContext)) {
            AppLogger.logWarningMessage("Web view is disabled")

            WebViewErrorHelper.showWebViewError(applicationContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the launch intent has no such bundle, and in that case onScheduledCallDone
        // only finishes.
        activityExtras = intent.extras?.getBundle("ujet_activity_extras")

        if (FragmentNavigator.hasNoUjetFragments(this)) {
            ScheduledCallDialogFragment().show(
                supportFragmentManager,
                "ScheduledCallDialogFragment"
            )
        }
    }

    override fun onScheduledCallDone() {
        finish()

        activityExtras?.let {
            // Defaults to false when the bundle has no ivr_mode entry.
            val ivrMode = it.getBoolean("ivr_mode", false)

            startActivity(Intent(this, UjetActivity::class.java).apply {
                putExtra("ivr_mode", ivrMode)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            })
        }
    }
}
