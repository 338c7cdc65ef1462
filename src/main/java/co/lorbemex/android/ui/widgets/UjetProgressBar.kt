package co.lorbemex.android.ui.widgets

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The SDK's indeterminate spinner; its color is set with a color filter.
 */
class UjetProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }

    fun setColorFilter(colorFilter: ColorFilter?) {
        indeterminateDrawable?.colorFilter = colorFilter
    }
}
