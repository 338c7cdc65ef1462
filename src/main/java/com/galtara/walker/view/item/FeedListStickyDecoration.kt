package com.galtara.walker.view.item

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.computeHeaderOffset
import app.image.drawUnlessHeaderCovers
import app.image.findVisibleChild
import app.image.layoutStickyHeader
import com.galtara.walker.model.getDateTime
import com.galtara.walker.view.item.FeedListStickyDecoration.HeaderType.ASAP
import com.galtara.walker.view.item.FeedListStickyDecoration.HeaderType.DATE_ASAP
import com.galtara.walker.view.item.FeedListStickyDecoration.HeaderType.DATE_TIME
import com.galtara.walker.view.item.FeedListStickyDecoration.HeaderType.NOT_HEADER
import com.galtara.walker.view.item.FeedListStickyDecoration.HeaderType.TIME
import timber.log.Timber
/**
 * Draws the header of the top visible item over the list. When another item reaches the header's
 * bottom edge, the header is drawn with an offset computed against that item.
 */
class FeedListStickyDecoration(private val stickyHeader: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    private var showHeader = true
    /**
     * No layout resource id is -1, so the first bind always inflates.
     */
    private var headerLayout: Int = -1
    /**
     * Starts outside any real adapter position, so the first draw always binds.
     */
    private var headerPosition: Int = -2 // differs from RecyclerView.NO_POSITION
    /**
     * Assigned on the first bind, before it is ever returned.
     */
    private lateinit var currentHeader: ConstraintLayout
    /**
     * Starts as a non-NOT_HEADER value, so nothing is drawn while no item lies under the header's
     * bottom until a NOT_HEADER item has been seen.
     */
    private var headerType: HeaderType = DATE_ASAP
    lateinit var view: View

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        parent.drawStickyHeader(canvas, stickyHeader)
    }

    private fun RecyclerView.drawStickyHeader(canvas: Canvas, stickyHeaderInterface: StickyHeaderInterface) {
        val topChild: View = getChildAt(0) ?: return          // Get first child from RecyclerView
        val topChildPosition = getChildAdapterPosition(topChild)       // Get adapter position from top child
        // A child that has no adapter position, such as one being removed, gives no header for
        // this frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }
        val stickyHeaderView = bindStickyHeader(topChildPosition, stickyHeaderInterface)
        stickyHeaderView.layoutStickyHeader(this)                                // Update header view layout
        val firstIntersection = findVisibleChild(y = stickyHeaderView.bottom) // Find view at the header's bottom

        if (firstIntersection != null) {
            val firstItemPosition = getChildAdapterPosition(firstIntersection)
            val firstItemHeaderType = stickyHeaderInterface.getHeaderType(firstItemPosition) // Header type of the intersecting item
            // Both header cases draw with an offset and return. Only NOT_HEADER falls through to
            // the plain draw.
            when (firstItemHeaderType) {
                TIME, ASAP -> {
                    stickyHeaderView.drawHeaderBeforeNext(canvas, firstIntersection)
                    return
                }
                DATE_TIME, DATE_ASAP -> {
                    stickyHeaderView.drawHeaderBeforeNext(canvas, firstIntersection)
                    return
                }
                NOT_HEADER -> { // todo for debugging
                    Timber.tag("UU").i("NOT_HEADER, so redraw sticky header ${(stickyHeaderView as ConstraintLayout).getDateTime()}")
                }
            }
            // The header cases return earlier, so only NOT_HEADER is ever stored here.
            headerType = firstItemHeaderType
        } else {
            // With no item under the header's bottom, the header is drawn only if the last
            // intersecting item was NOT_HEADER.
            if (headerType != NOT_HEADER) {
                return
            }
        }
        stickyHeaderView.draw(canvas)
    }

    private fun View.drawHeaderBeforeNext(canvas: Canvas, nextHeader: View) = drawUnlessHeaderCovers(canvas, computeHeaderOffset(nextHeader))

    private fun RecyclerView.bindStickyHeader(itemPosition: Int, stickyHeaderInterface: StickyHeaderInterface): View {
        val headerPositionForItem: Int = stickyHeaderInterface.getHeaderPositionForItem(itemPosition)

        // The layout is looked up only when the top item maps to a different header. Scrolling
        // within one section reuses the view.
        if (headerPosition != headerPositionForItem) {
            headerPosition = headerPositionForItem

            val layoutResId: Int = stickyHeaderInterface.getHeaderLayout(headerPositionForItem)
            // Re-inflate layout only when it's needed
            if (layoutResId != headerLayout) {
                headerLayout = layoutResId
                // The list is passed for layout params but the view is not attached. It is only
                // drawn by hand onto the canvas.
                currentHeader = LayoutInflater.from(context).inflate(layoutResId, this, false) as ConstraintLayout
            }
        }
        // Binds on every draw, so a header whose data changed at the same position shows it.
        stickyHeaderInterface.bindHeaderData(currentHeader, headerPositionForItem)
        return currentHeader
    }

    interface StickyHeaderInterface {

        /**
         * This method gets called by [FeedListStickyDecoration] to setup the header View.
         *
         * @param header         Reusable header [View].
         * @param headerPosition Header position in the adapter.
         */
        fun bindHeaderData(header: ConstraintLayout, headerPosition: Int)

        /**
         * This method gets called by [FeedListStickyDecoration] to fetch the position of the header item in the adapter
         * that is used for (represents) item at specified `itemPosition`.
         *
         * @param itemPosition Adapter's position of the item for which to do the search of the position of the header item.
         * @return Position of the header item in the adapter.
         */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        /**
         * This method gets called by [FeedListStickyDecoration] to get layout resource id for the header item at specified adapter's position.
         *
         * @param headerPosition Position of the header item in the adapter.
         * @return Layout resource id.
         */
        fun getHeaderLayout(headerPosition: Int): Int

        /**
         * This method gets called by [FeedListStickyDecoration] to get the [HeaderType] that should be drawn at the specified [itemPosition].
         * If the [HeaderType] is [HeaderType.NOT_HEADER] then the item at the specified [itemPosition] should not be drawn as a sticky header in the screen.
         *
         * @param itemPosition Adapter's position.
         * @return [HeaderType] at the specified [itemPosition]
         */
        fun getHeaderType(itemPosition: Int): HeaderType
    }

    enum class HeaderType {
        NOT_HEADER,
        DATE_TIME,
        TIME,
        DATE_ASAP,
        ASAP;

        companion object {
            /**
             * A null isAsap counts as not ASAP, and a null isTimeOnly counts as dated. Only both
             * null gives NOT_HEADER. For example (true, null) gives TIME and (null, true) gives
             * DATE_ASAP.
             */
            fun headerType(isTimeOnly: Boolean?, isAsap: Boolean?) = when (isAsap) {
                true -> when (isTimeOnly) {
                    true -> ASAP
                    false, null -> DATE_ASAP
                }
                false -> when (isTimeOnly) {
                    true -> TIME
                    false, null -> DATE_TIME
                }
                null -> when (isTimeOnly) {
                    true -> TIME
                    false -> DATE_TIME
                    null -> NOT_HEADER
                }
            }
        }
    }
}
