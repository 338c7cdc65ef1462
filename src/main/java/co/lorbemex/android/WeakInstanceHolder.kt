package co.lorbemex.android

import android.content.Context
import java.lang.ref.WeakReference

/**
 * The application context shared by the communication services, held weakly so that it lives only
 * while some service keeps it.
 */
class WeakInstanceHolder(context: Context) {
    val context: Context = context.applicationContext

    companion object {
        @JvmStatic
        var instanceReference: WeakReference<WeakInstanceHolder>? = null
    }
}
