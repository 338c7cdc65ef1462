/*
 * Supplies the entry screen's options menu. The first item shows the fragment's language name and
 * follows its visibility flag, and choosing the language item opens language selection when the
 * intro view is active.
 */
package co.lorbemex.android

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import co.lorbemex.android.clean.presentation.entry.EntryFragment

internal class EntryMenuProvider(
    private val fragment: EntryFragment
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first keeps items from being duplicated when the menu is created again.
        menu.clear()
        menuInflater.inflate(R.menu.ujet_menu_entry, menu)

        menu.getItem(0).apply {
            title = fragment.languageName
            isEnabled = fragment.optionsMenuVisible
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.ujet_menu_item_entry_language -> {
            val presenter = fragment.presenter
            if (presenter != null && presenter.introView.isActive()) {
                presenter.introView.showLanguageSelection()
            }
            // The language item counts as handled even when there is no presenter or the view is
            // inactive.
            true
        }
        else -> {
            false
        }
    }
}
