/*
 * Relays the outcome of a TaskResultCollector sized for numberOfCalls tasks to the wrapped
 * TaskCallback, passing success results and failures through unchanged.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

internal class CallSyncTaskCallback(
    private val callback: TaskCallback<Array<Call>>,
    numberOfCalls: Int
) : TaskResultCollector<Call>(numberOfCalls) {
    override fun onTaskSuccess(canceledCalls: Array<Call>) {
        callback.onTaskSuccess(canceledCalls)
    }

    override fun onTaskFailure() {
        callback.onTaskFailure()
    }
}
