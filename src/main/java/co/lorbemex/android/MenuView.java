/*
 * View interface extending BaseView for menu screen states such as progress, content, empty, retry
 * and refresh. It also covers selection, enabling, opening a screen with a Bundle, a version check
 * and showing Menus with one selected.
 */
package co.lorbemex.android;

import android.os.Bundle;

import co.lorbemex.android.clean.entity.menu.Menu;

public interface MenuView extends BaseView {
    void showProgress();

    void hideProgress();

    void showContent();

    void setEnabled(boolean enabled);

    void showEmpty();

    void setSelection(int selectedItem);

    void refresh();

    void showRetry();

    void finish();

    void showBack();

    void openScreen(String contactLabel, Bundle queryParams);

    void showRefresh();

    void showTitle(String title);

    boolean isAbove(double webrtcVersion);

    void showHeader();

    void showMenus(Menu[] menus, int selectedMenu);
}
