/*
 * Wraps a one-argument function as an Observer that hands each changed value straight to it,
 * comparing and hashing by the wrapped function.
 */
package com.galtara.walker.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equals any Observer adapter whose delegate is the same function, so two wrappers of one
     * lambda match.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) &&
            (other is FunctionAdapter) &&
            this.functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(value: T) =
        function.invoke(value)
}
