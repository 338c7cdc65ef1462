package com.galtara.walker.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Simple anon class implementation for getDefaultViewModelCreationExtras
 *
 * Falls back to the activity's default extras when no producer is given or it yields null.
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * The producer runs on every invocation and nothing is cached here, so successive calls may
     * return different extras.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
