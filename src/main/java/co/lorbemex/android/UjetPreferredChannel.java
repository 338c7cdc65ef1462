/*
 * Each channel carries the fixed lowercase string getValue returns; for example
 * UjetPreferredChannelScheduleCall gives scheduled_call, and UjetPreferredChannelNone gives none
 * rather than null.
 */
package co.lorbemex.android;

/**
 * Channel the host prefers, chosen when a menu offers it.
 */
public enum UjetPreferredChannel {
    UjetPreferredChannelChat("chat"),
    UjetPreferredChannelVoiceCall("voice_call"),
    UjetPreferredChannelScheduleCall("scheduled_call"),
    UjetPreferredChannelInstantCall("instant_call"),
    UjetPreferredChannelEmail("email"),
    UjetPreferredChannelNone("none");

    private final String value;

    UjetPreferredChannel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
