/*
 * Holds three live-data objects for custom locations, all built in one call from the same API
 * client, persistent data manager, session manager and context. The fields start null and are
 * assigned only by setCustomLocationsLiveData, so that method must run before any getter is used;
 * until then each getter returns null despite its non-null annotation. Calling the setter again
 * replaces all three objects, and observers of the old instances are not carried over to the new
 * ones.
 */
package com.galtara.walker.model.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.livedata.GetCustomLocationsLiveData;
import com.galtara.walker.livedata.UserAddedCustomLocationsLiveData;
import com.galtara.walker.livedata.UserDeletedCustomLocationsLiveData;
import com.galtara.walker.rest.ApiClient;

public class CustomLocationsViewModel extends ViewModel {

    private GetCustomLocationsLiveData getCustomLocationsLiveData;
    private UserDeletedCustomLocationsLiveData userDeletedCustomLocationsLiveData;
    private UserAddedCustomLocationsLiveData userAddedCustomLocationsLiveData;

    @NonNull
    public GetCustomLocationsLiveData getCustomLocationsLiveData() {
        return getCustomLocationsLiveData;
    }

    @NonNull
    public UserDeletedCustomLocationsLiveData getDeletedCustomLocationsLiveData() {
        return userDeletedCustomLocationsLiveData;
    }

    @NonNull
    public UserAddedCustomLocationsLiveData getAddedCustomLocationsLiveData() {
        return userAddedCustomLocationsLiveData;
    }

    /**
     * Builds all three objects together, so they always share the same dependencies; there is no
     * way to replace just one of them.
     */
    public void setCustomLocationsLiveData(@NonNull ApiClient apiClient, @NonNull PersistentDataManager persistentDataManager,
                                           @NonNull SessionManager sessionManager, @NonNull Context context) {
        getCustomLocationsLiveData = new GetCustomLocationsLiveData(apiClient, persistentDataManager, sessionManager, context);
        userAddedCustomLocationsLiveData = new UserAddedCustomLocationsLiveData(apiClient, persistentDataManager, sessionManager, context);
        userDeletedCustomLocationsLiveData = new UserDeletedCustomLocationsLiveData(apiClient, persistentDataManager,
                sessionManager, context);
    }
}
