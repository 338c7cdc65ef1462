/*
 * Enum whose single constant carries the string "incoming_call_canceled" in its value field.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public enum CallEvent {

    IncomingCallCanceled;

    @NonNull
    public final String value;

    CallEvent() {
        value = "incoming_call_canceled";
    }

}
