package co.lorbemex.android;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The sliding bar's position: it speeds up, then slows into the end of its run.
 */
public final class SlideTranslateInterpolator {
    public static final Interpolator INSTANCE;

    static {
        Path path = new Path();
        path.cubicTo(0.4f, 0f, 0.2f, 1f, 1f, 1f);
        INSTANCE = new PathInterpolator(path);
    }
}
