package co.lorbemex.android;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Reads from the source repository. Once the cache is cleared, or when the source fails,
 * it reads from the deferred repository and stores the result back in the source.
 */
public final class CachedCompanyRepository implements CompanyRepository {

    @NonNull
    public final TaskRunner source;
    @NonNull
    public final TaskRunner deferred;

    public boolean cacheCleared;
    public static WeakReference<CachedCompanyRepository> instance;

    /**
     * Makes the next subscribe go straight to the deferred repository. A successful fetch clears
     * the flag again.
     */
    @Override
    public void clearCache() {
        cacheCleared = true;
    }

    @Override
    public void loadCompany(@NonNull GetCompanyCallback callback) {
        // Always goes to the source, whatever the cacheCleared flag says.
        source.getCompany(callback);
    }

    @Override
    public void getCompany(@NonNull final DataCallback<Company> callback) {
        // A cleared cache skips the source entirely, even if it holds a value.
        if (cacheCleared) {
            this.deferred.getCompany(new SequentialResultListener(this, callback));
        } else {
            this.source.getCompany(new DataCallback<Company>() {
                @Override
                public void onSuccess(@NonNull Company result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onFailure() {
                    // A source miss falls back to the deferred repository. Its result is then
                    // saved into the source.
                    deferred.getCompany(new SequentialResultListener(CachedCompanyRepository.this, callback));
                }
            });
        }
    }

    public CachedCompanyRepository(@NonNull CompanyCache source, @NonNull RemoteCompanyRepository deferred) {
        this.source = source;
        this.deferred = deferred;
    }

}
