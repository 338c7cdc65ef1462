package co.lorbemex.android.ui.textview

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that shrinks its text until it fits within the view's bounds.
 */
internal class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    interface OnTextResizeListener {
        fun onTextResize(textView: TextView?, oldSize: Float, newSize: Float)
    }

    companion object {
        /**
         * Compared with the paint's size, so this is in pixels; resizeText never shrinks text
         * below it.
         */
        const val MIN_TEXT_SIZE = 20f
        private const val ELLIPSIS = "..."
    }

    /**
     * Upper cap for the fit search; 0 means no cap, and resetTextSize sets it to the original
     * size.
     */
    private var maxTextSize = 0f

    // Minimum text size for this text view
    private var minTextSize = MIN_TEXT_SIZE

    // Interface to listen for a text resize
    private var textResizeListener: OnTextResizeListener? = null

    // Original text size
    private var mTextSize = getTextSize()

    // Custom text line spacing multiplier
    private var spacingMult = 1.0f

    // Custom text line spacing extra
    private var spacingAdd = 0.0f

    /**
     * Set by size or text changes so the next onLayout runs resizeText even when the bounds did
     * not move.
     */
    private var needsResize = false

    var addEllipsis = true

    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        // getTextSize() is in pixels whatever unit was passed. resizeText calls super, so a shrink
        // leaves mTextSize at the original size.
        mTextSize = getTextSize()
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        mTextSize = getTextSize()
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        // Kept so the measuring StaticLayout uses the same spacing the view draws with.
        spacingMult = mult
        spacingAdd = add
    }

    private fun getTextHeight(
        source: CharSequence,
        paint: TextPaint,
        width: Int,
        textSize: Float
    ): Int {
        // A copy, so trying sizes never changes the paint the view draws with.
        val paintCopy = TextPaint(paint)
        paintCopy.textSize = textSize
        val layout = StaticLayout(source, paintCopy, width, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, true)
        return layout.height
    }

    private fun resetTextSize() {
        if (mTextSize > 0) {
            // Calls super so the stored size is not reassigned; values are in pixels.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
            maxTextSize = mTextSize
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        if (changed || needsResize) {
            // Compound padding covers padding plus compound drawables, so only the text area is
            // measured.
            val widthLimit = right - left - compoundPaddingLeft - compoundPaddingRight
            val heightLimit = bottom - top - compoundPaddingBottom - compoundPaddingTop
            resizeText(widthLimit, heightLimit)
        }
        // Resizing first lets the new size apply in this layout pass.
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        // Only flags the change; the fit runs in onLayout.
        if (w != oldw || h != oldh) {
            needsResize = true
        }
    }

    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        before: Int,
        after: Int
    ) {
        // Each text change starts the fit again from the stored size, not from the last shrunken
        // one.
        needsResize = true
        // Restore the original text size
        resetTextSize()
    }

    /**
     * Resizes the text so that it fits within the given width and height
     */
    fun resizeText(width: Int, height: Int) {
        var heightLimit = height
        val text = text
        // Do not resize if the view does not have dimensions or there is no text
        if (text == null || text.isEmpty() || heightLimit <= 0 || width <= 0 ||
            mTextSize == 0f
        ) {
            // needsResize stays set here, so a later layout with real bounds retries.
            return
        }
        // The text is measured as it is shown, while the view keeps its own text.
        val shownText = transformationMethod?.getTransformation(text, this) ?: text

        // Get the text view's paint object
        val textPaint = paint

        // Store the current text size
        val oldTextSize = textPaint.textSize

        // If there is a max text size set, use the lesser of that and the default text size
        var targetTextSize = if (maxTextSize > 0) {
            Math.min(mTextSize, maxTextSize)
        } else {
            mTextSize
        }

        // Get the required text height
        var textHeight = getTextHeight(shownText, getPaint(), width, targetTextSize)

        // Until we either fit within our text view or we had reached our min text size, incrementally try smaller sizes
        while (textHeight > heightLimit && targetTextSize > minTextSize) {
            // Steps of 2px, clamped at the minimum: from 30 it tries 28, 26, 24, 22, 20 and stops
            // at 20.
            targetTextSize = Math.max(targetTextSize - 2, minTextSize)
            textHeight = getTextHeight(shownText, getPaint(), width, targetTextSize)
        }

        // If we had reached our minimum text size and still don't fit, append an ellipsis
        if (addEllipsis && targetTextSize == minTextSize && textHeight > heightLimit) {
            // Draw using a static layout, with a paint at the size reached
            val ellipsisPaint = TextPaint(getPaint()).apply { textSize = targetTextSize }
            val staticLayout = StaticLayout(shownText, ellipsisPaint, width, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, false)

            // Check that we have a least one line of rendered text
            if (staticLayout.lineCount > 0) {
                // Since the line at the specific vertical position would be cut off,
                // we must trim up to the previous line
                val lastLine = staticLayout.getLineForVertical(heightLimit) - 1

                // If the text would not even fit on a single line, clear it
                if (lastLine < 0) {
                    // getLineForVertical gives 0 when heightLimit falls inside the first line, so
                    // no line fits whole.
                    setText("")
                } else {
                    // Otherwise, trim to the previous line and add an ellipsis
                    val start = staticLayout.getLineStart(lastLine)
                    var end = staticLayout.getLineEnd(lastLine)
                    var lineWidth = staticLayout.getLineWidth(lastLine)
                    val ellipseWidth = ellipsisPaint.measureText(ELLIPSIS)

                    // Trim characters off until we have enough room to draw the ellipsis
                    var text: CharSequence? = null
                    // Drops characters from the end of the last kept line until it and the
                    // ellipsis fit the width, or no character of it is left.
                    while (width < lineWidth + ellipseWidth && end > start) {
                        text = getText()?.subSequence(start, end--)
                        lineWidth = ellipsisPaint.measureText(text.toString())
                    }
                    // Keeps all text before end and adds the ellipsis.
                    setText(StringBuilder().append(getText()?.subSequence(0, end) ?: text).append(ELLIPSIS).toString())
                }
            }
        }

        // Apply the new text size and reapply the line spacing
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize)
        // Reapplies the stored spacing values.
        setLineSpacing(spacingAdd, spacingMult)

        // Notify the listener if registered
        if (textResizeListener != null) {
            // oldTextSize is the paint size read before this call changed anything.
            textResizeListener!!.onTextResize(this, oldTextSize, targetTextSize)
        }

        // Reset force resize flag
        needsResize = false
    }
}
