/*
 * Sends location fixes to the backend, the event bus and the walking notification.
 * startLocationUpdate stores the walk id and bundle, posts an initial notification and observes
 * the view model's LocationLiveData. Each fix is cached, posted as a LocationUpdate event and sent
 * with addLocation. Its reply refreshes the distance and time in a WalkUpdate event and in the
 * notification. Outside walks, periodicLocationUpdateToBE and manuallyLocationUpdateToBe only send
 * the position with updateLocation. The same two event objects are mutated and reused for every
 * post.
 */
package com.galtara.walker.gps

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.Task
import com.galtara.walker.R
import com.galtara.walker.event.Events
import com.galtara.walker.model.Walk
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.util.BundleUtil
import com.galtara.walker.util.NumberUtil
import de.greenrobot.event.EventBus
import java.util.concurrent.TimeUnit
import timber.log.Timber
class LocationManager(private val context: Context, private val apiClient: ApiClient) {

    private var latitude = 0.0
    private var longitude = 0.0
    private var walkBundle: Bundle? = null
    private val locationEvent = Events.LocationUpdate()
    private val walkUpdateEvent = Events.WalkUpdate()

    private var distance = "0"
    private var time = "0"

    private var walkId = ""

    /**
     * The platform class is fully qualified because this class has the same name; the result tells
     * whether device location is turned on.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    fun showEnableLocationAlert(context: Context) {
        // No dialog appears when location is already on. The dialog's only button opens the system
        // location settings.
        if (!isLocationEnabled(context)) {
            val dialog: AlertDialog.Builder = AlertDialog.Builder(context)
            dialog.setTitle(R.string.error_title)
                .setMessage(R.string.walk_no_gps)
                .setPositiveButton(
                    R.string.enable
                ) { paramDialogInterface, paramInt ->
                    this.openLocationSettings(context, paramDialogInterface, paramInt)
                }
            val alert = dialog.create()
            alert.show()
        }
    }

    private fun openLocationSettings(context: Context, paramDialogInterface: DialogInterface, paramInt: Int) {
        val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(myIntent)
    }

    fun startLocationUpdate(owner: LifecycleOwner, locationViewModel: LocationViewModel, walkId: String) {
        // build notification
        // starting the service
        this.walkId = walkId
        // walkId must be set before any fix arrives, because handleWalkLocation sends it with each
        // location.
        walkBundle = BundleUtil.getWalkAndMeetBundle(walkId, false, null)

        val notification = buildWalkingNotification(context, "0", "0", walkBundle)
        notification?.let { com.galtara.walker.util.NotificationManager.postNotification(context, 1000, it) }

        // Each call adds another observer, so calling this twice sends each fix twice. Observers
        // receive fixes only while the owner is at least started.
        locationViewModel.locationData.observe(owner) { locationModel ->
            handleWalkLocation(locationModel)
        }
        locationViewModel.locationData.startLocationUpdateService()
    }

    fun manuallyLocationUpdateToBe(location: Location?) {

        var latitude: Double? = null
        var longitude: Double? = null

        latitude = location?.latitude
        longitude = location?.longitude

        // A null location leaves the cached position unchanged and sends nothing. This path never
        // posts a LocationUpdate event.
        if(latitude != null && longitude != null) {
            val latOfUser = latitude
            val longOfUser = longitude
            this.latitude = latOfUser
            this.longitude = longOfUser
            locationEvent.latitude = latOfUser
            locationEvent.longitude = longOfUser

            apiClient.updateLocation(latOfUser, longOfUser, RequestListener())
        }
    }

    fun periodicLocationUpdateToBE(owner: LifecycleOwner, locationViewModel: LocationViewModel) {
        //location updates
        locationViewModel.locationData.observe(owner) { locationModel ->
            handleLocation(locationModel)
        }
    }

    private fun handleLocation(location: LocationModel?) {

        if (location != null) {
            Timber.d("Location Info test: " + location.latitude + ", " + location.longitude)
            latitude = location.latitude
            longitude = location.longitude
            locationEvent.latitude = location.latitude
            locationEvent.longitude = location.longitude
            apiClient.updateLocation(latitude, longitude, RequestListener())
        }
    }

    fun stopLocationUpdateService(locationViewModel: LocationViewModel) {
        // The foreground service is stopped before the update callback is removed. Observers stay
        // registered until their owner is destroyed.
        locationViewModel.stopService(context)
        locationViewModel.locationData?.stopLocationUpdateService()
    }

    private fun handleWalkLocation(location: LocationModel?) {

        if (location != null) {
            Timber.d("Location Info : " + location.latitude + ", " + location.longitude)
            latitude = location.latitude
            longitude = location.longitude
            locationEvent.latitude = location.latitude
            locationEvent.longitude = location.longitude
            // The same locationEvent instance is posted each time, so a subscriber that keeps it
            // sees later coordinates overwrite earlier ones.
            EventBus.getDefault().post(locationEvent)

            apiClient.addLocation(walkId, latitude, longitude, null, requestListener)
        }
    }

    private fun buildWalkingNotification(
        context: Context,
        distance: String?,
        time: String?,
        walkBundle: Bundle?
    ): Notification? {
        return com.galtara.walker.util.NotificationManager.getWalkingNowNotification(context, distance, time, walkBundle)
    }

    private val requestListener: RequestListener = object : RequestListener() {
        // Failed addLocation calls are ignored, so the notification keeps its last values.
        override fun onError(response: Any) {}
        override fun onSuccess(response: Any) {
            val info = response as Walk.Info
            distance = NumberUtil.distanceToString(info.distance)
            // Time arrives in seconds and is truncated to whole minutes, e.g. 150 s gives "2".
            time = TimeUnit.SECONDS.toMinutes(info.time).toString()
            walkUpdateEvent.distance = distance
            walkUpdateEvent.time = time
            EventBus.getDefault().post(walkUpdateEvent)
            // Notifying with id 1000, the id given when the first walking notification was posted,
            // updates it with the latest distance and time.
            val notification = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            notification.notify(1000, buildWalkingNotification(context, distance, time, walkBundle))
        }
    }

    fun fetchLastLocation(locationViewModel: LocationViewModel): Task<Location>? {
        // The task's result can be null when no location is known yet.
        return locationViewModel.locationData?.fusedLocationClient?.lastLocation
    }
}
