/*
 * Menu operations keyed by a language and an optional menu id. Loading delivers a MenuRoot to the
 * callback, and showing takes a menu that is already loaded. The interface also covers version
 * lookup plus clear and error notifications.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.menu.MenuRoot;

public interface MenuService {
    void loadMenu(@NonNull final String languageCode, @Nullable final String menuId,
                  @NonNull final DataCallback<MenuRoot> menuFetchHandle);

    void showMenu(@NonNull final String languageCode, @NonNull MenuRoot menu,
                  @Nullable String menuId);

    int getMenuVersion(@Nullable String menuId);

    void onMenuCleared(@Nullable String menuId);

    void onServiceError(int code, @Nullable String message);
}
