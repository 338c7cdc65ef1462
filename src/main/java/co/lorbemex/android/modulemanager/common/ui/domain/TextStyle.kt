/*
 * A text style that sets only a font, which is null by default.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class TextStyle(
    var font: FontStyle? = null
) : Serializable
