/*
 * Detects a missing WebView provider and, once per process, shows an error toast and broadcasts a
 * request to close the SDK.
 */
package co.lorbemex.android

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.webkit.WebViewCompat

object WebViewErrorHelper {
    @JvmField
    var webViewErrorShown = false

    fun isWebViewUnavailable(context: Context): Boolean {
        // WebView availability check
        return WebViewCompat.getCurrentWebViewPackage(context) == null
    }

    fun showWebViewError(context: Context) {
        if (webViewErrorShown) {
            return
        }

        Toast.makeText(
            context,
            context.getString(R.string.ujet_error_web_view_message),
            Toast.LENGTH_LONG)
            .show()
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("co.lorbemex.broadcast.close_sdk"))
        // Set only after the toast and broadcast and never reset, so every later call returns
        // early.
        webViewErrorShown = true
    }
}
