package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * The email the server created from the end user's message.
 */
class EmailResponse {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("status")
    var status: String? = null
}
