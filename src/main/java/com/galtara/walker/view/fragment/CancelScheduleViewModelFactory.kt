/*
 * Builds the cancel-schedule view model with a schedule id that is fixed when the factory is made.
 */
package com.galtara.walker.view.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.view_model.CancelScheduleViewModel

/**
 * Creates a [CancelScheduleViewModel] for the given schedule id.
 */
class CancelScheduleViewModelFactory(private val scheduleId: Int) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns this type whatever class is asked for, because the cast is unchecked.
        return CancelScheduleViewModel(scheduleId) as T
    }
}
