/*
 * Supplies the schedule-request view model factory for one schedule, keyed by the schedule id as a
 * string.
 */
package com.galtara.walker.view.fragment

import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.view_model.ScheduleRequestViewModelFactory

/**
 * Provides a view model factory for the given schedule.
 */
internal class ScheduleViewModelFactoryProvider(private val schedule: Schedule): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Each call builds a new factory.
        return ScheduleRequestViewModelFactory(schedule.scheduleId.toString())
    }
}
