package co.lorbemex.android.data.model

import co.lorbemex.android.Communication
import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * A chat as the server returns it.
 */
class Chat : Communication() {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("provider_type")
    var providerType: String? = null

    @SerializedName("access_token")
    var accessToken: String? = null

    override val channelName: String
        get() = "chat"

    override val communicationName: String
        get() = "chats"
}
