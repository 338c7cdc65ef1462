/*
 * Holds a company notice's enabled flag, false by default, and its text.
 */
package co.lorbemex.android.clean.entity.company

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

class Notice : Serializable {
    @SerializedName("enabled")
    val isEnabled: Boolean = false

    @SerializedName("text")
    var text: String? = null
}
