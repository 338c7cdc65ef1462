/*
 * Serializable icon style; visible is non-null and defaults to true, the others to null.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class IconStyle(
    var visible: Boolean = true,
    var icon: String? = null,
    var size: Int? = null,
    var position: String? = null
) : Serializable
