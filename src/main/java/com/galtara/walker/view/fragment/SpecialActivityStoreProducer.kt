/*
 * Supplies the host activity's view model store, and throws if the fragment is not attached.
 */
package com.galtara.walker.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SpecialActivityStoreProducer(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
