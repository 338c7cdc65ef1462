/*
 * Draws the image clipped to a rounded rectangle that matches the view's current size, with the
 * corner radius read from a dimension resource on every draw. Each constructor creates the Path
 * once, and onDraw rebuilds its shape before the normal image drawing runs on the clipped canvas.
 */
package com.galtara.walker.view.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.galtara.walker.R

class RoundRectCornerImageView : AppCompatImageView {

    private var bounds: RectF? = null
    private lateinit var path: Path

    constructor(context: Context) : super(context) {
        initPath()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPath()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initPath()
    }

    private fun initPath() {
        path = Path()
    }

    // Clips the image to a rounded rectangle covering the whole view
    override fun onDraw(canvas: Canvas) {
        val radius = resources.getDimensionPixelSize(R.dimen.walker_shareable_background_image_radius).toFloat()
        bounds = RectF(0F, 0F, this.width.toFloat(), this.height.toFloat())
        // Clearing the path first stops rounded rectangles from earlier draws, possibly at an
        // older size, from piling up in the clip.
        path.reset()
        path.addRoundRect(bounds!!, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
