package com.galtara.walker.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galtara.walker.model.ScheduleRequest
import com.galtara.walker.rest.ApiClientKotlin

import retrofit2.HttpException
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Results go out through the three LiveData fields below, not through this object's own value.
 */
class RequestScheduleLiveData(
    val apiClient: ApiClientKotlin,
    val scheduleId: Int
) : MutableLiveData<ScheduleRequest>() {

    internal val _scheduleRequestData = MutableLiveData<ScheduleRequest>()
    val scheduleRequestData: LiveData<ScheduleRequest> get() = _scheduleRequestData

    internal val _scheduleRequestError = MutableLiveData<HttpException>()
    val scheduleRequestError: LiveData<HttpException> get() = _scheduleRequestError

    internal val _scheduleRequestWarning = MutableLiveData<ScheduleRequest>()
    val scheduleRequestWarning: LiveData<ScheduleRequest> get() = _scheduleRequestWarning

    /**
     * Request schedule to accept or reject.
     *
     * @param scheduleId ScheduleID.
     */
    fun requestSchedule(scheduleId: Int, apiClient: ApiClientKotlin) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // The id is sent as text; a null response or body matches no branch and posts
                // nothing.
                val response = apiClient.scheduleRequest(scheduleId.toString())?.body()
                when {
                    // Success only counts when the payload carries a request.
                    response != null && response.success && response.data?.request != null -> {
                        _scheduleRequestData.postValue(response)
                    }
                    // Checked before the general failure branch, so an ineligible-profile 403 is a
                    // warning even without error code 412 or 417.
                    response != null && !response.success && response.status ==
                        403 && response.type ==
                        "_walker.profile_ineligible" -> {
                        // An ineligible profile is reported as a warning
                        _scheduleRequestWarning.postValue(response)
                    }
                    // Other failures post a warning only for error codes 412 and 417; the rest are
                    // dropped.
                    response != null && !response.success -> {
                        // Error codes 412 and 417 are reported as a warning
                        if (response.errorCode == 412 ||
                            response.errorCode == 417) {
                            _scheduleRequestWarning.postValue(response)
                        }
                    }
                }
            } catch (e: HttpException) {
                // HttpException is posted as an error; postValue queues the update for the main
                // thread whatever thread this block runs on.
                _scheduleRequestError.postValue(e)
            } catch (e: IOException) {
                // A network failure has no HttpException to post, so nothing is posted.
            }
        }
    }
}
