// Stand-in for the New Relic agent's ApplicationStateMonitor: counts started activities to tell
// whether the app is in the foreground.
package com.newrelic.agent.android.background;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private int startedActivities;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        startedActivities++;
    }

    public synchronized void activityStopped() {
        startedActivities = Math.max(0, startedActivities - 1);
    }

    public synchronized boolean isInBackground() {
        return startedActivities == 0;
    }
}
