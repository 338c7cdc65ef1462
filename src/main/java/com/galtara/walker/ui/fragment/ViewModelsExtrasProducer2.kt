/*
 * Supplies CreationExtras for a ViewModel, preferring a caller's producer, then the store owner's
 * default extras, and otherwise empty extras.
 */
package com.galtara.walker.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsExtrasProducer2(val extrasProducer: Function0<CreationExtras>?, val ownerLazy: Lazy<ViewModelStoreOwner>): Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // Null only when no producer was passed, since a given producer's result is used as is.
        val extrasPromise = extrasProducer?.invoke()
        // Falls back to the owner's default extras, or empty extras if it provides none
        return when {
            extrasPromise != null -> extrasPromise
            // Reading ownerLazy.value resolves the owner if the lazy has not run yet.
            ownerLazy.value is HasDefaultViewModelProviderFactory ->
                (ownerLazy.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras

            else -> CreationExtras.Empty
        }
    }
}
