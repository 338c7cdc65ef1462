/*
 * After scheduleTimeout, it waits 30 seconds on the main looper. If done is still false by then,
 * it reports a null token to the callback. Either way, it then removes every callback still queued
 * on its handler.
 */
package co.lorbemex.android

import android.os.Handler
import android.os.Looper

class TimeoutHandler {
    val handler = Handler(Looper.getMainLooper())
    var done: Boolean = false

    fun scheduleTimeout(callback: StringCallback?) {
        handler.postDelayed({ onTimeout(this, callback) }, 30000)
    }

    companion object {
        private fun onTimeout(timeoutHandler: TimeoutHandler, callback: StringCallback?) {
            if (!timeoutHandler.done && callback != null) {
                callback.onTokenReceived(null)
            }

            timeoutHandler.handler.removeCallbacksAndMessages(null)
        }
    }
}
