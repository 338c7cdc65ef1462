/*
 * Handles a menu request result for a DeflectionMenuPresenter. It stores the returned menu and,
 * while the view is active, shows its title or the empty state. When the menu has children, it
 * makes them the current list and shows them.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.Menu

internal class MenuChildrenCallback(presenter: DeflectionMenuPresenter) : UseCase.ResponseCallback<MenuRequestTask.MenuArgs> {
    val presenter: DeflectionMenuPresenter

    init {
        this.presenter = presenter
    }

    override fun onSuccess(result: MenuRequestTask.MenuArgs?) {
        // A null result makes the !! below throw before any presenter state is changed.
        val response = result as MenuRequestTask.MenuArgs?

        presenter.currentMenu = response!!.menu

        if (presenter.view.isActive) {
            if (presenter.currentMenu != null) {
                val menuTitle = presenter.currentMenu!!.name
                if (menuTitle != null) {
                    presenter.view.showTitle(menuTitle)
                }
            } else {
                presenter.view.showEmpty()
            }
        }

        // This runs even when the view is inactive. A menu whose children are null leaves
        // currentMenus as it was.
        if (presenter.currentMenu != null) {
            val children: Array<Menu>? = presenter.currentMenu!!.children
            if (children != null) {
                presenter.currentMenus = children
                presenter.showMenus(false)
            }
        }
    }

    override fun onError() {
        if (presenter.view.isActive) {
            presenter.view.hideProgress()
            presenter.view.showRetry()
        }
    }
}
