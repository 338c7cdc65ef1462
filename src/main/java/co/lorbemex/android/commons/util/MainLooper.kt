package co.lorbemex.android.commons.util

import android.os.Handler
import android.os.Looper

import androidx.annotation.AnyThread

object MainLooper {

    @JvmStatic
    @AnyThread
    fun post(runnable: Runnable) {
        val mainLooper = Looper.getMainLooper()
        // On the main thread the runnable runs at once, before post returns; otherwise it is
        // queued.
        if (Looper.myLooper() == mainLooper) {
            runnable.run()
        } else {
            Handler(mainLooper).post(runnable)
        }
    }

    /**
     * This function is thread safe and schedules a function
     * to run on main thread after specified delay in milliseconds
     */
    @JvmStatic
    @AnyThread
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        val mainLooper = Looper.getMainLooper()
        // This always queues, even on the main thread with a zero delay.
        Handler(mainLooper).postDelayed(runnable, delayMillis)
    }
}
