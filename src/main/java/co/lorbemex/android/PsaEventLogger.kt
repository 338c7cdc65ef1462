package co.lorbemex.android

/**
 * Logs what the end user did with the pre-session smart actions.
 */
object PsaEventLogger {
    fun logSkipped(smartActionType: String) {
        AppLogger.logInfo("Pre-session smart action skipped: %s", smartActionType)
    }
}
