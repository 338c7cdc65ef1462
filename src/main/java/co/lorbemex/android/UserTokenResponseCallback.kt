package co.lorbemex.android

import co.lorbemex.android.internal.DependencyProvider

internal class UserTokenResponseCallback(private val owner: CallSetupPresenter) :
    UseCase.ResponseCallback<UserTokenUseCase.ApiResponse> {

    override fun onSuccess(response: UserTokenUseCase.ApiResponse) {
        owner.userToken = response.data.token
        owner.hasToken = true
        // The token and flag are set first because loadCallData runs with them.
        owner.loadCallData()
    }

    /**
     * If the token request fails, the configured default token is used and hasToken is still set.
     * Call setup proceeds either way.
     */
    override fun onError() {
        owner.userToken =
            DependencyProvider.getConfiguration().defaultUserToken
        owner.hasToken = true
        owner.loadCallData()
    }
}
