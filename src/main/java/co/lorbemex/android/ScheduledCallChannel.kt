/*
 * A channel built from voice call settings. It is enabled only when scheduleEnabled is true, and
 * null counts as false.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.channel.Channel

class ScheduledCallChannel(
    voiceCallChannel: ChannelSettings,
    val deflectionType: String?
) : Channel(voiceCallChannel) {

    init {
        val available: Boolean = voiceCallChannel.scheduleEnabled ?: false
        this.isEnabled = available
    }

}
