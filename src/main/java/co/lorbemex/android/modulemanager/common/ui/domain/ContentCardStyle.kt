/*
 * Serializable content card styling: card-level background, corner radius, font and border, plus
 * title, subtitle, body, image and two button styles, each nullable and null by default.
 */
package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

data class ContentCardStyle(
        var backgroundColor: String? = null,
        var cornerRadius: String? = null,
        var font: FontStyle? = null,
        var border: BorderStyle? = null,
        var title: TextStyle? = null,
        var subtitle: TextStyle? = null,
        var body: TextStyle? = null,
        var image: ImageStyle? = null,
        var primaryButton: ButtonStyle? = null,
        var secondaryButton: ButtonStyle? = null
) : Serializable
