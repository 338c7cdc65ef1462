/*
 * Sends a walker's schedule request to the API on a background coroutine and publishes the raw
 * Retrofit response through a LiveData field for observers to read.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.model.ScheduleRequest
import com.galtara.walker.rest.ApiClientKotlin
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class PetParentMatchViewModel(val apiClientKotlin: ApiClientKotlin ) : ViewModel() {
    /**
     * Gets every response, whether it succeeded or not, so observers must check the Response
     * status themselves.
     */
    val submitScheduleLiveData = MutableLiveData<Response<ScheduleRequest>>()

    fun sendScheduleRequest(
        scheduleId: String,
        walkerId: String,
        source: String? = null,
        numMonthsAvailable: Int? = null,
        eta: String? = null,
        notes: String? = null
    ) {
        viewModelScope.launch(Dispatchers.IO){
            // orEmpty turns null optional strings into empty strings, but a null
            // numMonthsAvailable is passed on unchanged.
            val results = apiClientKotlin.scheduleRequest(scheduleId,walkerId,source.orEmpty(),numMonthsAvailable,eta.orEmpty(),notes.orEmpty())
            Timber.d("sendScheduleRequest results: $results")
            // postValue is needed because this runs on the IO dispatcher; LiveData hands the value
            // to observers on the main thread.
            submitScheduleLiveData.postValue(results)
        }
    }
}
