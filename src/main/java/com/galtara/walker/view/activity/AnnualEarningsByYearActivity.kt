/*
 * Shows a walker's yearly earnings: the newest year's line items in one list and every other year
 * in a second list that is hidden when empty. onCreate takes an AnnualEarningResponse from the
 * intent if one was passed, and otherwise asks the view model to fetch one. The LiveData observer
 * binds each result or shows an error dialog. bindEarnings splits the years by their largest year
 * value.
 */
package com.galtara.walker.view.activity

import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityAnnualEarningsByYearBinding
import com.galtara.walker.model.AnnualEarningResponse
import com.galtara.walker.ui.activity.WalkerEarningBaseActivity
import com.galtara.walker.ui.adapter.AnnualEarningsCurrentYearAdapter
import com.galtara.walker.ui.adapter.AnnualEarningsPastYearAdapter
import app.image.setGone
import app.image.setVisible

class AnnualEarningsByYearActivity : WalkerEarningBaseActivity() {
    companion object {
        /**
         * Key under which callers put an AnnualEarningResponse parcelable in the launching intent.
         */
        const val ANNUAL_EARNING_RESPONSE_KEY: String = "annual_earning_response_key"
    }

    private lateinit var binding: ActivityAnnualEarningsByYearBinding
    /**
     * Holds the response from the intent, replaced by each non-null value the observer delivers.
     */
    private var earningResponse: AnnualEarningResponse? = null
    private val pastYearAdapter = AnnualEarningsPastYearAdapter()
    private val currentYearAdapter = AnnualEarningsCurrentYearAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAnnualEarningsByYearBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolBarTitle(getString(R.string.yearly_payment_history), binding.toolbar)
        // API 33 and up use the typed overload, older versions the deprecated untyped one; either
        // yields null when the extra is absent.
        earningResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                ANNUAL_EARNING_RESPONSE_KEY,
                AnnualEarningResponse::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(ANNUAL_EARNING_RESPONSE_KEY)
        }
        // Adapters must be attached before bindEarnings pushes lists into them.
        setupRecyclerViews()

        // A null value is treated as a failed load and only shows a dialog, so lists already on
        // screen are left as they were.
        walkerEarningInstantPayViewModel.earningsByYearLiveData.observe(this) {
            if (it != null) {
                earningResponse = it
                bindEarnings(it)
            } else {
                showErrorAlertDialog(
                    getString(R.string.error),
                    getString(R.string.error_body, getString(R.string.earnings_by_year))
                )
            }
        }

        // Without earnings passed in the intent, load them from the server
        earningResponse?.let {
            bindEarnings(it)
        } ?: walkerEarningInstantPayViewModel.getEarningsByYear(
            persistentDataManager.userId,
            apiClientKotlin
        )
    }

    private fun setupRecyclerViews() {
        binding.currentYearBreakdownRecyclerView.adapter = currentYearAdapter
        binding.currentYearBreakdownRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.previousYearSummaryRecyclerView.adapter = pastYearAdapter
        binding.previousYearSummaryRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    // Shows the latest year as a breakdown and all other years as a summary
    private fun bindEarnings(annualEarningResponse: AnnualEarningResponse) {
        val annualEarnings = annualEarningResponse.annualEarnings

        // For an empty list this is null, so the breakdown title and current-year list are not
        // touched.
        val latestAnnualEarning = annualEarnings
            .maxByOrNull { it.year }

        // Years 2021, 2023, 2022 give latest 2023 and past 2021, 2022 in original order; any
        // further entry for 2023 is dropped from both lists.
        val pastAnnualEarnings = annualEarnings.filter {
            latestAnnualEarning == null || it.year != latestAnnualEarning.year
        }

        latestAnnualEarning?.let {
            binding.currentYearBreakdownTitle.text = getString(
                R.string.x_year_breakdown,
                it.year
            )
        }

        // When lineItems is null the adapter keeps its previous list.
        latestAnnualEarning?.lineItems?.let {
            currentYearAdapter.updateList(it)
        }

        // With only one year there are no past entries, so the whole section is hidden.
        if (pastAnnualEarnings.isNotEmpty()) {
            binding.previousYearBreakdownTitle.setVisible()
            binding.previousYearSummaryRecyclerView.setVisible()
            pastYearAdapter.updateList(pastAnnualEarnings)
        } else {
            binding.previousYearBreakdownTitle.setGone()
            binding.previousYearSummaryRecyclerView.setGone()
        }
    }
}
