/*
 * Serialized response that holds the voice message under the "call.waiting" key and reads it
 * through one getter.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class CallWaitingResponse {

    @SerializedName(value = "call.waiting")
    private VoiceMessages.VoiceMessage waiting;

    public CallWaitingResponse() {
    }

    public final VoiceMessages.VoiceMessage getWaiting() {
        return this.waiting;
    }
}
