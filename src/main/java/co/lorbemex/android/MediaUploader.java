/*
 * Contract for uploading an array of media files with optional text under a target configuration
 * map, reporting the outcome through a SubmitCallback.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.commons.domain.MediaFile;

import java.util.HashMap;

public interface MediaUploader {
    void upload(@NonNull HashMap targetConfig, @NonNull MediaFile[] files, @Nullable String text, @NonNull SubmitCallback callback);
}
