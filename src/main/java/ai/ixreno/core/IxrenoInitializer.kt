/*
 * Runs through AndroidX App Startup to build a Koin application with appModule bound to the
 * application context, stores it in KoinHolder, and then initializes IxrenoSdk with that same
 * context.
 */
package ai.ixreno.core

import ai.ixreno.IxrenoSdk
import android.content.Context
import androidx.startup.Initializer
import app.di.appModule
import app.di.KoinHolder
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication

class IxrenoInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // koinApplication builds a standalone Koin instance that is not registered globally, so
        // other code reaches it only through KoinHolder.koinApp.
        KoinHolder.koinApp = koinApplication {
            androidContext(context.applicationContext)
            modules(appModule)
        }

        IxrenoSdk.initialize(context.applicationContext)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // An empty list means no other initializer has to run first.
        return mutableListOf()
    }
}
