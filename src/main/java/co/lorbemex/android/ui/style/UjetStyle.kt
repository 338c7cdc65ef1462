/*
 * Resolves the chat UI's colors, dimensions, drawables and fonts from two styled-attribute arrays,
 * one for light mode and one for dark mode, and falls back to library resources when the style
 * leaves an attribute unset. The themed getters check isDarkModeEnabled on every access, and that
 * check needs both the configuration's dark-mode flag and the system night mode; ujetAttrs then
 * picks the matching array. The companion's getInstance builds both arrays from ".Light" and
 * ".Dark" variants of the configured style and keeps the instance behind a weak reference, so
 * callers share it until it is collected. Only dp-to-pixel results are cached; every other value
 * is recomputed on each read.
 */
package co.lorbemex.android.ui.style

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import androidx.core.graphics.ColorUtils
import co.lorbemex.android.modulemanager.common.ui.UjetStylesOptions
import co.lorbemex.android.modulemanager.entrypoints.configuration.Configuration
import co.lorbemex.android.ui.R
import co.lorbemex.android.ui.util.DesignUtil
import java.lang.ref.WeakReference

/**
 * The constructor is private, so instances come only from getInstance; the two TypedArrays are
 * kept for the object's whole lifetime and are read on every getter access.
 */
class UjetStyle private constructor(context: Context,
                                    private val configuration: Configuration,
                                    private val attrsArrayLight: TypedArray,
                                    private val attrsArrayDark: TypedArray) {
    /**
     * Uses the application context, so the instance holds no reference to the narrower context the
     * caller passed in.
     */
    private val applicationContext: Context = context.applicationContext
    private val displayMetrics: DisplayMetrics = applicationContext.resources.displayMetrics
    /**
     * Maps a dp value to its pixel result; entries are never evicted, and a stored value is
     * returned as is even if the display density changes later.
     */
    private val cachedDimensions: MutableMap<Float, Float> = mutableMapOf()

    fun dpToPx(dp: Float): Float {
        // Returns the cached value when present; otherwise it converts with the display density
        // and stores the result. For example, 16f at density 2.0 gives 32f, and the next call with
        // 16f skips the conversion.
        return cachedDimensions[dp] ?: TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                displayMetrics)
                .also { cachedDimensions[dp] = it }
    }

    /**
     * Reads the primary color from whichever array matches the current mode and falls back to the
     * library's ujet_primary color resource when that array has no value.
     */
    val colorPrimary: Int
        get() = ujetAttrs.getColor(R.styleable.UjetAttrs_ujet_colorPrimary, getColor(R.color.ujet_primary))

    /**
     * Expects an alpha from 0 to 255. For example, alpha 25 applied to 0xFF3366CC gives
     * 0x193366CC, with the RGB channels unchanged.
     */
    fun getColorPrimary(alpha: Int): Int {
        val primary = colorPrimary
        // Returns the primary color with its alpha replaced by the given value.
        return ColorUtils.setAlphaComponent(primary, alpha)
    }

    /**
     * Converts to Float and shares the Float overload's cache, so dpToPx(8) and dpToPx(8f) use the
     * same entry.
     */
    fun dpToPx(dp: Int): Float {
        return dpToPx(dp.toFloat())
    }

    private val colorBackground: Int
        get() {
            val primary = colorPrimary
            // The fallback keeps primary's low 24 RGB bits and adds 0x88 as the alpha byte. For
            // example, primary 0xFF3366CC gives 0x883366CC; primary's own alpha is dropped by the
            // mask before the addition.
            return ujetAttrs.getColor(R.styleable.UjetAttrs_ujet_colorBackground,
                    0x88000000.toInt() + (primary and 0x00FFFFFF)) // primary color with 0x88 alpha
        }

    private val colorBackgroundDark: Int
        get() = ujetAttrs.getColor(R.styleable.UjetAttrs_ujet_colorBackgroundDark, DesignUtil.getColor(applicationContext, R.color.ujet_background_overlay_color_dark))

    private val colorWindowBackground: Int
        get() = ujetAttrs.getColor(R.styleable.UjetAttrs_ujet_colorWindowBackground, DesignUtil.getColor(applicationContext, R.color.ujet_white))

    private val colorWindowBackgroundDark: Int
        get() = ujetAttrs.getColor(R.styleable.UjetAttrs_ujet_colorWindowBackgroundDark, DesignUtil.getColor(applicationContext, R.color.ujet_picker_background_color_dark))

    /**
     * Always reads from the dark array, even outside dark mode, and falls back to the given color
     * resource; channelBorderColor is its only caller here.
     */
    private fun getDarkModePrimaryColor(colorResourceId : Int): Int {
        return attrsArrayDark.getColor(R.styleable.UjetAttrs_ujet_colorPrimary, DesignUtil.getColor(applicationContext, colorResourceId))
    }

    /**
     * This is the single switch between the light and dark attribute arrays; every getter that
     * reads ujetAttrs follows the current value of isDarkModeEnabled.
     */
    private val ujetAttrs: TypedArray
        private get() {
            return if (isDarkModeEnabled) attrsArrayDark else attrsArrayLight
        }

    /**
     * Returns null when the attribute is unset, because getDrawable gives null then. It also
     * returns null when the attribute points to a resource that cannot be found, because that
     * exception is caught.
     */
    private fun loadDrawable(typedArray: TypedArray, resId: Int): Drawable? {
        return try {
            // Use given drawable resource id if we have one
            typedArray.getDrawable(resId)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    /**
     * The attribute is read unrounded with getDimension; the fallback is the library dimension in
     * pixels.
     */
    val buttonRadius: Float
        get() = ujetAttrs.getDimension(R.styleable.UjetAttrs_ujet_buttonRadius,
                applicationContext.resources.getDimension(R.dimen.ujet_button_radius))

    /**
     * In dark mode the border comes from the dark array's primary color or the dark channel-border
     * resource; in light mode it is colorPrimary, which can fall back to ujet_primary.
     */
    val channelBorderColor: Int
        get() {
            return if (isDarkModeEnabled) getDarkModePrimaryColor(R.color.ujet_channel_border_color_dark)
                   else colorPrimary
            }

    val channelIconColor: Int
        get() {
            return if (isDarkModeEnabled) DesignUtil.getColor(applicationContext, R.color.ujet_channel_icon_color_dark)
                   else DesignUtil.getColor(applicationContext, R.color.ujet_white)
        }

    /**
     * The header text color uses a different attribute for each mode but always reads it from the
     * active array; the caller's defaultColor is returned when that attribute is unset.
     */
    fun getChatCustomTitleTextColor(defaultColor: Int): Int {
        return if (isDarkModeEnabled)
            ujetAttrs.getColor(R.styleable.UjetAttrs_ujet_chatCustomHeaderTextColorDark, defaultColor)
        else
            ujetAttrs.getColor(R.styleable.UjetAttrs_ujet_chatCustomHeaderTextColor, defaultColor)
    }

    /**
     * The fallback goes through getDimensionPixelSize, so it is a rounded whole pixel count, while
     * a styled value from getDimension keeps its fraction.
     */
    val chatCustomTitleTextSize: Float
        get() = ujetAttrs.getDimension(R.styleable.UjetAttrs_ujet_chatCustomHeaderTextSize,
                applicationContext.resources.getDimensionPixelSize(R.dimen.ujet_heading_3).toFloat())

    /**
     * Returns the stored integer style; Typeface.NORMAL is used when the attribute is unset.
     */
    val chatCustomTitleTextStyle: Int
        get() = ujetAttrs.getInt(R.styleable.UjetAttrs_ujet_chatCustomHeaderTextStyle, Typeface.NORMAL)

    val chatEndUserMessageTopBubbleColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_chat_local_message_background_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_chat_local_message_background)
            }
        }

    val chatFooterBackgroundColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_chat_message_background_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_chat_message_background)
            }
        }

    val chatHumanAgentMessageBubbleBorderColor: Int
        get() = colorPrimary

    /**
     * In light mode the bubble is primary at alpha 25 (255 / 10 with integer division), a faint
     * tint; in dark mode it is fully opaque primary.
     */
    val chatHumanAgentMessageBubbleColor: Int
        get() {
            return if (isDarkModeEnabled) {
                colorPrimary
            } else {
                getColorPrimary((255 / 10))
            }
        }

    /**
     * Like the other quick-reply colors, this picks the attribute index for the current mode,
     * reads it from the active array and uses one resource fallback for both modes.
     */
    val chatQuickReplyBackgroundColor : Int
        get() {
            val colorId = if (isDarkModeEnabled)
                R.styleable.UjetAttrs_ujet_colorChatQuickReplyButtonBackgroundDark
            else R.styleable.UjetAttrs_ujet_colorChatQuickReplyButtonBackground

            return ujetAttrs.getColor(colorId,
                    DesignUtil.getColor(applicationContext, R.color.ujet_chat_quick_reply_buttons_background_color))
        }


    val chatQuickReplyButtonCornerRadius: Int
        get() = ujetAttrs.getDimensionPixelSize(R.styleable.UjetAttrs_ujet_chatQuickReplyButtonCornerRadius,
                        applicationContext.resources.getDimensionPixelSize(R.dimen.ujet_chat_quick_reply_buttons_corner_radius))

    /**
     * Its fallback is the same resource as the normal quick-reply background, so an unstyled
     * pressed button shows no color change.
     */
    val chatQuickReplyButtonPressedBackgroundColorPrimary: Int
        get() {
            val colorId = if (isDarkModeEnabled)
                R.styleable.UjetAttrs_ujet_colorChatQuickReplyButtonPressedBackgroundDark
            else R.styleable.UjetAttrs_ujet_colorChatQuickReplyButtonPressedBackground

            return ujetAttrs.getColor(colorId,
                    DesignUtil.getColor(applicationContext, R.color.ujet_chat_quick_reply_buttons_background_color))
        }

    val chatQuickReplyButtonPressedTextColor: Int
        get() {
            val colorId = if(isDarkModeEnabled)
                R.styleable.UjetAttrs_ujet_colorChatQuickReplyButtonPressedTextDark
            else R.styleable.UjetAttrs_ujet_colorChatQuickReplyButtonPressedText

            return ujetAttrs.getColor(colorId,
                    DesignUtil.getColor(applicationContext, R.color.ujet_chat_quick_reply_buttons_text_color))
        }

    val chatQuickReplyButtonStrokeColor: Int
        get() {
             val colorId = if (isDarkModeEnabled)
                 R.styleable.UjetAttrs_ujet_colorChatQuickReplyButtonStrokeDark
             else R.styleable.UjetAttrs_ujet_colorChatQuickReplyButtonStroke

            return ujetAttrs.getColor(colorId,
                    DesignUtil.getColor(applicationContext, R.color.ujet_chat_quick_reply_buttons_stroke_color))
        }

    /**
     * The 1dp fallback is truncated toward zero. For example, at density 1.5 the value 1.5f
     * becomes 1 pixel, and at density 0.75 it becomes 0.
     */
    val chatQuickReplyButtonStrokeWidth: Int
        get() = ujetAttrs.getDimensionPixelSize(R.styleable.UjetAttrs_ujet_chatQuickReplyButtonStrokeWidth, dpToPx(1f).toInt())

    val chatQuickReplyButtonTextColor: Int
        get() {
            val colorId = if (isDarkModeEnabled)
                R.styleable.UjetAttrs_ujet_colorChatQuickReplyButtonTextDark
            else R.styleable.UjetAttrs_ujet_colorChatQuickReplyButtonText

            return ujetAttrs.getColor(colorId,
                    DesignUtil.getColor(applicationContext, R.color.ujet_chat_quick_reply_buttons_text_color))
        }

    val chatQuickReplyButtonVerticalMargins: Int
        get() = ujetAttrs.getDimensionPixelSize(R.styleable.UjetAttrs_ujet_chatQuickReplyButtonVerticalMargin,
                        applicationContext.resources.getDimensionPixelSize(R.dimen.ujet_chat_quick_reply_buttons_vertical_margin))

    /**
     * Returns the stored integer as the gravity; Gravity.LEFT is used when the style sets no
     * alignment.
     */
    val chatQuickReplyGravity: Int
        get() = ujetAttrs.getInt(R.styleable.UjetAttrs_ujet_chatQuickReplyButtonAlignment, Gravity.LEFT)

    val chatQuickReplyHorizontalPadding: Int
        get() = ujetAttrs.getDimensionPixelSize(R.styleable.UjetAttrs_ujet_chatQuickReplyButtonHorizontalPadding, applicationContext.resources.getDimensionPixelSize(R.dimen.ujet_chat_quick_reply_buttons_horizontal_padding))

    /**
     * An unset font attribute returns null at once without calling findFont; otherwise the string
     * is passed to findFont as a font path.
     */
    val chatQuickReplyTypeFace: Typeface?
        get() {
            val fontPath = ujetAttrs.getString(R.styleable.UjetAttrs_ujet_chatQuickReplyButtonTypeFace)
                    ?: return null
            return DesignUtil.findFont(applicationContext, fontPath, null)
        }

    val chatQuickReplyVerticalPadding: Int
        get() = ujetAttrs.getDimensionPixelSize(R.styleable.UjetAttrs_ujet_chatQuickReplyButtonVerticalPadding, applicationContext.resources.getDimensionPixelSize(R.dimen.ujet_chat_quick_reply_buttons_vertical_padding))

    val chatTypingIndicatorColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_white)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_black)
            }
        }

    /**
     * Light mode uses the same alpha-25 primary tint as the human agent bubble; dark mode uses the
     * dark message background resource.
     */
    val chatVirtualAgentInlineButtonBackgroundColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_chat_message_background_dark)
            } else {
                getColorPrimary((255 / 10))
            }
        }

    val chatVirtualAgentMessageBubbleBorderColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_chat_remote_virtual_agent_message_border_dark)
            } else {
                colorPrimary
            }
        }

    val chatVirtualAgentMessageBubbleColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_chat_message_background_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_white)
            }
        }

    /**
     * Resolves a plain color resource through DesignUtil with no style lookup; the fixed-color
     * getters below use it.
     */
    fun getColor(colorResource: Int): Int {
        return DesignUtil.getColor(applicationContext, colorResource)
    }

    val colorDanger: Int
        get() = getColor(R.color.ujet_danger)

    val colorError: Int
        get() = getColor(R.color.ujet_error)

    val colorPrimaryDark: Int
        get() = ujetAttrs.getColor(R.styleable.UjetAttrs_ujet_colorPrimaryDark, getColor(R.color.ujet_primary_dark))

    /**
     * Blends 20% toward opaque white (-0x1 is 0xFFFFFFFF). For example, primary 0xFF000000 gives
     * 0xFF333333, since each RGB channel moves to 0.2 × 255 = 51.
     */
    val colorPrimaryLight: Int
        get() {
            val primary = colorPrimary
            return ColorUtils.blendARGB(primary, -0x1, .2f)
        }

    val colorText: Int
        get() = ujetAttrs.getColor(R.styleable.UjetAttrs_ujet_colorText, getColor(R.color.ujet_text_secondary_light))

    val companyLogo: Drawable?
        get() = loadDrawable(ujetAttrs, R.styleable.UjetAttrs_ujet_companyLogo)

    /**
     * This resolves to the same two color resources as contentCardButtonSecondaryBackgroundColor.
     */
    val contentCardButtonDisableSecondaryBackgroundColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_content_card_button_secondary_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_content_card_button_secondary_light)
            }
        }

    val contentCardButtonSecondaryBackgroundColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_content_card_button_secondary_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_content_card_button_secondary_light)
            }
        }

    /**
     * When the configuration has no options, a new default instance is built on each read, so
     * results are not identity-stable.
     */
    val customStylesOptions: UjetStylesOptions
        get() = configuration.ujetStylesOptions ?: UjetStylesOptions.Builder().build();

    val defaultAvatar: Drawable?
        get() = loadDrawable(ujetAttrs, R.styleable.UjetAttrs_ujet_defaultAvatar)

    /**
     * This gives the same result as pickerBackgroundColor. In dark mode it reads the dark
     * window-background attribute; otherwise it reads the light one, each from the active array.
     */
    val dialogBackgroundColor: Int
        get() = if (isDarkModeEnabled) colorWindowBackgroundDark else colorWindowBackground

    val disabledChannelViewColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_focus_background_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_disabled_background)
            }
        }

    val disabledTextColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_tertiary_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_disabled_text)
            }
        }

    val dividerBackgroundColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_gray)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_gray_light)
            }
        }

    /**
     * Returns a drawable resource id, not a color, so callers must resolve it themselves.
     */
    val emailSuccessIcon: Int
        get() =  if (isDarkModeEnabled) R.drawable.ujet_email_success_icon_dark_mode
                 else R.drawable.ujet_email_success_icon_light_mode


    val imageTintColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_channel_icon_color_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_secondary_light)
            }
        }

    /**
     * Dark mode needs both the SDK configuration flag and a current system uiMode of night. It is
     * read fresh each time, so all getters follow a day/night switch without rebuilding the
     * instance.
     */
    val isDarkModeEnabled: Boolean
        get() {
            val mask = applicationContext.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
            return (configuration.isDarkModeEnabled
                    && mask == android.content.res.Configuration.UI_MODE_NIGHT_YES)
        }

    val isRemoveAgentIconBorderEnabled: Boolean
        get() = configuration.isRemoveAgentIconBorderEnabled

    val localMessageTextColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_chat_local_message_text_color_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_chat_local_message_text_color)
            }
        }

    val pickerBackgroundColor: Int
        get() = if (isDarkModeEnabled) colorWindowBackgroundDark else colorWindowBackground

    val pickerSeparatorColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_picker_separator_color_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_disabled)
            }
        }

    val pickerTextCenterColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_picker_highlighted_color_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_primary_light)
            }
        }

    val pickerTextNoCenterColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_picker_disabled_color_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_disabled)
            }
        }

    val primaryBackgroundColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_background_color_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_white)
            }
        }

    /**
     * Dark mode uses the dark overlay attribute or resource; light mode uses colorBackground,
     * whose fallback is the 0x88-alpha version of primary.
     */
    val primaryBackgroundOverlayColor: Int
        get() {
            return if (isDarkModeEnabled) colorBackgroundDark else colorBackground
        }

    // Survey
    val ratingStarBackgroundColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_picker_disabled_color_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_picker_disabled_color_light)
            }
        }

    val remoteMessageTextColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_chat_remote_message_text_color_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_chat_remote_message_text_color)
            }
        }

    val surveyFreeFormBackgroundColor: Int
        get() = if (isDarkModeEnabled) {
            DesignUtil.getColor(applicationContext, R.color.ujet_survey_free_form_gray_dark)
        } else {
            DesignUtil.getColor(applicationContext, R.color.ujet_survey_free_form_gray_light)
        }


    val surveyOutlineColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_survey_gray_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_survey_gray)
            }
        }

    val surveyStarColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_survey_gray_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_survey_stars_gray)
            }
        }

    val surveyTitleColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_survey_gray)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_secondary_light)
            }
        }

    val textFocusBackgroundColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_focus_background_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_focus_background)
            }
        }

    val textLoadingViewColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_tertiary_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_disabled_text_mask)
            }
        }

    val textPrimaryColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_primary_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_primary_light)
            }
        }

    val textSecondaryColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_secondary_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_secondary_light)
            }
        }

    val textTertiaryColor: Int
        get() {
            return if (isDarkModeEnabled) {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_tertiary_dark)
            } else {
                DesignUtil.getColor(applicationContext, R.color.ujet_text_tertiary_light)
            }
        }

    val typeFace: Typeface?
        get() {
            val fontPath = ujetAttrs.getString(R.styleable.UjetAttrs_ujet_typeFace)
                    ?: return null
            return DesignUtil.findFont(applicationContext, fontPath, null)
        }

    /**
     * Divides by the font scaling density, so user font-size settings change the result. For
     * example, 42px at scaledDensity 2.625 gives 16.
     */
    fun pxToSp(px: Float): Float {
        return px / displayMetrics.scaledDensity
    }

    companion object {
        private const val LIGHT_THEME = "Light"
        private const val DARK_THEME = "Dark"
        private var reference: WeakReference<UjetStyle>? = null
        /**
         * Builds a name such as "pkg:style/Base.Dark" from the configured style's full resource
         * name. getIdentifier returns 0 when no such style exists, and then the base style id is
         * used for that mode.
         */
        private fun getUjetStyleId(context: Context, theme: String, configuration: Configuration): Int {
            val ujetStyleId = configuration.ujetStyleId

            val styleString = String.format("%s.%s",
                    context.resources.getResourceName(ujetStyleId), theme)
            val lightOrDarkModeStyleId = context.resources.getIdentifier(styleString, "style", context.packageName)

            return if (lightOrDarkModeStyleId != 0) lightOrDarkModeStyleId else ujetStyleId
        }

        /**
         * Returns a live cached instance without looking at the context or configuration passed
         * in; new arguments take effect only after the previous instance has been
         * garbage-collected.
         */
        @JvmStatic
        fun getInstance(context: Context, configuration: Configuration): UjetStyle {

            // The weak reference lets the instance be collected once no caller holds it; the next
            // call then builds a fresh one.
            val ujetUiConfig = reference?.get()
            if (ujetUiConfig != null)
                return ujetUiConfig

            // Each mode gets its own style lookup and its own TypedArray over the UjetAttrs set;
            // both come from the caller's context, whose theme resolves any theme references in
            // the styles.
            val lightModeStyleId = getUjetStyleId(context, LIGHT_THEME, configuration)
            val lightModeAttributes = context.obtainStyledAttributes(lightModeStyleId, R.styleable.UjetAttrs)

            val darkModeStyleId = getUjetStyleId(context, DARK_THEME, configuration)
            val darkModeAttributes = context.obtainStyledAttributes(darkModeStyleId, R.styleable.UjetAttrs)

            // The new instance replaces any cleared reference, so every later caller shares it for
            // as long as it stays strongly reachable somewhere.
            val uiConfig = UjetStyle(context, configuration, lightModeAttributes, darkModeAttributes)
            reference = WeakReference(uiConfig)
            return uiConfig
        }
    }
}
