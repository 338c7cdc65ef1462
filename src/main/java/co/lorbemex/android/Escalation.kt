/*
 * Escalation record whose JSON keys come from its SerializedName annotations; only status is
 * public, and selection is derived from whether a deflection value is present.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Every field is nullable with a null default, so an instance can be built with no arguments.
 */
data class Escalation(
    @field:SerializedName("id")
    private val id: Int? = null,

    @field:SerializedName("comm_id")
    private val communicationId: Int? = null,

    @field:SerializedName("comm_type")
    private val communicationType: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("deflection")
    private val deflection: String? = null,
    @field:SerializedName("from_virtual_agent_id")
    private val fromVirtualAgentId: Int? = null,
    @field:SerializedName("created_at")
    private val createdAt: String? = null,
    @field:SerializedName("updated_at")
    private val updatedAt: String? = null
) {
    /**
     * The end user chose a deflection channel for this escalation.
     */
    fun isSelected(): Boolean = deflection != null
}
