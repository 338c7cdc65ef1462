/*
 * Loads menu trees from two MenuService sources and finds menus by id within them. The
 * menuCacheValid flag picks the source. While it is true, lookups go through
 * loadMenuRootFromRemote, which reads localRepository and, on success, sets the flag false and
 * hands the tree to remoteRepository.showMenu. While it is false, lookups call
 * remoteRepository.loadMenu first and fall back to the localRepository path on a miss or a
 * failure. clearMenuCache sets the flag back to true, so the next lookup reads localRepository
 * again.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.MenuRoot;

import java.lang.ref.WeakReference;

public final class MenuRepositoryImpl implements MenuRepository {

    @NonNull
    public final MenuService remoteRepository;

    @NonNull
    public final MenuService localRepository;

    /**
     * Starts true, so the first lookup reads localRepository; a successful read there turns it
     * false.
     */
    public boolean menuCacheValid = true;

    public MenuRepositoryImpl(@NonNull MenuService remoteRepository, @NonNull MenuService localRepository) {
        this.remoteRepository = remoteRepository;
        this.localRepository = localRepository;
    }

    @Override
    public void showError(int code, @Nullable String message) {
        remoteRepository.onServiceError(code, message);
    }

    @Override
    public void findMenuById(int menuId,
                             @NonNull String commType,
                             @Nullable String commId,
                             @NonNull DataCallback<Menu> callback) {
        if (menuCacheValid) {
            loadMenuFromCache(menuId, commType, commId, callback);
        } else {
            remoteRepository.loadMenu(commType, commId, new MenuLookupCallback(menuId, this, callback, commType, commId));
        }
    }

    /**
     * Loads the tree through loadMenuRootFromRemote, which reads localRepository, and then
     * searches that tree for menuId.
     */
    public final void loadMenuFromCache(int menuId, @NonNull String commType, @Nullable String commId, @NonNull DataCallback<Menu> callback) {
        loadMenuRootFromRemote(commType, commId, new DataCallback<MenuRoot>() {
            @Override
            public void onSuccess(@NonNull MenuRoot menuRoot) {
                final Menu menu = findMenuRecursive(menuRoot.getMenus(), menuId);
                if (menu != null) {
                    callback.onSuccess(menu);
                } else {
                    // A missing id first notifies remoteRepository through onMenuCleared(commId),
                    // whereas a plain load failure only reports failure.
                    remoteRepository.onMenuCleared(commId);
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    @Override
    public void getUnreadCount(@Nullable String commType, IntegerResultCallback callback) {
        // A version of 0 counts as no result and is reported as failure; any other value,
        // including a negative one, is passed on as the count.
        final int version = remoteRepository.getMenuVersion(commType);
        if (version == 0) {
            callback.onFailure();
        } else {
            callback.onSuccess(version);
        }
    }

    @Override
    public void loadMenuRoot(@NonNull String commType, @Nullable String commId, @NonNull DataCallback<MenuRoot> callback) {
        if (menuCacheValid) {
            loadMenuRootFromRemote(commType, commId, callback);
        } else {
            remoteRepository.loadMenu(commType, commId, new DataCallback<MenuRoot>() {
                @Override
                public void onSuccess(@NonNull MenuRoot menuRoot) {
                    callback.onSuccess(menuRoot);
                }

                @Override
                public void onFailure() {
                    // The localRepository path serves as the fallback when the remoteRepository
                    // load fails.
                    loadMenuRootFromRemote(commType, commId, callback);
                }
            });
        }
    }

    @Override
    public void loadMenuItem(@NonNull String commType, @Nullable String commId, MenuLoadCallback callback) {
        // The number from getMenuVersion(commId) is used as the menu id; 0 fails at once, and for
        // example 5 leads to findMenuById(5, commType, commId, callback).
        final int menuId = remoteRepository.getMenuVersion(commId);
        if (menuId == 0) {
            callback.onFailure();
        } else {
            findMenuById(menuId, commType, commId, callback);
        }
    }

    @Override
    public void loadMenuDetail(@NonNull String commType, @Nullable String commId, @NonNull DataCallback<MenuRoot> callback) {
        // Always uses remoteRepository, whatever menuCacheValid holds, and leaves the flag
        // unchanged.
        remoteRepository.loadMenu(commType, commId, callback);
    }

    public final void loadMenuRootFromRemote(@NonNull String commType, @Nullable String commId, @NonNull DataCallback<MenuRoot> callback) {
        localRepository.loadMenu(commType, commId, new DataCallback<MenuRoot>() {

            @Override
            public void onSuccess(@NonNull MenuRoot menuRoot) {
                // Set before showMenu and the caller's callback run, so any lookup they start goes
                // to remoteRepository first.
                menuCacheValid = false;
                remoteRepository.showMenu(commType, menuRoot, commId);
                callback.onSuccess(menuRoot);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    @Override
    public void clearMenuCache() {
        menuCacheValid = true;
    }

    @Nullable
    public static Menu findMenuRecursive(Menu[] menus, int id) {
        // Ends a branch at leaves whose children are null or empty.
        if (menus == null || menus.length == 0) {
            return null;
        }

        // Pre-order depth-first: each menu is checked before its children, and an earlier
        // sibling's whole subtree before later siblings. With duplicate ids, the first one found
        // in that order wins.
        for (Menu menu : menus) {
            if (menu.getId() == id) {
                return menu;
            }

            final Menu result = findMenuRecursive(menu.getChildren(), id);
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    public static WeakReference<MenuRepositoryImpl> instanceRef;

}
