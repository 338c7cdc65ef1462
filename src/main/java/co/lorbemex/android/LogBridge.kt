/*
 * Adapts the Logger interface onto AppLogger, with one override per log level. The message-only
 * overloads spread their varargs with *args. The two Exception overloads pass args on as one array
 * value.
 */
package co.lorbemex.android

import co.lorbemex.android.modulemanager.entrypoints.log.Logger

/**
 * [Logger] implementation that forwards to [AppLogger].
 */
object LogBridge : Logger {

    override fun e(cause: Exception, format: String?, vararg args: Any?) {
        // args is passed without the spread operator here, unlike the message-only overloads.
        AppLogger.logError(cause, format, args)
    }

    override fun w(cause: Exception, format: String?, vararg args: Any?) {
        AppLogger.logWarning(cause, format, args)
    }

    override fun e(format: String, vararg args: Any?) {
        AppLogger.logErrorMessage(format, *args)
    }

    override fun w(format: String, vararg args: Any?) {
        AppLogger.logWarningMessage(format, *args)
    }

    override fun d(format: String, vararg args: Any?) {
        AppLogger.logDebug(format, *args)
    }

    override fun i(format: String, vararg args: Any?) {
        AppLogger.logInfo(format, *args)
    }

    override fun v(format: String, vararg args: Any?) {
        AppLogger.logVerbose(format, *args)
    }
}
