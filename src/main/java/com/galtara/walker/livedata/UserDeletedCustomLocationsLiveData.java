/*
 * Sends a delete request for a custom location and publishes the Success result through LiveData
 * inherited from UserAddedCustomLocationsLiveData, using its apiClient and error field. The caller
 * passes the request body as a map to postCustomAddressDeleteLocation.
 */
package com.galtara.walker.livedata;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.model.Success;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.RequestListener;

import java.util.Map;

import timber.log.Timber;

public class UserDeletedCustomLocationsLiveData extends UserAddedCustomLocationsLiveData {

    public UserDeletedCustomLocationsLiveData(@NonNull ApiClient apiClient,
                                              @NonNull PersistentDataManager persistentDataManager,
                                              @NonNull SessionManager sessionManager,
                                              @NonNull Context context) {
        super(apiClient, persistentDataManager, sessionManager, context);
    }

    /**
     * Unlike the locations loader, a failure only records the error and publishes no value, so
     * observers keep the last Success result.
     */
    private RequestListener deleteRequestListener = new RequestListener() {
        @Override
        public void onError(Object message) {
            if (message != null) {
                UserDeletedCustomLocationsLiveData.this.setError(message);
            }
        }

        @Override
        public void onSuccess(Object response) {
            // Writes the inherited error field directly rather than through setError, which clears
            // any earlier failure.
            UserDeletedCustomLocationsLiveData.this.error = null;
            if (response != null) {
                Success userDeleteCustomLocation = (Success) response;
                UserDeletedCustomLocationsLiveData.this.setValue(userDeleteCustomLocation);
                Timber.i("success" + userDeleteCustomLocation.success);
            }
        }
    };

    /**
     * The map is forwarded unchanged, so its keys must match what ApiClient expects.
     */
    public void postCustomAddressDeleteLocation(@NonNull Map<String, Object> requestMap) {
        apiClient.postCustomAddressDeleteLocation(requestMap, deleteRequestListener);
    }
}
