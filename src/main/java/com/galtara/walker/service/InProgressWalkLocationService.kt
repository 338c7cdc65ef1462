/*
 * Tracking starts with an ACTION_START_FOREGROUND_SERVICE intent that carries WALK_ID. The service
 * goes to the foreground, clears stored rows of other walks and asks the fused client for fixes,
 * switching to the GPS provider if that request fails. Each fix from either source goes through
 * recordLocation. That method saves the fix as the last known position, posts it to the server and
 * stores a row whether or not the post succeeds. The server's reply updates the distance and
 * minute count that the notification and later rows share. ACTION_STOP_FOREGROUND_SERVICE or
 * onDestroy removes both listeners.
 */
package com.galtara.walker.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder
import android.os.Looper
import com.galtara.walker.Application
import com.galtara.walker.gps.LocationLiveData
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.model.Walk
import com.galtara.walker.model.location.InProgressLocation
import com.galtara.walker.persistence.repository.InProgressLocationRepository
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.util.BundleUtil
import com.galtara.walker.util.NotificationManager
import com.galtara.walker.util.NumberUtil
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Foreground service that records the walk's route while the walk is in progress: each fix is sent
 * with addLocation, stored in the in-progress location table and shown in the walking notification.
 * Fixes come from the fused provider, or from the GPS provider where Play Services can't be reached.
 */
class InProgressWalkLocationService : Service() {

    @Inject
    lateinit var repository: InProgressLocationRepository

    @Inject
    lateinit var apiClient: ApiClient

    @Inject
    lateinit var persistentDataManger: PersistentDataManager

    // One at a time, so the rows keep the order of the fixes.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    /**
     * Built on first use. stopTracking and onDestroy create it even if tracking never started.
     */
    private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(this) }
    /**
     * Set only by startTracking. While it is null, recordLocation drops every fix.
     */
    private var walkId: String? = null
    /**
     * Both fields start at "0", so the first notification shows zero until a post succeeds. They
     * then hold the last server values.
     */
    private var distance = "0"
    private var time = "0"

    /**
     * One result can batch several fixes, and each is recorded separately in the order given.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            for (location in locationResult.locations) {
                recordLocation(location.latitude, location.longitude)
            }
        }
    }

    private val gpsListener = LocationListener { location -> recordLocation(location.latitude, location.longitude) }

    override fun onCreate() {
        super.onCreate()
        // Injection runs here so the lateinit fields are set before onStartCommand uses them.
        Application.getInstance().component.inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or any other action is ignored.
        when (intent?.action) {
            ACTION_START_FOREGROUND_SERVICE -> startTracking(intent)
            ACTION_STOP_FOREGROUND_SERVICE -> stopTracking()
        }
        // If the process is killed, the system does not restart the service with a null intent.
        return START_NOT_STICKY
    }

    @SuppressLint("MissingPermission")
    private fun startTracking(intent: Intent) {
        // Without a walk id the service stops at once and never goes to the foreground.
        val id = intent.getStringExtra("WALK_ID") ?: return stopTracking()
        walkId = id
        // NOTIFICATION_ID is reused by postNotification, so later updates replace this
        // notification instead of adding another.
        startForeground(NOTIFICATION_ID, buildNotification())
        scope.launch { repository.deleteAllLocationsNotAssociatedWithWalk(id) }
        try {
            // The failure listener reacts only to a rejected request, not to fixes that never
            // arrive. Callbacks run on the main looper.
            fusedLocationClient.requestLocationUpdates(LocationLiveData.locationRequest, locationCallback, Looper.getMainLooper())
                .addOnFailureListener { requestGpsUpdates() }
        } catch (e: SecurityException) {
            // Without permission the service stays in the foreground but records nothing.
            Timber.e(e, "InProgressWalkLocationService: no location permission")
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestGpsUpdates() {
        // Uses the same interval as the fused request with a minimum distance of 0, so a
        // stationary walker still gets a fix each interval.
        try {
            (getSystemService(LOCATION_SERVICE) as LocationManager).requestLocationUpdates(
                LocationManager.GPS_PROVIDER, LocationLiveData.locationRequest.interval, 0f, gpsListener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            Timber.e(e, "InProgressWalkLocationService: no location permission")
        }
    }

    private fun stopTracking() {
        // Both are removed because either source may be the active one.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(gpsListener)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun recordLocation(latitude: Double, longitude: Double) {
        // Fixes that arrive before startTracking sets an id are dropped.
        val id = walkId ?: return
        // Saved before the network call, so the position is kept even if the post fails.
        persistentDataManger.setInProgressLastKnownLatitudeAndLongitude(LatLng(latitude, longitude))
        apiClient.addLocation(id, latitude, longitude, null, object : RequestListener() {
            override fun onSuccess(response: Any) {
                val info = response as Walk.Info
                distance = NumberUtil.distanceToString(info.distance)
                // Truncates toward zero: a reported time of 150 seconds becomes "2".
                time = TimeUnit.SECONDS.toMinutes(info.time).toString()
                NotificationManager.postNotification(this@InProgressWalkLocationService, NOTIFICATION_ID, buildNotification())
                // Uses the id captured when the fix arrived, not whatever walkId holds when the
                // reply comes.
                store(InProgressLocation(walkId = id, latitude = latitude, longitude = longitude, distance = distance, time = time))
            }

            override fun onError(response: Any) {
                // A failed post still stores the fix, with null distance and time.
                store(InProgressLocation(walkId = id, latitude = latitude, longitude = longitude, distance = null, time = null))
            }
        })
    }

    private fun store(location: InProgressLocation) {
        // Inserts go to storeScope instead of scope, which onDestroy cancels.
        storeScope.launch { repository.insertLocation(location) }
    }

    /**
     * Reads distance, time and walkId at call time, so each rebuild shows the latest values.
     */
    private fun buildNotification() = NotificationManager.getWalkingNowNotification(
        this, distance, time, BundleUtil.getWalkAndMeetBundle(walkId, false, null))

    override fun onDestroy() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(gpsListener)
        // Cancels only scope, such as an unfinished delete of old rows. Queued inserts on
        // storeScope go on.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * The service cannot be bound; it is driven only by start intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE"
        const val ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE"
        private const val NOTIFICATION_ID = 1000

        // Outlives the service so that fixes queued or answered after it stops are still stored, one at a time.
        private val storeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    }
}
