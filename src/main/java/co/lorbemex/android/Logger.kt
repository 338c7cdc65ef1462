/*
 * Forwards each call, with its message and format arguments unchanged, to the AppLogger method of
 * the same level. warn and error map to logWarningMessage and logErrorMessage.
 */
package co.lorbemex.android

/**
 * Static logging facade of the chat service; forwards to [AppLogger].
 */
object Logger {
    fun verbose(msg: String?, vararg args: Any?) = AppLogger.logVerbose(msg, *args)

    fun debug(msg: String?, vararg args: Any?) = AppLogger.logDebug(msg, *args)

    fun info(msg: String?, vararg args: Any?) = AppLogger.logInfo(msg, *args)

    fun warn(msg: String?, vararg args: Any?) = AppLogger.logWarningMessage(msg, *args)

    fun error(msg: String?, vararg args: Any?) = AppLogger.logErrorMessage(msg, *args)

    fun trace(msg: String?, vararg args: Any?) = AppLogger.logTrace(msg, *args)
}
