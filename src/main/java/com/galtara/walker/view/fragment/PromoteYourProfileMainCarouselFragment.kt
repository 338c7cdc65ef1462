/*
 * Shows the signed-in walker's photo as a circular image on a carousel page. The URL comes from
 * the session through getWalkerPhoto, and the binding is held only while the view exists.
 */
package com.galtara.walker.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.setCircularImageUrl
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentPromoteYourProfileMainCarouselBinding
import com.galtara.walker.ui.fragment.BaseFragment
import com.galtara.walker.util.getWalkerPhoto

class PromoteYourProfileMainCarouselFragment : BaseFragment() {

    private var binding: FragmentPromoteYourProfileMainCarouselBinding? = null

    private val carouselBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentPromoteYourProfileMainCarouselBinding.inflate(
            inflater, container, false
        )
        return carouselBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point carouselBinding throws, so nothing may touch the view once it is
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The URL may be null. It is passed together with a drawable resource for
        // setCircularImageUrl to use.
        val walkerPhotoUrl: String? = getWalkerPhoto(sessionManager)
        carouselBinding.commonImageView.setCircularImageUrl(
            walkerPhotoUrl,
            R.drawable.ic_wag_dude
        )
    }

}
