/*
 * Receives a loaded menu tree and searches it for one menu id. When the id is absent or the load
 * fails, it falls back to the repository's loadMenuFromCache with the same arguments, so the
 * caller's callback is answered by one path or the other.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.MenuRoot;

public final class MenuLookupCallback implements DataCallback<MenuRoot> {

    public final MenuRepositoryImpl repository;

    public final int menuId;

    public final DataCallback<Menu> callback;

    public final String commType;

    public final String commId;

    public MenuLookupCallback(int menuId, MenuRepositoryImpl repository, DataCallback<Menu> callback, String commType, String commId) {
        this.repository = repository;
        this.menuId = menuId;
        this.callback = callback;

        this.commType = commType;
        this.commId = commId;
    }

    @Override
    public final void onSuccess(@NonNull MenuRoot menuRoot) {
        // Depth-first search over the whole tree, so the id may sit at any nesting level.
        final Menu menu = MenuRepositoryImpl.findMenuRecursive(menuRoot.getMenus(), menuId);
        if (menu != null) {
            callback.onSuccess(menu);
        } else {
            repository.loadMenuFromCache(menuId, commType, commId, callback);
        }
    }

    @Override
    public final void onFailure() {
        // A failed load is not reported directly; the fallback path decides between success and
        // failure.
        repository.loadMenuFromCache(menuId, commType, commId, callback);
    }

}
