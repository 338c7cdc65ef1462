/*
 * Strategy that takes an array of menus and returns a filtered array.
 */
package co.lorbemex.android;

import co.lorbemex.android.clean.entity.menu.Menu;

public interface MenuFilter {

    Menu[] filter(Menu[] menus);
}
