/*
 * Reports each ResultCallback outcome to AnalyticsReporter, prefixed with the operation name. An
 * error line includes the exception message, which prints as null when absent.
 */
package app.operations

import app.analytics.AnalyticsReporter
import app.search.ResultCallback

class LoggingResultCallback(
    private val operationName: String,
) : ResultCallback<Unit> {
    override fun onSuccess(result: Unit) {
        AnalyticsReporter.report("$operationName completed")
    }

    override fun onError(e: Exception) {
        AnalyticsReporter.report("$operationName error: ${e.message}")
    }
}
