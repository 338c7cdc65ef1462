package com.galtara.walker.view.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function.
 *
 * It implements [FunctionAdapter] so that two observers wrapping the same function are equal and share a hash code.
 *
 * @param function The function of type [Function1] that accepts a [Any] parameter and returns [Unit] to be set as the
 * functional delegate.
 *
 * @see FunctionAdapter
 */
private class LambdaObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality depends only on the wrapped function, so any Observer that is also a
     * FunctionAdapter over an equal function matches.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    /**
     * Taken from the same delegate so that equal observers share a hash code.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
