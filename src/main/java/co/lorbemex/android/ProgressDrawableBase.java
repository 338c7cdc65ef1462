package co.lorbemex.android;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Subclasses configure the paint in applyPaint and render one frame in drawFrame.
 */
public abstract class ProgressDrawableBase extends BaseDrawable {
    public Paint strokePaint;

    public abstract void applyPaint(Paint paint);

    public abstract void drawFrame(Canvas canvas, int width, int height, Paint paint);
}
