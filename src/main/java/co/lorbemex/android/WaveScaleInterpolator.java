package co.lorbemex.android;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The wave bar's width: it follows its scale path at an even pace.
 */
public final class WaveScaleInterpolator {
    public static final Interpolator INSTANCE;

    static {
        Path path = new Path();
        path.lineTo(1f, 1f);
        INSTANCE = new PathInterpolator(path);
    }
}
