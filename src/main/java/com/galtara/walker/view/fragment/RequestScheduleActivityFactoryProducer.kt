/*
 * Supplies the host activity's default view model factory, read when invoked; requireActivity
 * throws if the fragment is not attached.
 */
package com.galtara.walker.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class RequestScheduleActivityFactoryProducer(private val fragment: Fragment): ()-> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
