/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, as a
 * no-argument factory producer.
 */
package com.galtara.walker.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DropInVisitActivitySpecialInlinedViewModelsDefault1(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
