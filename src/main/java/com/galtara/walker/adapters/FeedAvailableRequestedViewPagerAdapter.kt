/*
 * Feeds a ViewPager from a fixed list of models, each giving a prebuilt fragment and its tab
 * title. Count, page and title all index the same list, so tabs line up with pages.
 */
package com.galtara.walker.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galtara.walker.model.CommonFragmentViewPagerModel

class FeedAvailableRequestedViewPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val fragmentList: List<CommonFragmentViewPagerModel>
)
    : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the stored instance rather than building a new fragment for each call.
        return fragmentList[position].fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentList[position].fragmentTitle
    }
}
