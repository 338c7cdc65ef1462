/*
 * Shows a walker's past payouts as a list, optionally grouped into month header rows, along with
 * yearly totals and entry points for tax documents and the payment dashboard. onCreate inflates
 * the binding, wires the adapter and starts the past-payments fetch. It then branches on a split
 * flag for the 1099-K notice and annual earnings, and on a feature flag for the yearly summary and
 * tax-document info. LiveData observers route each ApiRequestStatus to a handler that toggles one
 * shared progress overlay and stores results in fields that later click listeners read. The
 * payment-dashboard path runs from the access button, through the bottom sheet's onLogMeIntoStripe
 * callback, to fetching a login link and opening it in a web view.
 */
package com.galtara.walker.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import java.util.Calendar

import androidx.lifecycle.ViewModelProvider

import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityEarningPastPayBinding
import com.galtara.walker.manager.SplitClientManager
import com.galtara.walker.model.AnnualEarningResponse
import com.galtara.walker.model.Group
import com.galtara.walker.model.StripeLoginLinkResponse
import com.galtara.walker.model.TaxDocumentResponse
import com.galtara.walker.model.WalkerPastPaymentsResponse
import com.galtara.walker.model.WalkerPayout
import com.galtara.walker.model.WalkerPayoutList
import com.galtara.walker.model.WalkerYearlyPayoutSummaryResponse
import com.galtara.walker.ui.adapter.WalkerPayoutAdapter
import com.galtara.walker.ui.fragment.StripeConnectBottomDialogFragment
import com.galtara.walker.util.ApiRequestStatus
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger
import com.galtara.walker.view.activity.AnnualEarningsByYearActivity
import com.galtara.walker.view.activity.WalkerEarningPastPayByYearActivity
import com.galtara.walker.view.fragment.dialogfragment.Sent1099DocumentConfirmBottomSheetDialog
import com.galtara.walker.view_model.WalkerEarningPastPayByYearAndTaxInfoViewModel

import decoration.SpacingItemDecoration

import app.image.setGone
import app.image.setVisible
import app.util2.formatCents
import app.util2.formatUsdCurrency

/**
 * Implements both callback interfaces so the bottom sheet and the payout adapter can call back
 * into this activity.
 */
class WalkerEarningPastPayActivity : WalkerEarningBaseActivity(), StripeConnectBottomDialogFragment.SignMeIntoStripeConnect, WalkerPayoutAdapter.payoutListener {

    /**
     * Created with the activity but filled only through showPayouts once the past-payments
     * response arrives.
     */
    private val payoutAdapter = WalkerPayoutAdapter()
    private lateinit var binding: ActivityEarningPastPayBinding
    /**
     * Null until a yearly summary succeeds, and also null after a failure or a null body, so the
     * completed-payments link does nothing in those cases.
     */
    private var yearlyPayoutSummary : WalkerYearlyPayoutSummaryResponse? = null
    /**
     * Assigned by the earnings-by-year observer and read only when the yearly history link is
     * tapped; the observer accepts null, so the extra sent may be null.
     */
    private var annualEarningResponse: AnnualEarningResponse? = null
    /**
     * Assigned in onCreate before observeViewModels or any fetch uses it.
     */
    private lateinit var walkerPastPayByYearAndTaxInfoViewModel: WalkerEarningPastPayByYearAndTaxInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEarningPastPayBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        setToolBarTitle(this.getString(R.string.payment), binding.toolbar)
        walkerPastPayByYearAndTaxInfoViewModel = ViewModelProvider(this).get(WalkerEarningPastPayByYearAndTaxInfoViewModel::class.java)
        payoutAdapter.setListener(this)
        binding.earningPastPayRecyclerView.adapter = payoutAdapter
        binding.earningPastPayRecyclerView.addItemDecoration(SpacingItemDecoration(1, 7, 7, Color.LTGRAY))

        // Runs whichever way either flag is set, so the payout list always loads.
        fetchPastPayments()
        setupToggle()

        if (SplitClientManager.isSplitOn("PCG_1099K")) {
            binding.noteInfoTextView.text = getString(R.string.support_tax_document_note_info)
            binding.support1099InfoContainerLinearLayout.setVisible()

            // The yearly history link stays hidden until this observer's first emission, and it is
            // then shown even if that emission is null.
            walkerEarningInstantPayViewModel.earningsByYearLiveData.observe(this) { response: AnnualEarningResponse? ->
                binding.yearlyPaymentHistoryTextView.setVisible()
                annualEarningResponse = response
            }

            // Uses apiClientKotlin, while every other request in this activity uses apiClient.
            walkerEarningInstantPayViewModel.getEarningsByYear(persistentDataManager.userId, apiClientKotlin)
            setupYearlyPaymentHistoryClick()
            binding.completedPaymentByYearTextView.setGone()
        } else {
            binding.support1099InfoContainerLinearLayout.setGone()
            binding.noteInfoTextView.text = getString(R.string.support_1099_note_info)
            binding.yearlyPaymentHistoryTextView.setGone()
            binding.completedPaymentByYearTextView.setVisible()
        }

