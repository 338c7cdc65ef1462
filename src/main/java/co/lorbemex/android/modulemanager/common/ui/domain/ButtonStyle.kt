/*
 * Serializable button style; each field is nullable and defaults to null, nesting border and font
 * styles.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class ButtonStyle(
    var backgroundColor: String? = null,
    var cornerRadius: String? = null,
    var border: BorderStyle? = null,
    var font: FontStyle? = null
) : Serializable
