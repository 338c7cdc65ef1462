/*
 * Serializable border settings: a color string and an integer width, both nullable.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class BorderStyle(
    var color: String? = null,
    var width: Int? = null
) : Serializable
