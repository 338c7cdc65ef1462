package com.galtara.walker.view.activity

import timber.log.Timber

/**
 * Logs service extension error responses.
 *
 */
private object ErrorLogHandler : (Pair<*, *>) -> Unit {
    /**
     * Invokes the function to log the error response.
     * @param error The error response received.
     */
    override fun invoke(error: Pair<*, *>) {
        // The response is logged through its string form after a fixed prefix.
        Timber.d("service extension error response: $error")
    }
}
