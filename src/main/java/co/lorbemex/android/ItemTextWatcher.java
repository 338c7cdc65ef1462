/*
 * On each text change, asks the presenter's menu repository to load the menu item for the new
 * query and the stored item's menuId. The result is routed through a MenuLoadCallback back to the
 * same presenter.
 */
package co.lorbemex.android;

public final class ItemTextWatcher implements LanguageResolver.TextChangeListener {
    public final ShowMenuAction presenter;
    public final ShowMenuAction.ShowMenuParams item;

    public ItemTextWatcher(ShowMenuAction showMenuAction, ShowMenuAction.ShowMenuParams menuItem) {
        this.presenter = showMenuAction;
        this.item = menuItem;
    }

    @Override
    public final void onTextChanged(String query) {
        presenter.menuRepository.loadMenuItem(query, item.menuId, new MenuLoadCallback(presenter));
    }
}
