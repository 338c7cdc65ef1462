/*
 * Runs a repeating 30-second poll that asks WalkerLiveData to load walker data through the
 * supplied ApiClient, on a Handler tied to the thread that built the object. startPolling cancels
 * any pending run and posts pollingRunnable at once, and the runnable reposts itself after each
 * load; stopPolling and onCleared remove it. Call setApiClient before startPolling, because the
 * runnable passes the field as it stands on each tick.
 */
package com.galtara.walker.service;

import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModel;

import com.galtara.walker.livedata.WalkerLiveData;
import com.galtara.walker.rest.ApiClient;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import timber.log.Timber;
@Singleton
public class PollingSingleton extends ViewModel {

    private static PollingSingleton instance;
    private ApiClient apiClient;
    private WalkerLiveData walkerLiveData;
    private Handler handler = new Handler();

    public PollingSingleton() {
        walkerLiveData = new WalkerLiveData();
    }

    /**
     * Creates the static instance on the first call and returns it afterwards; the method is
     * reached through an existing object, and what it returns may differ from that receiver.
     */
    @MainThread
    public PollingSingleton get() {
        if (instance == null) {
            instance = new PollingSingleton();
        }
        return instance;
    }

    public WalkerLiveData getWalkerLiveData() {
        return walkerLiveData;
    }

    public void setApiClient(ApiClient apiClient) {
            this.apiClient = apiClient;
        }

    public void startPolling() {
        Timber.d("startPolling() called");
        // Cancelling first keeps at most one copy of pollingRunnable queued, so repeated
        // startPolling calls do not stack polls.
        stopPolling();
        synchronized (PollingSingleton.this) {
            if (handler != null)
                handler.post(pollingRunnable);
        }
    }

    public void stopPolling() {
        synchronized (PollingSingleton.this) {
            if(handler != null) {
                handler.removeCallbacks(pollingRunnable);
                Timber.d("removed callbacks of handler");
            }
        }
    }

    @Override
    protected void onCleared() {
        stopPolling();
        super.onCleared();
    }

    private final Runnable pollingRunnable = new Runnable() {
        public void run() {
            Timber.d("polling");
            walkerLiveData.loadWalkerData(apiClient);
            // TimeUnit converts 30 seconds to 30000 ms; the repost happens only after
            // loadWalkerData returns.
            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(30));
        }
    };
}
