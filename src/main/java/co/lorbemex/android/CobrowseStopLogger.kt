/*
 * Logs an info message with the stop error's message, or null.
 */
package co.lorbemex.android

object CobrowseStopLogger : (Error?) -> Unit {

    override fun invoke(error: Error?) {
        AppLogger.logInfo("Cobrowse session stopped by the user (stop error: ${error?.message})")
    }
}
