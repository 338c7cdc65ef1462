package co.lorbemex.android.modulemanager.common.ui.domain

/**
 * Height defaults to null, which keeps an unset height distinct from zero.
 */
data class ImageStyle(
        var height: Int? = null
)
