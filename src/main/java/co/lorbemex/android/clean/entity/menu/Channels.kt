/*
 * Holds the contact channels read from keyed settings data and turns them into the ordered list of
 * Channel entries that are enabled. getEnabledChannels builds the list once into the transient
 * enabledChannels field and returns that same list on later calls; an empty result is rebuilt on
 * each call. The list order is email, chat, scheduled call, instant call, call, voicemail, video,
 * then external deflection links. Whether call-related entries appear depends on
 * EntryPointFactory.hasCallEntryPoint(), and the Company argument only matters on the call that
 * fills the list.
 */
package co.lorbemex.android.clean.entity.menu

import androidx.annotation.Keep

import co.lorbemex.android.CallChannel
import co.lorbemex.android.Company
import co.lorbemex.android.ChannelSettings
import co.lorbemex.android.DefaultChannel
import co.lorbemex.android.EmailChannel
import co.lorbemex.android.MenuChannelItem
import co.lorbemex.android.VoiceCallChannel
import co.lorbemex.android.ScheduledCallChannel
import co.lorbemex.android.VoicemailChannel
import co.lorbemex.android.addIfTrue
import co.lorbemex.android.clean.entity.menu.channel.Channel
import co.lorbemex.android.clean.entity.menu.channel.ExternalDeflectionLinks
import co.lorbemex.android.commons.libs.uson.SerializedName
import co.lorbemex.android.modulemanager.EntryPointFactory

import java.io.Serializable

/**
 * @suppress
 */
internal data class Channels @Keep constructor(
    @SerializedName("email")
    val emailChannel: EmailChannel? = null,
    @SerializedName("chat")
    val chatChannel: MenuChannelItem? = null,
    @SerializedName("video_call")
    private val videoCallChannel: DefaultChannel? = null,
    @SerializedName("voice_call")
    val voiceCallChannel: ChannelSettings? = null,
    @SerializedName("external_deflection_link")
    private val externalDeflectionLinks: ExternalDeflectionLinks? = null,
    @Transient private val enabledChannels: ArrayList<Channel> = ArrayList()
) : Serializable {

    fun hasEnabledChannel(): Boolean {
        val channels = listOf(
            emailChannel,
            chatChannel,
            videoCallChannel,
            voiceCallChannel
        )
        // True when any of the email, chat, video or voice entries reports available; null entries
        // count as unavailable, and deflection links are not checked.
        return channels.isNotEmpty() && channels.any { it?.isAvailable() == true }
    }

    fun getEnabledChannels(company: Company?): ArrayList<Channel> {
        // Because of this cache, the company passed on the first filling call decides the call
        // channel's enabled state for all later calls.
        if (enabledChannels.isNotEmpty()) return enabledChannels

        enabledChannels.addIfTrue(emailChannel?.isEnabled(), emailChannel)

        val chatEnabled = chatChannel?.isEnabled()
        val hasChatEntryPoint = EntryPointFactory.hasChatEntryPoint()
        // Chat needs both its own enabled flag and a chat entry point.
        enabledChannels.addIfTrue(chatEnabled == true && hasChatEntryPoint, chatChannel)

        voiceCallChannel?.let { voiceCall ->
            val hasCallEntryPoint = EntryPointFactory.hasCallEntryPoint()
            val voiceCallChannelSchedule = ScheduledCallChannel(voiceCall, voiceCall.getDeflectionType())
            // Example: scheduling disabled but no call entry point, so the condition is true and
            // the scheduled entry is still listed.
            enabledChannels.addIfTrue(
                voiceCall.getScheduleEnabled() == true || !hasCallEntryPoint,
                voiceCallChannelSchedule
            )

            val voiceCallChannelInstant = VoiceCallChannel(voiceCall)
            // The instant call is listed only when it is enabled and a call entry point exists.
            enabledChannels.addIfTrue(
                voiceCall.getInstantEnabled() == true && hasCallEntryPoint,
                voiceCallChannelInstant
            )

            // Without a call entry point the call channel is always listed
            val callChannel = CallChannel(voiceCall)
            if (!hasCallEntryPoint) {
                // A null company gives false here, so getPrimary() filling the list first leaves
                // this channel disabled.
                callChannel.setEnabled(company?.isCallChannelEnabled() == true)
            }
            // With a call entry point the call channel also needs a phone number.
            enabledChannels.addIfTrue(voiceCall.hasPhoneNumber() || !hasCallEntryPoint, callChannel)

            val offlineChannel = VoicemailChannel(voiceCall)
            // Voicemail needs both a voicemail reason and a call entry point.
            enabledChannels.addIfTrue(
                voiceCall.hasVoicemailReason() && hasCallEntryPoint,
                offlineChannel
            )
        }

        enabledChannels.addIfTrue(videoCallChannel?.isEnabled(), videoCallChannel)

        // The deflection entry needs its own enabled flag and at least one enabled link.
        val deflectionChannelEnabled = externalDeflectionLinks?.isEnabled() == true &&
                hasEnabledDeflectionLink(externalDeflectionLinks)
        enabledChannels.addIfTrue(deflectionChannelEnabled, externalDeflectionLinks)

        return enabledChannels
    }

    /**
     * The first listed of the enabled channels, or null when none is enabled.
     */
    fun getPrimary(): Channel? = getEnabledChannels(null).firstOrNull()

    companion object {
        // Returns false for null links, a null link list or an empty one; otherwise true when any
        // link is enabled.
        fun hasEnabledDeflectionLink(links: ExternalDeflectionLinks?): Boolean {
            links?.getLinks()?.let { linkList ->
                if (linkList.isNotEmpty()) {
                    return linkList.any { link -> link.enabled }
                }
            }
            return false
        }
    }
}
