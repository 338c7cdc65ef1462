/*
 * Request body whose single status string has the serialized name status.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

class ChatStatusRequest(
    @field:SerializedName("status") private var status: String
)
