/*
 * Supplies the three fixed pages of a leash safety walkthrough to a ViewPager. Each page is a
 * LeashSecurityFragment built from a title string, R.string.empty, a body string and an
 * illustration.
 */
package com.galtara.walker.view.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.galtara.walker.R
import com.galtara.walker.view.fragment.LeashSecurityFragment

class LeashSecurityViewPagerAdapter(fm: FragmentManager, val context: Context) : FragmentPagerAdapter(fm) {
    private val pageCount = 3
    private var firstPage = 0
    private val secondPage = 1
    private val thirdPage = 2

    override fun getCount(): Int {
        return this.pageCount
    }

    /**
     * Returning POSITION_NONE tells ViewPager, on every data-set change, that no existing page
     * keeps its position.
     */
    override fun getItemPosition(position: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        // Starts as the first page's content, so any position outside 0 to 2 shows that page.
        var fragment = LeashSecurityFragment.newInstance(R.string.watch_out_for_runners, R.string.empty,
            R.string.some_dogs_will_run_out, R.drawable.leash_security_one)

        // Positions 0, 1 and 2 map to the runners, harness fit and careful-handling pages, in that
        // order.
        when (position) {
            this.firstPage -> {
                fragment = LeashSecurityFragment.newInstance(R.string.watch_out_for_runners, R.string.empty,
                    R.string.some_dogs_will_run_out, R.drawable.leash_security_one)
            }
            this.secondPage -> {
                fragment = LeashSecurityFragment.newInstance(R.string.harness_fit, R.string.empty,
                    R.string.tightening_and_securing_leash, R.drawable.leash_security_two)
            }
            this.thirdPage -> {
                fragment = LeashSecurityFragment.newInstance(R.string.careful_this_pup_us_is_someones_baby, R.string.empty,
                    R.string.leash_adjustment_during_walk, R.drawable.leash_security_three)
            }
        }

        return fragment
    }
}
