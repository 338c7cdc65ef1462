/*
 * Measures and places visible children in rows. onMeasure and onLayout use the same wrapping
 * arithmetic, so the two must change together. A child's width and height include its margins, and
 * a row is as tall as its tallest child. GONE children take no space. The nested LayoutParams
 * extends MarginLayoutParams so the casts in both passes hold.
 */
package co.lorbemex.android.libs.flowLayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * Each child's margins are kept.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width available for children inside the horizontal padding.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With an UNSPECIFIED width there is no limit, so every child is measured on one row.
        val wraps = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        var x = 0
        var rowHeight = 0
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // measureChildWithMargins subtracts this view's padding and the child's margins from
            // the parent specs; zero is passed for the space already used.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The x > 0 check keeps a child wider than the row on a row of its own instead of
            // wrapping before it. For example, with maxWidth 100 and children 60 and 50 wide, the
            // second child starts a new row, so width ends at 60 and height is the sum of both
            // rows.
            if (wraps && x > 0 && x + childWidth > maxWidth) {
                height += rowHeight
                x = 0
                rowHeight = 0
            }
            x += childWidth
            rowHeight = maxOf(rowHeight, childHeight)
            width = maxOf(width, x)
        }
        // Adds the last row, which the loop never closes.
        height += rowHeight
        // resolveSize keeps the content size under AT_MOST or UNSPECIFIED, caps it under AT_MOST,
        // and takes the given size under EXACTLY.
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The same wrap test as in onMeasure, always applied here against the laid-out width.
            if (x > 0 && x + childWidth > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            // The child sits inside its slot, offset by its left and top margins, and x then
            // advances by the full width including margins.
            val left = paddingLeft + x + lp.leftMargin
            val top = paddingTop + y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            rowHeight = maxOf(rowHeight, childHeight)
        }
    }

    /**
     * Children with other params are passed through generateLayoutParams(p) to get this type.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)

    class LayoutParams : MarginLayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }
}
