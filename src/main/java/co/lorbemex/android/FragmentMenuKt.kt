/*
 * Attaches a menu, inflated from menuRes, to the fragment's activity and routes item selection to
 * callback by item ID. The provider is tied to the fragment's view lifecycle, so it is removed
 * when that view is destroyed. Nothing is added when the fragment has no activity.
 */
package co.lorbemex.android

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment

/**
 * Add menu with [callback] and [menuRes] for a fragment.
 */
internal fun Fragment.addMenu(@MenuRes menuRes: Int,
                     callback: (Int) -> Boolean) {
    activity?.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(menuRes, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // The callback's return value reports whether the selection was handled.
                    return callback(menuItem.itemId)
                }

            }, viewLifecycleOwner)
}
