/*
 * Copies the enhanced-email flag from a fetched company onto the router, skipping a null result or
 * company, and only logs a warning on error.
 */
package co.lorbemex.android;

public final class CompanyCacheCallback implements UseCase.ResponseCallback<GetCompany.ApiResponse> {
    public final ChannelRouter router;

    public CompanyCacheCallback(ChannelRouter router) {
        this.router = router;
    }

    @Override
    public void onSuccess(GetCompany.ApiResponse result) {
        if (result != null && result.company != null) {
            router.enhancedEmailSupport = result.company.getSupportsEnhancedEmail();
        }
    }

    @Override
    public void onError() {
        AppLogger.logWarningMessage("Couldn't get cached company data");
    }
}
