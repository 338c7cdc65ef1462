package com.galtara.walker.view.activity

import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.view_model.ScheduleRequestViewModelFactory

/**
 * Supplies the [ViewModelProvider.Factory] used to create the schedule request ViewModel,
 * a [ScheduleRequestViewModelFactory] keyed by the schedule id.
 *
 * @param schedule The schedule object which contains the schedule information.
 */
class FeedTaskDetailActivityD(private val schedule: Schedule) :
    () -> ViewModelProvider.Factory {
    /**
     * A new factory is built on every call, keyed by the id as text; for example, 42 becomes "42".
     */
    override fun invoke() = ScheduleRequestViewModelFactory(schedule.scheduleId.toString())
}
