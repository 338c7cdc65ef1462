/*
 * A LinearLayout that, after drawing its normal content, clears a circle of its own pixels to
 * transparent with a CLEAR transfer-mode paint. The circle's placement comes from setX, setY,
 * setWidth and setHeight, which only store values read by onDraw. Callers therefore set all four
 * and then need a redraw to see the new circle.
 */
package com.galtara.walker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import timber.log.Timber;
public class CircleLinearLayout extends LinearLayout {

    private float positionX;
    private float positionY;
    private int width;
    private int height;
    private Paint paint;

    public CircleLinearLayout(final Context context) {
        super(context);
        initPaint();

    }

    public CircleLinearLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleLinearLayout(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CircleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        // CLEAR mode zeroes the covered pixels whatever the paint colour, so the colour set above
        // has no visible effect.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Centre and radius use integer division: width 101, height 80, x 10 and y 20 give centre
        // (60.0, 60.0) and radius min(101, 80) / 2 = 40. While width or height is still 0, the
        // radius is 0.
        int size = Math.min(width, height);
        Timber.tag("Circle")
                .d("x " + positionX + "\n" +
                        "y " + positionY + "\n" +
                        "width " + width + "\n" +
                        "height " + height);
        canvas.drawCircle(positionX + (width / 2), positionY + (height / 2), size / 2, paint);
    }

    @Override
    public void setY(final float y) {
        positionY = y;
    }

    @Override
    public void setX(final float x) {
        positionX = x;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public void setHeight(final int height) {
        this.height = height;
    }
}
