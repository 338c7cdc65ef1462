/*
 * Fetches the company from the server through ApiService, letting CompanyFetchCallback translate
 * the HTTP response; saveCompany does nothing here.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class RemoteCompanyRepository implements TaskRunner {
    public static WeakReference<RemoteCompanyRepository> instance;

    @NonNull
    public final ApiService apiService;

    @Override
    public void getCompany(@NonNull DataCallback<Company> callback) {
        apiService.fetchCompany(new CompanyFetchCallback(callback));
    }

    @Override
    public void saveCompany(@NonNull Company company) {

    }

    /**
     * Takes an ApiManager and stores it as the ApiService.
     */
    public RemoteCompanyRepository(@NonNull ApiManager apiService) {
        this.apiService = apiService;
    }
}
