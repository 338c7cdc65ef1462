/*
 * Supplies the host activity's default view model factory, looked up each time it is invoked.
 */
package com.galtara.walker.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SpecialActivityFactoryProducer(private val fragment: Fragment): ()-> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
