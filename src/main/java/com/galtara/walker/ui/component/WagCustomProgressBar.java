/*
 * Draws a light gray rounded track, a colored fill proportional to progressBarPercent, and the
 * value as centered white text with one decimal. The percent comes from an XML attribute or
 * setValue. setFinished sets the percent to 100 and switches the fill to red. Preview mode draws
 * "0" near the left edge in place of the value. Any percent below 10 is raised to 10 at draw time,
 * so some fill always shows.
 */
package com.galtara.walker.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galtara.walker.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WagCustomProgressBar extends View {

    protected Context context;
    public double progressBarPercent = 0;
    public double progressBarValue = 0;
    private int progressBarColor = 0;
    private boolean previewMode = false;


    public WagCustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes uses getContext(), so it runs correctly before the context field is
        // assigned.
        readAttributes(attrs);
        this.context = context;
    }

    private void readAttributes(AttributeSet attrs) {

        TypedArray a = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.WagCustomProgressBar, 0, 0);

        try {
            // The XML value is read as an integer and stored as a double; the default of 0 is
            // raised to 10 at draw time.
            progressBarPercent = a.getInteger(R.styleable.WagCustomProgressBar_progressBarPercent, 0);
            progressBarColor = a.getColor(R.styleable.WagCustomProgressBar_progressBarColor, this.getResources().getColor(R.color.background_green));
        } finally {
            a.recycle();
        }
    }

    public void enterPreviewMode() {
        progressBarPercent = 10;
        previewMode = true;
        this.invalidate();
    }

    public String getProgressBarText() {
        // Truncate to one decimal place before formatting; parsing back requires a '.' separator
        DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        // FLOOR rounds toward negative infinity. For example, 3.78 becomes "3.7", and -3.72
        // becomes "-3.8".
        format.setRoundingMode(RoundingMode.FLOOR);
        // The parsed value is re-formatted in the default locale, so a whole value like 5 shows as
        // "5.0", possibly with a comma separator.
        return String.format(Locale.getDefault(), "%.1f", Double.valueOf(format.format(progressBarValue)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint trackPaint = new Paint();
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);

        RectF trackRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(trackRect, 60, 60, trackPaint);

        Paint fillPaint = new Paint();
        fillPaint.setColor(progressBarColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        // The minimum is written back into the field, so after a draw a percent below 10 reads as
        // 10.
        if (progressBarPercent < 10) {
            progressBarPercent = 10;
        }
        // For example, a 600-pixel track at 25 percent gives 6 times 25, a fill 150 pixels wide.
        float progress = (trackRect.width() / 100) * (float) progressBarPercent;
        // The fill's height comes from the clip bounds rather than the canvas height.
        RectF fillRect = new RectF(0, 0, progress, canvas.getClipBounds().bottom);
        canvas.drawRoundRect(fillRect, 60, 60, fillPaint);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(45);

        String text = getProgressBarText();
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        if (!previewMode) {
            // Half the text bounds is subtracted from the track center horizontally and added to
            // it vertically for the baseline, so the text sits roughly centered.
            canvas.drawText(text, trackRect.centerX() - (bounds.width() / 2), trackRect.centerY() + (bounds.height() / 2), textPaint);
        } else {
            // The x position uses integer division; a 600-pixel canvas puts the "0" at x=15.
            canvas.drawText("0", canvas.getWidth() / 40, trackRect.centerY() + (bounds.height() / 2), textPaint);
        }
    }

    public void setFinished(double value) {

        if (getContext() != null) {
            int prColor = ContextCompat.getColor(getContext(), R.color.background_red);
            // A percent of 100 fills the whole track width.
            setValue(value, 100);
            setProgressBarColorValue(prColor);
        }
    }

    public void setProgressBarColorValue(int color) {
        progressBarColor = color;
        this.invalidate();
    }

    public void setValue(double value, double percent) {
        progressBarPercent = percent;
        progressBarValue = value;
        this.invalidate();
    }
}
