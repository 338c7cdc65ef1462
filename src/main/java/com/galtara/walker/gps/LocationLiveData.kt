/*
 * Wraps the fused location provider as LiveData of LocationModel values. Once
 * startLocationUpdateService runs, it publishes the last known position if there is one, then each
 * fix from periodic high-accuracy updates. Every fix goes through postLocation, which sets the
 * value at once, so active observers see each fix.
 */
package com.galtara.walker.gps

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationLiveData(val context: Context) : LiveData<LocationModel>() {

    val fusedLocationClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)

    private val locationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            // A result can hold several fixes. Each is set in turn, so the value left afterwards
            // is the last one in the list.
            for (location in locationResult.locations) {
                // Update UI with location data
                postLocation(location)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startUpdates() {
        // Updates are requested only when fine or coarse permission is granted; otherwise nothing
        // happens and no error is reported.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdateService() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // The last known location can be null, in which case nothing is posted and the first
            // value comes from the periodic updates.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                run {
                    if (location != null) {
                        postLocation(location)
                    }

                }
            }
            startUpdates()
        }
    }

    fun stopLocationUpdateService() {
        // Passing the same callback object stops the updates that startUpdates requested.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    private fun postLocation(location: Location) {
        // Setting value rather than posting it must happen on the main thread.
        value = LocationModel(location.longitude, location.latitude)
    }

    companion object {
        val locationRequest: LocationRequest = LocationRequest.create().apply {
            // Fixes come about every 10 s but may arrive as often as every 5 s.
            interval = 10000 // 10 Seconds
            fastestInterval = 5000 // 5 Seconds
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }
}
