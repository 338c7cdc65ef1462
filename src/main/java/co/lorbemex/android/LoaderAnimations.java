/*
 * Factory for endlessly repeating animators that set a target's trim, translation, scale and
 * rotation properties by property name, so the target needs matching setters. Four static paths,
 * built once in the static blocks, supply keyframes to AnimatorUtils.createPathAnimator for the
 * slide and wave sets. The trim set and the rotation use plain float ranges instead. Each factory
 * returns an unstarted animator for the caller to start.
 */
package co.lorbemex.android;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;

public final class LoaderAnimations {

    /**
     * Only x moves, since every point lies on the x axis. It runs from -522.6 to -221.3827 (adding
     * 301.2173), then to 199.6 (adding 420.9827).
     */
    public static final Path trimPath = new Path();
    static {
        trimPath.moveTo(-522.6f, 0f);
        trimPath.rCubicTo(48.89972f, 0f, 166.02657f, 0f, 301.2173f, 0f);
        trimPath.rCubicTo(197.58128f, 0f, 420.9827f, 0f, 420.9827f, 0f);
    }

    /**
     * Straight segments whose y goes 0.1, 0.8268492, 0.1 while x steps 0, 1, 2. It is passed with
     * scaleX in the second property-name slot.
     */
    public static final Path zigzagPath = new Path();
    static {
        zigzagPath.moveTo(0f, 0.1f);
        zigzagPath.lineTo(1f, 0.8268492f);
        zigzagPath.lineTo(2f, 0.1f);
    }

    public static final Path waveTranslatePath = new Path();
    static {
        // Only x moves: from -197.6 to -62.05311, then 106.19021, then 422.60003, adding each
        // curve's relative end point in turn.
        waveTranslatePath.moveTo(-197.6f, 0f);
        waveTranslatePath.rCubicTo(14.28182f, 0f, 85.07782f, 0f, 135.54689f, 0f);
        waveTranslatePath.rCubicTo(54.26191f, 0f, 90.42461f, 0f, 168.24332f, 0f);
        waveTranslatePath.rCubicTo(144.72154f, 0f, 316.40982f, 0f, 316.40982f, 0f);
    }

    public static final Path zigzagScalePath = new Path();
    static {
        // The y values go 0.1, 0.5713795, 0.90995026, 0.1 while x steps 0 to 3, giving three scale
        // segments per cycle instead of the two in zigzagPath.
        zigzagScalePath.moveTo(0f, 0.1f);
        zigzagScalePath.lineTo(1f, 0.5713795f);
        zigzagScalePath.lineTo(2f, 0.90995026f);
        zigzagScalePath.lineTo(3f, 0.1f);
    }

    /**
     * Trim start and trim end both sweep 0 to 0.75 in 1333 ms, each under its own interpolator.
     * With the default restart mode, every repeat begins again from 0.
     */
    public static AnimatorSet createTrimAnimation(Object target) {
        ObjectAnimator trimStart = ObjectAnimator
                .ofFloat(target, "trimPathStart", 0f, 0.75f);
        trimStart.setDuration(1333L);
        trimStart.setInterpolator(TrimStartInterpolator.INSTANCE);
        trimStart.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator trimEnd = ObjectAnimator
                .ofFloat(target, "trimPathEnd", 0f, 0.75f);
        trimEnd.setDuration(1333L);
        trimEnd.setInterpolator(TrimEndInterpolator.INSTANCE);
        trimEnd.setRepeatCount(ValueAnimator.INFINITE);

        // The offset advances linearly by a quarter per cycle alongside the two trim bounds.
        ObjectAnimator trimOffset = ObjectAnimator
                .ofFloat(target, "trimPathOffset", 0f, 0.25f);
        trimOffset.setDuration(1333L);
        trimOffset.setInterpolator(Interpolators.LINEAR_INTERPOLATOR);
        trimOffset.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet set = new AnimatorSet();
        // The set itself does not repeat; each child repeats on its own, and equal durations keep
        // them in step.
        set.playTogether(trimStart, trimEnd, trimOffset);
        return set;
    }

    /**
     * x follows trimPath and scaleX follows zigzagPath, both over 2000 ms with separate
     * interpolators, repeating forever.
     */
    public static AnimatorSet createSlideAnimation(Object target) {
        ObjectAnimator translateX = AnimatorUtils.createPathAnimator(target, "translateX", null, trimPath);
        translateX.setDuration(2000L);
        translateX.setInterpolator(SlideTranslateInterpolator.INSTANCE);
        translateX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleX = AnimatorUtils
                .createPathAnimator(target, null, "scaleX", zigzagPath);
        scaleX.setDuration(2000L);
        scaleX.setInterpolator(SlideScaleInterpolator.INSTANCE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translateX, scaleX);
        return set;
    }

    /**
     * Same structure as createSlideAnimation, but x follows waveTranslatePath and scaleX follows
     * the three-segment zigzagScalePath.
     */
    public static AnimatorSet createWaveAnimation(Object target) {
        ObjectAnimator translateX = AnimatorUtils
                .createPathAnimator(target, "translateX", null, waveTranslatePath);
        translateX.setDuration(2000L);
        translateX.setInterpolator(WaveTranslateInterpolator.INSTANCE);
        translateX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleX = AnimatorUtils
                .createPathAnimator(target, null, "scaleX", zigzagScalePath);
        scaleX.setDuration(2000L);
        scaleX.setInterpolator(WaveScaleInterpolator.INSTANCE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translateX, scaleX);
        return set;
    }

    /**
     * Two full turns of 720 degrees every 6665 ms at constant speed, which is five 1333 ms trim
     * cycles.
     */
    public static ObjectAnimator createRotationAnimation(Object target) {
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(target, "rotation", 0f, 720f);
        animator.setDuration(6665);
        animator.setInterpolator(Interpolators.LINEAR_INTERPOLATOR);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
