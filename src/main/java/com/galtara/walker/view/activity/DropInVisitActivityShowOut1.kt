package com.galtara.walker.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class DropInVisitActivityShowOut1(private val view: View) : AnimatorListenerAdapter() {

    /**
     * Called when the animation ends.
     *
     * @param animation The animation that has ended.
     */
    override fun onAnimationEnd(animation: Animator) {
        // GONE is set only once the animation ends, so the view stays visible while it animates.
        view.visibility = View.GONE
        super.onAnimationEnd(animation)
    }
}
