/*
 * Chat timestamp styling; only the font can be set, and it defaults to null.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class TimeStampStyle(
    var font: FontStyle? = null
) : Serializable
