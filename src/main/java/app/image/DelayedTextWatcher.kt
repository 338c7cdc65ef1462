/*
 * Uses the same cancel-and-restart scheme as the two-second watcher, but the caller supplies the
 * delay and the tick interval. Each edit restarts the countdown, and the callback gets the text
 * only when the countdown runs out.
 */
package app.image

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher

class DelayedTextWatcher(
  private val millisInFuture: Long,
  private val countDownInterval: Long,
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
    pendingTimer = DelayedTimer(millisInFuture, countDownInterval, afterTextChanged, s, this)
      .start()
  }

  private class DelayedTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val afterTextChanged: (String) -> Unit,
    private val editable: Editable?,
    private val watcher: DelayedTextWatcher
  ) : CountDownTimer(millisInFuture,
    countDownInterval
  ) {

    /**
     * Ticks do nothing, so countDownInterval only sets how often this empty method runs.
     * millisInFuture alone decides when the callback fires.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
      afterTextChanged(editable.toString())
      watcher.pendingTimer?.cancel()
    }
  }
}
