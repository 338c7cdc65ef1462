/*
 * Serializable divider style: a colour string and an integer width, both nullable.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class DividerStyle(
        var color: String? = null,
        var width: Int? = null
) : Serializable
