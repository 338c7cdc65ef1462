/*
 * Serializable back button style; visible defaults to true and image to null.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class BackButtonStyle(
    var visible: Boolean? = true,
    var image: String? = null
) : Serializable
