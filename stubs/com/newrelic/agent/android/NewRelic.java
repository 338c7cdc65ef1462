// Stand-in for the New Relic Android agent's NewRelic entry point (monitoring service, not rebuilt):
// it starts nothing and sends nothing; events and attributes are only written to the log.
package com.newrelic.agent.android;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public final class NewRelic {
    private static final String TAG = "NewRelic";
    private static boolean started;

    private final String token;
    private boolean loggingEnabled = true;
    private int logLevel = 3;

    private NewRelic(String token) {
        this.token = token;
    }

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic(token);
    }

    public NewRelic withLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        return this;
    }

    public NewRelic withLogLevel(int level) {
        logLevel = level;
        return this;
    }

    public void start(Context context) {
        started = token != null && !token.isEmpty();
        if (loggingEnabled) {
            // This stub uses the level as an android.util.Log priority clamped to VERBOSE..ASSERT,
            // so the default 3 prints at DEBUG; the agent reads it as one of its own log levels
            // instead.
            Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, logLevel)), TAG, "agent stand-in started: " + started);
        }
    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean recordCustomEvent(String eventType, String eventName, Map<String, Object> attributes) {
        Log.d(TAG, eventType + " " + eventName + " " + attributes);
        return true;
    }

    public static void setInteractionName(String name) {
        Log.d(TAG, "interaction name " + name);
    }

    public static boolean setUserId(String userId) {
        Log.d(TAG, "user " + userId);
        return true;
    }

    public static boolean setAttribute(String name, String value) {
        Log.d(TAG, name + "=" + value);
        return true;
    }

    public static boolean setAttribute(String name, double value) {
        Log.d(TAG, name + "=" + value);
        return true;
    }

    public static boolean setAttribute(String name, boolean value) {
        Log.d(TAG, name + "=" + value);
        return true;
    }
}
