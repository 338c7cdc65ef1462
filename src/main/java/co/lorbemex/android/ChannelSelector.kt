package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.channel.Channel

/**
 * Picks the channel the host prefers from a menu's enabled channels.
 */
object ChannelSelector {
    /**
     * Null when no channel is preferred or none of the given channels is of the preferred kind.
     */
    @JvmStatic
    fun select(channels: List<Channel>, preferredChannel: UjetPreferredChannel?): Channel? {
        val channelClass = when (preferredChannel) {
            UjetPreferredChannel.UjetPreferredChannelChat -> MenuChannelItem::class.java
            UjetPreferredChannel.UjetPreferredChannelEmail -> EmailChannel::class.java
            UjetPreferredChannel.UjetPreferredChannelScheduleCall -> ScheduledCallChannel::class.java
            UjetPreferredChannel.UjetPreferredChannelVoiceCall,
            UjetPreferredChannel.UjetPreferredChannelInstantCall -> VoiceCallChannel::class.java
            else -> return null
        }
        return channels.firstOrNull { channelClass.isInstance(it) }
    }
}
