/*
 * Draws section headers over a RecyclerView using a single reused header view. getItemOffsets
 * reserves headerHeight above every item the SectionCallback marks as a section start. onDrawOver
 * inflates and measures the header on first use. It then walks the visible children, setting each
 * child's title on the header and drawing it above that child whenever the title changes or a
 * section starts. With sticky enabled, the drawn header is clamped at the top edge so the current
 * section stays labelled.
 */
package com.galtara.walker.view.item

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.R

class RecyclerSectionItemDecoration(
    private val headerHeight: Int,
    private val sticky: Boolean,
    private val sectionCallback: SectionCallback,
) : RecyclerView.ItemDecoration() {

    /**
     * Inflated and measured only once, so later changes to the parent's width do not re-measure
     * it.
     */
    private var headerView: View? = null
    private var headerTitle: TextView? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        if (sectionCallback.isSection(position)) {
            // This gap uses headerHeight, while drawing uses the header's measured height, so the
            // two can differ.
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        if (headerView == null) {
            headerView = createHeaderView(parent)
            headerTitle = headerView?.findViewById<TextView>(R.id.sectionTextView)
            measureHeader(headerView, parent)
        }

        // The first visible child is drawn with a header even in mid-section unless its title is
        // empty. Together with sticky clamping, this keeps the current section's title pinned at
        // the top.
        var lastTitle: CharSequence = ""
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val position = parent.getChildAdapterPosition(child)
            val title = sectionCallback.getSectionHeader(position)
            // Text is set before the check, so each drawn header carries its own child's title.
            headerTitle!!.text = title

            if (lastTitle != title || sectionCallback.isSection(position)) {
                lastTitle = title
                drawHeader(canvas, child, headerView)
            }
        }
    }

    private fun drawHeader(canvas: Canvas, child: View, header: View?) {
        if (header != null) {
            // Saving and restoring keeps the translation from leaking into later drawing on this
            // canvas.
            canvas.save()
            if (sticky) {
                // y = max(child.top - height, 0). For example, child.top 30 and height 48 give 0
                // instead of -18, so the header stays at the top.
                canvas.translate(0.0f, (child.top - header.height).coerceAtLeast(0).toFloat())
            } else {
                // Non-sticky headers can start above the top edge and be partly cut off.
                canvas.translate(0.0f, child.top.toFloat() - header.height)
            }
            header.draw(canvas)
            canvas.restore()
        }
    }

    private fun measureHeader(headerView: View?, parent: ViewGroup) {
        if (headerView != null) {
            val widthMs = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            // UNSPECIFIED lets a wrap-content header take its natural height.
            val heightMs = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

            // Subtracts the parent's horizontal padding and applies the header's own layout width,
            // so MATCH_PARENT becomes parent width minus padding.
            val childWidthMs = ViewGroup.getChildMeasureSpec(
                widthMs,
                parent.paddingLeft + parent.paddingRight,
                headerView.layoutParams.width
            )

            val childHeightMs = ViewGroup.getChildMeasureSpec(
                heightMs,
                parent.paddingTop + parent.paddingBottom,
                headerView.layoutParams.height
            )

            headerView.measure(childWidthMs, childHeightMs)
            // Laid out at the origin; drawHeader places it with canvas translation instead.
            headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
        }
    }

    private fun createHeaderView(parent: RecyclerView): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_section_header, parent, false)
    }

    interface SectionCallback {
        fun isSection(position: Int): Boolean

        fun getSectionHeader(position: Int): CharSequence
    }
}
