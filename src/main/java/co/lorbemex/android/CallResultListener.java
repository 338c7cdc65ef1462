/*
 * Adapts a company DataCallback to the callback held by a GetCompany, wrapping a success in
 * GetCompany.ApiResponse and turning a failure into onError.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class CallResultListener implements DataCallback<Company> {
    public final GetCompany getCompany;

    public CallResultListener(GetCompany getCompany) {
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
