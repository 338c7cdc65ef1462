/*
 * Sends an on demand schedule request through the callback-based ApiClient and publishes the reply
 * as this LiveData's value. The result arrives through the listener rather than as a return value.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData

import com.galtara.walker.model.ScheduleRequest
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.RequestListener

import timber.log.Timber
class RequestScheduleOnDemandLiveData(
    val apiClient: ApiClient,
    val scheduleId: String
) : MutableLiveData<ScheduleRequest>() {

    /**
     * A reply that is not a ScheduleRequest sets null and is logged, so observers see null for an
     * unexpected body. onError leaves the current value unchanged.
     */
    val onDemandScheduleRequestReponse: RequestListener =
        object : RequestListener() {
            override fun onError(response: Any?) {
                super.onError(response)
            }

            override fun onSuccess(response: Any) {
                super.onSuccess(response)
                if (response is ScheduleRequest) {
                    value = response
                } else {
                    value = null
                    Timber.e("schedule response error")
                }
            }
        }

    /**
     * Sends an on demand schedule request.
     *
     * @param scheduleId Schedule Id.
     */
    fun requestOnDemandSchedules(scheduleId: String, etaLength: String?) {
        apiClient.onDemandScheduleRequest(scheduleId, etaLength, onDemandScheduleRequestReponse)
    }
}
