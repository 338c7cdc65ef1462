/*
 * Flat holder for the body of one chat event as read from its serialized form. It has a type
 * string plus the fields any event kind may use, such as media, agents, deflection, cards, buttons
 * and escalation details. Most fields are nullable and stay null when their key is absent. Setters
 * are private, so outside code only reads them.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.domain.Deflection
import co.lorbemex.android.commons.domain.Document
import co.lorbemex.android.commons.domain.Image
import co.lorbemex.android.commons.domain.Video
import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.commons.domain.agent.VirtualAgent
import co.lorbemex.android.commons.domain.chat.ContentCard
import co.lorbemex.android.commons.libs.uson.SerializedName

class ChatMessageContent {
    @SerializedName("type")
    var type: String? = null
        private set

    /**
     * Defaults to 0 when the key is absent, so a zero id cannot be told apart from a missing one.
     */
    @SerializedName("local_id")
    var localId: Int = 0
        private set

    /**
     * Read-only and non-null, defaulting to an empty string rather than null.
     */
    @SerializedName("content")
    val content: String = ""

    @SerializedName("timeout")
    var timeout: Boolean = false
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("image")
    var image: Image? = null
        private set

    @SerializedName("video")
    var video: Video? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("document")
    var document: Document? = null
        private set

    /**
     * This key and memberIdentity are camelCase, unlike the snake_case keys elsewhere, so the
     * payload must use that spelling.
     */
    @SerializedName("memberName")
    var memberName: String? = null
        private set

    @SerializedName("memberIdentity")
    private var memberIdentityValue: String? = null

    /**
     * Maps a missing identity to an empty string, so callers always get a non-null value.
     */
    val memberIdentity: String get() = memberIdentityValue ?: ""

    @SerializedName("status")
    var status: String? = null
        private set

    @SerializedName("reason")
    var reason: String? = null
        private set

    @SerializedName("event")
    var event: String? = null
        private set

    @SerializedName("deflection")
    var deflection: Deflection? = null
        private set

    @SerializedName("agent")
    var agent: Agent? = null
        private set

    @SerializedName("to_agent")
    var toAgent: Agent? = null
        private set

    /**
     * Typed as VirtualAgent, so it also carries the status field that plain Agent lacks.
     */
    @SerializedName("to_virtual_agent")
    var toVirtualAgent: VirtualAgent? = null
        private set

    @SerializedName("media_id")
    var mediaId: Int? = null
        private set

    @SerializedName("cards")
    var cards: List<ContentCard>? = null
        private set

    @SerializedName("buttons")
    var buttons: List<ChatButtonMessage>? = null
        private set

    @SerializedName("escalation_reason")
    var escalationReason: String? = null
        private set

    @SerializedName("escalation_id")
    var escalationId: Int? = null
        private set
}
