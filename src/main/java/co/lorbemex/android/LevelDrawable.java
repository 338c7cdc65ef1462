/*
 * Draws the parent's SHORT_BOUNDS rectangle scaled horizontally by the drawable's level, giving a
 * bar that fills from the rectangle's left edge; any level change triggers a redraw.
 */
package co.lorbemex.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class LevelDrawable extends BoundsDrawable {

    public LevelDrawable(Context context) {
        super(context);
    }

    @Override
    public final boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public final void drawBounds(Canvas canvas, Paint paint) {
        int level = getLevel();
        if (level == 0) {
            return;
        }

        final int saveCount = canvas.save();
        final RectF rect = BoundsDrawable.SHORT_BOUNDS;
        // Drawable levels run from 0 to 10000, so a level of 2500 gives 0.25 and the bar is a
        // quarter wide, anchored at rect.left.
        final float percentage = level / 10000f;
        canvas.scale(percentage, 1f, rect.left, 0);
        canvas.drawRect(BoundsDrawable.SHORT_BOUNDS, paint);
        canvas.restoreToCount(saveCount);
    }
}
