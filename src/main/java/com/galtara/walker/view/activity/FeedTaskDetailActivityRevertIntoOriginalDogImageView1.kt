package com.galtara.walker.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

/**
 * On cancel, Android calls onAnimationCancel and then onAnimationEnd, so both handlers run. Each
 * restores alpha and clears currentAnimator before showing imageView2.
 */
class FeedTaskDetailActivityRevertIntoOriginalDogImageView1(
    private val view: View, private val imageView: ImageView, private val activity: FeedTaskDetailActivity,
    private val imageView2: ImageView
) : AnimatorListenerAdapter() {
    /**
     * Called when the animation reverting into the original dog image view is cancelled.
     * Sets the alpha of a view to 1.0f, hides the expanded detail image and sets the current animator to null,
     * before making an ImageView visible.
     *
     * @param animation the Animator object for the cancelled animation.
     */
    override fun onAnimationCancel(animation: Animator) {
        view.alpha = 1f
        // On cancel, the expanded image is hidden through the activity binding rather than through
        // imageView.
        activity.binding.expandedDetailWhoImage.visibility = View.GONE
        activity.zoomImageUtil.currentAnimator = null
        imageView2.visibility = View.VISIBLE
    }

    /**
     * Called when the animation reverting into the original dog image view ends.
     * Sets the alpha of a view to 1.0f, hides the dog image view and sets the current animator to null,
     * before making an ImageView visible.
     *
     * @param animation the Animator object for the ended animation.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.alpha = 1f
        // On a normal end, this handler hides only imageView.
        imageView.visibility = View.GONE
        activity.zoomImageUtil.currentAnimator = null
        imageView2.visibility = View.VISIBLE
    }
}
