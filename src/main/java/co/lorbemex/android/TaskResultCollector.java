package co.lorbemex.android;

import co.lorbemex.android.common.TaskCallback;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Collects the results of a fixed number of tasks and reports once all of them are done.
 */
public abstract class TaskResultCollector<T>
        implements TaskCallback<T[]> {

    public final Class<T> elementType;

    public final ArrayList<T> results;

    public final int expectedCount;

    public int successCount;

    public int failureCount;

    @SuppressWarnings("unchecked")
    public TaskResultCollector(int expectedCount) {
        // The element type is Call whatever T is, so the output array is always a Call[].
        this.elementType = (Class<T>) Call.class;
        this.expectedCount = expectedCount;
        this.results = new ArrayList<>(expectedCount);
    }

    /**
     * Called after each task outcome. Completion fires only when the counts reach expectedCount
     * exactly, so callbacks beyond that report nothing.
     */
    public static <T> void checkCompletion(
            TaskResultCollector<T> collector) {
        // All tasks succeeded, so the results are copied into a typed array of length
        // expectedCount. For example, 3 successes out of 3 give a length-3 array.
        if (collector.successCount == collector.expectedCount) {
            T[] output = (T[]) Array.newInstance(
                    collector.elementType,
                    collector.expectedCount);
            collector.onTaskSuccess(collector.results.toArray(output));
        } else if (collector.successCount + collector.failureCount == collector.expectedCount) {
            collector.onTaskFailure();
        }
    }
}
