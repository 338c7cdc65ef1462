/*
 * Holds smart-action data serialized under the smart_action key, with each private field mapped to
 * its own JSON name.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

class PreSessionHolder {
    @SerializedName("smart_action")
    internal var preSessionData: SmartActionData? = null

    /**
     * An inner class, so each instance is tied to an enclosing PreSessionHolder.
     */
    inner class SmartActionData(
        @field:SerializedName("type") private var type: String,
        @field:SerializedName("notified_at") private var notifiedAt: String,
        @field:SerializedName("ended_at") private var endedAt: String?,
        @field:SerializedName("mandatory") private var mandatory: Boolean,
        @field:SerializedName("number_of_photos") private var photosCount: Int,
        @field:SerializedName("status") private var status: String
    )
}
