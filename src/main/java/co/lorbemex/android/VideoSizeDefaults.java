/*
 * Default video dimensions of 640 by 480, held as boxed Integer constants.
 */
package co.lorbemex.android;

public final class VideoSizeDefaults {
    public static final Integer DEFAULT_WIDTH = 640;
    public static final Integer DEFAULT_HEIGHT = 480;
}
