/*
 * Photo message from a human agent, built on ChatMessage directly rather than MediaChatMessage, so
 * it keeps its own private media file and defines no toJson. photoUrl reads the file's URL on each
 * access, while the agent name and avatar are copied once when the object is built. createSent is
 * its only factory.
 */
package co.lorbemex.android.commons.domain.chat.message

import androidx.annotation.IntRange
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import java.util.Date

class HumanAgentPhotoChatMessage private constructor(
    @IntRange(from = 1)
    localId: Int, sid: String, timestamp: Date,
    private val mediaFile: MediaFile, private val agent: Agent?,
    messageIndex: Long
) : ChatMessage(localId, sid, timestamp, messageIndex) {

    val photoUrl: String?
        get() = mediaFile.url

    var agentName: String? = agent?.displayName

    var agentAvatarUrl: String? = agent?.avatarUrl

    override val senderAgent get() = agent

    companion object {
        fun createSent(
            @IntRange(from = 1) localId: Int, sid: String, timestamp: Date, mediaFile: MediaFile,
            agent: Agent?, messageIndex: Long
        ): HumanAgentPhotoChatMessage {
            return HumanAgentPhotoChatMessage(
                localId, sid, timestamp, mediaFile,
                agent, messageIndex
            )
        }
    }
}
