/*
 * Opens the menu dialog with the resolved path on success; if path resolution fails, it uses the
 * menu's own name instead. The menu key and parent path pass through unchanged.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.Menu

internal class PathResultCallback(private val menuPresenter: LoadingStatePresenter, private val menuKey: String, private val parentPath: String?, private val menu: Menu) : UseCase.ResponseCallback<UseCase.ResponseModel> {
    override fun onSuccess(response: UseCase.ResponseModel) {
        menuPresenter.view.showDialog(menuKey, (response as MenuPathHandler.MenuPathResult).path, parentPath)
    }

    override fun onError() {
        menuPresenter.view.showDialog(menuKey, menu.name, parentPath)
    }
}
