/*
 * Turns any producer into a producer of a view model store owner.
 */
package com.galtara.walker.view.fragment

import androidx.lifecycle.ViewModelStoreOwner

class SpecialOwnerProducer(private val producer: () -> Any) : () -> ViewModelStoreOwner {
    /**
     * A result that is not a ViewModelStoreOwner throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = producer.invoke() as ViewModelStoreOwner
}
