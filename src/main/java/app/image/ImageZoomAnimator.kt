/*
 * Animates an ImageView between a screen-wide strip at the top of the screen and the full visible
 * area of a container. zoomIn computes both rectangles, stretches the start one to the container's
 * aspect ratio, and saves it with the scale factor. zoomOutToStart reuses those saved values, so
 * it depends on an earlier zoomIn. Both methods cancel whatever animator is in currentAnimator
 * before starting, so only one zoom runs at a time.
 */
package app.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

class ImageZoomAnimator(private val context: Context) {

    internal var currentAnimator: Animator? = null
    private val animationDuration: Long = context.resources.getInteger(
        android.R.integer.config_shortAnimTime
    ).toLong()

    /**
     * Start rectangle and scale saved by zoomIn for zoomOutToStart. Before any zoomIn they are
     * empty and 0, so zooming out would shrink the view to nothing at the origin.
     */
    private var startBounds: RectF = RectF()
    private var scaleFactor: Float = 0f

    fun zoomIn(
        containerView: View,
        originalImageView: View,
        expandedImageView: ImageView,
        onAnimationEnd: AnimatorListenerAdapter
    ) {
        currentAnimator?.cancel()
        // 50dp in pixels, which is the height of the start strip; a density of 2.0 gives 100.
        val step = (50 * containerView.resources.displayMetrics.density).toInt()
        val startBounds = Rect(0, 0, containerView.resources.displayMetrics.widthPixels, step)
        val finalBounds = Rect()
        val globalOffset = Point()
        containerView.getGlobalVisibleRect(finalBounds, globalOffset)
        // Subtracting the container's screen offset expresses both rects relative to the
        // container's origin.
        startBounds.offset(-globalOffset.x, -globalOffset.y)
        finalBounds.offset(-globalOffset.x, -globalOffset.y)

        this.startBounds = RectF(startBounds)
        val finalBoundsF = RectF(finalBounds)

        // The local Rect startBounds shadows the field, and the this-qualified names refer to the
        // RectF field. The start rect is stretched about its center along one dimension until its
        // aspect ratio matches the container's. Example, ignoring the offset: a 1080x100 strip
        // against a 1080x1920 container takes the else branch, with scale 1.0, start height 1920
        // and delta 910, so top becomes -910 and bottom becomes 1010.
        if (finalBoundsF.width() / finalBoundsF.height()
            > this.startBounds.width() / this.startBounds.height()
        ) {
            scaleFactor = this.startBounds.height() / finalBoundsF.height()
            val startWidth: Float = scaleFactor * finalBoundsF.width()
            val deltaWidth: Float = (startWidth - this.startBounds.width()) / 2
            this@ImageZoomAnimator.startBounds.left -= deltaWidth.toInt()
            this@ImageZoomAnimator.startBounds.right += deltaWidth.toInt()
        } else {
            scaleFactor = this.startBounds.width() / finalBoundsF.width()
            val startHeight: Float = scaleFactor * finalBoundsF.height()
            val deltaHeight: Float = (startHeight - this.startBounds.height()) / 2
            this@ImageZoomAnimator.startBounds.top -= deltaHeight.toInt()
            this@ImageZoomAnimator.startBounds.bottom += deltaHeight.toInt()
        }

        originalImageView.alpha = 0f
        expandedImageView.visibility = View.VISIBLE
        // The pivot sits at the top-left so the scaling stays anchored to the same corner that the
        // X and Y animators move.
        expandedImageView.pivotX = 0f
        expandedImageView.pivotY = 0f

        val set = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(expandedImageView,
                View.X, this@ImageZoomAnimator.startBounds.left,
                finalBoundsF.left))
                .with(ObjectAnimator.ofFloat(expandedImageView,
                    View.Y, this@ImageZoomAnimator.startBounds.top, finalBoundsF.top))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, scaleFactor, 1f))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, scaleFactor, 1f))
            duration = animationDuration
            interpolator = DecelerateInterpolator()
            addListener(onAnimationEnd)
            start()
        }
        this.currentAnimator = set
    }

    fun zoomOutToStart(
        expandedImageView: ImageView,
        onAnimationEnd: AnimatorListenerAdapter
    ) {
        currentAnimator?.cancel()
        val set = AnimatorSet().apply {
            // Single-value animators start from the view's current values, so an interrupted
            // zoom-in reverses from wherever it stopped.
            play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, scaleFactor))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, scaleFactor))
            duration = animationDuration
            interpolator = DecelerateInterpolator()
            addListener(onAnimationEnd)
            start()
        }
        currentAnimator = set
    }

    /**
     * Lets callers replace or clear the animator that the next zoom call cancels.
     */
    fun setCurrentAnimator(animator: Animator?) {
        currentAnimator = animator
    }
}
