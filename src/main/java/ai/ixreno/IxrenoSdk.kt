/*
 * Singleton entry point that keeps an application context, an API key and three optional parameter
 * maps, and opens IxrenoActivity with them packed as intent extras. initialize must run before
 * show, launchActivity or postHandoffStatus, because those read the lateinit context and Kotlin
 * throws UninitializedPropertyAccessException if it is unset. hide finishes whatever activity the
 * Koin-held ActivityProvider reports as current. Listeners go into one shared ListenerRegistry,
 * and postHandoffStatus builds a JavaScript postMessage call that it hands to IxrenoActivity.
 */
package ai.ixreno

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.di.ActivityProvider
import app.di.KoinHolder
import listener.ForethoughtListener
import registry.ListenerRegistry
import java.util.HashMap
import timber.log.Timber

object IxrenoSdk {
    private lateinit var applicationContext: Context

    var apiKey: String = ""
        set(value) {
            field = value
            Timber.i("Setup SDK with api key")
        }

    var configParameters: Map<String, Any>? = null
    var dataParameters: Map<String, Any>? = null
    var additionalParameters: Map<String, Any>? = null

    val listeners = ListenerRegistry()

    fun initialize(application: Context) {
        // Only the first context is kept; any later initialize call just logs.
        if (!::applicationContext.isInitialized) {
            applicationContext = application
        }

        Timber.i("Ixreno Initialized")
    }

    fun show() {
        Timber.i("Ixreno Show")
        try {
            val intent = Intent(applicationContext, IxrenoActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = ComponentName(applicationContext, IxrenoActivity::class.java)

            val bundle = Bundle()
            // An empty key raises AssertionError, which is an Error and not a
            // ClassNotFoundException, so the catch below lets it reach the caller.
            if (apiKey.isEmpty()) {
                throw AssertionError("Missing Ixreno API Key")
            }

            bundle.putString("ai.ixreno.API_KEY", apiKey)
            // Each map is copied into a HashMap so it can be stored as a Serializable extra; a
            // null map becomes a null extra.
            bundle.putSerializable("ai.ixreno.DATA_PARAMETERS", dataParameters?.let { HashMap(it) })
            bundle.putSerializable("ai.ixreno.CONFIG_PARAMETERS", configParameters?.let { HashMap(it) })
            bundle.putSerializable("ai.ixreno.ADDITIONAL_PARAMETERS", additionalParameters?.let { HashMap(it) })
            intent.putExtras(bundle)

            this.applicationContext.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            Timber.e("Failed to Show:", e)
        }
    }

    fun hide() {
        Timber.i("Ixreno Hide")
        // KoinHolder.koinApp is assigned in IxrenoInitializer.create; with no current activity the
        // safe call does nothing.
        KoinHolder.koinApp.koin.get<ActivityProvider>().currentActivity?.finish()
    }

    fun addListener(listener: ForethoughtListener) {
        Timber.i("Added Listener")
        listeners.add(listener)
    }

    fun removeListener(listener: ForethoughtListener) {
        Timber.i("Removed Listener")
        listeners.remove(listener)
    }

    fun launchActivity() {
        IxrenoActivity.launch(applicationContext)
    }

    fun postHandoffStatus(success: Boolean) {
        // For example, success = true produces "...hideWidget: false, success: true})".
        val message =
            "window.postMessage({event: 'handoffStatus', hideWidget: false, success: ${if (success) "true" else "false"}})"
        IxrenoActivity.postMessage(applicationContext, message)
    }
}
