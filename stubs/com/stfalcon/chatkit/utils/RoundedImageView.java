// Stand-in for ChatKit's RoundedImageView: an image view with rounded corners.
package com.stfalcon.chatkit.utils;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends ShapeImageView {
    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadius(8f * context.getResources().getDisplayMetrics().density);
    }

    public void setCorners(int radiusPx) {
        setCornerRadius(radiusPx);
    }
}
