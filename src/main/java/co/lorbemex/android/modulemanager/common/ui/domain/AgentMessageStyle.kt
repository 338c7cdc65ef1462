/*
 * Serializable style for agent messages in which every field is nullable, plus a Position enum
 * whose entries carry string values.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class AgentMessageStyle (
    var backgroundColor: String? = null,
    var cornerRadius: String? = null,
    var border: BorderStyle? = null,
    var font: FontStyle? = null,
    var icon: IconStyle? = null
) : Serializable {

    enum class Position(val value: String) {
        DEFAULT("Default"),
        LEFT("Left");
    }
}
