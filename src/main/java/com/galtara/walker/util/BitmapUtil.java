/*
 * Renders views and drawables into bitmaps and decodes picked photos at a bounded size. fromView
 * and drawMapMarker draw onto a fresh ARGB_8888 canvas, and exifToDegrees turns EXIF orientation
 * codes into rotation angles. scaleBitmap reads a content URI twice, first for the size alone and
 * then for the pixels at a power-of-two sample. It finishes with an exact scale when the result is
 * still too large.
 */
package com.galtara.walker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps for map markers and picked photos.
 */
public class BitmapUtil {

    /**
     * Upper limit, in pixels, for the longer side of a decoded photo.
     */
    private static final int MAX_PHOTO_SIDE = 1024;

    /**
     * Lays out a view that is not attached to a window and draws it into a bitmap.
     */
    @NonNull
    public static Bitmap fromView(@NonNull Context context, @NonNull View view) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // AT_MOST lets the view take its wrap size while staying within the display.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Kept at least 1x1, since Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @NonNull
    public static Bitmap drawMapMarker(@NonNull Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Drawables with no intrinsic size report -1, so these fall back to 1; a missing drawable
        // gives a blank 1x1 bitmap.
        int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * Flip, transpose and normal codes all give 0, so only the three pure rotations are reported.
     */
    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Decodes the image so that its longer side is at most MAX_PHOTO_SIDE pixels.
     */
    public static Bitmap scaleBitmap(@NonNull Uri uri, @NonNull Context context) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This pass reads only the size; the stream is then spent, so the pixels are read from a
        // second stream below.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sampleSize = 1;
        // Halves while the halved side stays at or above the limit: for 4000x3000, 4000/2 = 2000
        // passes and 4000/4 = 1000 stops, so the sample size is 2 and the decode gives about
        // 2000x1500. If the size could not be read, the sides are -1 and the sample stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_PHOTO_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // BitmapFactory returns null for data it cannot decode; this turns that into an
        // IOException.
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A side of exactly 1024 is returned unchanged.
        if (longer <= MAX_PHOTO_SIDE) {
            return bitmap;
        }
        // For 2000x1500 the scale is 1024/2000 = 0.512, giving 1024x768.
        float scale = (float) MAX_PHOTO_SIDE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
