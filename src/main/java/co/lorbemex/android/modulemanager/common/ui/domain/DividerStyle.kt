package co.lorbemex.android.modulemanager.common.ui.domain

/**
 * Width is nullable, so an unset width stays distinct from zero.
 */
data class DividerStyle(
        var color: String? = null,
        var width: Int? = null
)
