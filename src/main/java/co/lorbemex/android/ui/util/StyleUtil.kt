/*
 * Applies named styling to TextView, ImageView, EditText, generic View, FancyButton,
 * MaterialButton and MenuItem titles: color names are resolved as Android color resources, radius
 * arrives as a numeric string, and border and font come as BorderStyle and FontStyle objects. Each
 * color name goes through getColorResIdByName, which caches lookups in maps held by this object
 * and shared across all calls. An id of RESOURCE_NOT_FOUND means "leave that property alone".
 * Background updates first check isBackgroundStyleAvailable, then build a GradientDrawable in
 * getBackgroundDrawable and pad content with getTextPaddingWithInBorder. Font updates turn the
 * style string into a Typeface style with extractFontStyle and combine it with a family found by
 * DesignUtil.findFont.
 */
package co.lorbemex.android.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import co.lorbemex.android.modulemanager.common.ui.domain.BorderStyle
import co.lorbemex.android.modulemanager.common.ui.domain.FontStyle
import co.lorbemex.android.ui.R
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler

import com.google.android.material.button.MaterialButton

import java.lang.reflect.Field

internal object StyleUtil {
    /**
     * Resources.getIdentifier returns 0 when no resource matches, so 0 serves as the "not found"
     * sentinel for every lookup in this object.
     */
    const val RESOURCE_NOT_FOUND = 0
    /**
     * Keyed by resource name, with null as a valid key, so repeated lookups skip getIdentifier.
     * Entries are never removed, and a cached id is returned whatever context later calls pass in.
     */
    private val cachedColorResIds: MutableMap<String?, Int> = mutableMapOf()
    /**
     * Kept apart from the color cache so that a color and a drawable sharing one name map to their
     * own ids.
     */
    private val cachedDrawableResIds: MutableMap<String?, Int> = mutableMapOf()

    /**
     * Public entry that resolves the background color name to an id, then defers to the private
     * check that works on ids.
     */
    fun isBackgroundStyleAvailable(
        context: Context,
        backgroundColor: String?,
        cornerRadius: String?,
        borderStyle: BorderStyle?
    ): Boolean {
        return isBackgroundStyleAvailable(
            context,
            getColorResIdByName(context, backgroundColor),
            cornerRadius,
            borderStyle
        )
    }

    fun updateBackgroundStyle(
        textView: TextView,
        backgroundColor: String?,
        cornerRadius: String?,
        borderStyle: BorderStyle?
    ) {
        val context = textView.context
        val backgroundColorResId =
            getColorResIdByName(context, backgroundColor)
        // The background is replaced only when a background or border color resolves. Otherwise
        // the TextView keeps its existing background and padding.
        if (isBackgroundStyleAvailable(context, backgroundColorResId, cornerRadius, borderStyle)) {
            textView.background =
                getBackgroundDrawable(context, backgroundColorResId, cornerRadius, borderStyle)
            // Padding here is a fixed dimension, not the border-derived value that the other
            // background overloads use.
            val paddingValue = textView.context.resources
                .getDimensionPixelSize(R.dimen.ujet_chat_message_padding)
            textView.setPaddingRelative(paddingValue, paddingValue, paddingValue, paddingValue)
        }
    }

    fun updateFontStyle(context: Context, textView: TextView, font: FontStyle?) {
        updateFontStyle(
            context, textView,
            font?.style, font?.family, font?.size, font?.colorReference
        )
    }

    /**
     * Color and size are applied only when given, but the typeface is always set: Typeface.create
     * with a null family gives the default family. So calling this with all nulls still resets the
     * view to the default typeface in NORMAL style.
     */
    fun updateFontStyle(
        context: Context,
        textView: TextView,
        fontStyle: String?,
        fontFamily: String?,
        fontSize: Int?,
        fontColor: String?
    ) {
        val colorResId = getColorResIdByName(context, fontColor)
        if (colorResId != RESOURCE_NOT_FOUND) {
            textView.setTextColor(ContextCompat.getColor(context, colorResId))
        }
        val style = extractFontStyle(fontStyle)
        val tf = fontFamily?.let {
            DesignUtil.findFont(context, it, null)
        }
        textView.setTypeface(Typeface.create(tf, style))
        // Size is interpreted in scale-independent pixels, so for example 14 follows the user's
        // font scale.
        fontSize?.let {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        }
    }

