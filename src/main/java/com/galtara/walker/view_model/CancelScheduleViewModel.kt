/*
 * Holds the cancel LiveData for a screen; the getter returns null until setTaskListLiveData runs,
 * and each call builds a new LiveData that sends a new cancel request.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.ViewModel
import com.galtara.walker.rest.ApiClient

class CancelScheduleViewModel(val scheduleId: Int) : ViewModel() {
    private var liveData: CancelScheduleLiveData? = null
    fun setTaskListLiveData(apiClient: ApiClient, scheduleId: Int) {
        liveData = CancelScheduleLiveData(apiClient, scheduleId)
    }

    fun getTaskListLiveData(): CancelScheduleLiveData? {
        return liveData
    }

}
