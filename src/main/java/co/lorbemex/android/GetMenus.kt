package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.Menu
import co.lorbemex.android.clean.entity.menu.MenuRoot

/**
 * Loads the menu tree in the user's language, narrowed to one menu when the key is a direct-access
 * key the server knows.
 */
class GetMenus(private val menuRepository: MenuRepository, private val languageResolver: LanguageResolver) :
    UseCase<GetMenus.GetMenusRequest, GetMenus.MenuResponse>() {

    override fun execute(request: GetMenusRequest) {
        if (request.isValuePreference) {
            menuRepository.clearMenuCache()
        }
        languageResolver.getLanguage { language ->
            menuRepository.loadMenuRoot(language, request.key, object : DataCallback<MenuRoot> {
                override fun onSuccess(obj: MenuRoot) {
                    callback.onSuccess(MenuResponse(true, obj.getMenus(), obj.isDirectAccess))
                }

                override fun onFailure() {
                    callback.onError()
                }
            })
        }
    }

    /**
     * @param isValuePreference true to skip the cached tree and fetch it again
     * @param key the direct-access (menu) key, or null for the whole tree
     * @param fromSubmitIdentifier true when the key is the one the host started the SDK with
     */
    class GetMenusRequest(val isValuePreference: Boolean, val key: String?, val fromSubmitIdentifier: Boolean) :
        UseCase.RequestModel

    class MenuResponse(val isSuccess: Boolean, val menus: Array<Menu>, val isDap: Boolean) : UseCase.ResponseModel {
        /** The menu a direct-access key names, or null for the whole tree. */
        val menu: Menu? get() = if (isDap) menus.firstOrNull() else null

        /** What a menu list shows: the direct-access menu's children when it has any, else the menus. */
        val children: Array<Menu> get() = menu?.children?.takeIf { it.isNotEmpty() } ?: menus
    }
}
