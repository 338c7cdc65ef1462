/*
 * Finds the first child, in index order, that matches a y position, returning null if none does.
 * Builds child MeasureSpecs from this group's size and padding.
 */
package app.image

import android.view.View
import android.view.ViewGroup

fun ViewGroup.findVisibleChild(y: Int): View? {
    return findChild(this, y, View::containsY)
}

private fun findChild(vg: ViewGroup, y: Int, predicate: (View, Int) -> Boolean) : View? {
    var view: View? = null
    for (index in 0 until vg.childCount) {
        val child = vg.getChildAt(index)
        if (predicate(child, y)) {
            view = child
            break
        }
    }
    return view
}

fun ViewGroup.measureChildHeight(view: View, heightMode: Int = View.MeasureSpec.UNSPECIFIED): Int {
    return ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(this.height, heightMode),
            this.paddingTop + this.paddingBottom,
            view.layoutParams.height)
}

fun ViewGroup.measureChildWidth(view: View, widthMode: Int = View.MeasureSpec.EXACTLY): Int {
    // The result is a MeasureSpec, not a width. With parent width 400, horizontal padding 32 and
    // EXACTLY mode, MATCH_PARENT gives EXACTLY 368, WRAP_CONTENT gives AT_MOST 368 and a fixed 100
    // gives EXACTLY 100.
    return ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(this.width, widthMode),
            this.paddingLeft + this.paddingRight,
            view.layoutParams.width)
}
