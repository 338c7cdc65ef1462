/*
 * Fetches the walker from the API and publishes it through LiveData, keeping any failure in a
 * separate error field. loadWalkerData takes its ApiClient per call instead of at construction.
 */
package com.galtara.walker.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.galtara.walker.model.Walker;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.RequestListener;

public class WalkerLiveData extends LiveData<Walker> implements ViewModelInterface {
    private Object error;

    public WalkerLiveData() {
    }

    /**
     * An error publishes nothing, so observers keep the last walker and must read getError(). A
     * success clears the error, but a null response leaves the value unchanged.
     */
    private RequestListener requestListener = new RequestListener() {
        @Override
        public void onError(Object message) {
            if (message != null) {
                setError(message);
            }
        }

        @Override
        public void onSuccess(Object response) {
            error = null;
            if (response != null) {
                Walker walker = (Walker) response;
                setValue(walker);
            }
        }
    };


    @Override
    public Object getError() {
        return error;
    }

    public void loadWalkerData(@NonNull ApiClient apiClient) {
        apiClient.getWalker(requestListener);
    }

    @Override
    public void setError(Object errorMsg) {
        this.error = errorMsg;
    }
}
