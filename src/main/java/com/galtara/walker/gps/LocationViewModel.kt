package com.galtara.walker.gps

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.Application
import com.galtara.walker.model.location.InProgressLocation
import com.galtara.walker.persistence.repository.InProgressLocationRepository
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.service.InProgressWalkLocationService
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger
import com.galtara.walker.view_model.BookedType
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the walk location streams: live database updates while tracking, and batched reads when
 * resuming. It also starts and stops the foreground location service.
 */
class LocationViewModel(
        val application: Application,
        val apiClientKotlin: ApiClientKotlin,
        val inProgressLocationRepository: InProgressLocationRepository
) : ViewModel() {

    private val walkLocationsLiveData = MutableLiveData<List<InProgressLocation>>()
    // Used in tracking walk
    // 1. Gets the latest x locations tracked
    // 2. Emits a list of the latest tracked locations
    val locationLiveData = walkLocationsLiveData

    // Used in resuming walk
    // Retrieves the tracked locations in batches
    private val batchLiveData = MutableLiveData<List<InProgressLocation>>()
    val resumeLocationLiveData = batchLiveData

    // To manage batch of data that are returned
    private val batchSize = 25
    /**
     * Starts with hasMore true and lastReturnedId 0, so the first request passes 0 as the cursor.
     */
    var batchManager = BatchManager(true, 0,0)

    val locationData = LocationLiveData(application)

    // Starts to retrieve the locations in batches
    fun getPositionInBatches(walkId: String) {
        //  Check if ca still make a call, if not, don't do anything;
        if (!batchManager.hasMore) return;

        // Communication heavy calls move to background
        viewModelScope.launch(Dispatchers.IO) {
            // lastReturnedId is read when the coroutine runs. Calling again before
            // updateBatchManagerData runs requests the same batch again.
            val locations = inProgressLocationRepository.getAllWalkLocationsInBatches(
                    walkId = walkId,
                    startPosition = batchManager.lastReturnedId,
                    amount = batchSize
            )
            // Uses postValue because this runs on the IO dispatcher. Posts made in quick
            // succession may collapse into only the latest list.
            batchLiveData.postValue(locations)
        }
    }

    // Updates batchManager
    // Should only be run it after fetching/loading the data
    fun updateBatchManagerData(results: List<InProgressLocation>) {
        // Checks if we can retrieve more data
        if (results.isEmpty()){
            // An empty batch ends paging. A short batch ends it too: with batchSize 25, 25 results
            // keep hasMore true and 24 set it false.
            batchManager.hasMore = false
            return
        }

        // Check if the batch is finished
        batchManager.hasMore = results.size == batchSize

        // Increase the amount of data retured
        batchManager.amountReturned += results.size

        // Set the last element to be the lastReturnedId
        val lastElement : InProgressLocation? = results.lastOrNull()
        // The last element's _id becomes the cursor for the next batch.
        if (lastElement !== null) {
            // We set this as the last retrieved location
            batchManager.lastReturnedId = lastElement._id
        }

        Timber.d("BatchManager has more results: ${batchManager.hasMore}  " +
                "currently returned ${batchManager.amountReturned} results with the " +
                "lastReturnedId = ${batchManager.lastReturnedId}")
    }

    fun isLocationServiceRunning(): Boolean {
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans all running services by class name. A match means the walk location service is
        // running.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.galtara.walker.service.InProgressWalkLocationService" == service.service.className) {
                Timber.d(
                        "InProgressWalkLocationService: location service is already running.")
                return true
            }
        }
        Timber.d("InProgressWalkLocationService: location service is not running.")
        return false
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the fused updates only. The foreground service is left running.
        locationData.stopLocationUpdateService()
    }

    fun startLocationFlowFromDb(walkId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // collect runs until viewModelScope is cancelled, posting each new list. Each call
            // starts another collector. The rows come newest first and are posted oldest first.
            inProgressLocationRepository.getLatestWalkLocations(walkId).collect { locations ->
                walkLocationsLiveData.postValue(locations.reversed())
            }
        }
    }

    fun startLocationService(context: Context, walkId: String, walkTypeId: Int?) {
        // Does nothing when the service already runs or the walk type is unknown.
        if (isLocationServiceRunning() || walkTypeId == null) {
            return
        }

        val bookedType = BookedType.getTypeFromWalkId(walkTypeId)
        if (bookedType.isWalk()) {
            val startIntent = Intent(context, InProgressWalkLocationService::class.java)
            startIntent.putExtra("WALK_ID", walkId)

            // WALK_TYPE_ID is sent only when positive. Otherwise the service gets no such extra.
            if (walkTypeId > 0) {
                startIntent.putExtra("WALK_TYPE_ID", walkTypeId)
            }

            startIntent.action = "ACTION_START_FOREGROUND_SERVICE"

            // Logged before the foreground check, so it appears even when the start below is
            // skipped.
            NewRelicErrorLogger.logSuccess(
                FeatureLoggingSource.FOREGROUND_LOCATION_TRACKING,
                "LocationViewModel", "startLocationService", "Start Service",
                "Successfully Starting Foreground Service"
            )
            // Android restricts starting foreground services from the background. From the
            // background this only logs an error and starts nothing.
            if (Application.getInstance().isInForeground()) {
                context.startForegroundService(startIntent)
            } else {
                NewRelicErrorLogger.logError(
                    FeatureLoggingSource.FOREGROUND_LOCATION_TRACKING,
                    "LocationViewModel",
                    "startLocationService",
                    "Attempting to start service from background",
                    "Attempting to start service from background"
                )
            }
        }
    }

    fun stopService(context: Context) {
        val stopIntent = Intent(context, InProgressWalkLocationService::class.java)
        stopIntent.action = "ACTION_STOP_FOREGROUND_SERVICE"
        // The stop intent goes out only when the app is in the foreground and the service is
        // running. Otherwise only an error is logged.
        if (Application.getInstance().isInForeground() && isLocationServiceRunning()) {
            context.startService(stopIntent)
        } else {
            NewRelicErrorLogger.logError(
                FeatureLoggingSource.FOREGROUND_LOCATION_TRACKING,
                "LocationViewModel",
                "stopService",
                "Attempting to stop service from background",
                "Attempting to stop service from background"
            )
        }
    }
}
