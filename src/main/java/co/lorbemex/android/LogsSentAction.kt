/*
 * A no-argument function object whose only effect is logging a trace message.
 */
package co.lorbemex.android

internal object LogsSentAction : () -> Unit {
    override fun invoke() {
        AppLogger.logTrace("Logs sent successfully!")
    }
}