    fun updateBackgroundStyle(
        imageView: ImageView,
        backgroundColor: String?,
        cornerRadius: String?,
        borderStyle: BorderStyle?
    ) {
        val context = imageView.context
        val backgroundColorResId =
            getColorResIdByName(context, backgroundColor)
        if (isBackgroundStyleAvailable(context, backgroundColorResId, cornerRadius, borderStyle)) {
            imageView.background =
                getBackgroundDrawable(context, backgroundColorResId, cornerRadius, borderStyle)
            // Padding is applied only when the border color resolves and a width is present;
            // otherwise the ImageView's padding is left unchanged.
            getTextPaddingWithInBorder(context, cornerRadius, borderStyle)?.let {
                imageView.setPaddingRelative(it, it, it, it)
            }
        }
    }

    fun updateFontStyle(context: Context, editText: EditText, font: FontStyle?) {
        // The cast makes the call resolve to the FontStyle overload for TextView; without it this
        // call would pick this EditText overload again and recurse endlessly.
        updateFontStyle(context, editText as TextView, font)
        // The same color reference also sets the hint color, so text and hint end up in one color.
        val colorResId = getColorResIdByName(context, font?.colorReference)
        if (colorResId != RESOURCE_NOT_FOUND) {
            editText.setHintTextColor(ContextCompat.getColor(context, colorResId))
        }
    }

    fun updateBackgroundStyle(
        view: View,
        backgroundColor: String?,
        cornerRadius: String?,
        borderStyle: BorderStyle?
    ) {
        val context = view.context
        val backgroundColorResId =
            getColorResIdByName(context, backgroundColor)
        updateBackgroundStyle(view, backgroundColorResId, cornerRadius, borderStyle)
    }

    /**
     * Takes an already resolved color id. The padding step runs outside the availability check,
     * but it only yields a value when the border color resolves, which also makes the check pass.
     */
    fun updateBackgroundStyle(
        view: View,
        @ColorRes backgroundColorResId: Int,
        cornerRadius: String?,
        borderStyle: BorderStyle?
    ) {
        val context = view.context
        if (isBackgroundStyleAvailable(context, backgroundColorResId, cornerRadius, borderStyle)) {
            view.background =
                getBackgroundDrawable(context, backgroundColorResId, cornerRadius, borderStyle)
        }
        getTextPaddingWithInBorder(context, cornerRadius, borderStyle)?.let {
            view.setPaddingRelative(it, it, it, it)
        }
    }

    /**
     * Focus and disabled text colors are derived from the same base color through UjetViewStyler,
     * so all three change together or not at all.
     */
    fun updateFontStyle(context: Context, fancyButton: FancyButton, font: FontStyle?) {
        val colorResId = getColorResIdByName(context, font?.colorReference)
        if (colorResId != RESOURCE_NOT_FOUND) {
            fancyButton.setTextColor(ContextCompat.getColor(context, colorResId))
            fancyButton.focusTextColor =
                UjetViewStyler.getFocusColor(ContextCompat.getColor(context, colorResId))
            fancyButton.disabledTextColor =
                UjetViewStyler.getDisabledColor(ContextCompat.getColor(context, colorResId))
        }
        val style = extractFontStyle(font?.style)
        val tf = font?.family?.let {
            DesignUtil.findFont(context, it, null)
        }
        fancyButton.setCustomTypeFace(Typeface.create(tf, style))
        font?.size?.let {
            fancyButton.textSize = it.toFloat()
        }
    }

