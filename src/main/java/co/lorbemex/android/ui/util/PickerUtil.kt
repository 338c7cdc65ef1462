/*
 * Sets up a picker inside a RelativeLayout for landscape. The container becomes 120 dp taller than
 * the screen and gets 50 dp padding on every side. The picker's side margins are cleared, and it
 * then gets nested scrolling and list padding. A null argument just skips its own part.
 */
package co.lorbemex.android.ui.util

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import co.lorbemex.android.ui.picker.Picker

fun enablePickerNestedScrollingInLandscapeMode(view: RelativeLayout?, picker: Picker?) {
    view?.let {
        val heightLandscape = it.context.resources.displayMetrics.heightPixels + DesignUtil.dpToPx(it.context, 120).toInt()
        it.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            heightLandscape
        )
        val padding = DesignUtil.dpToPx(it.context, 50).toInt()
        it.setPadding(padding, padding, padding, padding)
    }
    picker?.let {
        val params: ViewGroup.MarginLayoutParams
        // The picker's layout params must already be MarginLayoutParams, or this cast throws.
        params = it.layoutParams as ViewGroup.MarginLayoutParams
        params.rightMargin = 0
        params.leftMargin = 0
        it.layoutParams = params
    }
    picker?.setNestedScrollable(true)
    picker?.setPickerListViewPadding()
}
