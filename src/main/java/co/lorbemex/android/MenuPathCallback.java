/*
 * Bridges the menu repository result to MenuPathHandler. On success it searches the loaded menus
 * for the requested id and reports the name path; on failure it reports a null path, which
 * notifyMenuPath turns into an error on the handler's callback.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.MenuRoot;

import java.util.List;

public final class MenuPathCallback implements DataCallback<MenuRoot> {
    public final MenuPathHandler.MenuPathParams params;
    public final MenuPathHandler handler;

    public MenuPathCallback(MenuPathHandler handler, MenuPathHandler.MenuPathParams params) {
        this.handler = handler;
        this.params = params;
    }

    @Override
    public final void onSuccess(@NonNull MenuRoot result) {
        List<Menu> menus = MenuPathHandler
                .findMenuPath(result.getMenus(), params.menuId);
        MenuPathHandler.notifyMenuPath(handler, menus);
    }

    @Override
    public final void onFailure() {
        MenuPathHandler.notifyMenuPath(handler, null /*menus*/);
    }
}
