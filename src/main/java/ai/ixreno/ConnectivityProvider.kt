/*
 * Reports whether the device has a connected active network, giving false when no active network
 * exists.
 */
package ai.ixreno

import android.net.ConnectivityManager

interface ConnectivityProvider {
    fun isConnected(): Boolean
}

class ConnectivityProviderImpl(private val connectivityManager: ConnectivityManager) : ConnectivityProvider {

    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
