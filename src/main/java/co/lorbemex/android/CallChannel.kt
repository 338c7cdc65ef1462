/*
 * A phone-only channel built two ways: a VoiceCallChannel gives an always-enabled channel with no
 * id or label, while ChannelSettings supplies the phone number, deflection type and enabled state.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.channel.Channel

class CallChannel : Channel {

    val channelId: String?

    val label: String?

    constructor(instantCallChannel: VoiceCallChannel) : super(instantCallChannel) {
        setEnabled(true)
        channelId = null
        label = null
    }

    constructor(voiceCallChannel: ChannelSettings) : super(voiceCallChannel) {
        setEnabled(voiceCallChannel.hasPhoneNumber())
        channelId = voiceCallChannel.phoneNumber
        label = voiceCallChannel.deflectionType
    }

    override fun isPhoneOnly(): Boolean = true
}
