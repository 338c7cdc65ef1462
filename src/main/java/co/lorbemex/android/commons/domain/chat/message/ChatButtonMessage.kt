/*
 * Serializable button attached to a chat message. It carries a title, an action string, a link and
 * event parameters, and each one stays null when absent.
 */
package co.lorbemex.android.commons.domain.chat.message

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable
import java.util.HashMap

data class ChatButtonMessage constructor(
    @SerializedName("title") val title: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("event_params") val eventParams: HashMap<String, Any>? = null
) : Serializable
