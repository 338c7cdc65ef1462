/*
 * Logs the stop error's message, at info level, after a co-browse session fails to be created.
 */
package co.lorbemex.android

internal object CoBrowseStopErrorHandler : (Error?) -> Unit {
    override fun invoke(error: Error?) {
        AppLogger.logInfo("CoBrowse session stopped due to session creation failure (stop error: ${error?.message})")
    }
}
