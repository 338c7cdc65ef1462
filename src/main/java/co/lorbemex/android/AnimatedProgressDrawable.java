/*
 * Drawable base that tints itself with the theme's activated control color and drives a
 * subclass-supplied array of animators through the Animatable contract. start launches them all
 * only when none has started yet. draw keeps requesting redraws while any animator is started, so
 * frames keep coming until stop ends every animator.
 */
package co.lorbemex.android;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;

public abstract class AnimatedProgressDrawable extends StateDrawable implements Animatable {
    /**
     * Must be assigned before isRunning, start, stop or draw runs, since each iterates it directly
     * and a null array throws NullPointerException.
     */
    public Animator[] animators;

    @SuppressLint("NewApi")
    public AnimatedProgressDrawable(Context context) {
        setTint(ThemeAttributes.getThemeColor(R.attr.colorControlActivated, context));
    }

    @Override
    public boolean isRunning() {
        for (Animator animator : animators) {
            if (animator.isRunning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void start() {
        for (Animator animator : animators) {
            // If even one animator is already started, none are started again and no redraw is
            // requested.
            if (animator.isStarted()) {
                return;
            }
        }
        for (Animator animator : animators) {
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        for (Animator animator : animators) {
            animator.end();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (Animator animator : animators) {
            if (animator.isStarted()) {
                // One invalidation per frame is enough, so the loop stops at the first started
                // animator.
                invalidateSelf();
                break;
            }
        }
    }
}
