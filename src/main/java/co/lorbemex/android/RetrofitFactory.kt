package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.clean.entity.menu.MenuRoot
import co.lorbemex.android.commons.libs.uson.Uson
import java.lang.ref.WeakReference

/**
 * The menus last fetched, kept on disk per language and menu key, for MenuRepositoryImpl to read
 * while its cache is valid.
 */
internal class RetrofitFactory(context: Context, private val uson: Uson) : MenuService {
    private val preferences = context.getSharedPreferences("co.lorbemex.android.menus", Context.MODE_PRIVATE)

    private fun key(languageCode: String, menuId: String?) = "menu_root_${languageCode}_${menuId ?: ""}"

    override fun loadMenu(languageCode: String, menuId: String?, menuFetchHandle: Callback2<MenuRoot>) {
        val root = uson.deserialize(preferences.getString(key(languageCode, menuId), null), MenuRoot::class.java)
        if (root != null) {
            menuFetchHandle.onSuccess(root)
        } else {
            menuFetchHandle.onFailure()
        }
    }

    override fun showMenu(languageCode: String, menu: MenuRoot, menuId: String?) {
        preferences.edit()
            .putString(key(languageCode, menuId), uson.serialize(menu))
            .putInt("menu_version_${menuId ?: ""}", getMenuVersion(menuId) + 1)
            .apply()
    }

    override fun getMenuVersion(menuId: String?): Int = preferences.getInt("menu_version_${menuId ?: ""}", 0)

    override fun onMenuCleared(menuId: String?) {
        preferences.edit().clear().apply()
    }

    override fun onServiceError(code: Int, message: String?) {
    }

    companion object {
        var instanceRef: WeakReference<RetrofitFactory>? = null
    }
}
