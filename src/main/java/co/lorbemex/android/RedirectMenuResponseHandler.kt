/*
 * Follows the first menu's redirect if it has one, otherwise hands the whole response to the
 * presenter; on error it finishes the view if still active.
 */
package co.lorbemex.android

class RedirectMenuResponseHandler(val presenter: LoadingStatePresenter) : UseCase.ResponseCallback<GetMenus.MenuResponse> {
    override fun onSuccess(result: GetMenus.MenuResponse) {
        val response = result as GetMenus.MenuResponse
        // Only the first menu is checked, and an empty list throws.
        val menu = response.menus[0]
        val redirect = menu.getRedirect()
        if (redirect != null) {
            presenter.handleRedirect(menu, redirect)
        } else {
            presenter.onMenusResponse(response)
        }
    }

    override fun onError() {
        if (presenter.view.isActive()) {
            presenter.view.finish()
        }
    }
}
