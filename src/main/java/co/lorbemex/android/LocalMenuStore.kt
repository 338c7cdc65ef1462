package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.clean.entity.menu.MenuRoot
import co.lorbemex.android.commons.libs.uson.Uson
import java.lang.ref.WeakReference

/**
 * The menus last fetched, kept on disk per language and menu key, for MenuRepositoryImpl to read
 * while its cache is valid, and the menu selected under each menu key.
 */
internal class LocalMenuStore(context: Context, private val uson: Uson) : MenuService {
    private val preferences = context.getSharedPreferences("co.lorbemex.android.menus", Context.MODE_PRIVATE)

    private fun key(languageCode: String, menuId: String?) = "menu_root_${languageCode}_${menuId ?: ""}"

    override fun loadMenu(languageCode: String, menuId: String?, menuFetchHandle: DataCallback<MenuRoot>) {
        val root = uson.deserialize(preferences.getString(key(languageCode, menuId), null), MenuRoot::class.java)
        if (root != null) {
            menuFetchHandle.onSuccess(root)
        } else {
            menuFetchHandle.onFailure()
        }
    }

    override fun showMenu(languageCode: String, menu: MenuRoot, menuId: String?) {
        val editor = preferences.edit().putString(key(languageCode, menuId), uson.serialize(menu))
        // A direct-access key names one menu: it is the selected one.
        if (menu.isDirectAccess && menu.getMenus().size == 1) {
            editor.putInt("selected_menu_${menuId ?: ""}", menu.getMenus()[0].id)
        }
        editor.apply()
    }

    /** The id of the menu selected under the host's menu key (0: none). */
    override fun getMenuVersion(menuId: String?): Int = preferences.getInt("selected_menu_${menuId ?: ""}", 0)

    override fun onMenuCleared(menuId: String?) {
        val id = menuId ?: ""
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith("menu_root_") && it.endsWith("_$id") }.forEach { editor.remove(it) }
        editor.remove("selected_menu_$id").apply()
    }

    /** Saves the selected menu: its id under the host's menu key (ActionHandler's input). */
    override fun onServiceError(code: Int, message: String?) {
        preferences.edit().putInt("selected_menu_${message ?: ""}", code).apply()
    }

    companion object {
        var instanceRef: WeakReference<LocalMenuStore>? = null
    }
}
