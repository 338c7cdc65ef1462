/*
 * Holds one shared LinearInterpolator, so callers can reuse it instead of creating new instances.
 */
package co.lorbemex.android;

import android.view.animation.LinearInterpolator;

public final class Interpolators {

    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
}
