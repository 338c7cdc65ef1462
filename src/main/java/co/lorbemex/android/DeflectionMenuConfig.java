/*
 * Serializable model bound through SerializedName to the "menu_id" and "deflection_type" keys,
 * exposed only through getters.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class DeflectionMenuConfig implements java.io.Serializable {
    @SerializedName("menu_id")
    private int menuId;
    @SerializedName("deflection_type")
    private String deflectionType;

    public final String getDeflectionType() {
        return deflectionType;
    }

    public final int getMenuId() {
        return menuId;
    }
}
