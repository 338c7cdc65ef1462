package co.lorbemex.android;

/**
 * Keeps the fetched company on the intro presenter and shows the intro content. The language menu
 * shows only when the company has more than one language.
 */
public final class CompanyCallback implements UseCase.ResponseCallback<GetCompany.ApiResponse> {

    public final IntroPresenter presenter;

    public CompanyCallback(IntroPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(GetCompany.ApiResponse response) {
        Company company = response.company;
        presenter.setCurrentLanguage(company);
        if (presenter.introView.isActive()) {
            presenter.introView.resetNextButton();
            presenter.introView.updateMenuVisibility(company.getLanguages() != null && company.getLanguages().size() > 1);
            presenter.introView.showContent();
        }
    }

    @Override
    public final void onError() {
        if (presenter.introView.isActive()) {
            presenter.introView.resetNextButton();
            presenter.introView.showServerError();
        }
    }
}
