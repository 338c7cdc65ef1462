/*
 * Shows a bottom sheet that loads the current walker's instant pay eligibility and fee breakdown,
 * then switches between three panels: the breakdown with a confirm button, a success summary, or
 * an unavailable message. onAttach injects the session and API client and picks a dismissal
 * listener, onCreateView inflates the binding, and onActivityCreated creates the view model,
 * starts the fetch and wires the buttons. The fetch result leaves behind a lock key and a payment
 * amount in fields. Confirming sends that key back through the view model, and a successful reply
 * shows that amount.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util2.formatCents
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.Application
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentEarningInstantPayBottomSheetBinding
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.WalkerInstantPay
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.ui.activity.WebViewActivity
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger
import com.galtara.walker.view_model.WalkerEarningInstantPayViewModel
import javax.inject.Inject

class WalkerEarningInstantPayBottomSheet : BottomSheetDialogFragment() {

    private lateinit var walkerEarningInstantPayViewModel: WalkerEarningInstantPayViewModel
    private var listener: BottomSheetInterface? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because layoutBinding is only
     * non-null between those calls.
     */
    val binding get() = layoutBinding!!
    /**
     * Set from the fetch result, whether or not instant pay is allowed; while it is empty,
     * confirming sends nothing.
     */
    private var instantPayLockKey = ""
    /**
     * Stays 0 if the fetch gave no paymentAmount, so the success message would then format 0.
     */
    private var instantPayAmount = 0

    /**
     * A null result or a null instantPayAllowed skips the inner branches and reaches the generic
     * fallback below.
     */
    private fun observeWalkerInstantPay() =
            walkerEarningInstantPayViewModel
                    .getWalkerInstantPay(
                            sessionManager.walker.id,
                            apiClient
                    )
                    .observe(this, Observer { walkerInstantPay ->
                        if (walkerInstantPay != null) {
                            walkerInstantPay.instantPayLockKey?.let {
                                instantPayLockKey = it
                            }
                            // True shows the breakdown; false shows the unavailable panel with the
                            // server's description and logs it.
                            walkerInstantPay.instantPayAllowed?.let {
                                if (it) {
                                    walkerInstantPay.instantPayBreakdown.paymentAmount?.let {
                                        instantPayAmount = it.toInt()
                                    }

                                    showInstantPayBreakdown(walkerInstantPay)
                                } else {
                                    showUnavailableState(walkerInstantPay.instantPayNotAllowedDescription)
                                    NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING, "WalkerEarningInstantPayBottomSheet", "getWalkerInstantPay", "Instant pay not allowed " + walkerInstantPay.instantPayNotAllowedDescription, "Instant pay not allowed " + walkerInstantPay.instantPayNotAllowedDescription)
                                }

                                // Returns so that a handled result does not also reach the generic
                                // unavailable state and error log.
                                return@Observer
                            }
                        }

                        // Reached only for a null result or a missing instantPayAllowed flag; null
                        // selects the default message.
                        showUnavailableState(null)
                        NewRelicErrorLogger.logError(FeatureLoggingSource.INSTANT_PAYMENT_TRACKING, "WalkerEarningInstantPayBottomSheet", "getWalkerInstantPay", "Instant pay error in getWalkerInstantPay", "Instant pay error in getWalkerInstantPay")
                    })

    private fun onCancelClicked(v: View) {
        dismissSheet()
    }

    private fun onOkClicked(v: View) {
        dismissSheet()
    }

    private fun onUnavailableOkClicked(v: View) {
        dismissSheet()
    }

    /**
     * Only the breakdown panel's confirm button leads here.
     */
    private fun onConfirmClicked(v: View) {
        requestInstantPay()
    }

    private fun onUnavailableInfoClicked(v: View) {
        openWebPageWithLink(
            getString(R.string.initiate_instant_pay_web_link_trouble_shooting),
            getString(R.string.initiate_instant_pay_web_title_failure)
        )
    }

    private fun onInitiateInfoClicked(v: View) {
        openWebPageWithLink(
            getString(R.string.initiate_instant_pay_web_link),
            getString(R.string.initiate_instant_pay_web_title_success)
        )
    }

    /**
     * Each call asks the view model again and observes the LiveData it returns, with this fragment
     * as lifecycle owner.
     */
    private fun requestInstantPay() {
        if (instantPayLockKey.isNotEmpty()) {
            walkerEarningInstantPayViewModel
                    .requestWalkerInstantPay(
                            sessionManager.walker.id,
                            instantPayLockKey,
                            apiClient
                    )
                    .observe(this, Observer { walkerInstantPay ->
                        when (walkerInstantPay) {
                            // A null reply counts as a failure and shows the default message.
                            null -> {
                                showUnavailableState(null)
                            }
                            else -> {

                                // If isInstantPayAccepted is null, the let is skipped and the
                                // elvis shows the default message. A non-null flag yields Unit
                                // from either branch, so the elvis never fires in that case.
                                walkerInstantPay
                                        .isInstantPayAccepted
                                        ?.let { instantPayAccepted ->
                                            if (instantPayAccepted) {
                                                // Uses the amount stored by the first fetch, not a
                                                // value from this reply.
                                                showSuccessState(instantPayAmount)
                                            } else {
                                                showUnavailableState(walkerInstantPay.instantPayNotAllowedDescription)
                                            }
                                        } ?:
                                        showUnavailableState(null)
                            }
                        }
                     })
        }
    }

    /**
     * Hides both other panels so that only one state is visible at a time.
     */
    private fun showUnavailableState(errorMessage: String?) {
        binding
            .earningInitiateInstantPayLayoutInclude
            .earningInitiateInstantPayLayout
            ?.visibility = View.GONE

        binding
            .earningInitiateInstantPaySummaryLayoutInclude
            .earningInstantPayInitiatedLayout
            ?.visibility = View.GONE

        binding
            .earningUnableInitiateInstantPayLayoutInclude
            .earningUnableInitiateInstantPayLayout
            ?.visibility = View.VISIBLE

        // A null message falls back to the unable_to_complete_request string.
        binding
            .earningUnableInitiateInstantPayLayoutInclude
            .earningUnableInitiateInstantPayTextView
            ?.text = errorMessage ?: getString(R.string.unable_to_complete_request)
    }

    /**
     * Hides the breakdown and unavailable panels and fills the success text with the amount passed
     * through formatCents.
     */
    private fun showSuccessState(instantPayAmount: Int) {
        binding.earningInitiateInstantPayLayoutInclude.earningInitiateInstantPayLayout?.visibility = View.GONE
        binding.earningUnableInitiateInstantPayLayoutInclude.earningUnableInitiateInstantPayLayout?.visibility = View.GONE
        binding.earningInitiateInstantPaySummaryLayoutInclude.earningInstantPayInitiatedLayout?.visibility = View.VISIBLE
        binding.earningInitiateInstantPaySummaryLayoutInclude.earningInitiateInstantPaySuccessfulTextView?.text = this.getString(R.string.your_instant_payment_has_initiated, formatCents(instantPayAmount))
    }

    /**
     * Leaves the success panel's visibility unchanged. Each value is written only when present, so
     * a null field keeps whatever text the layout already holds.
     */
    private fun showInstantPayBreakdown(walkerInstantPay: WalkerInstantPay) {
        val breakdown = walkerInstantPay.instantPayBreakdown

        binding.earningInitiateInstantPayLayoutInclude?.earningInitiateInstantPayLayout?.visibility = View.VISIBLE
        binding.earningUnableInitiateInstantPayLayoutInclude?.earningUnableInitiateInstantPayLayout?.visibility = View.GONE
        breakdown.total?.let {
            binding.earningInitiateInstantPayLayoutInclude?.earningInitiateInstantPayAmountTextView?.text =
                    getString(R.string.value_concat, formatCents(it.toInt()))
        }
        // The fee is formatted with the negative-value string, unlike the total and payment rows.
        breakdown.feeAmount?.let {
            binding.earningInitiateInstantPayLayoutInclude?.earningInitiateInstantPayFeeTextView?.text =
                    getString(R.string.negative_value_concat, formatCents(it.toInt()))
        }
        breakdown.paymentAmount?.let {
            binding.earningInitiateInstantPayLayoutInclude?.earningInitiateInstantPayTotalTextView?.text =
                    getString(R.string.value_concat, formatCents(it.toInt()))
        }
    }

    /**
     * Notifies the listener after dismissing, so the host learns of every close made through the
     * sheet's own buttons.
     */
    private fun dismissSheet() {
        dismiss()
        listener?.onDismissed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the view model lasts across configuration changes of the
        // sheet.
        walkerEarningInstantPayViewModel = ViewModelProvider(this).get(WalkerEarningInstantPayViewModel::class.java)

        // Needs the view model assigned above and the injected fields from onAttach; the binding
        // already exists because onCreateView has run.
        observeWalkerInstantPay()

        // Cancel and the two OK buttons only dismiss; confirm sends the request; the two info
        // buttons open help pages.
        binding.earningInitiateInstantPayLayoutInclude.earningInitiateInstantPayCancelButton.setOnClickListener { onCancelClicked(it) }
        binding.earningInitiateInstantPaySummaryLayoutInclude.earningInitiateOkButton.setOnClickListener { onOkClicked(it) }
        binding.earningUnableInitiateInstantPayLayoutInclude?.earningUnavailableOkButton?.setOnClickListener { onUnavailableOkClicked(it) }
        binding.earningInitiateInstantPayLayoutInclude?.earningInitiateInstantPayConfirmButton?.setOnClickListener { onConfirmClicked(it) }
        binding.earningUnableInitiateInstantPayLayoutInclude?.earningUnableInstantPayInfoButton?.setOnClickListener { onUnavailableInfoClicked(it) }
        binding.earningInitiateInstantPayLayoutInclude?.earningInitiateInstantPayInfoButton?.setOnClickListener { onInitiateInfoClicked(it) }

    }

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var apiClient: ApiClient


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injects sessionManager and apiClient, which the fetch and request read; this is skipped
        // when there is no activity.
        activity?.let { (it.application as Application).component.inject(this) }

        // The activity is preferred over the parent fragment. If neither implements the interface,
        // listener stays null and dismissing only closes the sheet.
        if (activity is BottomSheetInterface) {
            listener = activity as BottomSheetInterface?
        } else if (parentFragment is BottomSheetInterface) {
            listener = parentFragment as BottomSheetInterface?
        }
    }

    /**
     * Implemented by the host activity or parent fragment to hear when the sheet closes through
     * dismissSheet.
     */
    interface BottomSheetInterface {
        fun onDismissed()
    }

    private var layoutBinding: FragmentEarningInstantPayBottomSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the view for this fragment
        layoutBinding = FragmentEarningInstantPayBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view; any later use of binding throws.
        layoutBinding = null
    }

    /**
     * Both info handlers route through here with a link and title from string resources.
     */
    fun openWebPageWithLink(link: String, title: String) {
        val intent = WebViewActivity.createIntent(activity, link, title)
        startActivity(intent)
    }

    companion object {

        /**
         * Used by show to find an existing sheet, so no second copy is added.
         */
        const val FRAGMENT_TAG = "EarningInstantPayBottomSheet"

        private fun createInstance(): WalkerEarningInstantPayBottomSheet {
            return WalkerEarningInstantPayBottomSheet()
        }

        @JvmStatic
        fun show(fragment: Fragment) {
            // Returns at once when the host fragment is not attached.
            if (!fragment.isAdded) return
            // Uses the host's child manager, so the host becomes parentFragment and can receive
            // onDismissed.
            val fragmentManager = fragment.childFragmentManager
            val existingBottomSheetFrag = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (fragment.isAdded && existingBottomSheetFrag == null) {
                // showNow commits synchronously, so a second call right after this finds the tag
                // and adds nothing.
                createInstance().showNow(fragmentManager, FRAGMENT_TAG)
            }
        }
    }
}
