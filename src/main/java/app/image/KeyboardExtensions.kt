package app.image

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Shows the keyboard on the given [editText], or simply on the current focus view if [editText]
 * is null using [inputMethodFlags].
 *
 * @receiver The activity on which to display the keyboard.
 * @param [editText] (Optional) The EditText on which to display the keyboard.
 * @param [inputMethodFlags] (Optional) Flags to be passed along to the InputMethodManager#showSoftInput call.
 */
fun Activity.showKeyboard(
    editText: EditText? = null,
    inputMethodFlags: Int = InputMethodManager.SHOW_IMPLICIT
) {
    // A new View is not focusable, so without an editText or a current focus, requestFocus fails
    // and no keyboard is shown.
    val viewToFocus = editText ?: this.currentFocus ?: View(this)
    if (viewToFocus.requestFocus()) {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE)
        // If the service is not an InputMethodManager, nothing is shown and nothing fails.
        if (imm is InputMethodManager) {
            imm.showSoftInput(viewToFocus, inputMethodFlags)
        }
    }
}

/**
 * Hides the keyboard from the given [editText], or simply from the current focus view if [editText]
 * is null, using [InputMethodManager.HIDE_NOT_ALWAYS].
 *
 * @receiver The activity from which to hide the keyboard.
 * @param [editText] (Optional) The EditText from which to hide the keyboard.
 */
fun Activity.hideKeyboard(
    editText: EditText? = null
) {
    hideKeyboardWithFlags(editText, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Hides the keyboard from the given [editText], or simply from the current focus view if [editText]
 * is null using [inputMethodFlags].
 *
 * @receiver The activity from which to hide the keyboard.
 * @param [editText] The EditText from which to hide the keyboard.
 * @param [inputMethodFlags] Flags to be passed along to the InputMethodManager#hideSoftInputFromWindow call.
 */
fun Activity.hideKeyboardWithFlags(
    editText: EditText?,
    inputMethodFlags: Int
) {
    val service = getSystemService(Context.INPUT_METHOD_SERVICE)
    if (service is InputMethodManager) {
        // The new View fallback has no window token, so the hide call then has no window to act
        // on.
        val viewToClear = editText ?: this.currentFocus ?: View(this)
        // Focus is cleared before hiding, so a focused field does not keep the input connection.
        viewToClear.clearFocus()

        service.hideSoftInputFromWindow(viewToClear.windowToken, inputMethodFlags)
    }
}

/**
 * Returns true if the underlying activity is alive/not destroyed, false otherwise.
 */
fun Activity.isAlive() = !isFinishing && !isDestroyed

fun isActivityAlive(activity: Activity) = activity.isAlive()
