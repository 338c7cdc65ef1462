/*
 * Fills a rectangle scaled to the drawable's size. The enabled state from StateDrawable sets the
 * intrinsic height: 4dp collapsed and 16dp expanded. It also picks the reference bounds that are
 * stretched onto the canvas. The band is always SHORT_BOUNDS. Stretched from the tall box, it
 * covers the middle quarter of the height; stretched from the short box, it covers the full
 * height.
 */
package co.lorbemex.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws a filled bar whose bounds and height depend on the enabled state.
 */
public class BoundsDrawable extends StateDrawable {
    /**
     * The tall box is 360 by 8 units and the short box is 360 by 2, both centred on the origin.
     */
    public static final RectF TALL_BOUNDS = new RectF(-180, -4, 180, 4);
    public static final RectF SHORT_BOUNDS = new RectF(-180, -1, 180, 1);

    public final int collapsedHeight;
    public final int expandedHeight;

    public BoundsDrawable(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        // At density 2.0 this gives 8 px collapsed and 32 px expanded; at density 1.5 it gives 6
        // and 24 after rounding.
        collapsedHeight = Math.round(4 * density);
        expandedHeight = Math.round(16 * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return enabled ? expandedHeight : collapsedHeight;
    }

    @Override
    public void drawFrame(Canvas canvas, int width, int height, Paint paint) {
        RectF bounds = enabled ? TALL_BOUNDS : SHORT_BOUNDS;
        // The translate is in scaled units, so it moves the box's top-left corner to the origin.
        // Enabled with height 32: the scale is 32/8 = 4, and the band's y range of -1..1 shifts to
        // 3..5, which is pixels 12..20.
        canvas.scale(width / bounds.width(), height / bounds.height());
        canvas.translate(bounds.width() / 2, bounds.height() / 2);
        drawBounds(canvas, paint);
    }

    public void drawBounds(Canvas canvas, Paint paint) {
        // Drawn from the short box in both states, so the height it covers depends only on the
        // scale chosen in drawFrame.
        canvas.drawRect(SHORT_BOUNDS, paint);
    }

    @Override
    public void applyPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
    }
}
