/*
 * Prunes a menu tree recursively, changing the input menus in place as it builds the returned
 * array.
 */
package co.lorbemex.android;

import android.text.TextUtils;

import co.lorbemex.android.clean.entity.menu.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu filter that removes hidden or unnamed menus, leaf menus without a valid redirect
 * or an enabled channel, and non-leaf menus left without children.
 */

public final class ValidMenuFilter implements MenuFilter {
    @Override
    public final Menu[] filter(Menu[] menus) {
        // Never returns null: null or empty input gives an empty array.
        if (menus == null || menus.length == 0) {
            return new Menu[] {};
        }
        List<Menu> filteredMenus = new ArrayList<>();
        for (Menu aMenu : menus) {
            // Children are filtered first and written back, so a parent whose children are all
            // removed fails the non-leaf check below. This rewrite happens even for menus then
            // skipped as hidden.
            if (!aMenu.isLeafMenu()) {
                Menu[] siteMenus = aMenu.getChildren();
                siteMenus = filter(siteMenus);
                aMenu.setChildren(siteMenus);
            }

            if ((aMenu.isHidden() ||
                    TextUtils.isEmpty(aMenu.getName()))) {
                continue;
            }

            // A leaf passes with either a valid redirect or at least one enabled channel; a
            // non-leaf needs one surviving child.
            boolean isMenuValid = (aMenu.isLeafMenu()) ?
                    ( (aMenu.getRedirect() != null && aMenu.getRedirect().isValid()) ||
                      (aMenu.getEnabledChannels().size() > 0)
                    ) : (aMenu.getChildren().length > 0);

            if (isMenuValid) {
                filteredMenus.add(aMenu);
            }
        }
        return filteredMenus.toArray(new Menu[filteredMenus.size()]);
    }
}
