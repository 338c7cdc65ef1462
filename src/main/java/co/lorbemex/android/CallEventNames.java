/*
 * Maps a numeric call event type to the event name string used for it.
 */
package co.lorbemex.android;

public final class CallEventNames {

    /**
     * Types 1 to 9 map in order, so 5 gives call_finished. Any other value throws a
     * NullPointerException through throw null.
     */
    public static String getEventName(int type) {
        switch (type) {
            case 1:
                return "connect_call";
            case 2:
                return "call_connected";
            case 3:
                return "call_assigned";
            case 4:
                return "call_switching";
            case 5:
                return "call_finished";
            case 6:
                return "call_failed";
            case 7:
                return "participant_left";
            case 8:
                return "transferred";
            case 9:
                return "barge";
            default:
                throw null;
        }
    }
}