    /**
     * Styles the button through its own color, radius and border setters rather than through a
     * GradientDrawable. Each color that resolves also sets matching focus and disabled variants.
     */
    fun updateBackgroundStyle(
        fancyButton: FancyButton,
        backgroundColor: String?,
        cornerRadius: String?,
        borderStyle: BorderStyle?
    ) {
        val context = fancyButton.context
        val backgroundColorResId = getColorResIdByName(context, backgroundColor)
        if (backgroundColorResId != RESOURCE_NOT_FOUND) {
            fancyButton.setBackgroundColor(
                ContextCompat.getColor(fancyButton.context, backgroundColorResId)
            )
            fancyButton.setFocusBackgroundColor(
                UjetViewStyler.getFocusColor(
                    ContextCompat.getColor(
                        fancyButton.context, backgroundColorResId
                    )
                )
            )
            fancyButton.setDisabledBackgroundColor(
                UjetViewStyler.getDisabledColor(
                    ContextCompat.getColor(
                        fancyButton.context, backgroundColorResId
                    )
                )
            )
        }
        // The radius string is parsed with toInt, so a value such as "8.5" throws
        // NumberFormatException here, whereas getBackgroundDrawable accepts it through toFloat.
        if (cornerRadius != null) {
            fancyButton.setRadius(cornerRadius.toInt())
        }
        if (borderStyle != null) {
            borderStyle.width?.let {
                fancyButton.borderWidth = it.toInt()
            }
        }
        // The border color is applied even when no width is given, and a width is applied even
        // when the color name does not resolve.
        val backgroundBorderResId = getColorResIdByName(context, borderStyle?.color)
        if (backgroundBorderResId != RESOURCE_NOT_FOUND) {
            fancyButton.setBorderColor(
                ContextCompat.getColor(fancyButton.context, backgroundBorderResId)
            )
            fancyButton.setFocusBorderColor(
                UjetViewStyler.getFocusColor(
                    ContextCompat.getColor(
                        fancyButton.context, backgroundBorderResId
                    )
                )
            )
            fancyButton.setDisabledBorderColor(
                UjetViewStyler.getDisabledColor(
                    ContextCompat.getColor(
                        fancyButton.context, backgroundBorderResId
                    )
                )
            )
        }
        getTextPaddingWithInBorder(context, cornerRadius, borderStyle)?.let {
            fancyButton.setPaddingRelative(it, it, it, it)
        }
    }

    /**
     * Same flow as the TextView font update, but color and size are set only when present, and the
     * typeface goes through the MaterialButton property.
     */
    fun updateFontStyle(context: Context, materialButton: MaterialButton, font: FontStyle?) {
        val colorResId = getColorResIdByName(context, font?.colorReference)
        if (colorResId != RESOURCE_NOT_FOUND) {
            materialButton.setTextColor(ContextCompat.getColor(context, colorResId))
        }
        val style = extractFontStyle(font?.style)
        val tf = font?.family?.let {
            DesignUtil.findFont(context, it, null)
        }
        materialButton.typeface = Typeface.create(tf, style)
        font?.size?.let {
            materialButton.textSize = it.toFloat()
        }
    }

