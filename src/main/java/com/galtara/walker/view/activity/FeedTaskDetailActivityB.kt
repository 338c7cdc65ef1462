/*
 * Asks the schedule request ViewModel to fetch one schedule by id with activityParm's API client;
 * only a retrofit HttpException is caught, recorded as a custom error event and logged.
 */
package com.galtara.walker.view.activity

import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.util.NewRelicErrorLogger
import com.galtara.walker.view_model.RequestScheduleViewModel
import timber.log.Timber
private fun FeedTaskDetailActivity.requestScheduleFromApiOnce(
    schedule: Schedule, activityParm: FeedTaskDetailActivity,
    requestScheduleViewModel: Lazy<RequestScheduleViewModel?>
) {
    try {
        // A null ViewModel or LiveData skips the request silently.
        requestScheduleViewModel.value?.requestScheduleLiveData?.requestSchedule(
            schedule.scheduleId,
            activityParm.apiClientKotlin
        )

    } catch (e: retrofit2.HttpException) {
        NewRelicErrorLogger.recordCustomErrorEvent(
            "FEED_TASK DETAIL_ACTIVITY",
            "", e.message.toString()
        )
        Timber.e(e)
    }
}
