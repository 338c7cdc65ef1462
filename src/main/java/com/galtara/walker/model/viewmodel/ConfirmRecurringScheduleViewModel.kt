/*
 * Asks the server to schedule a request for a chosen number of months and exposes the outcome
 * through read-only LiveData backed by private mutable fields. A body with success true and a
 * non-null data.request goes to scheduleRequest; any other result, including a null response or
 * body, sets hasScheduleRequestError to true. An HttpException is only logged and posts nothing.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtara.walker.model.ScheduleRequest
import com.galtara.walker.rest.ApiClientKotlin

import kotlinx.coroutines.launch

import retrofit2.HttpException

import timber.log.Timber

class ConfirmRecurringScheduleViewModel : ViewModel() {

    private val _scheduleRequest = MutableLiveData<ScheduleRequest?>()
    val scheduleRequest: LiveData<ScheduleRequest?>
        get() = _scheduleRequest

    private val _hasScheduleRequestError = MutableLiveData<Boolean>()

    val hasScheduleRequestError: LiveData<Boolean>
        get() = _hasScheduleRequestError

    fun requestSchedule(
        scheduleId: String,
        selectedMonths: Int,
        apiClientKotlin: ApiClientKotlin
    ) {
        // Launched on viewModelScope's default dispatcher; postValue delivers to observers on the
        // main thread either way.
        viewModelScope.launch {
            try {
                val request =
                    apiClientKotlin.scheduleRequestWithAvailableMonths(scheduleId, selectedMonths)
                        ?.body()
                if (request?.success == true && request.data?.request != null) {
                    _scheduleRequest.postValue(request)
                } else {
                    // The flag is only ever set to true; nothing in this class resets it to false.
                    _hasScheduleRequestError.postValue(true)
                }
            } catch (ex: HttpException) {
                Timber.d(ex)
            }
        }
    }
}
