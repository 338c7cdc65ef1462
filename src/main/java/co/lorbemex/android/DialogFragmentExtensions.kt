/*
 * Shows the dialog at once with showNow, unless the manager already holds a fragment under the
 * same tag, so the same dialog is never added twice.
 */
package co.lorbemex.android

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showIfNotShown(manager: FragmentManager, tag: String?) {
    if (manager.findFragmentByTag(tag) != null) {
        return
    }
    showNow(manager, tag)
}
