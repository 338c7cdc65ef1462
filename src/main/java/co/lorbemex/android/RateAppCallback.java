package co.lorbemex.android;

public final class RateAppCallback implements UseCase.ResponseCallback<SurveySubmitUseCase.SurveySubmitResult> {

    public final SurveyPresenter owner;

    public RateAppCallback(SurveyPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(SurveySubmitUseCase.SurveySubmitResult result) {
        // The rate repository is cleared before the view is updated, and signOffText is the
        // message the success screen shows. On error, input is always disabled.
        owner.localRepository.getRateRepository().clear();
        owner.view.showTitle(owner.signOffText);
    }

    @Override
    public final void onError() {
        owner.view.setInputEnabled(false);
    }
}
