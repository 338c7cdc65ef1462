/*
 * Draws a filled rounded rectangle behind whichever radio button is checked, laid out
 * horizontally. Corner radius, fill color (white by default) and an inset come from styled
 * attributes. An internal listener is registered on the superclass so every check change forces a
 * redraw. The public setOnCheckedChangeListener only stores the caller's listener as a delegate,
 * so a caller can't remove the redraw hook.
 */
package com.galtara.walker.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Px;

import com.galtara.walker.R;

public class HighlightRadioGroup extends RadioGroup {


    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rect = new RectF();

    @Px
    private float cornerRadius;

    @Px
    private int strokePadding;

    private final InvalidatingCheckListener checkedChangeListener = new InvalidatingCheckListener();

    public HighlightRadioGroup(final Context context) {
        this(context, null);
    }

    public HighlightRadioGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the attributes, listener and orientation are all skipped, so the
        // preview uses the paint's defaults and the group's own orientation.
        if (isInEditMode()) return;

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HighlightRadioGroup, 0, 0);
        this.cornerRadius = a.getDimension(R.styleable.HighlightRadioGroup_highlightRadioRadius, 0);

        paint.setColor(a.getColor(R.styleable.HighlightRadioGroup_highlightRadioColor, Color.WHITE));
        paint.setStyle(Paint.Style.FILL);

        strokePadding = a.getDimensionPixelSize(R.styleable.HighlightRadioGroup_highlightRadioPadding, 0);

        a.recycle();

        // This goes through super because the override below would only record a delegate and
        // never register the redraw listener.
        super.setOnCheckedChangeListener(checkedChangeListener);

        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // When nothing is checked the id is -1, the lookup returns null, and no highlight is
        // drawn.
        final RadioButton checkedRadio = (RadioButton) findViewById(getCheckedRadioButtonId());

        if (checkedRadio != null) {
            // Each side is pulled inward by the padding. For example, a button spanning 0 to 200
            // with padding 8 gets a highlight from 8 to 192.
            rect.left = checkedRadio.getLeft() + strokePadding;
            rect.top = checkedRadio.getTop() + strokePadding;
            rect.right = checkedRadio.getRight() - strokePadding;
            rect.bottom = checkedRadio.getBottom() - strokePadding;
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // The delegate is called after the invalidate, so a null listener just stops the
        // forwarding while the highlight still updates.
        checkedChangeListener.setDelegate(listener);
    }

    // Redraws the highlight on every check change, then forwards to the user's listener
    private class InvalidatingCheckListener implements OnCheckedChangeListener {

        private OnCheckedChangeListener delegate;

        void setDelegate(final OnCheckedChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
            invalidate();
            if (delegate != null) {
                delegate.onCheckedChanged(group, checkedId);
            }
        }
    }
}
