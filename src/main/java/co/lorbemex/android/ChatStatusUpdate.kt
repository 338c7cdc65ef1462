package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Body of PATCH chats/{chatId} that changes the chat's status, e.g. to "finished".
 */
class ChatStatusUpdate(
    @SerializedName("status")
    val status: String
)
