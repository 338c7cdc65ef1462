// Stand-in for the New Relic agent's tracing.Trace: the trace the agent hands to instrumented classes.
package com.newrelic.agent.android.tracing;

public class Trace {
    public final String displayName;

    public Trace(String displayName) {
        this.displayName = displayName;
    }
}
