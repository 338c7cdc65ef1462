package co.lorbemex.android;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import co.lorbemex.android.commons.domain.MediaFile;
import co.lorbemex.android.commons.libs.graffiti.BitmapListener;
import co.lorbemex.android.commons.util.FileUtil;

/**
 * Saves a decoded bitmap as a temp image in the cache directory and passes it to the presenter
 * with the source path.
 */
public final class PhotoBitmapListener implements BitmapListener {

    public final UploadRepository presenter;
    public final int requestId;
    public final String path;
    public final int position;

    public PhotoBitmapListener(UploadRepository presenter, int requestId, String path, int position) {
        this.presenter = presenter;
        this.requestId = requestId;
        this.path = path;
        this.position = position;
    }

    @Override public void onFailed() {
        SmartActionManager.invokeUiCallback();
    }

    @Override public void onReady(@NonNull Bitmap bitmap) {
        // The file name prefix embeds the request id: request 7 gives "photo_7_".
        String originalPath = FileUtil.saveTempImage(presenter.getLocalRepository().getCacheDir(),
                "photo_" + requestId + "_", bitmap);
        AppLogger.logDebug("converted original image %s", originalPath);
        // A null path means the save failed. The UI callback fires just as it does for a decode
        // failure, and loadImage is skipped.
        if (originalPath == null) {
            SmartActionManager.invokeUiCallback();
            return;
        }

        // The last argument is true here, whereas UriBitmapListener passes false.
        presenter.loadImage(originalPath, path, requestId, MediaFile.Type.Photo, position, true);
    }

}
