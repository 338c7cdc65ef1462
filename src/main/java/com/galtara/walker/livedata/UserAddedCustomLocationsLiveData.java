/*
 * Posts a custom address through ApiClient and exposes the outcome. A success is emitted with
 * setValue, and a failure is stored for getError. All calls share the one requestListener, so each
 * result replaces the state left by the previous call. persistentDataManager, sessionManager and
 * context are stored, but this class's own methods only use apiClient.
 */
package com.galtara.walker.livedata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.model.Success;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.RequestListener;

import java.util.Map;

import timber.log.Timber;

/**
 * Emits the server's Success result. The error field is protected so the delete subclass can clear
 * it.
 */
public class UserAddedCustomLocationsLiveData extends LiveData<Success> implements ViewModelInterface {
    protected final ApiClient apiClient;
    protected final PersistentDataManager persistentDataManager;
    protected final SessionManager sessionManager;
    protected final Context context;

    /**
     * Null after a success. After a failure it holds the last non-null message, and a null failure
     * message leaves the previous value in place.
     */
    protected Object error;

    public UserAddedCustomLocationsLiveData(@NonNull ApiClient apiClient,
                             @NonNull PersistentDataManager persistentDataManager,
                             @NonNull SessionManager sessionManager,
                             @NonNull Context context) {
        this.apiClient = apiClient;
        this.persistentDataManager = persistentDataManager;
        this.sessionManager = sessionManager;
        this.context = context;
    }

    /**
     * onError emits nothing, so observers aren't notified of failures and must check getError()
     * themselves.
     */
    private RequestListener requestListener = new RequestListener() {
        @Override
        public void onError(Object message) {
            // A null message is ignored, so any earlier error stays.
            if (message != null) {
                setError(message);
            }
        }

        @Override
        public void onSuccess(Object response) {
            // Cleared before setValue so an observer reading getError() during dispatch sees no
            // stale error.
            error = null;
            // A null response clears the error but emits nothing, so observers keep the previous
            // value.
            if (response != null) {
                Success userAddCustomLocation = (Success) response;
                // LiveData.setValue must run on the main thread, so this callback has to be
                // invoked there.
                setValue(userAddCustomLocation);
                Timber.i("success" + userAddCustomLocation.success);
            }
        }
    };

    @Override
    public Object getError() {
        return error;
    }


    /**
     * The result is not returned. It arrives later through requestListener, as either an emitted
     * value or a stored error.
     */
    public void postCustomAddressLocation(@NonNull Map<String, Object> requestMap) {
        apiClient.postCustomAddressLocation(requestMap, requestListener);
    }

    /**
     * Because this is public, code outside the class can set or clear the error as well.
     */
    @Override
    public void setError(@Nullable Object errorMsg) {
        this.error = errorMsg;
    }
}
