package app.payment

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withTimeoutOrNull

object TimeoutHelper {
    suspend fun <T> withTimeout(
        block: Deferred<T>,
        timeoutMs: Long,
        onTimeoutMsg: () -> String,
    ): Result<T> =
        runWithTimeout(block, timeoutMs, onTimeoutMsg)

    // A timeout or a null value both end in a failure carrying the lazily built message.
    private suspend fun <T> runWithTimeout(
        block: Deferred<T>,
        timeoutMs: Long,
        onTimeoutMsg: () -> String,
    ): Result<T> {
        // The timeout cancels only this wait; the Deferred's own work keeps running. A timeoutMs
        // of zero or less times out at once.
        val result = withTimeoutOrNull(timeoutMs) { block.await() }
        return result?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException(onTimeoutMsg()))
    }
}
