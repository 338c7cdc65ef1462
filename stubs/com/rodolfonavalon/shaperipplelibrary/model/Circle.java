// Stand-in for ShapeRipple's Circle: ripples drawn as filled circles.
package com.rodolfonavalon.shaperipplelibrary.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Circle extends BaseShape {
    @Override
    public void onDraw(Canvas canvas, int x, int y, float radiusSize, int color, int rippleIndex, Paint paint) {
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha * Color.alpha(color) / 255);
        canvas.drawCircle(x, y, radiusSize, paint);
    }
}
