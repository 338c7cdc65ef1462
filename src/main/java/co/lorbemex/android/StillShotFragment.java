/*
 * Shows a captured still image with retry and confirm buttons, and passes the output URI to the
 * listener for the chosen action. The image loads in a pre-draw pass so its size matches the
 * measured ImageView. The loaded bitmap is reused on later passes and recycled when the view is
 * destroyed.
 */
package co.lorbemex.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

public class StillShotFragment extends BaseCaptureFragment {
    /**
     * Cached so the image is decoded once and recycled in onDestroyView.
     */
    public Bitmap bitmap;

    public ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.ujet_mcam_fragment_stillshot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = (ImageView) view.findViewById(R.id.stillshot_imageview);
        // The buttons and listener are inherited, so the base class must set them up in its
        // onViewCreated first.
        confirmButton.setText(listener.getConfirmText());
        retryButton.setText(listener.getRetryText());
        // Both buttons route to onClick below, which tells them apart by id.
        retryButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Loading waits for pre-draw because the measured width and height are zero until layout
        // runs.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // onDestroyView nulls imageView, so a pass arriving after that does nothing.
                if (imageView != null) {
                    // getString and getActivity need the fragment attached to its activity.
                    if (isAdded()) {
                        int w = imageView.getMeasuredWidth();
                        int h = imageView.getMeasuredHeight();

                        if (bitmap == null) {
                            // Decodes the file at outputUri scaled to the view size.
                            bitmap = ScaledBitmapLoader.loadBitmap(w, h, outputUri.getPath());
                        }

                        // A failed decode shows a long toast with the preview error message and
                        // leaves the image empty.
                        if (bitmap == null) {
                            getString(R.string.ujet_mcam_image_preview_error_title);
                            String message = getString(R.string.ujet_mcam_image_preview_error_message);
                            Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
                            toast.show();
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                    // Removing the listener makes the load run once per view.
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Recycling frees the pixel memory now; setting the field to null stops a recycled bitmap
        // being shown again.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
                bitmap = null;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // Cleared so the pre-draw listener skips any late pass.
        imageView = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Both actions hand the same outputUri back to the listener.
        if (v.getId() == R.id.retry) {
            listener.onRetry(outputUri);
        } else if (v.getId() == R.id.confirm) {
            listener.onConfirm(outputUri);
        }
    }

}
