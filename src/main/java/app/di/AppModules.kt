package app.di

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import c.ConnectivityProvider
import c.ConnectivityProviderImpl

// Each definition is registered as a root-scoped singleton
val appModule: vq.a_2 = ar.c_2.b {
    val activityProviderFactory = tq.c_2(
        qq.a_2(
            yq.c_2.e.a(),
            ActivityProvider::class,
            null,
            { ActivityProvider(jq.b.a(this) as Application) },
            qq.d_2.Singleton,
            emptyList()
        )
    )
    f(activityProviderFactory)
    if (e()) {
        g(activityProviderFactory)
    }
    qq.e_2(this, activityProviderFactory)

    val connectivityProviderFactory = tq.c_2(
        qq.a_2(
            yq.c_2.e.a(),
            ConnectivityProvider::class,
            null,
            {
                // getSystemService can return null; the non-null cast then throws instead of
                // producing a provider.
                ConnectivityProviderImpl(
                    jq.b.a(this).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                )
            },
            qq.d_2.Singleton,
            emptyList()
        )
    )
    f(connectivityProviderFactory)
    if (e()) {
        g(connectivityProviderFactory)
    }
    qq.e_2(this, connectivityProviderFactory)
}
