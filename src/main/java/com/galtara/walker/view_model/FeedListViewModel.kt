/*
 * Fetches the feed on an IO coroutine and keeps only the schedules this app can handle, plus the
 * booking requests whose ids appear in rebookRequests. It publishes the merged list, sorted by
 * ContentManager, through feedItems. Failures go to feedErrors and NewRelicErrorLogger instead.
 * Callers observe both LiveData objects and call setTaskListLiveData to refresh. Results arrive
 * via postValue, so observers receive them on the main thread.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.helper.ContentManager
import com.galtara.walker.model.helper.FeedItem
import com.galtara.walker.model.viewmodel.feedModel.BookingRequest
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger
import com.galtara.walker.util.rebookRequests
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedListViewModel() : ViewModel() {

    private val feedItems = MutableLiveData<List<FeedItem>>()

    private val feedErrors = MutableLiveData<String>()

    fun getFeedItemLive(): MutableLiveData<List<FeedItem>> {
        return feedItems
    }

    fun getFeedErrorLiveData(): MutableLiveData<String> = feedErrors

    /**
     * Posting null lets observers treat the error as consumed, so they must handle a null message.
     */
    fun clearErrorMessage() = feedErrors.postValue(null)

    fun setTaskListLiveData(apiClientKotlin: ApiClientKotlin, persistentDataManager: PersistentDataManager, sessionManager: SessionManager) {
        viewModelScope.launch(Dispatchers.IO) {
            val call = apiClientKotlin.getFeedData()
            Timber.i("getFeedData: ${call.isSuccessful} and ${call.body()?.success}")
            // A body whose success flag is false or missing counts as a failure even when the HTTP
            // status is successful.
            if (call.isSuccessful && call.body()?.success == true) {
                val sortedScheduleResults =
                        call.body()?.schedules?.filter { !it.dates.isNullOrEmpty() && it.isTaskHandled(sessionManager) } ?: listOf()

                val directBookingEditRequests = (call.body()?.bookingRequests ?: listOf())
                        .filterIsInstance<BookingRequest>()
                        .filter { !it.startsAt.isNullOrEmpty() }
                // Only requests that carry editStartsAt are saved as edit requests; the full
                // filtered list is still used for the rebook match below.
                val editRequests = directBookingEditRequests.filter { it.editStartsAt != null }
                persistentDataManager.directBookingEditRequests = editRequests
                Timber.i("Filtered feed size: ${sortedScheduleResults.size}")

                // If rebookRequests is null, the id list becomes empty and no booking requests
                // reach the feed.
                val bookingRequests = rebookRequests?.map { it.id }.let { rebookRequestIdsList ->
                    directBookingEditRequests.filter { (rebookRequestIdsList ?: emptyList()).contains(it.id) }
                }
                val feed = ContentManager.sortFeed(sortedScheduleResults, bookingRequests)
                feedItems.postValue(feed)
            } else {
                val err = "getFeedData ${call.code()} ${call.message()}"
                feedErrors.postValue(err)
                NewRelicErrorLogger.logError(FeatureLoggingSource.API_CLIENT_ON_FAILURE, "FeedListViewModel", ::setTaskListLiveData.name, err, err)
            }
        }
    }
}
