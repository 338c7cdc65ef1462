// Stand-in for RangeSeekBar's SeekBar (com.jaygoo.widget): one thumb of a RangeSeekBar with the
// indicator text shown above it.
package com.jaygoo.widget;

import java.text.DecimalFormat;

public class SeekBar {
    private final RangeSeekBar rangeSeekBar;
    private final boolean left;
    float value;
    private String indicatorText;
    private DecimalFormat indicatorTextDecimalFormat = new DecimalFormat("0");

    SeekBar(RangeSeekBar rangeSeekBar, boolean left) {
        this.rangeSeekBar = rangeSeekBar;
        this.left = left;
    }

    public boolean isLeft() {
        return left;
    }

    /** The thumb's value, between the bar's minimum and maximum. */
    public float getProgress() {
        return value;
    }

    /** Fixed text for the indicator; null shows the value itself. */
    public void setIndicatorText(String text) {
        indicatorText = text;
        rangeSeekBar.invalidate();
    }

    /** The DecimalFormat pattern the value is shown with when no indicator text is set. */
    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorTextDecimalFormat = new DecimalFormat(pattern);
        rangeSeekBar.invalidate();
    }

    public String getIndicatorText() {
        return indicatorText != null ? indicatorText : indicatorTextDecimalFormat.format(value);
    }
}
