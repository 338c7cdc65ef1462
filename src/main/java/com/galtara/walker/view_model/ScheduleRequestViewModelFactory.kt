package com.galtara.walker.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory class to construct the RequestScheduleViewModel and pass a non-null scheduleId
 * to the view model.
 */
class ScheduleRequestViewModelFactory(private val scheduleId: String) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds RequestScheduleViewModel; the unchecked cast only
        // fails where the result is used as another type.
        return RequestScheduleViewModel(scheduleId) as T
    }
}
