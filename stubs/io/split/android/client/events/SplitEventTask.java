// Stand-in for Split's events.SplitEventTask: what runs when a SplitEvent happens, off and on the
// main thread.
package io.split.android.client.events;

import io.split.android.client.SplitClient;

public interface SplitEventTask {
    default void onPostExecution(SplitClient client) {
    }

    default void onPostExecutionView(SplitClient client) {
    }
}
