// Stand-in for RangeSeekBar (com.jaygoo.widget): a seek bar with one thumb (single mode) or two
// (range mode) between a minimum and a maximum, each with indicator text above it, reporting changes
// to an OnRangeChangedListener. Reads rsb_mode, rsb_min and rsb_max from the layout when declared.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;
    private static final String AUTO_NS = "http://schemas.android.com/apk/res-auto";

    private final SeekBar leftSeekBar = new SeekBar(this, true);
    private final SeekBar rightSeekBar = new SeekBar(this, false);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int mode = SEEKBAR_MODE_SINGLE;
    private float min = 0f;
    private float max = 100f;
    private SeekBar touching;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // Track, progress, thumb and text colours and sizes are fixed here, and every rsb_
        // attribute other than rsb_mode, rsb_min and rsb_max is ignored; the real RangeSeekBar
        // takes these from attributes such as rsb_progress_color and rsb_steps.
        progressPaint.setColor(Color.parseColor("#FF4BB8A3"));
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.GRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (attrs != null) {
            String m = attrs.getAttributeValue(AUTO_NS, "rsb_mode");
            if ("range".equals(m) || "2".equals(m)) {
                mode = SEEKBAR_MODE_RANGE;
            }
            // The attributes are read as raw strings, so a value given as a resource reference
            // fails to parse and the default stays; the real RangeSeekBar resolves it through its
            // styled attributes.
            min = parse(attrs.getAttributeValue(AUTO_NS, "rsb_min"), min);
            max = parse(attrs.getAttributeValue(AUTO_NS, "rsb_max"), max);
        }
        leftSeekBar.value = min;
        rightSeekBar.value = max;
    }

    private static float parse(String value, float fallback) {
        try {
            return value != null ? Float.parseFloat(value) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public void setProgress(float value) {
        setProgress(value, max);
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        leftSeekBar.value = left;
        rightSeekBar.value = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius() + 2 * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius() - 2 * density;
    }

    private float trackY() {
        return getHeight() - getPaddingBottom() - thumbRadius() - 2 * density;
    }

    private float xOf(float value) {
        return trackLeft() + (value - min) / (max - min) * (trackRight() - trackLeft());
    }

    private float valueAt(float x) {
        float fraction = (x - trackLeft()) / Math.max(1f, trackRight() - trackLeft());
        return clamp(min + fraction * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (textPaint.getTextSize() * 1.5f + thumbRadius() * 2 + 6 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        canvas.drawLine(trackLeft(), y, trackRight(), y, trackPaint);
        float start = mode == SEEKBAR_MODE_RANGE ? xOf(leftSeekBar.value) : trackLeft();
        canvas.drawLine(start, y, xOf(mode == SEEKBAR_MODE_RANGE ? rightSeekBar.value : leftSeekBar.value), y, progressPaint);
        drawThumb(canvas, leftSeekBar, y);
        if (mode == SEEKBAR_MODE_RANGE) {
            drawThumb(canvas, rightSeekBar, y);
        }
    }

    private void drawThumb(Canvas canvas, SeekBar bar, float y) {
        float x = xOf(bar.value);
        canvas.drawCircle(x, y, thumbRadius(), thumbPaint);
        // The indicator text is drawn above each shown thumb on every draw; the real RangeSeekBar
        // shows it only as its rsb_indicator_show_mode says.
        canvas.drawText(bar.getIndicatorText(), x, y - thumbRadius() - 4 * density, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = leftSeekBar;
                if (mode == SEEKBAR_MODE_RANGE
                        && Math.abs(event.getX() - xOf(rightSeekBar.value)) < Math.abs(event.getX() - xOf(leftSeekBar.value))) {
                    touching = rightSeekBar;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touching.isLeft());
                }
                move(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching != null) {
                    move(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching != null) {
                    move(event.getX());
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, touching.isLeft());
                    }
                    touching = null;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float x) {
        float value = valueAt(x);
        if (touching == leftSeekBar) {
            leftSeekBar.value = mode == SEEKBAR_MODE_RANGE ? Math.min(value, rightSeekBar.value) : value;
        } else {
            rightSeekBar.value = Math.max(value, leftSeekBar.value);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, true);
        }
    }
}
