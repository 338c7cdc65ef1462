// Part of the Split stand-in: no feature flags can be fetched here, so the client never becomes
// ready, answers the "control" treatment for every flag, and reports SDK_READY_TIMED_OUT once the
// configured ready timeout has passed.
package io.split.android.client;

import android.os.Handler;
import android.os.Looper;
import io.split.android.client.events.SplitEvent;
import io.split.android.client.events.SplitEventTask;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LocalSplitClient implements SplitClient {
    static final String CONTROL = "control";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> attributes = new HashMap<>();
    private final long readyTimeoutMillis;
    private final long createdAt = System.currentTimeMillis();
    private boolean destroyed;

    LocalSplitClient(long readyTimeoutMillis) {
        this.readyTimeoutMillis = readyTimeoutMillis;
    }

    @Override
    public String getTreatment(String featureFlagName) {
        return CONTROL;
    }

    @Override
    public String getTreatment(String featureFlagName, Map<String, Object> attributes) {
        return CONTROL;
    }

    @Override
    public Map<String, String> getTreatments(List<String> featureFlagNames, Map<String, Object> attributes) {
        Map<String, String> treatments = new LinkedHashMap<>();
        for (String name : featureFlagNames) {
            treatments.put(name, CONTROL);
        }
        return treatments;
    }

    @Override
    public synchronized boolean setAttribute(String name, Object value) {
        attributes.put(name, value);
        return true;
    }

    @Override
    public synchronized boolean setAttributes(Map<String, Object> values) {
        attributes.putAll(values);
        return true;
    }

    @Override
    public synchronized Map<String, Object> getAttributes() {
        return new HashMap<>(attributes);
    }

    @Override
    public synchronized boolean clearAttributes() {
        attributes.clear();
        return true;
    }

    @Override
    public void on(SplitEvent event, SplitEventTask task) {
        // Tasks for any other event never run and isReady stays false, unlike Split's client,
        // which fires SDK_READY once its flags are fetched.
        if (event != SplitEvent.SDK_READY_TIMED_OUT || readyTimeoutMillis <= 0) {
            return;
        }
        long delay = Math.max(0, createdAt + readyTimeoutMillis - System.currentTimeMillis());
        handler.postDelayed(() -> {
            if (destroyed) {
                return;
            }
            new Thread(() -> task.onPostExecution(this)).start();
            task.onPostExecutionView(this);
        }, delay);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Does nothing, whereas Split's flush sends the queued impressions and events to its servers.
     */
    @Override
    public void flush() {
    }

    @Override
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
