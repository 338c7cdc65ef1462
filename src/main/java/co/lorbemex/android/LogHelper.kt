/*
 * Forwards to Android's Log.wtf; @JvmStatic lets Java call it statically.
 */
package co.lorbemex.android

import android.util.Log

object LogHelper {

    @JvmStatic
    fun wtf(tag: String, message: String) {
        Log.wtf(tag, message)
    }

}
