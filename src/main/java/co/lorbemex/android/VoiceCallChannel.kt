package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.channel.Channel

/**
 * Class to represent voice call channel.
 */
class VoiceCallChannel(voiceCallChannel : ChannelSettings)
    : Channel(voiceCallChannel) {

    init {
        // A null instantEnabled setting is treated as disabled.
        setInstantEnabled(voiceCallChannel.instantEnabled == true)
    }
}
