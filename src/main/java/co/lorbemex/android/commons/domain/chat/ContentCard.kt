/*
 * Serializable content card with optional title, subtitle, body, image list, buttons, link and
 * event parameters. Each field defaults to null, so a card can be built from any subset of keys
 * and absent keys stay null.
 */
package co.lorbemex.android.commons.domain.chat

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable
import java.util.HashMap

data class ContentCard constructor(
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("buttons") val buttons: List<ContentCardButton>? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("event_params") val eventParams: HashMap<String, Any>? = null
) : Serializable
