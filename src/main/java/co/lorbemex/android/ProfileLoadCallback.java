/*
 * Handles the intro screen's company lookup. On success, it shows the company name if the view is
 * active and the name is present. On both success and error, it then runs getCompany again with
 * GetCompanyParams(true), reporting to CompanyCallback.
 */
package co.lorbemex.android;

public final class ProfileLoadCallback implements UseCase.ResponseCallback<GetCompany.ApiResponse> {

    public final IntroPresenter presenter;

    public ProfileLoadCallback(IntroPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(GetCompany.ApiResponse result) {
        GetCompany.ApiResponse response = (GetCompany.ApiResponse) result;
        // A null response is treated the same way as a missing company.
        Company company = response != null ? response.company : null;
        if (presenter.introView.isActive() && company != null) {
            String companyName = company.getName();
            if (companyName != null) {
                presenter.introView.setCompanyName(companyName);
            }
        }
        presenter.useCaseHandler.executeWithCallback(presenter.getCompany, new GetCompany.GetCompanyParams(true),
                new CompanyCallback(presenter));
    }

    @Override
    public final void onError() {
        presenter.useCaseHandler.executeWithCallback(presenter.getCompany, new GetCompany.GetCompanyParams(true),
                new CompanyCallback(presenter));
    }
}
