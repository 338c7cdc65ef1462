/*
 * Turns walk rows into swipe-only items. Dragging is refused, and a row can be swiped only while
 * its delete indicator is visible. For WalkAdapter.WalkViewHolder rows, selecting, drawing and
 * clearing go to the default UI util applied to foregroundView rather than the whole item view, so
 * only that layer follows the finger. A finished swipe is passed to the Listener with the holder's
 * adapter position.
 */
package com.galtara.walker.ui.adapter.helper

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.ui.adapter.WalkAdapter

/**
 * dragDirs and swipeDirs go straight to SimpleCallback; getSwipeDirs then narrows swipeDirs row by
 * row.
 */
class BookedWalkTouchHelper(
        dragDirs: Int,
        swipeDirs: Int,
        private val listener: Listener) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * position is read at swipe time, so it reflects the adapter's state before the caller removes
     * the row.
     */
    interface Listener {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int)
    }

    /**
     * Resets the translation on the same foregroundView that onChildDraw moved; resetting the root
     * view instead would leave the foreground offset after a swipe is cancelled.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is WalkAdapter.WalkViewHolder) {
            val foregroundView = viewHolder.foregroundView
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foregroundView)
        }
    }

    /**
     * Returning 0 turns swiping off for that row, so holders of any other type are never
     * swipeable.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder is WalkAdapter.WalkViewHolder && viewHolder.deleteIndicatorView.visibility == View.VISIBLE) {
            return super.getSwipeDirs(recyclerView, viewHolder)
        } else {
            0
        }
    }

    /**
     * Rows of other holder types get no drawing here and so do not visibly follow the swipe
     * offset.
     */
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (viewHolder is WalkAdapter.WalkViewHolder) {
            val foregroundView = viewHolder.foregroundView
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (viewHolder is WalkAdapter.WalkViewHolder) {
            val foregroundView = viewHolder.foregroundView
            ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null && viewHolder is WalkAdapter.WalkViewHolder) {
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(viewHolder.foregroundView)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) if the holder has already left the
        // adapter, so the listener must handle that value.
        listener.onSwiped(viewHolder, direction, viewHolder.adapterPosition)
    }
}
