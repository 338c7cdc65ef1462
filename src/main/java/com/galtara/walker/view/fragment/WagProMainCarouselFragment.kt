/*
 * Renders one carousel page that offers a lifetime Wag Pro membership, with the price put into a
 * localized sentence. The price is read from the fragment arguments under WAG_PRO_PRICE, and a
 * fixed value is used when none was supplied.
 */
package com.galtara.walker.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentWagProMainCarouselBinding
import com.galtara.walker.ui.fragment.BaseFragment

class WagProMainCarouselFragment : BaseFragment() {
    companion object {
        /**
         * Arguments key for the price. Callers must store the price as a String under this key,
         * because getString is used to read it.
         */
        const val WAG_PRO_PRICE: String = "WAG_PRO_PRICE"
    }

    private var binding: FragmentWagProMainCarouselBinding? = null

    private val carouselBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentWagProMainCarouselBinding.inflate(
            inflater, container, false
        )
        return carouselBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 129 fallback applies when there are no arguments or no price in them.
        val wagProPrice = arguments?.getString(WAG_PRO_PRICE) ?: "129"
        // The price is placed unchanged into the string resource's %s slot, so a price of "99"
        // reads as "...for only 99".
        carouselBinding.subTitleTextView.text =
            String.format(getString(R.string.unlock_a_lifetime_wag_pro_membership_for_only_s), wagProPrice)
    }

}
