/*
 * Feeds one task's outcome into a shared TaskResultCollector. A success adds the result and
 * increments successCount, a failure increments failureCount, and both then ask the collector
 * whether every expected task has finished.
 */
package co.lorbemex.android;

import co.lorbemex.android.common.TaskCallback;

/**
 * Records the result of a single task in a TaskResultCollector.
 */
public final class CountingTaskCallback<T>
        implements TaskCallback<T> {
    public final TaskResultCollector collector;

    public CountingTaskCallback(TaskResultCollector collector) {
        this.collector = collector;
    }

    @Override
    public final void onTaskSuccess(T result) {
        collector.results.add(result);
        collector.successCount++;
        TaskResultCollector.checkCompletion(collector);
    }

    @Override
    public final void onTaskFailure() {
        collector.failureCount++;
        TaskResultCollector.checkCompletion(collector);
    }
}
