/*
 * Hosts the in-app IVR call dialog fragment, first warning and showing an error when the web view
 * is unavailable.
 */
package co.lorbemex.android.app.call.inappivr.incall

import android.os.Bundle
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.AppLogger
import co.lorbemex.android.WebViewErrorHelper

internal class UjetInAppIvrActivity : ActionBarHost() {
    override fun ensureWebViewEnabled() {
        if (WebViewErrorHelper.isWebViewUnavailable(applicationContext)) {
            AppLogger.logWarningMessage("Web view is disabled")
            WebViewErrorHelper.showWebViewError(applicationContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = this.supportFragmentManager.findFragmentByTag(InAppIvrCallDialogFragment::class.java.simpleName)
        // After recreation the fragment manager restores the existing dialog under this tag, so a
        // new one is shown only when none is found.
        if (fragment == null) {
            val dialogFragment = InAppIvrCallDialogFragment()
            dialogFragment.show(this.supportFragmentManager, InAppIvrCallDialogFragment::class.java.simpleName)
        }
    }
}
