/*
 * Formats log messages and writes them through New Relic's instrumented logging under a base tag
 * set by initTag. A per-thread override tag is read once, then removed, and joined to the base
 * tag. log formats any arguments and appends a stack trace unless the throwable's cause chain
 * holds an UnknownHostException. It then dispatches by Android log priority. log is synchronized,
 * so concurrent calls write one at a time.
 */
package co.lorbemex.android

import android.util.Log.ASSERT
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException

@Instrumented
class LogcatLogger {

    val delegate = DataHolder()

    var tag: String? = null

    val tagOverride = ThreadLocal<String>()

    /**
     * Sets tag to the trimmed constant and returns the shared DataHolder; check throws
     * IllegalStateException if the trimmed value is empty.
     */
    fun initTag(): DataHolder {
        val clearBackground = "UJET".trim()
        check(clearBackground.isNotEmpty()) { "tag may not be empty" }

        tag = clearBackground

        return delegate
    }

    @Synchronized
    fun log(priority: Int, throwable: Throwable?, msg: String?, vararg args: Any?) {

        var wrappedTag = tag
        // The override lasts for one call only; removing it keeps it from leaking into later logs
        // on the same thread.
        if (tagOverride.get() != null) {
            wrappedTag = tagOverride.get()
            tagOverride.remove()
        }

        var message: String?
        if (args.isNotEmpty()) {
            // Formatting happens only when arguments are given, so a message containing % but no
            // arguments is logged unchanged.
            val format = msg ?: ""
            message = String.format(format, *args)
        } else {
            message = msg
        }

        if (throwable != null && message != null) {
            var exp: Throwable? = throwable
            while (exp != null) {
                if (exp is UnknownHostException) {
                    // An UnknownHostException anywhere in the cause chain adds only a separator,
                    // not the trace.
                    message += " : " // skip the stacktrace for unknown host exceptions
                    break
                }
                exp = exp.cause
            }

            // exp is null only when the loop walked the whole chain without finding an
            // UnknownHostException.
            if (exp == null) { // if the exception was not unknown host
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                throwable.printStackTrace(pw)
                pw.flush()
                val stacktrace = sw.toString()
                message += " : $stacktrace" // print the entire stacktrace
            }
        }

        if (throwable != null && message == null) {
            var exp: Throwable? = throwable
            while (exp != null) {
                if (exp is UnknownHostException) {
                    message = "" // if the exception is unknown host, send empty message
                    break
                }
                exp = exp.cause
            }

            if (exp == null) {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                throwable.printStackTrace(pw)
                pw.flush()
                message = sw.toString()
            }
        }

        if (message == null) {
            message = "No message/exception is set"
        }
        // Tag UJET with override Chat gives UJET-Chat; an empty override, or one equal to the tag,
        // gives just UJET.
        if (wrappedTag != null && wrappedTag.isNotEmpty() && tag != wrappedTag) {
            wrappedTag = tag + "-" + wrappedTag
        } else {
            wrappedTag = tag ?: ""
        }

        // ASSERT goes to LogHelper.wtf, and any unlisted priority is logged at debug.
        when (priority) {
            VERBOSE -> LogInstrumentation.v(wrappedTag, message)
            DEBUG -> LogInstrumentation.d(wrappedTag, message)
            INFO -> LogInstrumentation.i(wrappedTag, message)
            WARN -> LogInstrumentation.w(wrappedTag, message)
            ERROR -> LogInstrumentation.e(wrappedTag, message)
            ASSERT -> LogHelper.wtf(wrappedTag, message)
            else -> LogInstrumentation.d(wrappedTag, message)
        }
    }
}
