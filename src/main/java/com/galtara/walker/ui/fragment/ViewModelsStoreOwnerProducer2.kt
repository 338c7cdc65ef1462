package com.galtara.walker.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Internal wrapper to lazily fetch [ViewModelStoreOwner] instances
 */
class ViewModelsStoreOwnerProducer2(
    val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    /**
     * Calls the wrapped producer on every invoke; nothing is cached here.
     */
    override operator fun invoke() = ownerProducer.invoke()
}
