/*
 * Sends an accept or reject for a booking edit and loads the edits for a booking request, running
 * each network call on the IO dispatcher inside viewModelScope. Results reach observers through
 * two MutableLiveData fields via postValue, because the work runs off the main thread. An
 * IOException ends the update call with a false flag, while the fetch simply stops and posts
 * nothing.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtara.walker.model.BaseV6Response
import com.galtara.walker.model.BookRequestUpdateRequest
import com.galtara.walker.model.BookingRequestEditResponse
import com.galtara.walker.model.EditBookingRequestStates
import com.galtara.walker.rest.ApiClientKotlin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class BookingRequestEditViewModel(
    val apiClientKotlin: ApiClientKotlin
) : ViewModel() {

    /**
     * Receives the items of a successful fetch, and null when the body or its items are null.
     */
    val bookingRequestEditLiveData = MutableLiveData<List<BookingRequestEditResponse>>()
    /**
     * Pairs the requested state with whether the call succeeded, so an observer knows which action
     * the flag refers to.
     */
    val bookingRequestUpdateSuccessful = MutableLiveData<Pair<EditBookingRequestStates, Boolean>>()
    fun acceptOrRejectBookingRequestEdit(
        serviceId: String,
        serviceEditId: String,
        state: EditBookingRequestStates
    ) {
        // ownerStatus is always the ACCEPTED slug. The chosen state is sent in walkerStatus.
        val bookingRequest = BookRequestUpdateRequest(
            ownerStatus = EditBookingRequestStates.ACCEPTED.slug,
            walkerStatus = state.slug,
        )
        viewModelScope.launch(Dispatchers.IO) {
            val response = try {
                apiClientKotlin.acceptOrRejectEditRequest(
                    serviceId,
                    serviceEditId,
                    bookingRequest
                )
            } catch (e: IOException) {
                // A network failure is reported as (state, false) so the caller is not left
                // waiting.
                bookingRequestUpdateSuccessful.postValue(Pair(state, false))
                return@launch
            }
            bookingRequestUpdateSuccessful.postValue(
                Pair(state, response.isSuccessful)
            )
        }
    }

    fun getBookingEditRequests(bookingRequestId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = try {
                apiClientKotlin.getBookingEditRequests(bookingRequestId)
            } catch (e: IOException) {
                return@launch
            }
            // Non-2xx responses post nothing, so observers keep the last list they saw.
            if (response.isSuccessful) {
                val results = response.body()?.items
                bookingRequestEditLiveData.postValue(results)
            }
        }
    }
}
