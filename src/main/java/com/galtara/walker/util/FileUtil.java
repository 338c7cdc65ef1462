/*
 * Writes bitmaps to uniquely named JPEG files and deletes video and thumbnail files by path.
 */
package com.galtara.walker.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import timber.log.Timber;

public class FileUtil {
    /**
     * The file gets a random UUID name with no extension inside the given directory. A write
     * failure is only logged, and the same File is returned either way, so check exists() if that
     * matters.
     */
    public static File writeBitmap(String directory, Bitmap bitmap) {
        String uniqueFileName = UUID.randomUUID().toString();
        File rotatedImage = new File(directory, uniqueFileName);

        try (FileOutputStream outputStream = new FileOutputStream(rotatedImage)) {
            // Quality 100 is the maximum JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            Timber.e(e);
        }
        return rotatedImage;
    }

    /**
     * An empty path skips that file, and a null path throws NullPointerException from isEmpty.
     * delete's result is ignored, so a missing file raises no error.
     */
    public static void cleanupVideoFiles(String videoFilePath, String videoThumbnailFilePath) {
        if (!videoFilePath.isEmpty()) {
            File videoFile = new File(videoFilePath);
            videoFile.delete();
        }
        if (!videoThumbnailFilePath.isEmpty()) {
            File videoThumbnailFile = new File(videoThumbnailFilePath);
            videoThumbnailFile.delete();
        }
    }
}
