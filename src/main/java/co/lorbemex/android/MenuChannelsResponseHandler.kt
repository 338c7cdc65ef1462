/*
 * Marks menus as loaded on the presenter and derives isCallActive from the cached menu's channels.
 */
package co.lorbemex.android

import co.lorbemex.android.internal.DependencyProvider

class MenuChannelsResponseHandler(val presenter: CallPresenter) : UseCase.ResponseCallback<ShowMenuAction.ShowMenuResult> {
    override fun onSuccess(result: ShowMenuAction.ShowMenuResult) {
        val response = result as ShowMenuAction.ShowMenuResult
        presenter.menusLoaded = true
        val menu = response.menu
        val channels = menu?.getChannels()
        // True only when exactly one channel is enabled and single-channel display is off; a null
        // menu or channel list gives false.
        presenter.isCallActive =
            (channels?.getEnabledChannels(null)?.size == 1
                    && !DependencyProvider.getConfiguration().showSingleChannelEnabled)
    }

    override fun onError() {
        AppLogger.logWarningMessage("Couldn't get cached selected menu data")
    }
}
