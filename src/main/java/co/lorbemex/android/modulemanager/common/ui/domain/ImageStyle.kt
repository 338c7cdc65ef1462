/*
 * Serializable image style holding only an optional integer height.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class ImageStyle(
        var height: Int? = null
) : Serializable
