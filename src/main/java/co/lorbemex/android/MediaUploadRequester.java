package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.commons.domain.MediaFile;

import java.util.HashMap;

public final class MediaUploadRequester implements MediaUploader {
    public static MediaUploadRequester instance;
    @NonNull
    public final ApiService repository;

    public MediaUploadRequester(@NonNull ApiManager client) {
        this.repository = client;
    }

    /**
     * The SubmitCallback is wrapped in EmailResponseCallback, so only a 200 with a body reaches
     * onSuccess. A null commId is passed on as is.
     */
    @Override
    public final void upload(@NonNull HashMap files,
                             @NonNull MediaFile[] filesToUpload,
                             @Nullable String commId,
                             @NonNull SubmitCallback callback) {
        repository.submitEmail(files, filesToUpload, commId, new EmailResponseCallback(callback));
    }
}
