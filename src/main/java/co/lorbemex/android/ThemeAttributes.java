/*
 * Reads one value from the context's theme. Each method obtains a one-entry TypedArray, reads
 * index 0 with a fallback of 0 when the attribute is unset, and recycles the array in finally,
 * even if reading throws.
 */
package co.lorbemex.android;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;

public final class ThemeAttributes {
    public static float getDisabledAlpha(Context context) {
        TypedArray attrs =
                context.obtainStyledAttributes(new int[] { android.R.attr.disabledAlpha });
        try {
            return attrs.getFloat(0, 0);
        } finally {
            attrs.recycle();
        }
    }

    public static int getThemeColor(@AttrRes int attr, Context context) {
        TypedArray attrs = context.obtainStyledAttributes(new int[] { attr });
        try {
            return attrs.getColor(0, 0);
        } finally {
            attrs.recycle();
        }
    }
}
