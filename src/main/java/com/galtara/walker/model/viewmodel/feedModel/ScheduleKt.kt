/*
 * Logs a message at error level through Timber and returns an empty string, so callers can log and
 * substitute a blank in one expression; the schedule variant prefixes the text first.
 */
package com.galtara.walker.model.viewmodel.feedModel

import timber.log.Timber

fun logErrorReturnEmpty(s: String): String {
    Timber.e(s)
    return ""
}

fun logScheduleErrorReturnEmpty(s: String): String {
    return logErrorReturnEmpty("schedule is missing: $s")
}
