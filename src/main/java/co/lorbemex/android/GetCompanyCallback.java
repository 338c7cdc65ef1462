/*
 * Forwards a company result to the GetCompany use case's callback, wrapping it in ApiResponse, and
 * maps failure to onError.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class GetCompanyCallback implements DataCallback<Company> {
    public final GetCompany getCompany;

    public GetCompanyCallback(GetCompany getCompany) {
        this.getCompany = getCompany;
    }

    @Override
    public void onSuccess(@NonNull Company result) {
        getCompany.callback.onSuccess(new GetCompany.ApiResponse(result));
    }

    @Override
    public void onFailure() {
        getCompany.callback.onError();
    }
}
