/*
 * Tracks connectivity with a network callback for internet-capable Wi-Fi or cellular networks,
 * plus a receiver for airplane-mode changes. register must run before isOffline or unregister,
 * because both use the lateinit connectivityManager that register assigns. The callback and
 * receiver are built lazily around this monitor and the optional onAvailable and onLost lambdas.
 */
package co.lorbemex.android

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class NetworkMonitor(
    onAvailable: (() -> Unit)? = null,
    onLost: (() -> Unit)? = null
) {
    lateinit var connectivityManager: ConnectivityManager
    /**
     * Lazy creation means register and unregister use the same instances, which unregistering
     * requires.
     */
    private val networkCallback by lazy { NetworkAvailabilityCallback(this, onLost, onAvailable) }
    private val airplaneReceiver by lazy { AirplaneModeReceiver(this) }

    var receiversRegistered = false
    var networkReady = false
    var airplaneModeOn = false

    /**
     * When networkReady is false, an active network with Wi-Fi, cellular or Ethernet transport
     * gives false; no active network or no capabilities gives true.
     */
    fun isOffline(): Boolean {
        if (!networkReady) {
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null) {
                    return !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
            }
        }
        return true
    }

    fun register(appContext: Context) {
        // Matches networks that have the INTERNET capability and use a Wi-Fi or cellular
        // transport.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        // The application context is used so the registrations are not tied to the lifetime of the
        // caller's context.
        connectivityManager = appContext.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(request, networkCallback)
        appContext.applicationContext.registerReceiver(
            airplaneReceiver,
            IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        )
    }

    @Suppress("TooGenericExceptionThrown")
    fun unregister(appContext: Context) {
        // If unregistering the callback throws, the receiver is not unregistered; a second
        // unregister of the same receiver makes Android throw, and this is rethrown as a
        // RuntimeException.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            appContext.applicationContext.unregisterReceiver(airplaneReceiver)
        } catch (exception: Exception) {
            throw RuntimeException("Failed unregister network connection callback", exception)
        }
    }
}
