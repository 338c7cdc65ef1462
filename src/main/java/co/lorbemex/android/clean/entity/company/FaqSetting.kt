/*
 * Holds the company FAQ's enabled flag, false by default, and its url.
 */
package co.lorbemex.android.clean.entity.company

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

class FaqSetting : Serializable {
    @SerializedName("enabled")
    val isEnabled: Boolean = false

    @SerializedName("url")
    var url: String? = null
}
