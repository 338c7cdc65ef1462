// Stand-in for Split's events.SplitEvent.
package io.split.android.client.events;

public enum SplitEvent {
    SDK_READY,
    SDK_READY_FROM_CACHE,
    SDK_READY_TIMED_OUT,
    SDK_UPDATE
}
