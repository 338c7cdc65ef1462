/*
 * Style of a content card: card-wide background, corner radius, font and border, then nested
 * styles for title, subtitle, body, image and the primary and secondary buttons, each nullable and
 * defaulting to null.
 */
package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * Colors are held as reference strings, and corner radius is a string rather than a number.
 */
data class ContentCardStyle(
        @SerializedName("background_color_reference")
        var backgroundColor: String? = null,
        @SerializedName("corner_radius")
        var cornerRadius: String? = null,
        @SerializedName("font")
        var font: FontStyle? = null,
        @SerializedName("border")
        var border: BorderStyle? = null,

        /* Config for text */
        @SerializedName("title")
        var title: TextStyle? = null,
        @SerializedName("subtitle")
        var subtitle: TextStyle? = null,
        @SerializedName("body")
        var body: TextStyle? = null,

        /* Config for image */
        @SerializedName("image")
        var image: ImageStyle? = null,

        /* Config for button */
        @SerializedName("primary_button")
        var primaryButton: ButtonStyle? = null,
        @SerializedName("secondary_button")
        var secondaryButton: ButtonStyle? = null
)
