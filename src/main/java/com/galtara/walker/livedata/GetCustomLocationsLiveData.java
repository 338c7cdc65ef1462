/*
 * Loads custom locations from the API into a LiveData list and keeps the last error apart from the
 * value. getCustomAddressLocation starts the request, and requestListener turns the result into
 * either a published list or a stored error. A failure publishes null, so observers should check
 * getError() when they receive a null list.
 */
package com.galtara.walker.livedata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.model.viewmodel.feedModel.customLocations.CustomLocationsResponse;
import com.galtara.walker.model.viewmodel.feedModel.customLocations.Locations;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.RequestListener;

import java.util.List;

import timber.log.Timber;

public class GetCustomLocationsLiveData  extends LiveData<List<Locations>> implements ViewModelInterface {
    private final ApiClient apiClient;
    private final PersistentDataManager persistentDataManager;
    private final SessionManager sessionManager;
    private final Context context;
    /**
     * Holds the last failure message; a success clears it, and an error with a null message leaves
     * the previous one in place.
     */
    private Object pendingError;


    public GetCustomLocationsLiveData(@NonNull ApiClient apiClient,
                                 @NonNull PersistentDataManager persistentDataManager,
                                 @NonNull SessionManager sessionManager,
                                 @NonNull Context context) {
        this.apiClient = apiClient;
        this.persistentDataManager = persistentDataManager;
        this.sessionManager = sessionManager;
        this.context = context;
    }

    /**
     * LiveData.setValue must be called on the main thread, so these callbacks have to arrive
     * there.
     */
    private RequestListener requestListener = new RequestListener() {
        @Override
        public void onError(Object message) {
            if (message != null) {
                setError(message);
            }
            // A null value is published even when the message is null, so observers are told of
            // every failure.
            setValue(null);
        }

        @Override
        public void onSuccess(Object response) {
            pendingError = null;
            // A null success response clears the error but publishes nothing, so observers keep
            // the previous list.
            if (response != null) {
                CustomLocationsResponse getCustomLocationsApiResponse = (CustomLocationsResponse) response;
                Timber.i("success" + getCustomLocationsApiResponse.success);
                setValue(getCustomLocationsApiResponse.locations);
            }
        }
    };

    public void getCustomAddressLocation() {
        apiClient.getCustomAddressLocation(requestListener);
    }

    @Override
    public Object getError() {
        return pendingError;
    }

    @Override
    public void setError(Object errorMsg) {
        pendingError = errorMsg;
    }
}
