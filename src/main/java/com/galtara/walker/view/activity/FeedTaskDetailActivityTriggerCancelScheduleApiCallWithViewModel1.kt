/*
 * Creates a CancelScheduleViewModel for the stored schedule id on each create call, casting it to
 * the requested type without checking modelClass.
 */
package com.galtara.walker.view.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.view_model.CancelScheduleViewModel

class FeedTaskDetailActivityTriggerCancelScheduleApiCallWithViewModel1(private val scheduleId: Int) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return CancelScheduleViewModel(scheduleId) as U
    }
}
