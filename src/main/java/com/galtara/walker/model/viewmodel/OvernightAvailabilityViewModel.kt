/*
 * Fetches a walker's boarding and sitting availability for the current and next calendar month
 * from the API, and sends day-level status changes back, all on the IO dispatcher within
 * viewModelScope. getAvailability fills responseDays and posts its flattened contents to
 * availabilityLiveData after each successful month. updateAvailability posts the saved status and
 * days to updatedCalendarLiveData. Both methods share availabilityErrorLiveData for server errors
 * and identify the walker by persistentDataManager.walkerUuid.
 */
package com.galtara.walker.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.joda.time.LocalDate
import app.util2.formatIso8601Utc
import app.util2.formatYearMonthDay
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.model.Availability
import com.galtara.walker.model.AvailabilityRequest
import com.galtara.walker.model.AvailabilityResponse
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.ui.activity.CalendarDayStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.applandeo.materialcalendarview.CalendarDay

class OvernightAvailabilityViewModel(val apiClientKotlin: ApiClientKotlin, val persistentDataManager: PersistentDataManager) : ViewModel() {

    /**
     * Receives the combined list after each successful month, so observers first see the current
     * month alone and then both months together.
     */
    val availabilityLiveData = MutableLiveData<List<AvailabilityResponse>>()
    /**
     * Receives the raw error body text of a failed request from either method; it can be null when
     * the response has no error body.
     */
    val availabilityErrorLiveData = MutableLiveData<String>()
    /**
     * Carries the status and the days just saved, so observers can update exactly those days once
     * the server accepts them.
     */
    val updatedCalendarLiveData = MutableLiveData<Pair<CalendarDayStatus, List<CalendarDay>>>()
    /**
     * A set of per-response lists, so an identical list returned again is stored once. Each load
     * starts it empty, so it holds only the months of the latest load.
     */
    val responseDays = mutableSetOf<List<AvailabilityResponse>>()

    //Call to load availability of the current and the next month
    fun getAvailability() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentDateTime = LocalDate.now()
            // For a month of 30 days, firstDayOfMonth is day 1 and lastDayOfMonth is day 30 of the
            // same month as today.
            val firstDayOfMonth = currentDateTime.withDayOfMonth(1)
            val firstDayOfMonthString = firstDayOfMonth.formatYearMonthDay()
            val lastDayOfMonth = currentDateTime.dayOfMonth().withMaximumValue()
            val lastDayOfMonthString = lastDayOfMonth.formatYearMonthDay()
            val types = listOf("boarding", "sitting")

            // Emptied before the first request so that months from an earlier load are not merged
            // into this one.
            responseDays.clear()
            val response = apiClientKotlin.getWalkerAvailability(persistentDataManager.walkerUuid, firstDayOfMonthString, lastDayOfMonthString, types)
            if (response.isSuccessful) {
                // A successful response with no body adds an empty list.
                responseDays += response.body()?.items ?: listOf()
                availabilityLiveData.postValue(responseDays.flatten())
            } else {
                availabilityErrorLiveData.postValue(response.errorBody()?.string())
                // Returning here means a failed current-month request also skips the next-month
                // request.
                return@launch
            }

            // One day after the last day of the current month is always day 1 of the following
            // month, including across a year end.
            val firstDayOfSecondMonth = lastDayOfMonth.plusDays(1).withDayOfMonth(1)
            val firstDayOfSecondMonthString = firstDayOfSecondMonth.formatYearMonthDay()
            // One day forward stays inside the second month, so the maximum day is taken from that
            // month; for a 28-day month this gives day 28.
            val lastDayOfSecondMonth = firstDayOfSecondMonth.plusDays(1).dayOfMonth().withMaximumValue()
            val lastDayOfSecondMonthString = lastDayOfSecondMonth.formatYearMonthDay()

            val secondMonthResponse = apiClientKotlin.getWalkerAvailability(persistentDataManager.walkerUuid, firstDayOfSecondMonthString, lastDayOfSecondMonthString, types)
            if (secondMonthResponse.isSuccessful) {
                responseDays += secondMonthResponse.body()?.items ?: listOf()
                availabilityLiveData.postValue(responseDays.flatten())
            } else {
                availabilityErrorLiveData.postValue(secondMonthResponse.errorBody()?.string())
            }
        }
    }

    //Call to update availability of the given days
    fun updateAvailability(state: CalendarDayStatus, calendarDays: List<CalendarDay>) {
        viewModelScope.launch(Dispatchers.IO) {

            // Each selected day becomes an ISO-8601 UTC string built from its Calendar.
            val dayList = calendarDays.map { it.calendar.formatIso8601Utc() }
            val types = listOf("boarding", "sitting")//Only boarding and sitting
            // All selected days go into one Availability entry with the same types and status; an
            // empty selection still sends a request with an empty day list.
            val mutableDays = listOf(Availability(dayList, types, state.status))
            val availabilityRequest = AvailabilityRequest(mutableDays)


            val response = apiClientKotlin.postWalkerAvailability(persistentDataManager.walkerUuid, availabilityRequest)
            if (response.isSuccessful) {

                //Publish on livedata to observer that availability success
                timber.log.Timber.d("Availability updated ${calendarDays.size}")
                updatedCalendarLiveData.postValue(state to calendarDays)
            } else {
                //Error
                availabilityErrorLiveData.postValue(response.errorBody()?.string())
            }
        }
    }
}
