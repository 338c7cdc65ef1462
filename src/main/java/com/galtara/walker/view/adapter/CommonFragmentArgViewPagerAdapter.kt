/*
 * Serves a fixed fragment list, supplied by the caller, to a ViewPager: the page count is the list
 * size and each position returns the fragment at that index.
 */
package com.galtara.walker.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CommonFragmentArgViewPagerAdapter(fm: FragmentManager, fragmentList: List<Fragment>) : FragmentStatePagerAdapter(fm) {

    private val fragmentManager: FragmentManager = fm
    val fragmentList: List<Fragment> = fragmentList

    override fun getCount(): Int = fragmentList.size

    override fun getItem(position: Int): Fragment = fragmentList[position]
}
