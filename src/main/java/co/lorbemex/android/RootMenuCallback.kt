/*
 * Sets isVoicemailPending from the root menu result: it is true only for a successful response
 * whose first menu is a leaf. On error the flag is left untouched and a warning is logged.
 */
package co.lorbemex.android

internal class RootMenuCallback(
    private val owner: CallPresenter
) : UseCase.ResponseCallback<GetMenus.MenuResponse> {

    override fun onSuccess(result: GetMenus.MenuResponse) {
        val data = result as GetMenus.MenuResponse

        owner.isVoicemailPending = data.isSuccess &&
                data.menus.isNotEmpty() &&
                data.menus[0].isLeafMenu()
    }

    override fun onError() {
        AppLogger.logWarningMessage("Couldn't get cached root menu data")
    }
}
