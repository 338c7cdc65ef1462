// Stand-in for ShapeRipple (com.rodolfonavalon.shaperipplelibrary): a view that keeps drawing
// ripples growing from its centre and fading out, in the set shape (circles by default).
package com.rodolfonavalon.shaperipplelibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import com.rodolfonavalon.shaperipplelibrary.model.BaseShape;
import com.rodolfonavalon.shaperipplelibrary.model.Circle;

public class ShapeRipple extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseShape rippleShape = new Circle();
    private int rippleColor = Color.parseColor("#FFF44336");
    private int rippleCount = 3;
    private int rippleDuration = 1500;
    private float progress;
    private ValueAnimator animator;

    public ShapeRipple(Context context) {
        this(context, null);
    }

    /**
     * Ripple attributes given in XML are not read here, so the colour, count and duration keep the
     * field defaults. The library's ShapeRipple reads them from its own styleable attributes.
     */
    public ShapeRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        rippleShape.onSetup(context, paint);
    }

    public void setRippleShape(BaseShape shape) {
        rippleShape = shape;
        rippleShape.onSetup(getContext(), paint);
        invalidate();
    }

    public void startRipple() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        animator.setDuration(rippleDuration);
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRipple();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rippleShape.setWidth(w);
        rippleShape.setHeight(h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < rippleCount; i++) {
            float fraction = (progress + (float) i / rippleCount) % 1f;
            paint.setAlpha((int) (255 * (1f - fraction)));
            rippleShape.onDraw(canvas, cx, cy, maxRadius * fraction, rippleColor, i, paint);
        }
    }
}
