package co.lorbemex.android.commons.extensions

import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.fixedRateTimer

fun Any.fixedRateTimer(
    period: Long,
    timeout: Long,
    action: (TimerTask) -> Unit,
    onTimeout: () -> Unit,
): Timer {
    var loopCount = 0L
    // E.g. timeout 5000 and period 1000 run action five times, then onTimeout fires on the sixth
    // tick.
    val maxLoops = timeout / period
    return fixedRateTimer(
        initialDelay = 0L,
        period = period,
        action = {
            if (loopCount++ >= maxLoops) {
                onTimeout()
                cancel()
            } else {
                action(this)
            }
        },
    )
}

fun <T> Any.getValueOrDefault(
    condition: Boolean,
    value: T,
    default: T,
): T = if (!condition) default else value

fun <A, B, R> Any.let(
    a: A?,
    b: B?,
    block: (A, B) -> R,
): R? {
    // The block runs only when both values are non-null.
    return if (a == null || b == null) {
        null
    } else {
        block(a, b)
    }
}
