package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class SequentialResultListener implements Callback2<Company> {
    public final DeferredQueue queue;
    public final Callback2 callback;

    public SequentialResultListener(DeferredQueue queue, Callback2 callback) {
        this.queue = queue;
        this.callback = callback;
    }

    /**
     * Saving happens before the callback, so the callback already sees the stored company.
     */
    @Override
    public void onSuccess(@NonNull Company result) {
        // Store the fetched company in the source repository
        queue.source.saveCompany(result);
        callback.onSuccess(result);
        // Clearing ready sends the next subscribe back to the source.
        queue.ready = false;
    }

    @Override
    public void onFailure() {
        // On failure ready stays set, so the next subscribe goes to the deferred repository again.
        callback.onFailure();
    }
}
