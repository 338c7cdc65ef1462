/*
 * Holds per-channel settings read from JSON, with each field bound to its key by SerializedName.
 * The flags are boxed Booleans, so their getters can return null and callers must check before
 * unboxing.
 */
package co.lorbemex.android;

import android.text.TextUtils;

import co.lorbemex.android.clean.entity.menu.channel.Channel;
import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class ChannelSettings extends Channel {
    @SerializedName("instant_enabled")
    private Boolean isInstantEnabled;

    @SerializedName("schedule_enabled")
    private Boolean isScheduleEnabled;

    @SerializedName("schedule_deflection_type")
    private String deflectionType;

    @SerializedName("voicemail_enabled")
    private Boolean voicemailEnabled; // voicemail

    @SerializedName("voicemail_reason")
    private String voicemailReason; // voicemail

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("recording_option")
    private String recordingOption;

    public final String getDeflectionType() {
        return deflectionType;
    }

    /**
     * The voicemail channel's call is started with this reason.
     */
    public final String getCallId() {
        return voicemailReason;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getRecordingOption() {
        return recordingOption;
    }

    public final String getVoicemailReason() {
        return voicemailReason;
    }

    public final Boolean getInstantEnabled() {
        return isInstantEnabled;
    }

    /**
     * Null and the empty string both count as no phone number, since TextUtils.isEmpty is true for
     * either.
     */
    public final boolean hasPhoneNumber() {
        return !(TextUtils.isEmpty(phoneNumber));
    }

    public final Boolean getScheduleEnabled() {
        return isScheduleEnabled;
    }

    /**
     * Same rule as hasPhoneNumber: a null or empty reason gives false. getCallId and
     * getVoicemailReason both return this same field.
     */
    public final boolean hasVoicemailReason() {
        return !(TextUtils.isEmpty(voicemailReason));
    }
}
