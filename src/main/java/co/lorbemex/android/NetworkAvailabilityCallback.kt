/*
 * Tracks which networks the system reports as available and, after each change, sets the shared
 * NetworkMonitor's airplaneModeOn flag from that set before running the optional available or lost
 * callback. The lost callback runs only when the flag ends up true.
 */
package co.lorbemex.android

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build

/**
 * The callback for connectivity actions of networks
 */
internal class NetworkAvailabilityCallback(
        private val state: NetworkMonitor,
        private val onAvailableCallback: (() -> Unit)?,
        private val onLostCallback: (() -> Unit)?
) : ConnectivityManager.NetworkCallback() {

    /**
     * Networks are added without duplicates, so one onLost call removes a network even if it was
     * reported available twice.
     */
    private val networks: MutableList<Network> = mutableListOf()

    override fun onAvailable(network: Network) {
        if (networks.none { it == network }) {
            networks.add(network)
        }

        state.airplaneModeOn = if (!state.networkReady && networks.isNotEmpty()) false else true

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            AppLogger.logDebug("Network is available. Available network count - " +
                    state.connectivityManager.allNetworks.size)
        }
        onAvailableCallback?.invoke()
    }

    override fun onLost(network: Network) {
        state.receiversRegistered = true

        networks.removeAll { activeNetwork -> activeNetwork == network }
        state.airplaneModeOn = if (!state.networkReady && networks.isNotEmpty()) false else true
        AppLogger.logDebug("Network is lost. No networks available - ${state.airplaneModeOn}")
        if (state.airplaneModeOn) {
            onLostCallback?.invoke()
        }
    }
}
