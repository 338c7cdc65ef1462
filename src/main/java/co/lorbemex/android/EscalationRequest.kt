/*
 * Holds an optional deflection_channel value for serialization; VIRTUAL_AGENT is a shared instance
 * preset to virtual_agent.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

internal data class EscalationRequest(
    @SerializedName("deflection_channel")
    private val deflectionChannel: String? = null
) {
    companion object {
        val VIRTUAL_AGENT = EscalationRequest(deflectionChannel = "virtual_agent")
    }
}
