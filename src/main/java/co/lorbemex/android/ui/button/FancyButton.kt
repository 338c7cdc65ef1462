/*
 * Draws a button whose background is a StateListDrawable of rounded GradientDrawables and whose
 * text colour is a ColorStateList. Each setter rebuilds these from the private colour fields.
 * Background states are matched in the order disabled, pressed, focused, default; text colours in
 * the order disabled, pressed, default. A text colour of 0 falls back to the default text colour,
 * and setBackgroundColor copies its colour into any focus or disabled background that is still 0.
 */
package co.lorbemex.android.ui.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button drawn as a rounded rectangle with a border, with colours of its own for the focused
 * (pressed) and disabled states, and an optional progress indicator in place of its text.
 */
class FancyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {
    private var defaultBackgroundColor = 0
    private var focusBackgroundColor = 0
    private var disabledBackgroundColor = 0
    private var borderColor = 0
    private var focusBorderColor = 0
    private var disabledBorderColor = 0
    /**
     * Captures the themed text colour before any setter runs.
     */
    private var defaultTextColor = currentTextColor
    /**
     * Setting it rebuilds the text ColorStateList; 0 means the pressed state uses
     * defaultTextColor.
     */
    var focusTextColor = 0
        set(value) {
            field = value
            updateTextColors()
        }
    var disabledTextColor = 0
        set(value) {
            field = value
            updateTextColors()
        }
    var radius = 0f
        private set
    /**
     * In pixels; at 0 or below, no border is drawn at all.
     */
    var borderWidth = 0
        set(value) {
            field = value
            updateBackground()
        }
    private var savedText: CharSequence? = null

    /**
     * The themed background is replaced at once by the state list, whose colours are all 0
     * (transparent) until they are set.
     */
    init {
        isAllCaps = false
        updateBackground()
    }

    /**
     * Call order matters: a focus or disabled colour set before this call is kept, and one set
     * after it overrides. E.g. setBackgroundColor(red) alone makes all three states red.
     */
    override fun setBackgroundColor(color: Int) {
        defaultBackgroundColor = color
        if (focusBackgroundColor == 0) focusBackgroundColor = color
        if (disabledBackgroundColor == 0) disabledBackgroundColor = color
        updateBackground()
    }

    fun setFocusBackgroundColor(color: Int) {
        focusBackgroundColor = color
        updateBackground()
    }

    fun setDisabledBackgroundColor(color: Int) {
        disabledBackgroundColor = color
        updateBackground()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        updateBackground()
    }

    fun setFocusBorderColor(color: Int) {
        focusBorderColor = color
        updateBackground()
    }

    fun setDisabledBorderColor(color: Int) {
        disabledBorderColor = color
        updateBackground()
    }

    /**
     * Takes whole pixels and stores them as the float corner radius of every shape.
     */
    fun setRadius(radius: Int) {
        this.radius = radius.toFloat()
        updateBackground()
    }

    /**
     * Overridden so the colour becomes the default entry of the state list instead of a single
     * fixed colour.
     */
    override fun setTextColor(color: Int) {
        defaultTextColor = color
        updateTextColors()
    }

    /**
     * A null typeface leaves the current one unchanged.
     */
    fun setCustomTypeFace(typeface: Typeface?) {
        if (typeface != null) setTypeface(typeface)
    }

    /**
     * Shows "…" in place of the text while work is in progress; the callers enable and disable the button.
     */
    fun setIndicatorVisible(visible: Boolean) {
        if (visible) {
            // The text is saved only the first time, so two calls with true in a row still restore
            // the real text and not "…".
            if (savedText == null) savedText = text
            text = "…"
        } else {
            // Calling with false when no text was saved changes nothing.
            savedText?.let { text = it }
            savedText = null
        }
    }

    private fun shape(fill: Int, border: Int): GradientDrawable = GradientDrawable().apply {
        setColor(fill)
        cornerRadius = radius
        if (borderWidth > 0) setStroke(borderWidth, border)
    }

    /**
     * StateListDrawable uses the first state that matches, so the disabled entry must come first:
     * a disabled button that is pressed still draws the disabled shape. The empty array matches
     * everything and must be last.
     */
    private fun updateBackground() {
        val states = StateListDrawable()
        states.addState(intArrayOf(-android.R.attr.state_enabled), shape(disabledBackgroundColor, disabledBorderColor))
        states.addState(intArrayOf(android.R.attr.state_pressed), shape(focusBackgroundColor, focusBorderColor))
        states.addState(intArrayOf(android.R.attr.state_focused), shape(focusBackgroundColor, focusBorderColor))
        states.addState(intArrayOf(), shape(defaultBackgroundColor, borderColor))
        background = states
    }

    /**
     * The same first-match rule applies. There is no focused entry here, so a button that is
     * focused but not pressed uses the default text colour.
     */
    private fun updateTextColors() {
        super.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                ),
                intArrayOf(
                    if (disabledTextColor != 0) disabledTextColor else defaultTextColor,
                    if (focusTextColor != 0) focusTextColor else defaultTextColor,
                    defaultTextColor
                )
            )
        )
    }
}
