/*
 * Serializable button on a content card, read from keys such as auto_reply and event_params. Each
 * field is nullable with a null default, so autoReply can be true, false or absent.
 */
package co.lorbemex.android.commons.domain.chat

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable
import java.util.HashMap

data class ContentCardButton constructor(
    @SerializedName("title") val title: String? = null,
    @SerializedName("style") val style: String? = null,
    @SerializedName("auto_reply") val autoReply: Boolean? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("event_params") val eventParams: HashMap<String, Any>? = null
) : Serializable
