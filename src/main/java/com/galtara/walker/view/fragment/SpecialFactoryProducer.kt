/*
 * Supplies the owner's default view model factory when it has one, otherwise the fragment's own
 * default factory.
 */
package com.galtara.walker.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SpecialFactoryProducer(    private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory{
        // Reading ownerLazy.value forces the lazy owner to be created on first use.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory

    }
}
