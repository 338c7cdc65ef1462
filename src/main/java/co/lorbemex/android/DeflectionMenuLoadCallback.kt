/*
 * Handles a menu load for DeflectionMenuPresenter. A successful response opens its first menu or
 * shows the empty state, an unsuccessful one stores and shows the returned menus, and a load error
 * shows retry. After any response, a company load follows when the user email is known.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.Menu

internal class DeflectionMenuLoadCallback(val menuPresenter: DeflectionMenuPresenter) : UseCase.ResponseCallback<GetMenus.MenuResponse> {
    override fun onSuccess(o: GetMenus.MenuResponse) {
        val response: GetMenus.MenuResponse = o as GetMenus.MenuResponse
        val menuList = response.menus
        if (response.isSuccess) {
            if (!menuList.isEmpty()) {
                val rootMenu: Menu = menuList.get(0)
                menuPresenter.navigateToMenu(rootMenu)
            } else {
                if (menuPresenter.view.isActive) {
                    menuPresenter.view.showEmpty()
                }
            }
        } else {
            // On an unsuccessful response the returned list is stored before showMenus(false)
            // renders it.
            menuPresenter.currentMenus = menuList

            menuPresenter.showMenus(false)
        }
        // Runs after both branches, so the company loads whatever the response status.
        if (menuPresenter.ujetContext.userEmail != null) {
            menuPresenter.useCaseHandler.executeWithCallback(menuPresenter.getCompany, GetCompany.GetCompanyParams(true), FaqCompanyResponseHandler(menuPresenter))
        }
    }

    override fun onError() {
        if (menuPresenter.view.isActive) {
            menuPresenter.view.showRetry()
        }
    }
}
