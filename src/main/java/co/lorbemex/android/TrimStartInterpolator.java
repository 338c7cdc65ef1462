package co.lorbemex.android;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The trim start of the circular loader: it holds for the first half of a cycle, then catches up.
 */
public final class TrimStartInterpolator {
    public static final Interpolator INSTANCE;

    static {
        Path path = new Path();
        path.lineTo(0.5f, 0f);
        path.cubicTo(0.7f, 0f, 0.6f, 1f, 1f, 1f);
        INSTANCE = new PathInterpolator(path);
    }
}
