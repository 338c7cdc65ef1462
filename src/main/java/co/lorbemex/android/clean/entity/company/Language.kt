package co.lorbemex.android.clean.entity.company

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

/**
 * A language the company supports, by its code ("en", "es"…).
 */
class Language : Serializable {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("enabled")
    var enabled: Boolean = true
}
