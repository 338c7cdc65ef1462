// Stand-in for ShapeRipple's Image: ripples drawn as a drawable resource, scaled to the ripple size.
package com.rodolfonavalon.shaperipplelibrary.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public class Image extends BaseShape {
    private final int drawableRes;
    private Drawable drawable;

    public Image(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public void onSetup(Context context, Paint paint) {
        drawable = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void onDraw(Canvas canvas, int x, int y, float radiusSize, int color, int rippleIndex, Paint paint) {
        if (drawable == null) {
            return;
        }
        int r = (int) radiusSize;
        drawable.setBounds(x - r, y - r, x + r, y + r);
        drawable.setAlpha(paint.getAlpha());
        drawable.draw(canvas);
    }
}
