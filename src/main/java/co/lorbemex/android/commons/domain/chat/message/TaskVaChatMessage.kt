package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * The server's answer to an end user message sent to a task virtual agent.
 */
class TaskVaChatMessage {
    @SerializedName("id")
    var id: Int? = null
}
