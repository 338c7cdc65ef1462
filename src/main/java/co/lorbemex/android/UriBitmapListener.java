/*
 * Bitmap listener for an image picked by Uri. It saves the decoded bitmap as a temp image in the
 * local repository's cache directory. It then passes that path, with the Uri's display name, to
 * the upload repository's loadImage. A decode failure or a failed save calls
 * SmartActionManager.invokeUiCallback instead.
 */
package co.lorbemex.android;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import co.lorbemex.android.commons.domain.MediaFile;
import co.lorbemex.android.commons.libs.graffiti.BitmapListener;
import co.lorbemex.android.commons.util.FileUtil;

public final class UriBitmapListener implements BitmapListener {

    public final UploadRepository uploadRepository;
    public final int mediaId;
    public final Uri uri;
    public final int maxItemCount;
    /**
     * Set to false by the only constructor, so loadImage always receives false here.
     */
    public final boolean forceDisplaying;

    public UriBitmapListener(UploadRepository uploadRepository, int mediaId, Uri uri, int maxItemCount) {
        this.uploadRepository = uploadRepository;
        this.mediaId = mediaId;
        this.uri = uri;
        this.maxItemCount = maxItemCount;
        forceDisplaying = false;
    }

    @Override public void onFailed() {
        SmartActionManager.invokeUiCallback();
    }

    @Override public void onReady(@NonNull Bitmap bitmap) {
        // The prefix includes the media id: media 12 gives "photo_12_".
        String originalPath = FileUtil.saveTempImage(uploadRepository.getLocalRepository().getCacheDir(),
                "photo_" + mediaId + "_", bitmap);
        AppLogger.logDebug("converted original image %s", originalPath);
        // A null path means the save failed; returning here keeps loadImage from ever receiving a
        // null path.
        if (originalPath == null) {
            SmartActionManager.invokeUiCallback();
            return;
        }

        // The display name is looked up only after the save has succeeded.
        String name = uploadRepository.getDisplayName(uri);
        uploadRepository.loadImage(originalPath, name, mediaId, MediaFile.Type.Photo, maxItemCount, forceDisplaying);
    }

}
