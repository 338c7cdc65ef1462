/*
 * Last step of a menu request: it takes the found menu, optionally filters its direct children,
 * and passes the menu, wrapped in MenuArgs, to the outer task's callback. A lookup failure becomes
 * onError on that callback.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.menu.Menu;

import java.util.ArrayList;

public final class MenuRootCallback implements DataCallback<Menu> {

    public final MenuRequestTask outer;

    public final MenuRequestTask.SessionArgs request;

    public MenuRootCallback(MenuRequestTask outer, MenuRequestTask.SessionArgs request) {
        this.outer = outer;
        this.request = request;
    }

    @Override
    public final void onSuccess(@NonNull Menu menu) {
        final int kind = request.kind;

        final ArrayList<MenuFilter> filters = new ArrayList<>();
        // Bit value 2 of kind turns on ValidMenuFilter. For example, kind 3 or 6 applies it and kind 1
        // does not.
        if ((kind & 2) > 0) {
            filters.add(new ValidMenuFilter());
        }

        // Filters run over the direct child array in list order, each taking the previous filter's
        // output.
        Menu[] children = menu.getChildren();
        for (MenuFilter filter : filters) {
            children = filter.filter(children);
        }
        // The menu is changed in place, so any other holder of this object also sees the filtered
        // children.
        menu.setChildren(children);
        outer.callback.onSuccess(new MenuRequestTask.MenuArgs(menu));
    }

    @Override
    public final void onFailure() {
        outer.callback.onError();
    }
}
