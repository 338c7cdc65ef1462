/*
 * An ItemTouchHelper callback that lets users reorder RecyclerView rows by long-press drag in any
 * direction and reports each move to a DragAndDropHandler. It fades a dragged row as it moves
 * sideways. Swipe directions appear in the movement flags, but swipes are forwarded only while
 * isItemViewSwipeEnabled returns true, which it does not here.
 */
package com.galtara.walker.util

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
class DragAndDropHelper constructor(private val dragAndDropHandler: DragAndDropHandler): ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragSpeeds = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        val swipeSeeds = ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
        return makeMovementFlags(dragSpeeds, swipeSeeds)
    }

    /**
     * Returning true tells the helper the move was accepted; the handler is expected to reorder
     * its data to match the two adapter positions.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        dragAndDropHandler.onViewMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if(isItemViewSwipeEnabled){
            dragAndDropHandler.onViewSwiped(viewHolder.adapterPosition)
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG){
            // Opacity falls linearly with horizontal offset: on a 1000 px wide list, a dX of -250
            // gives 0.75, and a full width gives 0.
            val alpha = 1 - Math.abs(dX) / recyclerView.width
            viewHolder.itemView.alpha = alpha
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        Timber.d("swipe is disabled. Enable swipe as needed")
        return false
    }

    /**
     * Both callbacks receive adapter positions: the dragged row's old position and the position of
     * the row it was moved over.
     */
    interface DragAndDropHandler{
        fun onViewMoved(oldPosition: Int, newPosition: Int)
        fun onViewSwiped(position: Int)
    }
}
