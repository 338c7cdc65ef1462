/*
 * Serializable request body that pairs text with an optional smart action id under snake_case
 * keys.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

class SmartActionRequest(
    @field:SerializedName("text") private var text: String,
    @field:SerializedName("smart_action_id") private var smartActionId: Int?
)
