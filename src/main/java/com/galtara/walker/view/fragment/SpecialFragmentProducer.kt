/*
 * Returns the fragment it was built with on every call.
 */
package com.galtara.walker.view.fragment

import androidx.fragment.app.Fragment

class SpecialFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
