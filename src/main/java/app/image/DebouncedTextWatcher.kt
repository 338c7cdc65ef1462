/*
 * Debounces text edits: each change cancels the pending timer and starts a fresh two-second
 * CountDownTimer, so the callback gets the text only after typing pauses for two seconds. The
 * nested timer keeps a reference to the watcher so it can reach its pendingTimer.
 */
package app.image

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher

class DebouncedTextWatcher(
  private val afterTextChanged: (String) -> Unit
) : TextWatcher {

  var pendingTimer: CountDownTimer? = null
    private set

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(s: Editable?) {
    pendingTimer?.cancel()
    pendingTimer = DebounceTimer(afterTextChanged, s, this)
      .start()
  }

  private class DebounceTimer(
    private val afterTextChanged: (String) -> Unit,
    private val editable: Editable?,
    private val watcher: DebouncedTextWatcher
  ) : CountDownTimer(
    2_000,
    2_000
  ) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
      // A null Editable turns into the string "null" here, because Kotlin's toString works on
      // nullable receivers.
      afterTextChanged(editable.toString())
      watcher.pendingTimer?.cancel()
    }
  }
}
