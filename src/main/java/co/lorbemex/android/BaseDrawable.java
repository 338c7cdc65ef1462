package co.lorbemex.android;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps alpha, colour filter and tint, and hands each frame to onDraw with the canvas moved to the
 * bounds. Empty bounds draw nothing.
 */
public abstract class BaseDrawable extends Drawable {
    public int alpha = 0xFF;
    @Nullable public ColorFilter colorFilter;
    @Nullable public ColorStateList tint;

    public abstract void onDraw(Canvas canvas, int width, int height);

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }
        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        onDraw(canvas, bounds.width(), bounds.height());
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        this.tint = tint;
        invalidateSelf();
    }

    /**
     * The colour filter set on this drawable, else one that paints in the tint, else null.
     */
    @Nullable
    public ColorFilter getDrawingColorFilter() {
        if (colorFilter != null || tint == null) {
            return colorFilter;
        }
        return new PorterDuffColorFilter(tint.getColorForState(getState(), tint.getDefaultColor()),
                PorterDuff.Mode.SRC_IN);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
