/*
 * Draws a themed divider below each visible RecyclerView child that passes the predicate. The
 * divider is inset on both sides by a dimension resource, and the last visible child can
 * optionally be skipped.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.theme.ThemeUtils

class DividerItemDecoration2(
    context: Context,
    @DimenRes dividerHeightId: Int = R.dimen.divider_inset,
    @DrawableRes dividerId: Int = R.drawable.list_divider,
    private val skipLastItem: Boolean = false,
    private val predicate: (RecyclerView.ViewHolder) -> Boolean = { true }
) : RecyclerView.ItemDecoration() {

    private val divider = ThemeUtils.getDrawable(context, dividerId)
    private val dividerHeight = context.resources.getDimension(dividerHeightId).toInt()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            return
        }
        val adapter = parent.adapter ?: return
        // The dimension is used as a horizontal inset, not a height. For example, with 16px and no
        // padding on a 400px-wide list, the divider spans from 16 to 384.
        val left = parent.paddingLeft + dividerHeight
        val right = parent.width - parent.paddingRight - dividerHeight
        var childCount = parent.childCount
        if (skipLastItem) {
            --childCount
        }
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i) ?: continue
            if (predicate(parent.getChildViewHolder(child))) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts just under the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }
}
