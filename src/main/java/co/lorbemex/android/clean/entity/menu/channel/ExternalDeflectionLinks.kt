package co.lorbemex.android.clean.entity.menu.channel

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Web pages offered in place of contacting an agent.
 */
class ExternalDeflectionLinks : Channel() {
    @SerializedName("links")
    internal var links: List<Link>? = null

    fun getLinks(): List<Link>? = links

    class Link : java.io.Serializable {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("enabled")
        var enabled: Boolean = true
    }
}
