package com.galtara.walker.view.activity

import logging.Logger2 as Logger

/**
 * Error consumer for Rx subscriptions; it only logs the throwable.
 */
internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.logThrowable(throwable)
    }
}
