/*
 * Handles the menus returned for deflection routing and chooses what the presenter does next. It
 * can show a menu list, follow a redirect, open a single channel, or route to a channel picked by
 * ChannelSelector. After success or error it issues a follow-up GetMenus request, which
 * DeflectionMenuLoadCallback handles. The presenter given at construction supplies the view,
 * router, channel filter and use case handler.
 */
package co.lorbemex.android

internal class DeflectionMenuRouteCallback(
    presenter: DeflectionMenuPresenter
) : UseCase.ResponseCallback<GetMenus.MenuResponse> {

    private val presenter: DeflectionMenuPresenter

    override fun onSuccess(response: GetMenus.MenuResponse) {
        response as GetMenus.MenuResponse
        presenter.let { presenter ->
            val menus = response.menus
            // With an empty menu list, all routing is skipped and only the follow-up request runs.
            if (menus.isNotEmpty()) {
                val topMenu = response.menus[0]
                if (response.isDap) {
                    topMenu.isLeafMenu()
                }
                // With isDap, the first menu's children are shown when it has any; otherwise the
                // whole response list is shown. Without isDap, more than one menu shows the list;
                // for example, two menus show both without opening either.
                if (response.isDap) {
                    val children = topMenu.children
                    if (children.isNotEmpty()) {
                        presenter.showMenuList(topMenu.children, false)
                    } else {
                        presenter.showMenuList(response.menus, false)
                    }
                } else if (menus.size > 1) {
                    presenter.showMenuList(menus, false)
                } else {
                    // A single menu's redirect takes precedence over channel routing.
                    val redirect = topMenu.redirect
                    if (redirect != null) {
                        presenter.channelRouter.handleRedirection(topMenu, redirect)
                    } else {
                        val filtered = topMenu.getChannels().getEnabledChannels(
                            presenter.channelFilter
                        )
                        // VoIP substitution runs on the filtered list only while the view is
                        // active, when the view is not above the presenter's VoIP threshold and
                        // substitution is enabled. It runs before the channel count below is
                        // checked.
                        if (presenter.view.isActive) {
                            if (!presenter
                                    .view
                                    .isAbove(
                                        presenter.voipThreshold
                                    ) && presenter.isVoipSubstitutionEnabled
                            ) {
                                presenter.substituteVoipChannel(filtered)
                            }
                        }
                        // One enabled channel opens the menu directly, and none falls back to the
                        // menu list. Two or more let ChannelSelector choose, using the preferred
                        // channel from the session context.
                        if (filtered.size == 1) {
                            presenter.openMenuChannel(topMenu, false)
                        } else if (filtered.size == 0) {
                            presenter.showMenuList(response.menus, false)
                        } else {
                            val channel = ChannelSelector.select(
                                filtered,
                                presenter.ujetContext.preferredChannel
                            )
                            // A chosen channel gets the menu's recording option applied before
                            // routing; with no choice the view shows a refresh.
                            if (channel != null) {
                                presenter.applyRecordingOption(topMenu.recordingOption)
                                presenter.channelRouter.routeChannel(
                                    topMenu,
                                    channel, presenter.channelFilter
                                )
                            } else {
                                topMenu.id
                                presenter.view.showRefresh()
                            }
                        }
                    }
                }
            }
            // Reached on every non-throwing success path. The view is disabled while the follow-up
            // GetMenus request runs, and DeflectionMenuLoadCallback handles its result.
            if (presenter.view.isActive) {
                presenter.view.setEnabled(false)
            }
            val getMenusUseCase: GetMenus = presenter.getMenus
            val requestValues =
                GetMenus.GetMenusRequest(
                    true,
                    presenter.ujetContext.userEmail, false
                )
            presenter.useCaseHandler.executeWithCallback(
                getMenusUseCase, requestValues,
                DeflectionMenuLoadCallback(
                    presenter
                )
            )
        }
    }

    /**
     * A failed menu request skips routing but issues the same follow-up GetMenus request as
     * onSuccess.
     */
    override fun onError() {
        presenter.let { presenter ->
            val getMenusUseCase: GetMenus = presenter.getMenus
            val requestValues =
                GetMenus.GetMenusRequest(
                    true,
                    presenter.ujetContext.userEmail, false
                )
            presenter.useCaseHandler.executeWithCallback(
                getMenusUseCase, requestValues,
                DeflectionMenuLoadCallback(
                    presenter
                )
            )
        }
    }

    init {
        this.presenter = presenter
    }
}
