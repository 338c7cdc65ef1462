/*
 * Singleton of static helpers that copy colours, typeface, text size and corner radius from a
 * UjetStyle onto views; a nullable view argument that is null is skipped. All buttons go through
 * one private routine that takes a fill, a text and a border colour, and it derives focused and
 * disabled shades from them with getFocusColor and getDisabledColor. A FancyButton receives those
 * shades through its own setters. Any other TextView gets a plain rounded GradientDrawable with no
 * separate focus or disabled state. The chat, picker, dialog and avatar helpers each set only the
 * properties their kind of view needs.
 */
package co.lorbemex.android.ui.style

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.picker.Picker

/**
 * Applies the colours, typeface and shapes of a [UjetStyle] to the SDK's views.
 */
object UjetViewStyler {

    /**
     * Mixes 20% black into the colour and keeps its alpha, so opaque (200,100,50) becomes
     * (160,80,40).
     */
    @JvmStatic
    fun getFocusColor(color: Int): Int = blend(color, Color.BLACK, 0.2f)

    /**
     * Keeps the RGB channels and replaces alpha with 0x61 (97 of 255, about 38% opaque), whatever
     * the input alpha was.
     */
    @JvmStatic
    fun getDisabledColor(color: Int): Int = Color.argb(0x61, Color.red(color), Color.green(color), Color.blue(color))

    /**
     * Mixes each channel linearly as color*(1-ratio) + with*ratio, and toInt truncates the result
     * toward zero. Alpha comes from color alone, so a transparent input stays transparent.
     */
    private fun blend(color: Int, with: Int, ratio: Float): Int {
        val keep = 1 - ratio
        return Color.argb(
            Color.alpha(color),
            (Color.red(color) * keep + Color.red(with) * ratio).toInt(),
            (Color.green(color) * keep + Color.green(with) * ratio).toInt(),
            (Color.blue(color) * keep + Color.blue(with) * ratio).toInt()
        )
    }

    @JvmStatic
    fun overrideTypeface(style: UjetStyle, view: TextView?) {
        // When the style has no typeface, the view keeps its current one; it is not reset.
        val typeface = style.typeFace ?: return
        view?.typeface = typeface
    }

    @JvmStatic
    fun stylePrimaryText(style: UjetStyle, view: TextView?) {
        view?.setTextColor(style.textPrimaryColor)
    }

    @JvmStatic
    fun styleSecondaryText(style: UjetStyle, view: TextView?) {
        view?.setTextColor(style.textSecondaryColor)
    }

    @JvmStatic
    fun styleTertiaryText(style: UjetStyle, view: TextView?) {
        view?.setTextColor(style.textTertiaryColor)
    }

    @JvmStatic
    fun styleSurveyTitleText(style: UjetStyle, view: TextView?) {
        view?.setTextColor(style.surveyTitleColor)
    }

    @JvmStatic
    fun styleSecondaryLinkText(style: UjetStyle, view: TextView?) {
        // Links use the primary colour, while the rest of the text uses the secondary text colour.
        view?.setTextColor(style.textSecondaryColor)
        view?.setLinkTextColor(style.colorPrimary)
    }

    @JvmStatic
    fun styleRemoteChatText(style: UjetStyle, view: TextView?) {
        view?.setTextColor(style.remoteMessageTextColor)
    }

    @JvmStatic
    fun styleRemoteChatLinkText(style: UjetStyle, view: TextView?) {
        view?.setLinkTextColor(style.remoteMessageTextColor)
    }

    @JvmStatic
    fun styleLocalChatText(style: UjetStyle, view: TextView?) {
        view?.setTextColor(style.localMessageTextColor)
    }

    @JvmStatic
    fun styleLocalChatLinkText(style: UjetStyle, view: TextView?) {
        view?.setLinkTextColor(style.localMessageTextColor)
    }

