/*
 * Serializable font settings; every property is nullable and null by default.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class FontStyle(
    var colorReference: String? = null,
    var style: String? = null,
    var family: String? = null,
    var size: Int? = null
) : Serializable {
    /**
     * The style property is typed String rather than Style, so it accepts any text.
     */
    enum class Style(val value: String) {
        NORMAL(""),
        BOLD("bold"),
        ITALIC("italic")
    }
}
