package co.lorbemex.android.clean.entity.menu

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.io.Serializable

/**
 * The menu tree GET menus answered; direct access when the request's key named one menu
 * (response header Ujet-Direct-Access).
 */
class MenuRoot(
    @SerializedName("menus")
    private val menus: Array<Menu>?,
    @SerializedName("direct_access")
    val isDirectAccess: Boolean
) : Serializable {
    fun getMenus(): Array<Menu> = menus ?: emptyArray()
}
