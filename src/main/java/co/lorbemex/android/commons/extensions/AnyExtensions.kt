/*
 * Helpers callable on any receiver: a time-limited fixed-rate loop, an eager conditional pick and
 * a two-value null-checked let.
 */
package co.lorbemex.android.commons.extensions

import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.fixedRateTimer
import kotlin.concurrent.scheduleAtFixedRate

fun Any.fixedRateTimer(
    period: Long,
    timeout: Long,
    action: (TimerTask) -> Unit,
    onTimeout: () -> Unit,
): Timer {
    var loopCount = 0L
    // Integer division: period 500 and timeout 2000 give 4 runs of action (0–1500 ms), then
    // onTimeout and cancel at 2000 ms. A zero period throws.
    val maxLoops = timeout / period
    val timer = Timer()
    timer.scheduleAtFixedRate(0L, period) {
        if (loopCount++ >= maxLoops) {
            onTimeout()
            timer.cancel()
        } else {
            action(this)
        }
    }
    return timer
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
    return if (a == null || b == null) {
        null
    } else {
        block(a, b)
    }
}
