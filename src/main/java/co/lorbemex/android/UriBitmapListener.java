package co.lorbemex.android;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import co.lorbemex.android.commons.domain.MediaFile;
import co.lorbemex.android.commons.libs.graffiti.BitmapListener;
import co.lorbemex.android.commons.util.FileUtil;

/**
 * Does the same as PhotoBitmapListener, but names the image after the URI's display name.
 */
public final class UriBitmapListener implements BitmapListener {

    public final UploadRepository presenter;
    public final int requestId;
    public final Uri uri;
    public final int position;
    public final boolean flag;

    public UriBitmapListener(UploadRepository presenter, int requestId, Uri uri, int position) {
        this.presenter = presenter;
        this.requestId = requestId;
        this.uri = uri;
        this.position = position;
        // Always false here, unlike the true that PhotoBitmapListener passes.
        flag = false;
    }

    @Override public void onFailed() {
        SmartActionManager.invokeUiCallback();
    }

    @Override public void onReady(@NonNull Bitmap bitmap) {
        String originalPath = FileUtil.saveTempImage(presenter.getLocalRepository().getCacheDir(),
                "photo_" + requestId + "_", bitmap);
        AppLogger.logDebug("converted original image %s", originalPath);
        // A null path means the save failed. The UI callback fires and loadImage is skipped.
        if (originalPath == null) {
            SmartActionManager.invokeUiCallback();
            return;
        }

        String name = presenter.getDisplayName(uri);
        presenter.loadImage(originalPath, name, requestId, MediaFile.Type.Photo, position, flag);
    }

}
