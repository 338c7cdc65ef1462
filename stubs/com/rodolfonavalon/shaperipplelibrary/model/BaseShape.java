// Stand-in for ShapeRipple's BaseShape (com.rodolfonavalon.shaperipplelibrary.model): the shape each
// ripple is drawn with.
package com.rodolfonavalon.shaperipplelibrary.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class BaseShape {
    protected int width;
    protected int height;

    public void onSetup(Context context, Paint paint) {
    }

    /** Draws one ripple centred at (x, y) with the given radius and colour. */
    public abstract void onDraw(Canvas canvas, int x, int y, float radiusSize, int color, int rippleIndex, Paint paint);

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
