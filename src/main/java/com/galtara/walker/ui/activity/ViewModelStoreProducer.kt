/*
 * Returns the activity's ViewModelStore on each call, for APIs expecting a () -> ViewModelStore
 * producer.
 */
package com.galtara.walker.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Simple anon class implementation for viewModelStore
 */
class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
