/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving the owner on first access.
 */
package com.galtara.walker.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer(val ownerLazy: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
