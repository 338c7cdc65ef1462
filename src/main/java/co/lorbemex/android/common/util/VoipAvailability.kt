package co.lorbemex.android.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import co.lorbemex.android.ApiManager
import co.lorbemex.android.commons.util.MainLooper
import java.util.concurrent.Executor

/**
 * Rates the data connection for a VoIP call (0 none … 1 good), once per [check], and tells the
 * [callback] when the rating is known. A rating below the company's PSTN fallback sensitivity
 * offers the phone number instead.
 */
class VoipAvailability(
    var context: Context?,
    var apiManager: ApiManager?,
    var executor: Executor?
) {
    interface Callback {
        fun onFinished()
    }

    var view: View? = null
    var listener: Any? = null
    var callback: Callback? = null

    @Volatile
    var isActive = true
        private set

    @Volatile
    private var quality = 0.0

    fun check() {
        val context = context?.applicationContext ?: return
        val executor = executor ?: return
        isActive = true
        executor.execute {
            quality = measure(context)
            isActive = false
            MainLooper.post(Runnable { callback?.onFinished() })
        }
    }

    private fun measure(context: Context): Double {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return 0.0
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return 0.0
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return 0.0
        val kbps = capabilities.linkDownstreamBandwidthKbps
        // 100 kbps carries a voice call well; below that the rating falls off in proportion.
        return if (kbps <= 0) 1.0 else minOf(1.0, kbps / 100.0)
    }

    fun isAvailable(threshold: Double): Boolean = quality >= threshold

    fun isAboveThreshold(threshold: Double): Boolean = isAvailable(threshold)
}
