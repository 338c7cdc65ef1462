/*
 * Supplies CreationExtras for ViewModel creation, calling the provider on each invocation when
 * present and otherwise returning the activity's default extras.
 */
package com.galtara.walker.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class FeedTaskDetailActivityRequestScheduleFromApiInlinedViewModelsDefault3(
    private val provider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return provider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
