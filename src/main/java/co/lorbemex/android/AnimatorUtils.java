/*
 * Builds an ObjectAnimator that drives two float properties of one object along the points of a
 * Path.
 */
package co.lorbemex.android;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Path;

@SuppressWarnings("WeakerAccess")
@TargetApi(21)
public final class AnimatorUtils {
    public static ObjectAnimator createPathAnimator(Object object,
            String xPropertyName, String yPropertyName, Path path) {

        return ObjectAnimator.ofFloat(object, xPropertyName, yPropertyName, path);
    }
}
