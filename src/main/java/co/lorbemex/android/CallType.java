/*
 * Lists three call kinds: instant, scheduled and in-app IVR, each declared with a string value.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public enum CallType {
    Instant("app_instant_call"),
    Scheduled("app_scheduled_call"),
    InAppIvrCall("in_app_ivr_call");

    CallType(@NonNull String value) {
    }
}
