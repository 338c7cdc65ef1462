package co.lorbemex.android;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The wave bar's position: it eases in and out of its run.
 */
public final class WaveTranslateInterpolator {
    public static final Interpolator INSTANCE;

    static {
        Path path = new Path();
        path.cubicTo(0.5f, 0f, 0.5f, 1f, 1f, 1f);
        INSTANCE = new PathInterpolator(path);
    }
}
