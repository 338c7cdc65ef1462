package co.lorbemex.android.data.model

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * The sender of a chat message as the message's attributes name it.
 */
class UserData {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("display_name")
    var displayName: String? = null
}
