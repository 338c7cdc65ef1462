/*
 * Logs each throwable passed to it at error level through Timber.
 */
package com.galtara.walker.view.activity

import timber.log.Timber

internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
