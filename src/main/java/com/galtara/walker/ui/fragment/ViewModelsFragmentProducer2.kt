package com.galtara.walker.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Internal wrapper to lazily fetch [Fragment] instances
 */
class ViewModelsFragmentProducer2(
    val fragment: Fragment
) : Function0<Fragment> {
    /**
     * Always returns the fragment given at construction; it creates nothing.
     */
    override operator fun invoke() = fragment
}
