/*
 * Paints a selection indicator and a bottom border under the child views of a LinearLayout that
 * serves as a tab strip. The owner calls setSelectedPositionAndOffset while scrolling, and each
 * setter stores its state and invalidates the view. onDraw then reads selectedPosition,
 * positionOffset and the active colorizer to place and colour the indicator. A custom TabColorizer
 * takes precedence over the built-in palette until setIndicatorColors clears it.
 */
package com.galtara.walker.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int selectedIndicatorThickness;
    private final Paint indicatorPaint;

    private final PaletteColorizer defaultColorizer;
    private SlidingTabLayout.TabColorizer customColorizer;

    private int selectedPosition;
    private float positionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so without this neither the indicator nor the border
        // would ever be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // Resolves the theme's foreground attribute, following references, and uses outValue.data
        // as a raw ARGB int.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        // Keeps the foreground RGB and sets alpha to 0x26, which is 38 of 255, or about 15%
        // opacity.
        final int defaultBottomBorderColor =
                colorWithAlpha(themeForegroundColor, (byte) 0x26);

        defaultColorizer = new PaletteColorizer();
        // With a single colour, position % 1 is always 0, so every tab gets the same indicator
        // colour.
        defaultColorizer.setColors(0xFF33B5E5);

        // Multiplying by 0f gives 0 px for any density, so the border rect in onDraw spans no
        // height.
        bottomBorderThickness = (int) (0f * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);

        // Converts 3 dp to pixels with truncation, for example 6 px at density 2.0, and 4 px at
        // density 1.5, where 4.5 is truncated.
        selectedIndicatorThickness = (int) (3 * density);
        // The colour is set on every frame in onDraw, because it can be a blend of two tabs'
        // colours.
        indicatorPaint = new Paint();
    }

    private static int colorWithAlpha(int color, byte alpha) {
        // The alpha byte is signed, so only 0x00 to 0x7F arrive as 0 to 127.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        // Each channel is mixed linearly. For example, ratio 0.25 with reds 200 and 100 gives
        // 200*0.25 + 100*0.75 = 125.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        // Channels are truncated by the int cast, and Color.rgb yields an opaque colour, so any
        // input alpha is dropped.
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * onDraw treats the offset as the fraction of the way from tab position toward tab position+1.
     * A value of 0 draws exactly under position.
     */
    void setSelectedPositionAndOffset(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        customColorizer = tabColorizer;
        invalidate();
    }

    /**
     * The palette is cycled by position modulo its length, so at least one colour must be passed,
     * or getIndicatorColor divides by zero.
     */
    void setIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        defaultColorizer.setColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // A custom colorizer wins whenever one is set.
        final SlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ? customColorizer : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            // selectedPosition must be a valid child index, because getChildAt returns null out of
            // range and getLeft would then throw.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation only happens while moving toward an existing next tab. The last tab,
            // or an offset of 0, keeps the plain bounds and colour.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // nextColor is passed first, so the offset weights the next tab. An offset of
                    // 0.3 gives 30% of the next colour and 70% of the current one.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation of the edges. With a current left of 0, a next left of 200
                // and an offset of 0.25, left becomes 50.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            indicatorPaint.setColor(color);

            // The indicator occupies the bottom selectedIndicatorThickness pixels of the strip.
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, indicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    /**
     * Built-in colorizer that cycles through a colour array. With 3 colours, position 5 maps to
     * colors[2].
     */
    private static class PaletteColorizer implements SlidingTabLayout.TabColorizer {
        private int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            return colors[position % colors.length];
        }

        void setColors(int... colors) {
            // Stores the passed array itself, and getIndicatorColor reads it on each draw.
            this.colors = colors;

        }
    }
}
