/*
 * Adapts two Kotlin lambdas to the CallbackListener interface; callers pass onError first and
 * onSuccess second.
 */
package com.galtara.chatlibrary.util

import com.twilio.conversations.CallbackListener
import com.twilio.util.ErrorInfo

/**
 * A [CallbackListener] built from two lambdas.
 */
class ChatCallbackListener<T>(
    private val onError: (ErrorInfo?) -> Unit,
    private val onSuccess: (T) -> Unit
) : CallbackListener<T> {

    override fun onSuccess(result: T) {
        onSuccess.invoke(result)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        onError.invoke(errorInfo)
    }
}
