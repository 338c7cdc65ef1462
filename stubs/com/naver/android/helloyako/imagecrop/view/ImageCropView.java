// Stand-in for ImageCropView (com.naver.android.helloyako.imagecrop.view): shows a picture behind a
// square crop frame; the user moves and pinch-zooms the picture and
// getCroppedImage() returns the part inside the frame.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import androidx.appcompat.widget.AppCompatImageView;

public class ImageCropView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    /**
     * The frame stays 1:1 in this stub because nothing sets these fields, while the library view
     * changes the ratio through setAspectRatio.
     */
    private int aspectWidth = 1;
    private int aspectHeight = 1;
    private float minScale = 1f;
    private boolean changingScale;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        overlayPaint.setColor(Color.argb(150, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                changingScale = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, current * detector.getScaleFactor()));
                imageMatrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                keepCropCovered();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                changingScale = false;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                imageMatrix.postTranslate(-dx, -dy);
                keepCropCovered();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        layoutImage();
    }

    /** True while a pinch is changing the zoom; the crop is taken when it is not. */
    public boolean isChangingScale() {
        return changingScale;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** Centres the largest frame of the aspect ratio and fits the picture to cover it. */
    private void layoutImage() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float frameW = w;
        float frameH = w * (float) aspectHeight / aspectWidth;
        if (frameH > h) {
            frameH = h;
            frameW = h * (float) aspectWidth / aspectHeight;
        }
        cropRect.set((w - frameW) / 2f, (h - frameH) / 2f, (w + frameW) / 2f, (h + frameH) / 2f);
        imageMatrix.reset();
        if (bitmap != null) {
            minScale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
            imageMatrix.postScale(minScale, minScale);
            imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * minScale / 2f,
                    cropRect.centerY() - bitmap.getHeight() * minScale / 2f);
        }
        setImageMatrix(imageMatrix);
        invalidate();
    }

    private void keepCropCovered() {
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        if (image.left > cropRect.left) {
            dx = cropRect.left - image.left;
        } else if (image.right < cropRect.right) {
            dx = cropRect.right - image.right;
        }
        if (image.top > cropRect.top) {
            dy = cropRect.top - image.top;
        } else if (image.bottom < cropRect.bottom) {
            dy = cropRect.bottom - image.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    /** The part of the picture inside the crop frame, at the picture's own resolution. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!imageMatrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(cropRect);
        inverse.mapRect(source);
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        overlayPath.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }
}
