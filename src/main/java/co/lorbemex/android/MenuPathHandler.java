/*
 * Resolves a menu id to a readable path of names. findMenuPath searches a menu tree depth-first
 * for an id, and notifyMenuPath turns the found chain into one joined name path for the use case's
 * callback, or reports an error. execute casts the request to MenuPathParams and passes it, with
 * this handler, to the language resolver.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.menu.Menu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A use case that resolves the path of names to the menu with a given id.
 */

public final class MenuPathHandler extends UseCase {
    public final MenuRepository menuRepository;
    @NonNull
    public final LanguageResolver apiClient;

    public MenuPathHandler(@NonNull MenuRepositoryImpl menuRepository,
                           @NonNull LanguageResolver apiClient) {
        this.menuRepository = menuRepository;
        this.apiClient = apiClient;
    }

    // Returns the found menu followed by its parents up to the root, or null if not found.
    public static List<Menu> findMenuPath(Menu[] menus, int menuId) {
        // Also the recursion's base case: a menu whose children are null or empty ends that
        // branch.
        if (menus == null || menus.length == 0) {
            return null;
        }

        // Depth-first in array order: a menu is checked, then its whole subtree, before its next
        // sibling, so with duplicate ids the first one reached wins.
        for (final Menu menu : menus) {
            if (menu.getId() == menuId) {
                List<Menu> menuPath = new ArrayList<>();
                menuPath.add(menu);
                return menuPath;
            }

            List<Menu> menuPath = findMenuPath(menu.getChildren(), menuId);
            if (menuPath != null) {
                // Ancestors are appended as the recursion unwinds; for root A with child B with
                // child C, searching C's id returns [C, B, A].
                menuPath.add(menu);
                return menuPath;
            }
        }
        return null;
    }

    public static void notifyMenuPath(MenuPathHandler self, @Nullable List<Menu> menuPath) {
        if (menuPath == null || menuPath.size() == 0) {
            self.callback.onError();
            return;
        }

        List<String> menuNames = new ArrayList<>();
        // Walks the list backwards so the names run from the root down, turning [C, B, A] into A,
        // B, C.
        for (int i = menuPath.size() - 1; i >= 0; i--) {
            menuNames.add(menuPath.get(i).getName());
        }

        // join the names from the root down with " / ", skipping null names
        Iterator<String> iterator = menuNames.iterator();
        String path;
        if (!iterator.hasNext()) {
            path = "";
        } else {
            String first = iterator.next();
            if (!iterator.hasNext()) {
                path = first != null ? first : "";
            } else {
                StringBuilder builder = new StringBuilder(256);
                if (first != null) {
                    builder.append(first);
                }
                // A null name still gets its separator, so names A, null, C give "A /  / C", and a
                // lone null name gives the empty string.
                while (iterator.hasNext()) {
                    builder.append(" / ");
                    String next = iterator.next();
                    if (next != null) {
                        builder.append(next);
                    }
                }
                path = builder.toString();
            }
        }

        Menu[] mn = menuPath.toArray(new Menu[menuPath.size()]);
        self.callback.onSuccess(new MenuPathResult(path));
    }

    @Override
    public final void execute(RequestModel request) {
        // Any request other than MenuPathParams throws ClassCastException here.
        MenuPathParams params = (MenuPathParams) request;
        apiClient.execute(new SendMessageCallback(this, params));
    }

    public static final class MenuPathParams implements RequestModel {
        public final int menuId;
        public final String name;

        public MenuPathParams(int menuId, String name) {
            this.menuId = menuId;
            this.name = name;
        }

    }

    public static final class MenuPathResult implements ResponseModel {
        public final String path;

        public MenuPathResult(String menuPath) {
            this.path = menuPath;
        }
    }
}
