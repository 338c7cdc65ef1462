/*
 * Shows one payout's details. onCreate reads the WalkerPayout that createIntent stored under
 * "payment_item", fills the date, total and status views from it, and asks the shared view model
 * for that payout's payments. The observed response goes to handlePaymentDetailsResponse, which
 * either passes the payment list to the adapter or shows an error dialog and logs the failure. The
 * adapter is attached before the fetch starts, so the list fills in place when data arrives.
 */
package com.galtara.walker.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import app.util2.formatCents
import app.util2.formatShortDate
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityEarningPayoutDetailsBinding
import com.galtara.walker.model.WalkerPayment
import com.galtara.walker.model.WalkerPaymentResponse
import com.galtara.walker.model.WalkerPayout
import com.galtara.walker.ui.adapter.WalkerPaymentAdapter
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger
import com.galtara.walker.view_model.PayoutStatus
import decoration.SpacingItemDecoration

class WalkerEarningPayoutDetailsActivity :  WalkerEarningBaseActivity(){

    private val paymentAdapter = WalkerPaymentAdapter()
    private lateinit var binding: ActivityEarningPayoutDetailsBinding
    private lateinit var paymentItem: WalkerPayout;

    companion object {
        /**
         * The extra key must match the one read back in onCreate.
         */
        fun createIntent(context: Context , payoutInfo : WalkerPayout): Intent {
            return Intent(context, WalkerEarningPayoutDetailsActivity::class.java)
                .putExtra("payment_item",payoutInfo)
        }
    }

    /**
     * When the payout has no id, no request is made and the list stays empty. The observer is
     * bound to this activity's lifecycle.
     */
    private fun fetchPaymentDetails(payout: WalkerPayout) {
        payout.id?.let {
            walkerEarningInstantPayViewModel.getWalkerPaymentById(sessionManager?.walker?.id.toString(),
                it.toInt(), apiClient).observe(this) { response -> onPaymentResponse(response) }
        }
    }

    private fun onPaymentResponse(response: WalkerPaymentResponse?) {
        handlePaymentDetailsResponse(response)
    }

    /**
     * A null response does nothing. A failed response and a successful one without data show the
     * same dialog but log different messages.
     */
    private fun handlePaymentDetailsResponse(walkerPaymentResponse: WalkerPaymentResponse?) {
        walkerPaymentResponse?.let {
            if (it.success) {
                val data = it.data
                if (data != null) {
                    showPayments(data.payments)
                } else {
                    showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "retrieve payment info"))
                    NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING, "WalkerEarningPayoutDetailsActivity",
                        "handlePaymentDetailsResponse", "No instant pay response data",
                        "Instant pay response was successful but no data was returned")
                }
            } else {
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "retrieve payment info"))
                NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING, "WalkerEarningPayoutDetailsActivity",
                    "handlePaymentDetailsResponse", "instant pay response was not successful",
                    "Instant pay response was  not successful")
            }
        }
    }

    /**
     * A null list leaves the adapter unchanged.
     */
    private fun showPayments(payoutList: List<WalkerPayment>?) {
        payoutList?.let {
            paymentAdapter.updatePaymentList(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEarningPayoutDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assumes the extra is a WalkerPayout, because the cast throws otherwise.
        intent?.let {
            paymentItem = it.getParcelableExtra<Parcelable>("payment_item") as WalkerPayout
        }
        binding.earningPayoutRecyclerView.adapter = paymentAdapter
        binding.earningPayoutRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                1,
                30,
                30,
                -3355444,
            )
        )
        // The header fields below are set only when their value is non-null, so missing values
        // keep the layout's defaults.
        fetchPaymentDetails(paymentItem)
        paymentItem.expectedAvailableDate?.let {
            binding.earningPayoutDateTextView.text = it.formatShortDate()
        }
        paymentItem.amount?.let { 
            // The amount is turned into an Int before formatCents formats it, and the result is
            // inserted into the value_concat string.
            binding.earningPayoutTotalTextView.text = getString(R.string.value_concat, formatCents(it.toInt()))
        }
        paymentItem.status?.let {
            // The same status mapping supplies the detail text, the left-side icon and the text
            // colour.
            binding.earningPayoutStatusTextView.text = getString(PayoutStatus.payoutStatus(it,this).stringDetailsResId)
            binding.earningPayoutStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
                PayoutStatus.payoutStatus(it,this).iconStatusId,0,0,0)
            binding.earningPayoutStatusTextView.setTextColor(ContextCompat.getColor(this,PayoutStatus.payoutStatus(it,this).colorDetailsResId))
        }
        // Runs after setContentView, so the layout's toolbar can be found.
        setupToggle()
    }


}
