/*
 * Lists a walker's past payouts grouped by year, taken from the launching intent, with the newest
 * year first. When the list is missing or empty, it shows an empty-state message instead.
 * createIntent stores the list under the same key that populateList reads, so the two strings must
 * stay identical.
 */
package com.galtara.walker.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.image.setGone
import app.image.setVisible
import com.galtara.walker.R
import com.galtara.walker.adapters.WalkerPayoutByYearAdapter
import com.galtara.walker.databinding.ActivityWalkerEarningPastPayByYearBinding
import com.galtara.walker.model.WalkerYearlySummary
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.ActionBarUtils

/**
 * Activity to populate yearwise list of past payments
 * **/
class WalkerEarningPastPayByYearActivity : BaseActivity() {
    private lateinit var binding: ActivityWalkerEarningPastPayByYearBinding
    private var adapter: WalkerPayoutByYearAdapter? = null

    /**
     * Sets up the toolbar and shows the yearly summaries passed in the intent, or the empty state
     * **/
    @Suppress("DEPRECATION")
    private fun populateList() {
        ActionBarUtils.setupWithToolbar(this, getString(R.string.payments_by_year), binding.toolbar.root)

        // A missing intent or a missing extra both fall back to an empty list, which leads to the
        // empty state rather than a crash.
        val pastPayByYearList: List<WalkerYearlySummary> = intent?.getParcelableArrayListExtra("ARG_PAST_PAY_BY_YEAR_SUMMARY_LIST")
            ?: emptyList()

        // The adapter is attached in both branches; in the empty branch it simply never receives
        // data.
        adapter = WalkerPayoutByYearAdapter().also { binding.payByYearRecyclerView.adapter = it }
        // The sort builds a new list, so the intent's list keeps its order; for example, years 1,
        // 3, 2 are shown as 3, 2, 1.
        if (pastPayByYearList.isNotEmpty()) {
            binding.emptyPastPaymentTextView.setGone()
            binding.payByYearRecyclerView.setVisible()
            /**
             * Reverse chronologically sorting the data
             * **/
            adapter?.updatePastPaymentList(pastPayByYearList.sortedByDescending { it.year })
        } else {
            // The empty message and the list are always toggled as a pair, so only one of them is
            // visible.
            binding.emptyPastPaymentTextView.setVisible()
            binding.payByYearRecyclerView.setGone()
        }
    }

    /**
     * Android Lifecycle - onCreate
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalkerEarningPastPayByYearBinding.inflate(layoutInflater)
        setContentView(binding.root)
        populateList()
    }

    /**
     * Companion object
     * **/
    companion object {
        /**
         * @param context Context
         * @param yearlySummaryList ArrayList<WalkerYearlySummary>
         * @return Intent
         * **/
        @JvmStatic
        fun createIntent(context: Context, yearlySummaryList: ArrayList<WalkerYearlySummary>): Intent {
            // The caller's ArrayList is stored as a parcelable list extra, under the key that
            // populateList reads back.
            return Intent(context, WalkerEarningPastPayByYearActivity::class.java)
                .putExtra("ARG_PAST_PAY_BY_YEAR_SUMMARY_LIST", yearlySummaryList)
        }
    }
}
