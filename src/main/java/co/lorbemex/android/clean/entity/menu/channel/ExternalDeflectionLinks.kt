package co.lorbemex.android.clean.entity.menu.channel

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Web pages offered in place of contacting an agent.
 */
class ExternalDeflectionLinks : Channel() {
    @SerializedName("links")
    var links: List<Link>? = null

    class Link : java.io.Serializable {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("url")
        var url: String? = null
    }
}