    fun updateFontStyle(context: Context, menuItem: MenuItem, font: FontStyle?) {
        val style = extractFontStyle(font?.style)
        // For ITALIC and BOLD_ITALIC the title gets two trailing spaces, which the spans below
        // then also cover.
        val title = if (listOf(Typeface.ITALIC, Typeface.BOLD_ITALIC).contains(style)) {
            "${menuItem.title}  "
        } else {
            menuItem.title
        }
        val spanned = SpannableString(title)
        val length = spanned.length
        // Calls getResIdByName directly, so this lookup bypasses the color cache.
        val colorResId = getResIdByName(context, font?.colorReference, "color")
        if (colorResId != RESOURCE_NOT_FOUND) {
            // The color span is inclusive at both ends; the typeface and size spans use flag 0.
            spanned.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, colorResId)),
                0,
                length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        val tf = font?.family?.let {
            DesignUtil.findFont(context, it, null)
        }
        val typeface = Typeface.create(tf, style)
        // A span that sets the paint typeface lets a Typeface object, rather than a family name,
        // style the title.
        spanned.setSpan(CustomTypefaceSpan(typeface), 0, length, 0)
        font?.size?.let {
            // AbsoluteSizeSpan with dip set to false expects pixels, so the sp size is converted
            // with DesignUtil.spToPx first.
            val sizeInPixel = DesignUtil.spToPx(context, it.toFloat())
            spanned.setSpan(AbsoluteSizeSpan(sizeInPixel, false), 0, length, 0)
        }
        menuItem.title = spanned
    }

    fun updateBackgroundStyle(
        materialButton: MaterialButton,
        backgroundColor: String?,
        cornerRadius: String?,
        borderStyle: BorderStyle?
    ) {
        val context = materialButton.context
        val backgroundColorResId = getColorResIdByName(context, backgroundColor)
        if (backgroundColorResId != RESOURCE_NOT_FOUND) {
            materialButton.setBackgroundColor(
                ContextCompat.getColor(materialButton.context, backgroundColorResId)
            )
        }
        if (cornerRadius != null) {
            // MaterialButton.cornerRadius is in pixels, and the value is passed without the dp
            // conversion that getBackgroundDrawable applies.
            materialButton.cornerRadius = cornerRadius.toInt()
        }
        if (borderStyle != null) {
            borderStyle.width?.let {
                materialButton.strokeWidth = it.toInt()
            }
        }
        val backgroundBorderResId = getColorResIdByName(context, borderStyle?.color)
        if (backgroundBorderResId != RESOURCE_NOT_FOUND) {
            materialButton.strokeColor = ColorStateList.valueOf(
                ContextCompat.getColor(materialButton.context, backgroundBorderResId)
            )
        }
        getTextPaddingWithInBorder(context, cornerRadius, borderStyle)?.let {
            materialButton.setPaddingRelative(it, it, it, it)
        }
    }

    /**
     * Returns true exactly when the background color id or the border color name resolves. The
     * radius and width terms never change the outcome, so a radius or width alone, with neither
     * color, gives false.
     */
    private fun isBackgroundStyleAvailable(
        context: Context,
        @ColorRes backgroundColorResId: Int,
        cornerRadius: String?,
        borderStyle: BorderStyle?
    ): Boolean {
        if (backgroundColorResId != RESOURCE_NOT_FOUND ||
            getColorResIdByName(context, borderStyle?.color) != RESOURCE_NOT_FOUND
        ) {
            return backgroundColorResId != RESOURCE_NOT_FOUND || (cornerRadius?.toFloat() ?: 0f) > 0 ||
                (borderStyle?.width ?: 0) > 0 ||
                getColorResIdByName(context, borderStyle?.color) != RESOURCE_NOT_FOUND
        }
        return false
    }

    /**
     * Matches by case-insensitive substring. A string containing both the BOLD and ITALIC values,
     * in any order, gives BOLD_ITALIC; null or a string containing neither gives NORMAL.
     */
    private fun extractFontStyle(style: String?): Int {
        var result: Int = Typeface.NORMAL
        if (style != null) {
            result = if (style.contains(FontStyle.Style.BOLD.value, true)) {
                if (style.contains(FontStyle.Style.ITALIC.value, true)) {
                    Typeface.BOLD_ITALIC
                } else {
                    Typeface.BOLD
                }
            } else if (style.contains(FontStyle.Style.ITALIC.value, true)) {
                Typeface.ITALIC
            } else {
                Typeface.NORMAL
            }
        }
        return result
    }

    /**
     * Radius and border width are treated as dp and converted to pixels. The stroke is added only
     * when the border color resolves and a width is present; the converted width is truncated to
     * an int.
     */
    private fun getBackgroundDrawable(
        context: Context,
        @ColorRes backgroundColorResId: Int,
        cornerRadius: String?,
        borderStyle: BorderStyle?
    ): GradientDrawable {
        val backgroundDrawable = GradientDrawable()
        if (backgroundColorResId != RESOURCE_NOT_FOUND) {
            backgroundDrawable.setColor(ContextCompat.getColor(context, backgroundColorResId))
        }
        if (cornerRadius != null) {
            backgroundDrawable.cornerRadius = DesignUtil.dpToPx(context, cornerRadius.toFloat())
        }
        val borderColorResId = getColorResIdByName(context, borderStyle?.color)
        if (borderColorResId != RESOURCE_NOT_FOUND) {
            borderStyle?.width?.let {
                backgroundDrawable.setStroke(
                    DesignUtil.dpToPx(context, it.toInt()).toInt(),
                    ContextCompat.getColor(context, borderColorResId)
                )
            }
        }
        return backgroundDrawable
    }

    /**
     * getIdentifier searches only the package of the given context and returns 0 for unknown
     * names, which matches RESOURCE_NOT_FOUND.
     */
    private fun getResIdByName(context: Context, resIdName: String?, resType: String): Int {
        if (resIdName == null) {
            return RESOURCE_NOT_FOUND
        }
        val pkgName = context.packageName
        val resources = context.resources
        return resources.getIdentifier(resIdName, resType, pkgName)
    }

    /**
     * The view is left untouched when the border color name does not resolve.
     */
    fun applyAvatarBorderColor(ujetStyle: UjetStyle, borderColor: String?, view: View) {
        val colorResId = getColorResIdByName(view.context, borderColor)
        if (colorResId != RESOURCE_NOT_FOUND) {
            UjetViewStyler.applyAvatarBorderColor(
                ujetStyle,
                ContextCompat.getColor(view.context, colorResId),
                view
            )
        }
    }

    /**
     * defaultBorderColor is a color int, not a resource id, and is used when the name fails to
     * resolve. Nothing happens when the width or the drawable is null, and the width goes to
     * setStroke unconverted, in pixels.
     */
    fun applyBorderWidthToDefaultStyle(
        context: Context,
        borderColor: String?,
        borderWidth: Int?,
        defaultBorderColor: Int,
        drawable: GradientDrawable?
    ) {
        val colorResId =
            getColorResIdByName(context, borderColor)
        val color = if (colorResId != RESOURCE_NOT_FOUND) ContextCompat.getColor(
            context,
            colorResId
        ) else defaultBorderColor
        borderWidth?.let { borderWidth ->
            drawable?.setStroke(borderWidth, color)
        }
    }

    /**
     * Unlike getBackgroundDrawable, the radius is used as raw pixels without dp conversion. A
     * non-numeric string throws NumberFormatException from toFloat.
     */
    fun applyCornerRadiusToDefaultStyle(cornerRadius: String?, drawable: GradientDrawable?) {
        cornerRadius?.toFloat()?.let { radius ->
            drawable?.cornerRadius = radius
        }
    }

    /**
     * Applies fallback styling only when the custom background would not take effect. The return
     * value tells the caller whether the fallback was applied.
     */
    fun applyDefaultStyle(
        context: Context,
        ujetStyle: UjetStyle,
        containerLayout: View,
        backgroundColor: String?,
        cornerRadius: String?,
        borderStyle: BorderStyle?,
        background: Drawable?,
        backgroundColorFilter: Int,
        layoutParams: ViewGroup.LayoutParams?
    ): Boolean {
        val isDefaultStyleUpdated = !isBackgroundStyleAvailable(
            context,
            getColorResIdByName(context, backgroundColor),
            cornerRadius,
            borderStyle
        )
        if (isDefaultStyleUpdated) {
            background?.let { drawable ->
                containerLayout.background = drawable
                // SRC_IN keeps the drawable's shape and alpha but replaces its colors with
                // backgroundColorFilter.
                containerLayout.background.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        backgroundColorFilter,
                        BlendModeCompat.SRC_IN
                    )
            }
            layoutParams?.let { layoutParams ->
                containerLayout.layoutParams = layoutParams
            }
            // Fixed fallback metrics: 10dp padding on every side and a 32dp minimum height.
            val paddingSize = ujetStyle.dpToPx(10f).toInt()
            containerLayout.setPadding(
                paddingSize, paddingSize, paddingSize,
                paddingSize
            )
            containerLayout.minimumHeight = ujetStyle.dpToPx(32f).toInt()
            // The radius can still apply here, because a radius alone does not make the custom
            // style available. For example, radius "12" with no colors takes this branch and sets
            // 12px, but only if the background is a GradientDrawable.
            applyCornerRadiusToDefaultStyle(
                cornerRadius,
                containerLayout.background as? GradientDrawable
            )
        }
        return isDefaultStyleUpdated
    }

    /**
     * The background color is already a color int. Only the border color is looked up by name, and
     * the stroke is added only when that name resolves.
     */
    fun createBorderedBackground(
        context: Context,
        @ColorInt backgroundColor: Int,
        borderWidth: Float,
        borderColor: String?,
        borderRadius: Float
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = borderRadius
        drawable.setColor(backgroundColor)
        val colorResId = getColorResIdByName(context, borderColor)
        if (colorResId != RESOURCE_NOT_FOUND) {
            drawable.setStroke(borderWidth.toInt(), ContextCompat.getColor(context, colorResId))
        }
        return drawable
    }

    fun getColorResIdByName(context: Context, resIdName: String?): Int {
        // getOrPut also caches misses and the null key, so a name that failed to resolve once
        // keeps returning RESOURCE_NOT_FOUND.
        return cachedColorResIds.getOrPut(resIdName) {
            resIdName?.let { getResIdByName(context, it, "color") } ?: RESOURCE_NOT_FOUND
        }
    }

    fun getDrawableResIdByName(context: Context, resIdName: String?): Int {
        return cachedDrawableResIds.getOrPut(resIdName) {
            resIdName?.let { getResIdByName(context, it, "drawable") } ?: RESOURCE_NOT_FOUND
        }
    }

    /**
     * Padding equals the border width plus a quarter of the radius, using integer division. For
     * example, width 2 with radius "16" gives 6, and with radius "10" gives 4. Returns null when
     * the border color does not resolve or the width is missing.
     */
    fun getTextPaddingWithInBorder(
        context: Context,
        cornerRadius: String?,
        borderStyle: BorderStyle?
    ): Int? {
        var paddingInBorder: Int? = null
        if (getColorResIdByName(context, borderStyle?.color) != RESOURCE_NOT_FOUND) {
            borderStyle?.width?.let { borderWidth ->
                paddingInBorder = borderWidth.toInt() + (cornerRadius?.let {
                    it.toInt() / 4
                } ?: 0)
            }
        }
        return paddingInBorder
    }

    /**
     * Reads TextView's cursor resource and editor through reflection, tints the cursor drawable
     * and writes it back into the editor. Any exception, such as a missing field, is caught and
     * printed, and the cursor stays as it was. The color argument is a resource id.
     */
    fun setCursorColor(view: EditText, @ColorRes color: Int) {
        try {
            // Get the cursor resource id
            var field: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            val drawableResId: Int = field.getInt(view)

            // Get the editor
            field = TextView::class.java.getDeclaredField("mEditor")
            field.isAccessible = true
            val editor: Any = field.get(view)

            // Get the drawable and set a color filter
            val drawable = ContextCompat.getDrawable(view.context, drawableResId)
            drawable?.setColorFilter(ContextCompat.getColor(view.context, color), PorterDuff.Mode.SRC_IN)
            // Both slots of the array hold the same tinted drawable instance.
            val drawables = arrayOfNulls<Drawable>(2)
            drawables[0] = drawable
            drawables[1] = drawable

            // Set the drawables
            field = editor.javaClass.getDeclaredField("mCursorDrawable")
            field.isAccessible = true
            field[editor] = drawables
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Overrides both hooks so that text is measured and drawn with the same typeface, which keeps
     * widths consistent with the glyphs.
     */
    private class CustomTypefaceSpan(
        private val typeface: Typeface
    ) : MetricAffectingSpan() {

        override fun updateDrawState(paint: TextPaint) {
            paint.typeface = typeface
        }

        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }
}
