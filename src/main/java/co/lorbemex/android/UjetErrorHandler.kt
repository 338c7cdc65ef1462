/*
 * Routes an SDK error code to the app and then closes the SDK screens. It does nothing unless the
 * status is None. The error listener is asked first and can claim the error; otherwise the error
 * callback receives it and counts as handling it. If neither handles a known error code, the
 * company is fetched with a PhoneDialer wrapping this handler. Every call that passes the status
 * check ends with a close_sdk local broadcast.
 */
package co.lorbemex.android

import android.content.Context
import android.content.Intent
import androidx.annotation.IntRange
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.lorbemex.android.internal.UjetInternal

internal class UjetErrorHandler(
    @param:Nullable private val ujetErrorCallback: UjetErrorCallback?,
    @param:Nullable private val ujetErrorListener: UjetErrorListener?,
    @param:NonNull context: Context,
    @param:NonNull private val sessionHandler: CompanyCache
) {
    @NonNull
    @JvmField
    internal val context: Context

    init {
        // Only the application context is kept, so the handler holds no reference to an activity
        // context.
        this.context = context.applicationContext
    }

    fun handleError(@IntRange(from = 1) error: Int) {
        val status = UjetInternal.getStatus()
        if (status != UjetStatus.None) {
            return
        }

        var handled = false
        if (ujetErrorListener != null) {
            handled = ujetErrorListener.onError(error)
            AppLogger.logInfo(
                "UjetErrorListener is called %s Handled %s",
                UjetErrorCode.getErrorString(
                    error
                ), handled
            )
        }

        if (ujetErrorCallback != null && !handled) {
            ujetErrorCallback.onError(error)
            AppLogger.logInfo(
                "UjetErrorCallback is called %s",
                UjetErrorCode.getErrorString(error)
            )
            handled = true
        }

        if (!handled) {
            if (UjetErrorCode.hasErrorCode(error)) {
                sessionHandler.getCompany(PhoneDialer(this))
            }
            AppLogger.logInfo(
                "Not error handled %s",
                UjetErrorCode.getErrorString(
                    error
                )
            )
        }
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("co.lorbemex.broadcast.close_sdk"))
    }
}
