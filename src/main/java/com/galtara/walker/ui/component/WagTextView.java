/*
 * A plain AppCompatTextView subclass that adds no behavior and is built only with XML attributes.
 */
package com.galtara.walker.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class WagTextView extends AppCompatTextView {

    public WagTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
