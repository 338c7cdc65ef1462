/*
 * Returns the activity's ViewModelStore on each call, so ViewModels obtained with it are scoped to
 * the activity.
 */
package com.galtara.walker.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class FeedTaskDetailActivityRequestScheduleFromApiInlinedViewModelsDefault2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
