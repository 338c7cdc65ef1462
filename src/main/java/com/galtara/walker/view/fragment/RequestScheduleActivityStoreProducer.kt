/*
 * Supplies the host activity's view model store, so the view models are shared at activity scope.
 */
package com.galtara.walker.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RequestScheduleActivityStoreProducer(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
