/*
 * Frame layout that claims every touch event for itself.
 */
package com.galtara.walker.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Custom frame layout where we don't want to click on items
 *
 */
class WagFrameLayout: FrameLayout{
    constructor(context: Context):super(context)

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Returning true for every event, starting with the down, means children never receive
     * touches; events go to this layout's own onTouchEvent instead.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

}
