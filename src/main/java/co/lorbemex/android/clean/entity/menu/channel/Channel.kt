package co.lorbemex.android.clean.entity.menu.channel

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

/**
 * A way to reach the company from a menu (email, chat, call…), enabled or not.
 */
abstract class Channel : Serializable {
    @SerializedName("enabled")
    private var enabled: Boolean? = null

    constructor()

    constructor(other: Channel) {
        enabled = other.enabled
    }

    fun isEnabled(): Boolean = enabled == true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    open fun isAvailable(): Boolean = isEnabled()
}
