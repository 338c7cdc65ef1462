package com.galtara.walker.event;

/**
 * Events posted on the EventBus. Subscribers receive them through onEvent methods.
 */
public final class Events {

    private Events() {
    }

    public static class LocationUpdate {
        public double latitude;
        public double longitude;
    }

    public static class WalkUpdate {
        public String distance;
        public String time;
    }

    public static class Scroll {
        public boolean top;
    }

    public static class DataUpdate {
    }

    public static class RebookRequestUpdate {
        public String requestId;
    }
}
