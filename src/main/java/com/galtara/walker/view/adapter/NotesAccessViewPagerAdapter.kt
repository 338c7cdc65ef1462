/*
 * Supplies a three-page ViewPager of Notes, Walker Tips and Access fragments, each given the same
 * WalkNotesAndAccessObject, with tab titles from string resources. The data object starts empty
 * and is replaced through updatewalkNotesAndAccess.
 */
package com.galtara.walker.view.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.galtara.walker.R
import com.galtara.walker.model.htgi.WalkNotesAndAccessObject
import com.galtara.walker.view.fragment.AccessViewPageFragment
import com.galtara.walker.view.fragment.NotesViewPageFragment
import com.galtara.walker.view.fragment.WalkerTipsViewPageFragment

/**
 * walkerState is passed only to the Access page.
 */
class NotesAccessViewPagerAdapter(fm: FragmentManager, val context: Context, val walkerState: Int) :
    FragmentPagerAdapter(fm) {
    private val pageCount = 3
    private var firstPage = 0
    private val secondPage = 1
    private val thirdPage = 2
    /**
     * Read each time getItem builds a fragment, so only fragments created after an update receive
     * the new object.
     */
    private var walkNotesAndAccess = WalkNotesAndAccessObject()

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
        // Positions outside 0 to 2 fall back to the Notes page.
        return when (position) {
            this.firstPage -> {
                NotesViewPageFragment.newInstance(walkNotesAndAccess)
            }
            this.secondPage -> {
                WalkerTipsViewPageFragment.newInstance(walkNotesAndAccess)
            }
            this.thirdPage -> {
                AccessViewPageFragment.newInstance(walkNotesAndAccess, walkerState)
            }
            else -> {
                NotesViewPageFragment.newInstance(walkNotesAndAccess)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles follow the same page order as getItem, and any other position gets an empty
        // title.
        return when (position) {
            this.firstPage -> context.getString(R.string.notes_access_notes)
            this.secondPage -> context.getString(R.string.notes_access_walker_tips)
            this.thirdPage -> context.getString(R.string.notes_access_access)
            else -> {
                ""
            }
        }
    }

    /**
     * Only swaps the stored object and does not notify the pager. Fragments already created keep
     * the object they were given.
     */
    fun updatewalkNotesAndAccess(walkNotesAndAccess: WalkNotesAndAccessObject) {
        this.walkNotesAndAccess = walkNotesAndAccess
    }
}
