/*
 * Declares a logging interface with error, warning, debug, info and verbose levels, and makes its
 * companion object the ready implementation, so Logger.e(...) and the others can be called without
 * an instance. Each companion method hands the message to New Relic's LogInstrumentation under the
 * one tag "Logger".
 */
package co.lorbemex.android.modulemanager.entrypoints.log

import com.newrelic.agent.android.instrumentation.LogInstrumentation

interface Logger {
    fun e(message: String, vararg args: Any?)
    fun w(message: String, vararg args: Any?)
    fun e(exception: Exception, message: String?, vararg args: Any?)
    fun w(exception: Exception, message: String?, vararg args: Any?)
    fun d(message: String, vararg args: Any?)
    fun i(message: String, vararg args: Any?)
    fun v(message: String, vararg args: Any?)

    companion object : Logger {
        private const val TAG = "Logger"
        override fun e(message: String, vararg args: Any?) {
            LogInstrumentation.e(TAG, message)
        }

        override fun w(message: String, vararg args: Any?) {
            LogInstrumentation.w(TAG, message)
        }

        // The exception overloads pass the exception to LogInstrumentation along with the message,
        // which may be null here.
        override fun e(exception: Exception, message: String?, vararg args: Any?) {
            LogInstrumentation.e(TAG, message, exception)
        }

        override fun w(exception: Exception, message: String?, vararg args: Any?) {
            LogInstrumentation.w(TAG, message, exception)
        }

        override fun d(message: String, vararg args: Any?) {
            LogInstrumentation.d(TAG, message)
        }

        override fun i(message: String, vararg args: Any?) {
            LogInstrumentation.i(TAG, message)
        }

        override fun v(message: String, vararg args: Any?) {
            LogInstrumentation.v(TAG, message)
        }
    }
}
