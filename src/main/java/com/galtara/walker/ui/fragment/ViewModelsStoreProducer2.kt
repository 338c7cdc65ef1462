/*
 * Returns the lazily resolved owner's ViewModelStore, and reading ownerLazy.value resolves the
 * owner if needed.
 */
package com.galtara.walker.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer2(val ownerLazy: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
