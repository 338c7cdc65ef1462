package co.lorbemex.android;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

@SuppressLint("ViewConstructor")
@Instrumented
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public final Camera camera;

    public final SurfaceHolder surfaceHolder;

    public int previewWidth = 0;

    public int previewHeight = 0;

    public CameraPreview(FragmentActivity context, Camera camera) {
        super(context);
        this.camera = camera;

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // The old Camera API needed push buffers on early Android releases. Later releases ignore
        // this setting.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Until both preview sizes are known, take all the space offered. This also keeps the
        // division below from dividing by zero.
        if (previewWidth == 0 || previewHeight == 0) {
            setMeasuredDimension(width, height);
            return;
        }

        // Fit the preview's aspect ratio inside the available space
        final int scaledWidth = (height * previewWidth / previewHeight);
        if (width < scaledWidth) {
            setMeasuredDimension(width, previewHeight * width / previewWidth);
            return;
        }
        setMeasuredDimension(scaledWidth, height);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, tell the camera where to draw.
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Throwable e) {
            LogInstrumentation.d("SF-CameraPreview", "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Only stops listening for surface events. The camera is neither stopped nor released
        // here.
        surfaceHolder.removeCallback(this);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (surfaceHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: the preview may not be running
        }

        // start preview with new settings
        try {
            // The new w and h are not applied to camera parameters. The preview is only restarted
            // on the same holder.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();

        } catch (Exception e) {
            LogInstrumentation.d("SF-CameraPreview", "Error starting camera preview: " + e.getMessage());
        }
    }
}
