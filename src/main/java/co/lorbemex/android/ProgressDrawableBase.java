/*
 * Drawable base that creates one anti-aliased black paint on the first draw and lets the subclass
 * configure it once through applyPaint. On every frame it then refreshes the paint's alpha and
 * color filter before handing it to drawFrame.
 */
package co.lorbemex.android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class ProgressDrawableBase extends BaseDrawable {
    public Paint strokePaint;

    public abstract void applyPaint(Paint paint);

    public abstract void drawFrame(Canvas canvas, int width, int height, Paint paint);

    @Override
    public void onDraw(Canvas canvas, int width, int height) {
        // applyPaint runs only on that first frame, so any per-frame paint changes belong in
        // drawFrame.
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(Color.BLACK);
            applyPaint(strokePaint);
        }
        // Reapplied every frame so that alpha or color-filter changes made after the first draw
        // still take effect.
        strokePaint.setAlpha(alpha);
        strokePaint.setColorFilter(getDrawingColorFilter());
        drawFrame(canvas, width, height, strokePaint);
    }
}
