/*
 * A BoundsDrawable that can be hidden: while visible is false, draw skips drawing entirely.
 * setEnabledState invalidates only when the flag actually changes, so repeated calls with the same
 * value trigger no redraw.
 */
package co.lorbemex.android;

import android.content.Context;
import android.graphics.Canvas;

public final class TransparentDrawable extends BoundsDrawable implements ToggleView {
    public boolean visible = true;

    public TransparentDrawable(Context context) {
        super(context);
    }

    @Override
    public void setEnabledState(boolean enabled) {
        if (visible != enabled) {
            visible = enabled;
            invalidateSelf();
        }
    }

    @Override
    public boolean isEnabledState() {
        return visible;
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            super.draw(canvas);
        }
    }
}
