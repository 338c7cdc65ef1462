/*
 * Shows a local HTML widget in a JavaScript-enabled WebView and passes the page's JSON messages to
 * the listeners in IxrenoSdk. The page posts through WidgetBridge, which moves each call to the UI
 * thread. onWidgetMessage then reads the event field and parses the full payload into the type for
 * that event. The page can also read the API key and the parameter maps from the launching intent.
 * In the other direction, the companion's postMessage runs script only in an IxrenoActivity that
 * ActivityProvider reports as current, so launch must have opened one first.
 */
package ai.ixreno

import ai.ixreno.core.IxrenoErrorData
import ai.ixreno.core.IxrenoEventMessageData
import ai.ixreno.core.IxrenoHandoffData
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.di.ActivityProvider
import app.di.KoinHolder
import com.squareup.moshi.Moshi
import timber.log.Timber
import org.json.JSONObject

/**
 * Shows the help widget in a WebView. The page talks back through [WidgetBridge]; each message is
 * handed to the listeners registered with [IxrenoSdk].
 */
class IxrenoActivity : Activity() {

    lateinit var webView: WebView
        private set

    /**
     * Adapters are built from this instance on every message, and each activity has its own
     * instance.
     */
    private val moshi = Moshi.Builder().build()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate so that it sees this activity's creation.
        KoinHolder.koinApp.koin.get<ActivityProvider>()
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // The interface is added before loadUrl, so the widget page can reach IxrenoBridge when it
        // loads.
        webView.addJavascriptInterface(WidgetBridge(), BRIDGE_NAME)
        setContentView(webView)

        // When offline, listeners get the error event through the same path as page errors, and
        // the page is still loaded afterwards.
        if (!KoinHolder.koinApp.koin.get<ConnectivityProvider>().isConnected()) {
            onWidgetMessage("{\"event\": \"$EVENT_ERROR\", \"error\": \"No internet connection\"}")
        }
        webView.loadUrl(WIDGET_URL)
    }

    /**
     * The JSON is parsed twice: once to read event, then as the type for that event. A payload
     * that parses to null reaches the else branch, and malformed JSON throws into the catch.
     */
    private fun onWidgetMessage(json: String) {
        try {
            when (moshi.adapter(IxrenoEventMessageData::class.java).fromJson(json)?.event) {
                EVENT_HANDOFF -> moshi.adapter(IxrenoHandoffData::class.java).fromJson(json)?.let { data ->
                    IxrenoSdk.listeners.forEach { it.ixrenoHandoffRequested(data) }
                }
                EVENT_CLOSED -> {
                    IxrenoSdk.listeners.forEach { it.onWidgetClosed() }
                    // Listeners are told first, then the activity closes.
                    finish()
                }
                EVENT_ERROR -> moshi.adapter(IxrenoErrorData::class.java).fromJson(json)?.let { data ->
                    IxrenoSdk.listeners.forEach { it.onWidgetError(data) }
                }
                else -> Timber.w("Unknown widget message: $json")
            }
        } catch (e: Exception) {
            // This also catches exceptions thrown by listeners, so one failing listener skips the
            // listeners after it.
            Timber.e(e, "Unreadable widget message")
        }
    }

    /**
     * What the page calls as window.IxrenoBridge; WebView calls it off the main thread.
     */
    inner class WidgetBridge {

        @JavascriptInterface
        fun postMessage(json: String) {
            // WebView calls this on a background thread, so listener calls and finish() are moved
            // to the UI thread.
            runOnUiThread { onWidgetMessage(json) }
        }

        /**
         * The API key and the parameters given to [IxrenoSdk] before show(), as JSON.
         */
        @JavascriptInterface
        fun parameters(): String {
            val parameters = JSONObject()
            // In org.json, a null value removes the key, so a missing API key leaves no apiKey
            // field.
            parameters.put("apiKey", intent.getStringExtra("ai.ixreno.API_KEY"))
            listOf("DATA_PARAMETERS", "CONFIG_PARAMETERS", "ADDITIONAL_PARAMETERS").forEach { key ->
                (intent.getSerializableExtra("ai.ixreno.$key") as? Map<*, *>)?.let {
                    // Example: DATA_PARAMETERS is stored as data_parameters. An extra that is
                    // missing or is not a Map is skipped.
                    parameters.put(key.lowercase(), JSONObject(it))
                }
            }
            return parameters.toString()
        }
    }

    companion object {
        /**
         * The page reaches the bridge as window.IxrenoBridge.
         */
        const val BRIDGE_NAME = "IxrenoBridge"
        private const val WIDGET_URL = "file:///android_asset/ixreno/widget.html"
        private const val EVENT_HANDOFF = "handoff"
        private const val EVENT_CLOSED = "closed"
        private const val EVENT_ERROR = "error"

        fun launch(context: Context) {
            // NEW_TASK lets a context that is not an activity, such as the application, start the
            // widget.
            context.startActivity(
                Intent(context, IxrenoActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * Runs the script in the open widget; with none open it is dropped.
         */
        fun postMessage(context: Context, message: String) {
            val activity = KoinHolder.koinApp.koin.get<ActivityProvider>().currentActivity as? IxrenoActivity
            if (activity == null) {
                Timber.w("No widget to post to")
                return
            }
            // evaluateJavascript is posted to the main looper because WebView must be used on the
            // main thread.
            Handler(context.mainLooper).post { activity.webView.evaluateJavascript(message, null) }
        }
    }
}
