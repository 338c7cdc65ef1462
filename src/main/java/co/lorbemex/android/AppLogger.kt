/*
 * Routes log calls to two outputs: a local sink gated by logLevel, and an optional remote uploader
 * that gets each non-null message whatever logLevel is. Each method compares logLevel with the
 * android.util.Log priority constants, so raising logLevel silences lower priorities locally but
 * not remotely. The remote path formats the message with tryFormat and passes a lowercase level
 * name. setRemoteLoggingDomain switches the uploader on or off once it has been assigned.
 */
package co.lorbemex.android

import android.util.Log
import co.lorbemex.android.commons.extensions.tryFormat
import java.util.Arrays

public object AppLogger {
    /**
     * Compared with the Log priorities, which run from VERBOSE (2) to ERROR (6); the default 0
     * lets every level reach the sink, while 5 keeps only warnings and errors.
     */
    public var logLevel: Int = 0

    var sink: LogcatLogger = LogcatLogger()

    /**
     * Each method copies this into a local val before the null check, so a reassignment to null
     * cannot slip in between the check and the call.
     */
    var remoteLogger: LogUploader? = null

    /**
     * A domain ending with any entry here turns remote logging off in setRemoteLoggingDomain.
     */
    private val whitelistedDomains = listOf("vendor.example")

    @JvmStatic
    public fun logError(tr: Throwable?, msg: String?, vararg args: Any?) {
        if (logLevel <= Log.ERROR) {
            sink.log(Log.ERROR, tr, msg, *args)
        }

        val remote = remoteLogger
        if (remote != null && msg != null) {
            remote.log("error", String.tryFormat(msg, *args), tr)
        }
    }

    @JvmStatic
    public fun logInfo(msg: String?, vararg args: Any?) {
        if (logLevel <= Log.INFO) {
            sink.log(Log.INFO, null, msg, *args)
        }

        val remote = remoteLogger
        if (remote != null && msg != null) {
            remote.log("info", String.tryFormat(msg, *args), null)
        }
    }

    @JvmStatic
    public fun logVerbose(msg: String?, vararg args: Any?) {
        if (logLevel <= Log.VERBOSE) {
            sink.log(Log.VERBOSE, null, msg, *args)
        }

        val remote = remoteLogger
        if (remote != null && msg != null) {
            remote.log("verbose", String.tryFormat(msg, *args), null)
        }
    }

    @JvmStatic
    public fun logDebug(msg: String?, vararg args: Any?) {
        if (logLevel <= Log.DEBUG) {
            sink.log(Log.DEBUG, null, msg, *args)
        }

        val remote = remoteLogger
        if (remote != null && msg != null) {
            remote.log("debug", String.tryFormat(msg, *args), null)
        }
    }

    @JvmStatic
    public fun logWarning(tr: Throwable?, msg: String?, vararg args: Any?) {
        // Logs a message to indicate a fault in an assumption which does not prevent normal operation
        // in the app if the assumption does not hold. This log level is not suitable when the
        // consequence of that not-holding assumption causes a crash.
        if (logLevel <= Log.WARN) {
            sink.log(Log.WARN, tr, msg, *args)
        }

        val remote = remoteLogger
        if (remote != null && msg != null) {
            remote.log("warning", String.tryFormat(msg, *args), tr)
        }
    }

    @JvmStatic
    public fun logTrace(msg: String?, vararg args: Any?) {}

    @JvmStatic
    public fun logDebugValue(value: Any?) {
        // To save performance on formatting and copying a string.
        if (logLevel <= Log.DEBUG) {
            var str: String? = null

            if (value != null) {
                val clazz = value.javaClass

                // Wrapping the value in an outer array lets deepToString print primitive and
                // nested arrays, and the substring removes that outer pair of brackets:
                // intArrayOf(1, 2) gives "[[1, 2]]", then "[1, 2]".
                str = if (clazz.isArray) {
                    Arrays.deepToString(arrayOf(value)).let { it.substring(1, it.length - 1) }
                } else {
                    value.toString()
                }
            }

            // A null value reaches the sink as a null message.
            sink.log(Log.DEBUG, null, str)
        }

        val remote = remoteLogger
        if (remote != null) {
            // Unlike the other methods, this remote call also runs when value is null.
            remote.log("debug", String.tryFormat("%s", value), null)
        }
    }

    @JvmStatic
    public fun logErrorMessage(msg: String?, vararg args: Any?) {
        if (logLevel <= Log.ERROR) {
            sink.log(Log.ERROR, null, msg, *args)
        }

        val remote = remoteLogger
        if (remote != null && msg != null) {
            remote.log("error", String.tryFormat(msg, *args), null)
        }
    }

    @JvmStatic
    public fun logWarningMessage(msg: String?, vararg args: Any?) {
        if (logLevel <= Log.WARN) {
            sink.log(Log.WARN, null, msg, *args)
        }

        val remote = remoteLogger
        if (remote != null && msg != null) {
            remote.log("warning", String.tryFormat(msg, *args), null)
        }
    }

    internal fun setRemoteLoggingDomain(domain: String) {
        remoteLogger?.let {
            // This is a suffix match, so "api.vendor.example" sets enabled to false and any other
            // domain sets it to true; nothing happens while remoteLogger is null.
            it.enabled = whitelistedDomains.any { domain.endsWith(it) }.not()
        }
    }
}
