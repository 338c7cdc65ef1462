/*
 * Collects the integer status codes a cancellation can fail with as compile-time constants, so
 * callers can compare response codes against names rather than literals.
 */
package com.galtara.walker.view_model

@Suppress("unused")
class CancellationResponseErrorStatus {
    companion object {
        const val CancellationWalkIDNotFoundError = 410
        const val CancellationWalkAlreadyConfirmedError = 401
        const val CancellationScheduleIDNotFoundError = 412
        const val CancellationScheduleAlreadyConfirmedError = 431
        const val CancellationWalkAlreadyStartedError = 432
        const val CancellationOneOrMoreWalkStartedError = 433
        const val CancellationNoRequestFoundError = 434
    }
}
