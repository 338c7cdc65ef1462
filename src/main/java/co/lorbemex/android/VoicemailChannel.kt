/*
 * Channel built from ChannelSettings. It keeps the call ID and sets voicemailEnabled from whether
 * the settings report a voicemail reason.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.channel.Channel

internal class VoicemailChannel : Channel {
    @JvmField
    val mCallId: String?

    constructor(voiceCallChannel: ChannelSettings) : super(voiceCallChannel) {
        mCallId = voiceCallChannel.callId
        voicemailEnabled = voiceCallChannel.hasVoicemailReason()
    }
}
