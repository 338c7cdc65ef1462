/*
 * Serializable data class grouping nullable styling values for a consumer message, each null by
 * default, plus a single-constant Position enum.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class ConsumerMessageStyle(
    var backgroundColor: String? = null,
    var cornerRadius: String? = null,
    var border: BorderStyle? = null,
    var font: FontStyle? = null,
    var icon: IconStyle? = null
) : Serializable {
    enum class Position(val value: String) {
        RIGHT("Right")
    }
}
