package co.lorbemex.android

/**
 * How long the end user waits before calling again: the base time, doubled for each attempt after
 * the first, at most 32 times the base.
 */
object WaitTimeCalculator {
    fun calculate(baseSeconds: Int, attempt: Int): Int = baseSeconds * (1 shl (attempt - 1).coerceIn(0, 5))
}
