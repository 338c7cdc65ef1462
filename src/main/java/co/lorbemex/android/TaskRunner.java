package co.lorbemex.android;

import androidx.annotation.NonNull;

/**
 * A place the company is read from and saved to (the cache, the server).
 */
public interface TaskRunner {
    void getCompany(@NonNull DataCallback<Company> callback);

    void saveCompany(@NonNull Company company);
}
