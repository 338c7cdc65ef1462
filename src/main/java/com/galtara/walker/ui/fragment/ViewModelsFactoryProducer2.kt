/*
 * Picks the ViewModelProvider.Factory for a lazily resolved store owner, and falls back to the
 * fragment when the owner offers no default factory.
 */
package com.galtara.walker.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsFactoryProducer2(val fragment: Fragment, val ownerLazy: Lazy<ViewModelStoreOwner>): Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Prefers the owner's default factory, else the fragment's
        val factoryPromise = (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // The run block is evaluated only when the owner gave no factory.
        return factoryPromise ?: run { fragment.defaultViewModelProviderFactory }
    }
}
