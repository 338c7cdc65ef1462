package com.galtara.walker.view.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An observer for Feed Task Detail Activity.
 *
 * This class provides a custom implementation of the [Observer] and [FunctionAdapter] interfaces that forwards
 * every change to the wrapped function.
 *
 * Two observers wrapping the same function are equal and share a hash code.
 *
 * @param function the function to call on each change, passed as a constructor parameter.
 */
private class FeedTaskDetailActivityObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter counts as equal when its delegate equals this
     * one, even when it is a different wrapper class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    /**
     * Derived from the same delegate, so equal observers share a hash code.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
