package co.lorbemex.android;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The trim end of the circular loader: it runs ahead in the first half of a cycle, then holds.
 */
public final class TrimEndInterpolator {
    public static final Interpolator INSTANCE;

    static {
        Path path = new Path();
        path.cubicTo(0.2f, 0f, 0.1f, 1f, 0.5f, 1f);
        path.lineTo(1f, 1f);
        INSTANCE = new PathInterpolator(path);
    }
}
