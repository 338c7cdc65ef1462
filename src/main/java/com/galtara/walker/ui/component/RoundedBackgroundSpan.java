/*
 * Draws its text in the font_green color over a rounded rectangle in the background_white color,
 * with an 8-pixel corner radius. getSize reports the measured text width, rounded, so the layout
 * reserves that much space. draw fills from x to x plus that width, between the line's top and
 * bottom, then draws the text at baseline y. The font metrics are never changed, so line height
 * stays as it was.
 */
package com.galtara.walker.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.walker.R;

@SuppressWarnings("SameParameterValue")
public class RoundedBackgroundSpan extends ReplacementSpan {

    @SuppressWarnings("CanBeFinal")
    private static int CORNER_RADIUS = 8;

    private int textColor = 0x00000000;
    private int backgroundColor = 0x00000000;

    public RoundedBackgroundSpan(Context context) {
        super();
        // Both colors are read once when the span is built; later resource or theme changes don't
        // affect an existing span.
        textColor = context.getResources().getColor(R.color.font_green);
        backgroundColor = context.getResources().getColor(R.color.background_white);
    }


    private float measureTextWidth(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        // For example, text 40.6 wide drawn at x=10 gives a rectangle from 10 to 50.6, while
        // getSize reported 41.
        RectF rect = new RectF(
                x, (float) top,
                x + measureTextWidth(paint, text, start, end),
                (float) bottom);
        // The paint is shared with the caller. It leaves this method set to textColor, because
        // that color is applied last.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }
}
