/*
 * Serializable end-button style; visible defaults to true but still accepts null.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class EndButtonStyle(
    var visible: Boolean? = true,
    var font: FontStyle? = null
) : Serializable