    @JvmStatic
    fun styleChatCustomTitleText(style: UjetStyle, view: TextView?) {
        view ?: return
        // The style works out the title colour from the view's current text colour.
        view.setTextColor(style.getChatCustomTitleTextColor(view.currentTextColor))
        // A size of zero or less keeps the view's own size. A positive value is applied in raw
        // pixels, not sp, so the user's font-size setting does not scale it again.
        if (style.chatCustomTitleTextSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.chatCustomTitleTextSize)
        }
    }

    @JvmStatic
    fun stylePrimaryEditText(style: UjetStyle, view: EditText?) {
        view?.setTextColor(style.textPrimaryColor)
        // All three edit-text helpers use the disabled text colour for hints.
        view?.setHintTextColor(style.disabledTextColor)
    }

    @JvmStatic
    fun styleSecondaryEditText(style: UjetStyle, view: EditText?) {
        view?.setTextColor(style.textSecondaryColor)
        view?.setHintTextColor(style.disabledTextColor)
    }

    @JvmStatic
    fun styleTertiaryEditText(style: UjetStyle, view: EditText?) {
        view?.setTextColor(style.textTertiaryColor)
        view?.setHintTextColor(style.disabledTextColor)
    }

    @JvmStatic
    fun styleFragmentBackground(style: UjetStyle, view: View?) {
        view?.setBackgroundColor(style.primaryBackgroundColor)
    }

    @JvmStatic
    fun styleFragmentBottomBackground(style: UjetStyle, view: View?) {
        view?.setBackgroundColor(style.primaryBackgroundOverlayColor)
    }

    @JvmStatic
    fun styleDialogBackground(style: UjetStyle, view: View?) {
        // Each call builds a new drawable, so no two views share one mutable background; the
        // corner radius is the same as the button radius.
        view?.background = GradientDrawable().apply {
            setColor(style.dialogBackgroundColor)
            cornerRadius = style.buttonRadius
        }
    }

    @JvmStatic
    fun stylePickerView(style: UjetStyle, picker: Picker) {
        picker.setColorTextCenter(style.pickerTextCenterColor)
        picker.setColorTextNoCenter(style.pickerTextNoCenterColor)
        picker.setSeparatorColor(style.pickerSeparatorColor)
        // Unlike overrideTypeface, this passes the style's typeface on even when it is null.
        picker.setTypeFace(style.typeFace)
    }

    /**
     * fill, text and border are the colours for the normal state. The FancyButton branch derives a
     * focus and a disabled shade from each of them; for example, fill 0xFF3366CC gives focus
     * 0xFF2851A3 and disabled 0x613366CC.
     */
    private fun styleButton(style: UjetStyle, button: TextView?, fill: Int, text: Int, border: Int) {
        button ?: return
        if (button is FancyButton) {
            button.setRadius(style.buttonRadius.toInt())
            button.borderWidth = style.dpToPx(1).toInt()
            button.setBackgroundColor(fill)
            button.setFocusBackgroundColor(getFocusColor(fill))
            button.setDisabledBackgroundColor(getDisabledColor(fill))
            button.setBorderColor(border)
            button.setFocusBorderColor(getFocusColor(border))
            button.setDisabledBorderColor(getDisabledColor(border))
            button.setTextColor(text)
            button.disabledTextColor = getDisabledColor(text)
            button.setCustomTypeFace(style.typeFace)
        } else {
            button.background = GradientDrawable().apply {
                setColor(fill)
                cornerRadius = style.buttonRadius
                setStroke(style.dpToPx(1).toInt(), border)
            }
            button.setTextColor(text)
            style.typeFace?.let { button.typeface = it }
        }
    }

    @JvmStatic
    fun stylePrimaryButton(style: UjetStyle, button: TextView?) {
        // Filled with the primary colour, with white text and a border of the same colour.
        styleButton(style, button, style.colorPrimary, Color.WHITE, style.colorPrimary)
    }

    @JvmStatic
    fun styleSecondaryButton(style: UjetStyle, button: TextView?) {
        styleButton(style, button, style.primaryBackgroundColor, style.colorPrimary, style.colorPrimary)
    }

    @JvmStatic
    fun styleInvertedButton(style: UjetStyle, button: TextView?) {
        styleButton(style, button, style.primaryBackgroundColor, style.colorPrimary, style.colorPrimary)
    }

    @JvmStatic
    fun styleFlatButton(style: UjetStyle, button: TextView?) {
        // Only the text has a colour here; the fill and border are transparent.
        styleButton(style, button, Color.TRANSPARENT, style.colorPrimary, Color.TRANSPARENT)
    }

    @JvmStatic
    fun styleDangerButton(style: UjetStyle, button: TextView?) {
        styleButton(style, button, style.colorDanger, Color.WHITE, style.colorDanger)
    }

    @JvmStatic
    fun styleChatButton(style: UjetStyle, button: View?, tint: Boolean) {
        // An ImageView is tinted only when tint is true. An ImageView with tint false is left as
        // it is, because it is not a Button. A Button always gets the primary text colour.
        if (button is ImageView && tint) {
            button.imageTintList = ColorStateList.valueOf(style.colorPrimary)
        } else if (button is Button) {
            button.setTextColor(style.colorPrimary)
        }
    }

    @JvmStatic
    fun styleChatQuickReplyIndividualButton(style: UjetStyle, index: Int, button: TextView?) {
        button ?: return
        // The style stores the corner radius as an int, and it is converted to float here. The
        // stroke width goes to setStroke unchanged, in pixels.
        button.background = GradientDrawable().apply {
            setColor(style.chatQuickReplyBackgroundColor)
            cornerRadius = style.chatQuickReplyButtonCornerRadius.toFloat()
            setStroke(style.chatQuickReplyButtonStrokeWidth, style.chatQuickReplyButtonStrokeColor)
        }
        button.setTextColor(style.chatQuickReplyButtonTextColor)
        style.chatQuickReplyTypeFace?.let { button.typeface = it }
    }

    @JvmStatic
    fun applyAvatarBackgroundColor(style: UjetStyle, view: View?) {
        // A filled oval in the light primary colour, which replaces any background the view
        // already had.
        view?.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(style.colorPrimaryLight)
        }
    }

    @JvmStatic
    fun applyAvatarBorderColor(style: UjetStyle, borderColor: Int, view: View?) {
        // When the style removes agent icon borders, the view's background is left as it is and
        // not cleared. Otherwise the oval gets only a stroke: no fill colour is set, so its inside
        // is transparent.
        if (style.isRemoveAgentIconBorderEnabled) return
        view?.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(style.dpToPx(2).toInt(), borderColor)
        }
    }
}
