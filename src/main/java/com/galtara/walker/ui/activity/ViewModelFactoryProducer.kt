/*
 * Supplies the activity's default ViewModel factory on each call, for APIs that take a () ->
 * ViewModelProvider.Factory producer.
 */
package com.galtara.walker.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Simple anon class implementation for defaultViewModelFactory
 */
class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
