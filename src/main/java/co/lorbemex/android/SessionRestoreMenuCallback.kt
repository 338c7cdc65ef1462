/*
 * Turns the menu response used during session restore into a view state. If the first menu has a
 * redirect, it is shown as a redirection channel type. Otherwise a leaf menu with at least one
 * enabled channel shows channel options. In every other case, including a null, failed or empty
 * response or an error, loading is simply hidden.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.MenuContactOption

internal class SessionRestoreMenuCallback(private val mPresenter: SessionRestorePresenter) :
    UseCase.ResponseCallback<GetMenus.MenuResponse?> {
    override fun onSuccess(response: GetMenus.MenuResponse?) {
        if (response != null && response.isSuccess && response.menus.isNotEmpty()) {
            val menu = response.menus[0]
            val redirectModel: MenuContactOption? = menu.getRedirect()
            if (redirectModel != null) {
                // The checks run in order, so a redirect that matches more than one kind gets the
                // first matching type; for example, website wins over phone call.
                mPresenter.view.showRedirection(
                    when {
                        redirectModel.isWebsite -> ChannelType.ChannelRedirectionWebsite
                        redirectModel.isPhoneCall -> ChannelType.ChannelRedirectionPhoneCall
                        redirectModel.isMessage -> ChannelType.ChannelRedirectionMessage
                        redirectModel.isVoiceMail -> ChannelType.ChannelRedirectionVoiceMail
                        else -> ChannelType.ChannelNone
                    }
                )
            } else if (menu.isLeafMenu() &&
                menu.getChannels().getEnabledChannels(null).size > 0
            ) {
                mPresenter.view.showChannelOptions()
            } else {
                mPresenter.view.showLoading(false)
            }
        } else {
            mPresenter.view.showLoading(false)
        }
    }

    override fun onError() {
        mPresenter.view.showLoading(false)
    }
}
