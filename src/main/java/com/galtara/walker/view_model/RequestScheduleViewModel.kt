/*
 * Holds the two LiveData objects that send schedule requests, one through ApiClientKotlin and one
 * through the callback-based ApiClient. Each stays null until its setter runs. Calling a setter
 * again replaces the earlier instance, so observers of the old one receive no later results.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.ViewModel

import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.ApiClientKotlin

class RequestScheduleViewModel(val scheduleId: String) : ViewModel() {

    var requestScheduleLiveData: RequestScheduleLiveData? = null
        private set
    var requestScheduleOnDemandLiveData: RequestScheduleOnDemandLiveData? = null
        private set

    /**
     * [requestScheduleLiveData] will be null prior to setup.
     */
    fun setRequestScheduleLiveData(apiClient: ApiClientKotlin, scheduleId: Int) {
        this.requestScheduleLiveData = RequestScheduleLiveData(apiClient, scheduleId)
    }

    /**
     * [requestScheduleOnDemandLiveData] will be null prior to setup.
     */
    fun setRequestScheduleOnDemandLiveData(apiClient: ApiClient) {
        this.requestScheduleOnDemandLiveData = RequestScheduleOnDemandLiveData(apiClient, scheduleId)
    }
}
