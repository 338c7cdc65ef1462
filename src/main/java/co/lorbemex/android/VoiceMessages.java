/*
 * Serialized set of voice prompts for after-hours, call-state and pre-session smart action
 * messages, read by key. Each prompt is a VoiceMessage with a type, optional text and an audio
 * URL. The after-hours and pre-session prompts are marked nullable; the call prompts are not.
 */
package co.lorbemex.android;

import androidx.annotation.Nullable;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class VoiceMessages {

    /**
     * One prompt. Its text may be null, and its type is stored but has no getter.
     */
    public static final class VoiceMessage {
        @SerializedName("type")
        private String type;

        @SerializedName("text")
        @Nullable
        private String text;

        @SerializedName("audio_url")
        private String audioUrl;

        public final String getAudioUrl() {
            return audioUrl;
        }

        @Nullable
        public final String getText() {
            return text;
        }
    }

    /**
     * Each key names one prompt, and each getter returns its field as stored, so a prompt the
     * serializer did not set stays null.
     */
    @SerializedName("after_hours.header")
    @Nullable
    private VoiceMessage afterHoursHeader;

    @SerializedName("after_hours.message")
    @Nullable
    private VoiceMessage afterHoursMessage;

    @SerializedName("call.connecting")
    private VoiceMessage connecting;

    @SerializedName("call.holding")
    private VoiceMessage holding;

    @SerializedName("call.record_a_call")
    private VoiceMessage recording;

    @SerializedName("call.waiting")
    private VoiceMessage waiting;

    @SerializedName("pre_session_smart_action.header.title")
    @Nullable
    private VoiceMessage psaTitle;

    @SerializedName("pre_session_smart_action.header.description")
    @Nullable
    private VoiceMessage psaDescription;

    @Nullable
    public final VoiceMessage getAfterHoursHeader() {
        return afterHoursHeader;
    }

    @Nullable
    public final VoiceMessage getAfterHoursMessage() {
        return afterHoursMessage;
    }

    public final VoiceMessage getConnecting() {
        return connecting;
    }

    public final VoiceMessage getHolding() {
        return holding;
    }

    @Nullable
    public final VoiceMessage getPsaDescription() {
        return psaDescription;
    }

    @Nullable
    public final VoiceMessage getPsaTitle() {
        return psaTitle;
    }

    public final VoiceMessage getRecording() {
        return recording;
    }

    public final VoiceMessage getWaiting() {
        return waiting;
    }
}
