/*
 * Copies a ByteReadChannel into a new channel that a writer coroutine fills, calling the listener
 * with the running byte count and expected total after each chunk. A pooled buffer carries every
 * chunk and goes back to the pool once copying ends or fails.
 */
package app.coroutines

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import io.ktor.utils.io.writer
import io.ktor.utils.io.pool.ByteArrayPool
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.CoroutineContext

fun ByteReadChannel.copyWithProgress(
    context: CoroutineContext,
    limit: Long?,
    listener: suspend (Long, Long) -> Unit,
): ByteReadChannel {
    val source = this
    return GlobalScope.writer(context, autoFlush = true) {
        val pool = ByteArrayPool
        val buffer = pool.borrow()
        try {
            // A null limit reaches the listener as -1.
            val limitUnknown = limit ?: -1L
            var totalBytesRead = 0L
            while (!source.isClosedForRead) {
                val bytesRead = source.readAvailable(buffer)
                channel.writeFully(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                listener(totalBytesRead, limitUnknown)
            }
            val cause = source.closedCause
            channel.close(cause)
            if (cause == null && totalBytesRead == 0L) listener(totalBytesRead, limitUnknown)
        } finally {
            pool.recycle(buffer)
        }
    }.channel
}
