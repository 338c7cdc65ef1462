/*
 * Screen and view helpers that read display metrics from the system resources and apply color
 * resources to views.
 */
package com.galtara.walker.util

import android.content.res.Resources
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

object ViewUtil {

    /**
     * Scales by densityDpi / 160 and rounds, so 10 dp at 480 dpi gives 10 × 3 = 30 px.
     */
    fun convertDpToPixel(dp: Float): Int {
        return Math.round(dp * (Resources.getSystem().displayMetrics.densityDpi / 160f))
    }

    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * A null view is ignored. The color is a resource id, resolved as a color state list and
     * applied as a background tint.
     */
    fun setButtonColor(view: View?, color: Int) {
        if (view != null) {
            ViewCompat.setBackgroundTintList(view, ContextCompat.getColorStateList(view.context, color))
        }
    }

    /**
     * The view must be a non-null Button, or the cast throws. The color is a resource id.
     */
    fun setButtonTextColor(view: View?, color: Int) {
        val button = view as Button
        button.context?.resources?.let {
            button.setTextColor(it.getColor(color))
        }
    }
}
