/*
 * Closes a session view 1500 ms after scheduling, on a Timer thread, unless the view reports
 * itself inactive by then.
 */
package co.lorbemex.android

import java.util.Timer
import java.util.TimerTask

class AutoCloseTimer(val view: ClosableSession) {

    fun scheduleClose() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                if (view.isActive()) {
                    view.close()
                }
            }
        }, 1500)
    }

}
