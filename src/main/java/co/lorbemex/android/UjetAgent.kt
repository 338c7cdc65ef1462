package co.lorbemex.android

import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Model contains information of the agent on the call.
 *
 *
 * This model aligns with the schema of API response.
 */
internal data class UjetAgent(
        @SerializedName("id") val participantId: Int? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("entry_type") val entry: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("hold") val hold: Boolean? = null,
        @SerializedName("placed_hold") val placedHold: Boolean? = null,
        @SerializedName("client_muted") val clientMuted: Boolean? = null,
        @SerializedName("connected_at") val connectedAt: String? = null,
        @SerializedName("user") val agent: Agent? = null
) {
    /**
     * True for both "agent" and "virtual_agent". Any other type is false, including null when the
     * field is absent.
     */
    fun isAgent(): Boolean {
        return type == "agent" || type == "virtual_agent"
    }
}
