/*
 * Declares how company data is fetched, loaded and its cache cleared.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public interface CompanyRepository {
    void getCompany(@NonNull DataCallback<Company> callback);

    void clearCache();

    void loadCompany(@NonNull GetCompanyCallback callback);
}
