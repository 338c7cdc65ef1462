/*
 * Fetches the menu tree from the API for a language and menu version and turns the response into a
 * MenuRoot. Of the MenuService methods, only loadMenu does any work. MenuFetchCallback turns HTTP
 * 200 into success, carrying the parsed menus and a direct-access flag read from the headers, and
 * turns any other status or a network failure into onFailure.
 */
package co.lorbemex.android

import androidx.annotation.NonNull

import co.lorbemex.android.clean.entity.menu.Menu
import co.lorbemex.android.clean.entity.menu.MenuRoot

import java.net.HttpURLConnection

import java.lang.ref.WeakReference

/**
 * Responsible for fetching the menu tree from the remote server.
 */
internal class MenuFetcher(
    @NonNull apiManager: ApiManager
) : MenuService {

    @NonNull
    private val apiClient: ApiService = apiManager

    override fun onMenuCleared(menuId: String?) {
        // NO-OP
    }

    override fun showMenu(menuId: String, root: MenuRoot, username: String?) {
        // NO-OP
    }

    override fun loadMenu(language: String, menuVersion: String?, callback: DataCallback<MenuRoot>) {
        // fetchMenu takes the version before the language, the reverse of loadMenu's parameter
        // order.
        apiClient.fetchMenu(menuVersion, language, MenuFetchCallback(callback))
    }

    /**
     * Reports version 0 for every menu id.
     */
    override fun getMenuVersion(menuId: String?): Int {
        // NO-OP
        return 0
    }

    override fun onServiceError(code: Int, message: String?) {
        // NO-OP
    }

    companion object {
        /**
         * A weak reference, so this shared field does not by itself keep a fetcher alive.
         */
        var instance: WeakReference<MenuFetcher>? = null
    }

}

class MenuFetchCallback(private val callback: DataCallback<MenuRoot>) : ApiCallback<Array<Menu>> {

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Array<Menu>>) {
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            val prompts = response.body
            // Missing headers are treated as an empty map, so the flag lookup below defaults to
            // false.
            val headers = response.headers ?: HttpHeaders(emptyMap())
            val headerMap = headers.headers
            // Only the header's first value counts; "true" in any letter case gives true, and any
            // other value, such as "yes", gives false.
            val isDirectAccess = headerMap.get("Ujet-Direct-Access")?.get(0)?.toBoolean() ?: false
            callback.onSuccess(MenuRoot(prompts, isDirectAccess))
        } else {
            callback.onFailure()
        }
    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        callback.onFailure()
    }
}
