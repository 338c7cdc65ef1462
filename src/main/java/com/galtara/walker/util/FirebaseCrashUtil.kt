package com.galtara.walker.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtara.walker.model.Walker
import timber.log.Timber
object FirebaseCrashUtil {

    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    // MARK: logs to firebase
    @JvmStatic
    fun log(message: String) {
        // A failure while logging is recorded as a non-fatal exception and passed to Timber.e. It is
        // never thrown back to the caller.
        try {
            crashlytics.log(message)
        } catch (exception: Exception) {
            crashlytics.recordException(exception)
            Timber.e(exception)
        }
    }

    // MARK: set the walker id
    @JvmStatic
    fun setCustomUserId(userId: String) {
        try {
            crashlytics.setCustomKey("user_id", userId)
        } catch (exception: Exception) {
            crashlytics.recordException(exception)
            Timber.e(exception)
        }
    }

    // MARK: set the walker's data
    @JvmStatic
    fun setUserData(walker: Walker?) {
        try {
            // A null walker or id becomes the text "null", not a cleared id.
            crashlytics.setUserId(walker?.id.toString())
        } catch (exception: Exception) {
            crashlytics.recordException(exception)
            Timber.e(exception)
        }
    }
}
