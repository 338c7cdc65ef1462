/*
 * Declares the Koin module that supplies the activity tracker and the connectivity provider, both
 * built from the Android context given when Koin starts.
 */
package app.di

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import ai.ixreno.ConnectivityProvider
import ai.ixreno.ConnectivityProviderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

// Each definition is registered as a root-scoped singleton
val appModule = module {
    single { ActivityProvider(androidContext() as Application) }

    single<ConnectivityProvider> {
        ConnectivityProviderImpl(
            androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        )
    }
}
