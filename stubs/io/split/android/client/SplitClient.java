// Stand-in for Split's SplitClient (feature-flag service, not rebuilt): see LocalSplitClient.
package io.split.android.client;

import io.split.android.client.events.SplitEvent;
import io.split.android.client.events.SplitEventTask;
import java.util.List;
import java.util.Map;

/**
 * Fewer methods than Split's SplitClient, which also offers track and getTreatmentWithConfig.
 */
public interface SplitClient {
    String getTreatment(String featureFlagName);

    String getTreatment(String featureFlagName, Map<String, Object> attributes);

    Map<String, String> getTreatments(List<String> featureFlagNames, Map<String, Object> attributes);

    boolean setAttribute(String name, Object value);

    boolean setAttributes(Map<String, Object> attributes);

    Map<String, Object> getAttributes();

    boolean clearAttributes();

    void on(SplitEvent event, SplitEventTask task);

    boolean isReady();

    void flush();

    void destroy();
}
