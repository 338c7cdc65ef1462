/*
 * Wraps a lambda as a LiveData Observer and compares adapters by the lambda they wrap.
 */
package com.galtara.walker.view.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] which passes each value to the given function.
 */
internal class LiveDataObserverAdapter(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Two adapters around the same function are equal, so removing an observer with a fresh
        // adapter still matches the one that was added.
        return other is Observer<*> && (other as? FunctionAdapter)?.getFunctionDelegate()  == this.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
