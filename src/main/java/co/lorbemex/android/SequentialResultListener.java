package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class SequentialResultListener implements DataCallback<Company> {
    public final CachedCompanyRepository repository;
    public final DataCallback callback;

    public SequentialResultListener(CachedCompanyRepository repository, DataCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /**
     * Saving happens before the callback, so the callback already sees the stored company.
     */
    @Override
    public void onSuccess(@NonNull Company result) {
        // Store the fetched company in the source repository
        repository.source.saveCompany(result);
        callback.onSuccess(result);
        // Resetting cacheCleared sends the next subscribe back to the source.
        repository.cacheCleared = false;
    }

    @Override
    public void onFailure() {
        // On failure cacheCleared stays set, so the next subscribe goes to the deferred repository again.
        callback.onFailure();
    }
}
