/*
 * Handles a menu response for the channel presenter, acting on the first menu only. A pending
 * channel selection forwards the response to the loading-state interactor. Otherwise a redirect
 * goes to the router, and a leaf menu with enabled channels is stored and then routed to a
 * preferred channel or listed and saved. No enabled channels shows a disabled alert, and any other
 * case restarts the activity. Every success path clears forceUpdate at the end; errors only show
 * the alert.
 */
package co.lorbemex.android

internal class MenuResponseCallback(
        private val presenter: ChannelPresenter) : UseCase.ResponseCallback<GetMenus.MenuResponse> {

    override fun onSuccess(response: GetMenus.MenuResponse) {
        // Set on every successful response before the menus are examined, even when the list is
        // empty.
        presenter.hasVoipFallback = true

        val menus = response.menus
        if (menus.isNotEmpty()) {
            val menu = menus[0]
            if (presenter.channelSelected) {
                presenter.loadingStateInteractor.onEvent(response)
                presenter.channelSelected = false
            } else if (response.isSuccess) {
                if (menu.redirect != null) {
                    presenter.channelRouter.handleRedirection(menu, menu.redirect!!)
                } else if (menu.isLeafMenu()) {

                    val channels = menu.getChannels().getEnabledChannels(presenter.companyInfo)
                    if (channels.isNotEmpty()) {
                        presenter.menu = menu

                        if (presenter.view.isActive) {
                            // When VoIP is unavailable at the presenter's sensitivity and the
                            // presenter is number-sensitive, the channel list is handed to
                            // substituteBadNetworkCall before a preferred channel is picked.
                            if (!presenter.view.isVoipAvailable(presenter.fallbackSensitivity) && presenter.isNumberSensitive) {
                                presenter.substituteBadNetworkCall(channels)
                            }
                        }

                        // Do we have a preferred channel?
                        val channel = ChannelSelector.select(channels, presenter.ujetContext.preferredChannel)
                        if (channel != null) {
                            presenter.routeToChannel(channel)
                        } else {
                            presenter.onChannelsLoaded(channels)
                            presenter.useCaseHandler.executeWithCallback(presenter.saveSelectedMenu,
                                    ActionHandler.Input(menu.id, presenter.ujetContext.userEmail),
                                    RatingSubmitListener(presenter))
                        }
                    } else {
                        if (presenter.view.isActive) {
                            presenter.view.showMenuDisabledAlert()
                        }
                    }

                } else {
                    if (presenter.view.isActive) {
                        presenter.view.restartActivity()
                    }
                }
            } else {
                if (presenter.view.isActive) {
                    presenter.view.restartActivity()
                }
            }
        } else {
            if (presenter.view.isActive) {
                presenter.view.restartActivity()
            }
        }
        presenter.forceUpdate = false
    }

    override fun onError() {
        if (presenter.view.isActive) {
            presenter.view.showMenuDisabledAlert()
        }
    }
}
