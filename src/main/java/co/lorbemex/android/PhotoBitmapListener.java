package co.lorbemex.android;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import co.lorbemex.android.commons.domain.MediaFile;
import co.lorbemex.android.commons.libs.graffiti.BitmapListener;
import co.lorbemex.android.commons.util.FileUtil;

/**
 * Saves a decoded bitmap as a temp image in the cache directory and passes it to the upload
 * repository with the source path.
 */
public final class PhotoBitmapListener implements BitmapListener {

    public final UploadRepository uploadRepository;
    public final int mediaId;
    public final String path;
    public final int maxItemCount;

    public PhotoBitmapListener(UploadRepository uploadRepository, int mediaId, String path, int maxItemCount) {
        this.uploadRepository = uploadRepository;
        this.mediaId = mediaId;
        this.path = path;
        this.maxItemCount = maxItemCount;
    }

    @Override public void onFailed() {
        SmartActionManager.invokeUiCallback();
    }

    @Override public void onReady(@NonNull Bitmap bitmap) {
        // The file name prefix embeds the media id: media 7 gives "photo_7_".
        String originalPath = FileUtil.saveTempImage(uploadRepository.getLocalRepository().getCacheDir(),
                "photo_" + mediaId + "_", bitmap);
        AppLogger.logDebug("converted original image %s", originalPath);
        // A null path means the save failed. The UI callback fires just as it does for a decode
        // failure, and loadImage is skipped.
        if (originalPath == null) {
            SmartActionManager.invokeUiCallback();
            return;
        }

        // The last argument is true here, whereas UriBitmapListener passes false.
        uploadRepository.loadImage(originalPath, path, mediaId, MediaFile.Type.Photo, maxItemCount, true);
    }

}
