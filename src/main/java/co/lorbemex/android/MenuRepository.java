/*
 * Contract for loading menus and menu data by communication type and an optional id. Results
 * arrive through callbacks rather than as return values.
 */
package co.lorbemex.android;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.MenuRoot;

public interface MenuRepository {

    /**
     * menuId must be at least 1; the type and callback must be non-null.
     */
    void findMenuById(@IntRange(from = 1, to = Integer.MAX_VALUE) int menuId, @NonNull String commType, @Nullable String commId, @NonNull DataCallback<Menu> callback);

    void getUnreadCount(@Nullable String commType, IntegerResultCallback callback);

    void loadMenuRoot(@NonNull String commType, @Nullable String commId, @NonNull DataCallback<MenuRoot> callback);

    /**
     * No nullness is declared for this callback, unlike the other loaders.
     */
    void loadMenuItem(@NonNull String commType, @Nullable String commId, MenuLoadCallback callback);

    void loadMenuDetail(@NonNull String commType, @Nullable String commId, @NonNull DataCallback<MenuRoot> callback);

    void showError(int code, @Nullable String message);

    /**
     * Affects which source the following lookups use.
     */
    void clearMenuCache();
}
