package co.lorbemex.android.modulemanager.common.ui.domain

data class FontStyle(
    var colorReference: String? = null,
    var style: String? = null,
    var family: String? = null,
    var size: Int? = null
) {
    /**
     * NORMAL has no style token, unlike BOLD and ITALIC.
     */
    enum class Style(val value: String) {
        NORMAL(""),
        BOLD("bold"),
        ITALIC("italic")
    }
}
