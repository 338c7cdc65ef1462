/*
 * Reports whether the active network advertises internet capability. It returns false when the
 * system service is not a ConnectivityManager or when no capabilities are found for the active
 * network.
 */
package com.galtara.walker.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkUtil {
    companion object {
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)

            if (connectivityManager is ConnectivityManager) {
                val activeNetwork = connectivityManager.activeNetwork
                // Each check leaves the whole process on the system default network.
                connectivityManager.bindProcessToNetwork(null)
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                networkCapabilities?.let {
                    // NET_CAPABILITY_INTERNET means the network is meant to reach the internet,
                    // not that access has been validated.
                    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }
            return false
        }
    }
}
