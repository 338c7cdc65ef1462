package com.galtara.walker.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ending the animation changes no view here, because the base adapter's handler is empty.
 */
class DropInVisitActivityShowIn1 : AnimatorListenerAdapter() {

    /**
     * Called when the animation ends.
     *
     * @param animation The animation that has ended.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
