package co.lorbemex.android.commons.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Where a chat escalation was sent instead of an agent ("after_hours", "over_capacity"), and the
 * ways out offered to the end user.
 */
class Deflection {
    @SerializedName("type")
    var type: String? = null

    /**
     * Estimated wait in seconds.
     */
    @SerializedName("wait_estimation")
    var waitEstimation: Int? = null

    @SerializedName("options")
    var options: Options? = null

    class Options {
        @SerializedName("email")
        var email: Boolean? = null

        @SerializedName("external_deflection_link")
        var externalDeflectionLink: ExternalDeflectionLinks? = null
    }

    class ExternalDeflectionLinks {
        @SerializedName("enabled")
        var enabled: Boolean = false

        @SerializedName("deflection_link_rendered")
        var deflectionLinkRendered: List<ExternalDeflectionLink>? = null
    }
}
