/*
 * Hides the soft keyboard for the activity's focused window, but only while the input method is
 * accepting text.
 */
package app.keyboard

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class KeyboardHider(private val activity: FragmentActivity) {
    fun hideKeyboard() {
        val inputMethodManager = ContextCompat.getSystemService(activity, InputMethodManager::class.java)

        inputMethodManager?.run {
            if (isAcceptingText) {
                // This uses the focused view's window token, which is null when nothing has focus.
                hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            }
        }
    }
}
