package co.lorbemex.android.ui.util.viewpager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Fits the pager's height to the page in view, so pages of different heights don't leave a gap
 * or get cut off.
 */
class DynamicHeightPageTransformer(private val viewPager: ViewPager2) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Only the page settled in the middle decides the height
        if (position != 0f) return
        page.post {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            page.measure(widthSpec, heightSpec)
            val height = page.measuredHeight + viewPager.paddingTop + viewPager.paddingBottom
            val params = viewPager.layoutParams
            if (params != null && params.height != height) {
                params.height = height
                viewPager.layoutParams = params
            }
        }
    }
}
