/*
 * Wraps one cancel request in LiveData: the unassign call starts as soon as the object is built,
 * and a matching response becomes the value.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.LiveData
import com.galtara.walker.model.CancelPendingWalkResponse
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.RequestListener
import timber.log.Timber

class CancelScheduleLiveData(val apiClient: ApiClient, val scheduleId: Int) : LiveData<CancelPendingWalkResponse?>() {
    init {
        apiClient.unassignSchedule(scheduleId, object : RequestListener() {
            override fun onSuccess(response: Any) {
                super.onSuccess(response)
                if (response is CancelPendingWalkResponse) {
                    value = response
                } else
                    Timber.e("schedule response error")
            }
        })
    }
}
