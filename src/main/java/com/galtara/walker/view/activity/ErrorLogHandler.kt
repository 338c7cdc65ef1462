package com.galtara.walker.view.activity

import timber.log.Timber
import qj.v

/**
 * Logs service extension error responses.
 *
 */
private object ErrorLogHandler : (v<*, *>) -> Unit {
    /**
     * Invokes the function to log the error response.
     * @param error The error response received.
     */
    override fun invoke(error: v<*, *>) {
        // The response is logged through its string form after a fixed prefix.
        Timber.d("service extension error response: $error")
    }
}
