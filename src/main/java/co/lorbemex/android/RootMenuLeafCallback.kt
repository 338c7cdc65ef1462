/*
 * Updates the router after a root menu lookup. wasDeflected follows success, and finishAfterAction
 * is true only when a first menu exists and is a leaf. Errors reset only wasDeflected.
 */
package co.lorbemex.android

internal class RootMenuLeafCallback(
    private val owner: ChannelRouter
) : UseCase.ResponseCallback<GetMenus.MenuResponse> {

    override fun onSuccess(data: GetMenus.MenuResponse) {
        val result = data as GetMenus.MenuResponse
        owner.wasDeflected = result.isSuccess
        owner.finishAfterAction = (result.isSuccess
                && result.menus?.getOrNull(0)?.isLeafMenu() == true)
    }

    override fun onError() {
        owner.wasDeflected = false
    }
}
