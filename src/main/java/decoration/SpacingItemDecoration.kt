/*
 * Spacing and divider decoration for a RecyclerView: getItemOffsets reserves the space, and onDraw
 * paints the dividers into it beneath the items.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spaceBefore and spaceAfter pixels around each item along orientation (RecyclerView.VERTICAL
 * or HORIZONTAL) and draws a 1 px line of dividerColor in the gap between two items.
 */
class SpacingItemDecoration(
    private val orientation: Int,
    private val spaceBefore: Int,
    private val spaceAfter: Int,
    dividerColor: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = dividerColor }

    /**
     * Each item gets both offsets, first and last included, so two neighbours sit spaceAfter +
     * spaceBefore apart: 8 and 4 give a 12 px gap.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = spaceBefore
            outRect.bottom = spaceAfter
        } else {
            outRect.left = spaceBefore
            outRect.right = spaceAfter
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stopping one short puts no line after the last attached child; with zero or one child
        // nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            if (orientation == RecyclerView.VERTICAL) {
                // The line sits where this item's trailing space meets the next one's leading
                // space: bottom 100 and spaceAfter 8 give y = 108.
                val y = (child.bottom + spaceAfter).toFloat()
                canvas.drawLine(parent.paddingLeft.toFloat(), y, (parent.width - parent.paddingRight).toFloat(), y, paint)
            } else {
                val x = (child.right + spaceAfter).toFloat()
                canvas.drawLine(x, parent.paddingTop.toFloat(), x, (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