        // The same flag also picks the timeframe sent in fetchPastPayments, so both parts of the
        // screen switch together.
        if (featureFlagsManager.shouldDisplayDetailedPastPaymentsScreen()) {
            setupCompletedPaymentByYearClick()
            // Observers are attached before the two fetches below start, so their Loading and
            // result states go straight to the handlers.
            observeViewModels()
            walkerPastPayByYearAndTaxInfoViewModel.fetchWalkerPastPayByYearSummary(this, persistentDataManager.userId, apiClient)
            // Asks for the tax document of the year before the device's current calendar year,
            // e.g. year N yields a request for N-1.
            walkerPastPayByYearAndTaxInfoViewModel.fetchWalkerTaxDocumentInfo(this, apiClient, persistentDataManager.userId, Calendar.getInstance().get(Calendar.YEAR) - 1)
            setupAccessTaxDocumentsButton()
        } else {
            binding.pastPayByYearControllerGroup.setGone()
            // Hides the progress overlay here because, with this flag off, no status handler ever
            // runs to hide it.
            binding.progressBarConstraintLayoutInclude.progressBarConstraintLayout.setGone()
        }
    }

    private fun observeViewModels() {
        // Both the summary handler and the send handler drive the same progress overlay, so
        // whichever reports last decides whether it is visible.
        walkerPastPayByYearAndTaxInfoViewModel.getWalkerPastPayByYearSummary().observe(this@WalkerEarningPastPayActivity) { handleYearlySummaryStatus(it) }
        walkerPastPayByYearAndTaxInfoViewModel.getWalkerTaxDocumentInfo().observe(this@WalkerEarningPastPayActivity) { handleTaxDocumentInfoStatus(it) }
        walkerPastPayByYearAndTaxInfoViewModel.getSendWalkerTaxDocument().observe(this@WalkerEarningPastPayActivity) { handleTaxDocumentSentStatus(it) }
    }

    private fun setupYearlyPaymentHistoryClick() {
        binding.yearlyPaymentHistoryTextView.setOnClickListener {

            val intent = Intent(this@WalkerEarningPastPayActivity, AnnualEarningsByYearActivity::class.java)
            intent.putExtra("annual_earning_response_key", annualEarningResponse)
            startActivity(intent)
        }
    }

    private fun setupAccessTaxDocumentsButton() {
        binding.accessTaxDocumentsButton.setOnClickListener {
            // The button doesn't fetch the login link itself; the bottom sheet calls
            // onLogMeIntoStripe, which does the fetch.
            showStripeConnectDialog()
        }
    }

    private fun showStripeConnectDialog() {
        val fragment = StripeConnectBottomDialogFragment.newInstance()
        fragment.show(supportFragmentManager, "StripeConnectBottomDialogFragment")
    }

    private fun setupCompletedPaymentByYearClick() {
        binding.completedPaymentByYearTextView.setOnClickListener {
            // A null summary or a null list makes the tap a no-op, with no error shown.
            yearlyPayoutSummary?.yearlySummaries?.let { yearlySummaries ->
                startActivity(WalkerEarningPastPayByYearActivity.createIntent(this, yearlySummaries))
            }
        }
    }

    private fun fetchStripeConnectUrl() {
        // A null result shows a generic error dialog, while a non-null result goes to
        // handleStripeLoginResponse, which still checks its success flag.
        walkerEarningInstantPayViewModel.getStripeConnectUrl(apiClient).observe(this@WalkerEarningPastPayActivity) { loginInfo: StripeLoginLinkResponse? ->
            when {
                loginInfo != null -> handleStripeLoginResponse(loginInfo)
                else -> showErrorAlertDialog(getString(R.string.error),
                        getString(R.string.error_body, getString(R.string.get_stripe_dashboard_link))) { dialog, _ -> dialog.dismiss() }
            }
        }
    }

    private fun fetchPastPayments() {
        // With the detailed screen on, payouts are requested per month so the server can return
        // month groups; otherwise a blank timeframe is sent.
        val timeFrame = if (featureFlagsManager.shouldDisplayDetailedPastPaymentsScreen()) "month" else ""
        walkerEarningInstantPayViewModel.getWalkerPastPayments(timeFrame, sessionManager?.walker?.id.toString(), apiClient)
                .observe(this@WalkerEarningPastPayActivity) { response ->
                    handlePastPaymentResponse(response)
        }
    }

    private fun handlePastPaymentResponse(paymentPaymentResponse: WalkerPastPaymentsResponse?) {
        // A null response is ignored: no dialog appears and the list keeps its current contents.
        if (paymentPaymentResponse == null) return
        when {
            paymentPaymentResponse.success -> {
                val data = paymentPaymentResponse.data
                when {
                    // buildPayoutList may still return null or an empty list, and showPayouts then
                    // shows the empty state instead of an error.
                    data != null -> showPayouts(buildPayoutList(data))
                    else -> {
                        showErrorAlertDialog(getString(R.string.error_title),
                                getString(R.string.error_body, "retrieve payment info"))
                        // Both failure branches show the same dialog to the user; only the logged
                        // message tells a missing body apart from an unsuccessful call.
                        NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING,
                                "WalkerEarningPastPayActivity",
                                "handlePastPaymentResponse",
                                "instant paymentPaymentResponse data was empty",
                                "instant paymentPaymentResponse was successful but data was empty")
                    }
                }
            }
            else -> {
                showErrorAlertDialog(getString(R.string.error_title),
                        getString(R.string.error_body, "retrieve payment info"))
                NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING,
                        "WalkerEarningPastPayActivity",
                        "handlePastPaymentResponse",
                        "instant paymentPaymentResponse was not successful",
                        "instant paymentPaymentResponse was not successful")
            }
        }
    }

    private fun handleStripeLoginResponse(loginInfo: StripeLoginLinkResponse) {
        when {
            loginInfo.success -> {
                // On success the returned account link opens in the web view activity, with the
                // stripe string as its title.
                openStripeSignIn(loginInfo.account_link_url)
            }
            else -> {
                NewRelicErrorLogger.logError(FeatureLoggingSource.STRIPE,
                        "WalkerEarningPastPayActivity",
                        "handleStripeLoginResponse",
                        "Stripe login was not successful",
                        "Stripe login was not successful")
                // On failure the dialog shows the server's own error text, unlike the other
                // dialogs, which use local strings.
                showErrorAlertDialog(getString(R.string.error), loginInfo.error)
            }
        }
    }

    private fun openStripeSignIn(url: String) {
        startActivity(StripeSignInWebViewActivity.createStripeSignInIntent(this, url, this.getString(R.string.stripe)))
    }

    override fun onLogMeIntoStripe() {
        fetchStripeConnectUrl()
    }

    override fun onPayoutItemClicked(payoutInfo: WalkerPayout) {
        startActivity(WalkerEarningPayoutDetailsActivity.createIntent(this, payoutInfo))
    }

    // With groups present, each group becomes a header row followed by the payouts it references by id
    private fun buildPayoutList(walkerPayoutList: WalkerPayoutList): List<WalkerPayout>? {
        // When groups are null or empty, the payouts are returned as they came, which may be null.
        if (walkerPayoutList.groups != null && !walkerPayoutList.groups?.groups.isNullOrEmpty()) {
            val payoutList = mutableListOf<WalkerPayout>()
            walkerPayoutList.groups?.groups?.let {
                for (group : Group in it) {
                    val payout = WalkerPayout()
                    payout.isGroupHeader = true
                    payout.monthName = group.name
                    // The group total is passed to formatCents, and a missing total is shown as
                    // zero.
                    payout.monthTotalAmount = getString(R.string.value_concat, formatCents(group.total ?: 0))
                    payoutList.add(payout)
                    if (group.items != null) {
                        for (payoutId : Int in group.items!!) {
                            // Searches the whole payout list once for each referenced id. Ids with
                            // no match are skipped, and a repeated id adds its payout again. For
                            // example, a group A with items [3, 9] and payouts with ids 3 and 5
                            // gives [header A, payout 3]; id 9 is dropped, and payout 5 never
                            // appears because no group references it.
                            val payout = walkerPayoutList.payouts?.firstOrNull { it.id == payoutId }
                            if (payout != null) {
                                payoutList.add(payout)
                            }
                        }
                    }
                }
            }
            return payoutList
        } else {
            return walkerPayoutList.payouts
        }
    }

    private fun showYearlySummary(response: WalkerYearlyPayoutSummaryResponse?) {
        when {
            response != null -> {
                binding.pastPayByYearControllerGroup.setVisible()
                // Divides the total by 100 before formatting it as currency, e.g. 250000 becomes
                // 2500. A null total leaves the text empty.
                binding.completePaymentThisYearAmountTextView.text = response.currentTotal?.div(100)?.let { formatUsdCurrency(it) }
                binding.totalPaymentAmountTextView.text = response.total?.div(100)?.let { formatUsdCurrency(it) }
            }
            else -> {
                binding.pastPayByYearControllerGroup.setGone()
                // A successful call with a null body counts as a failure. Each failure site uses
                // its own retry code, so a reported code points to the request that failed.
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1016-4"))
            }
        }
    }

    private fun handleYearlySummaryStatus(apiRequestStatus: ApiRequestStatus<*>) {
        when {
            // Loading shows the shared overlay, and every other state below hides it again.
            apiRequestStatus is ApiRequestStatus.Loading -> binding.progressBarConstraintLayoutInclude.progressBarConstraintLayout.setVisible()
            apiRequestStatus is ApiRequestStatus.NetworkNotAvailable -> {
                binding.progressBarConstraintLayoutInclude.progressBarConstraintLayout.setGone()
                binding.pastPayByYearControllerGroup.setGone()
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_connection))
            }
            apiRequestStatus is ApiRequestStatus.Success<*> -> {
                binding.progressBarConstraintLayoutInclude.progressBarConstraintLayout.setGone()
                // Stored before it is displayed so the completed-payments click can use it. A null
                // body stores null and clears any earlier summary.
                yearlyPayoutSummary = apiRequestStatus.data as WalkerYearlyPayoutSummaryResponse?
                showYearlySummary(apiRequestStatus.data as WalkerYearlyPayoutSummaryResponse?)
            }
            apiRequestStatus is ApiRequestStatus.Error -> {
                binding.progressBarConstraintLayoutInclude.progressBarConstraintLayout.setGone()
                binding.pastPayByYearControllerGroup.setGone()
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1016-3"))
            }
        }
    }

    private fun handleTaxDocumentSentStatus(apiRequestStatus: ApiRequestStatus<*>) {
        when {
            apiRequestStatus is ApiRequestStatus.Loading -> binding.progressBarConstraintLayoutInclude.progressBarConstraintLayout.setVisible()
            apiRequestStatus is ApiRequestStatus.NetworkNotAvailable -> {
                binding.progressBarConstraintLayoutInclude.progressBarConstraintLayout.setGone()
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_connection))
            }
            apiRequestStatus is ApiRequestStatus.Success<*> -> {
                binding.progressBarConstraintLayoutInclude.progressBarConstraintLayout.setGone()
                // Success only confirms that the document was sent by showing the confirmation
                // sheet; no data from the response is read.
                Sent1099DocumentConfirmBottomSheetDialog.show(this)
            }
            apiRequestStatus is ApiRequestStatus.Error -> {
                binding.progressBarConstraintLayoutInclude.progressBarConstraintLayout.setGone()
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1016-1"))
            }
        }
    }

    private fun handleTaxDocumentInfoStatus(apiRequestStatus: ApiRequestStatus<*>) {
        when {
            // Loading is ignored, so the tax-info request never shows or hides the progress
            // overlay.
            apiRequestStatus is ApiRequestStatus.Loading -> {}
            apiRequestStatus is ApiRequestStatus.NetworkNotAvailable -> {
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_connection))
            }
            apiRequestStatus is ApiRequestStatus.Success<*> -> {
                val response = apiRequestStatus.data as TaxDocumentResponse?
                if (response != null && response.value) {
                    binding.support1099InfoContainerLinearLayout.setVisible()
                }
            }
            apiRequestStatus is ApiRequestStatus.Error -> {
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1016-2"))
            }
        }
    }

    private fun showPayouts(payoutList: List<WalkerPayout>?) {
        // A null or empty list shows the empty message in place of the recycler view.
        if (payoutList.isNullOrEmpty()) {
            binding.emptyPastPaymentTextView.setVisible()
            binding.earningPastPayRecyclerView.setGone()
        } else {
            binding.emptyPastPaymentTextView.setGone()
            binding.earningPastPayRecyclerView.setVisible()
            // The list passed on can contain the synthetic group header rows built in
            // buildPayoutList, mixed with real payouts.
            payoutAdapter.updatePastPaymentList(payoutList)
        }
    }

    companion object {
        /**
         * Adds no extras, because this activity loads all of its data itself from the session and
         * the view models.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, WalkerEarningPastPayActivity::class.java)
        }
    }
}
