/*
 * Singleton no-argument function that only writes a trace line saying sending the log failed.
 */
package co.lorbemex.android

internal object LogErrorCallback : () -> Unit {
    override fun invoke() {
        AppLogger.logTrace("ERROR: Failed to send the log to the Logger Proxy")
    }
}
