/*
 * Shows a bottom sheet where the user pays for a session, either through the Stripe PaymentSheet
 * or by deducting from earnings, and then moves on to a screen chosen by the session type. The
 * companion's show puts the inputs into a Bundle, and onCreateView reads them back into fields.
 * onViewCreated formats the cost in cents into a display string, fills the body texts from it and
 * chooses which buttons to show. The card modes ask StripePaymentViewModel for a payment intent,
 * and its observer stores the client secret and customer configuration that Pay Now later passes
 * to the PaymentSheet. A successful deduction or a completed sheet both end in
 * handlePaymentSuccess, which branches on the session type.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.image.setGone
import app.image.setVisible
import app.util2.HtmlFormatter
import app.util2.centsToDollars
import app.util2.formatTwoDecimals
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.galtara.walker.R
import com.galtara.walker.databinding.DialogFragmentPayForItBottomSheetBinding
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.model.viewmodel.PayToPromoteViewModel
import com.galtara.walker.model.viewmodel.PayToPromoteViewModelFactory
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.view.activity.PromotedProfileActivity
import com.galtara.walker.view_model.StripePaymentViewModel
import com.galtara.walker.view_model.StripePaymentViewModelFactory
import com.stripe.android.PaymentConfiguration
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class PayForItBottomSheet : BottomSheetDialogFragment() {
    /**
     * Both are read from the arguments in onCreateView; a null mode makes updateButtonsForMode
     * dismiss the sheet.
     */
    private var paymentSessionType: PaymentSessionTypes? = null
    private var paymentMode: PaymentMode? = null
    /**
     * Empty when the SESSION_ID argument is absent; every view-model request below sends this id.
     */
    private var sessionId: String = ""
    /**
     * Price in cents, turned into display text by centsToDollars and formatTwoDecimals only in
     * onViewCreated.
     */
    private var cost = 0
    /**
     * Read only for PAY_TO_PROMOTE sessions; when null, the second body line stays hidden.
     */
    private var expiresAt: String? = null
    /**
     * Set to true only for OFF_PLATFORM in updatePaymentBody, which then makes both payment paths
     * require the checkbox to be ticked.
     */
    private var confirmationRequired: Boolean = false
    /**
     * Filled only by the payment intent observer, so until that response arrives it is null in the
     * sheet configuration.
     */
    private var customerConfig: PaymentSheet.CustomerConfiguration? = null
    /**
     * Stays null until the payment intent arrives, and while it is null Pay Now does nothing.
     */
    private var clientSecret: String? = null
    /**
     * Created only in the two card modes; in deduct-only mode it stays null.
     */
    private var paymentSheet: PaymentSheet? = null
    /**
     * Keeps the launch-and-finish block from running twice if the promote status LiveData emits
     * true more than once.
     */
    private var promotedProfileOpened = false
    private var _binding: DialogFragmentPayForItBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding get() = _binding!!

    /**
     * Set by the component in onAttach, before either view model's factory lambda first reads it.
     */
    @Inject
    lateinit var apiClientKotlin: ApiClientKotlin

    @Inject
    lateinit var persistentDataManager: PersistentDataManager

    /**
     * Created lazily on first access, which happens after onAttach has injected apiClientKotlin.
     */
    private val stripePaymentViewModel: StripePaymentViewModel by viewModels { StripePaymentViewModelFactory(
        apiClientKotlin = apiClientKotlin
    )}

    private val payToPromoteViewModel: PayToPromoteViewModel by viewModels { PayToPromoteViewModelFactory(
        apiClientKotlin = apiClientKotlin,
        persistentDataManager = persistentDataManager
    ) }

    /**
     * Used only after a PAY_TO_PROMOTE payment succeeds; the sheet stays open until the status
     * call reports true.
     */
    private fun observePayToPromoteStatus(){
        payToPromoteViewModel.payToPromoteStatusLoadedMutableLiveData.observe(
            this) { shouldDismiss ->
                if (shouldDismiss && !promotedProfileOpened) {
                    promotedProfileOpened = true
                    activity?.let {
                        val intent = PromotedProfileActivity.createIntent(it)
                        // Assigning the flags replaces any flags that createIntent set.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        it.finish()
                    }
                    dismiss()
                }
            }
        // The observer is registered before the request so that the result is not missed.
        payToPromoteViewModel.getPayToPromoteState(persistentDataManager.userId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection needs the Application's component, so it runs only when the fragment has an
        // activity.
        activity?.let{
            (it.application as com.galtara.walker.Application).component.inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentPayForItBottomSheetBinding.inflate(inflater, container, false)

        // API 33 and up use the type-checked getSerializable; older versions use the untyped call
        // and a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            paymentSessionType = arguments?.getSerializable("PAYMENT_SESSION_TYPE", PaymentSessionTypes::class.java)
            paymentMode = arguments?.getSerializable("PAYMENT_MODE", PaymentMode::class.java)
        } else {
            paymentSessionType = arguments?.getSerializable("PAYMENT_SESSION_TYPE") as PaymentSessionTypes
            paymentMode = arguments?.getSerializable("PAYMENT_MODE") as PaymentMode
        }

        sessionId = arguments?.getString("SESSION_ID") ?: ""
        // getInt returns 0 when COST is absent.
        cost = arguments?.getInt("COST") ?: 0
        expiresAt = arguments?.getString("EXPIRES_AT")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (sessionId.isEmpty()) {
            dismiss()
        }

        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.paymentTypeInfoHeaderTextView.text = paymentSessionType?.paymentBottomSheetHeader

        // Cost stays in cents until here; the same formatted string feeds both the body texts and
        // the button texts.
        val costDollars = centsToDollars(cost)
        val formattedCost = costDollars.formatTwoDecimals()

        updatePaymentBody(formattedCost)
        updateButtonsForMode(formattedCost)
        setupClickListeners()
        observeViewModel()
    }

    private fun onCloseClicked(view: View) {
        this.dismiss()
    }

    /**
     * Runs before updateButtonsForMode, which may then overwrite the text of body one or body
     * three set here.
     */
    private fun updatePaymentBody(dollarCents: String) {
        setGone(binding.paymentBodyThreeTextView)
        // Reset on each call so that only an OFF_PLATFORM session leaves the checkbox requirement
        // on.
        confirmationRequired = false
        when (paymentSessionType) {
            PaymentSessionTypes.PAY_TO_PROMOTE -> {
                expiresAt?.let { expirationDate ->
                    val promoText = getString(R.string.promoted_until).format(expirationDate)
                    binding.paymentBodyTwoTextView.text = HtmlFormatter.fromHtml(promoText)
                    setVisible(binding.paymentBodyTwoTextView)
                    setGone(binding.paymentBodyThreeTextView)
                    setGone(binding.confirmationCheckbox)
                } ?: run {
                    setGone(binding.paymentBodyTwoTextView)
                    setGone(binding.paymentBodyThreeTextView)
                    setGone(binding.confirmationCheckbox)
                }
            }
            PaymentSessionTypes.OFF_PLATFORM -> {
                // This is the only branch that shows the confirmation checkbox and turns on the
                // gate used by both pay buttons.
                confirmationRequired = true
                setVisible(binding.confirmationCheckbox)
                val paymentBodyTitle =  getString(R.string.off_platform_title_text).format(dollarCents)
                binding.paymentBodyOneTextView.text = HtmlFormatter.fromHtml(paymentBodyTitle)
                setVisible(binding.paymentBodyThreeTextView)
                setGone(binding.paymentBodyTwoTextView)
            }
            else -> {
                setGone(binding.paymentBodyTwoTextView)
                setGone(binding.paymentBodyThreeTextView)
                setGone(binding.confirmationCheckbox)
            }
        }
    }

    /**
     * Picks the visible buttons and texts from paymentMode; OFF_PLATFORM sessions get a disclaimer
     * in body three, and other sessions get new text in body one.
     */
    private fun updateButtonsForMode(dollarCents: String) {
        when (paymentMode) {
            PaymentMode.CREDIT_CARD_OR_DEDUCT_FROM_EARNINGS -> {
                // PaymentSheet registers for an activity result when it is created, so it has to
                // be built during view setup, before the fragment starts.
                initPaymentSheet()

                if(paymentSessionType == PaymentSessionTypes.OFF_PLATFORM){
                    binding.paymentBodyThreeTextView.text = getString(R.string.off_platform_disclaimer_both)
                } else {
                    val promoText = getString(R.string.promote_by_credit_or_deduction).format(dollarCents)
                    binding.paymentBodyOneTextView.text = HtmlFormatter.fromHtml(promoText)
                }

                setVisible(binding.deductButton)
                setVisible(binding.payNowButton)
                setGone(binding.fullDeductButton)
            }
            PaymentMode.CREDIT_CARD -> {
                initPaymentSheet()

                if(paymentSessionType == PaymentSessionTypes.OFF_PLATFORM){
                    binding.paymentBodyThreeTextView.text = getString(R.string.off_platform_disclaimer_only_credit)
                } else {
                    val promoText = getString(R.string.promote_by_credit_card_only).format(dollarCents)
                    binding.paymentBodyOneTextView.text = HtmlFormatter.fromHtml(promoText)
                }

                setGone(binding.fullDeductButton)
                setGone(binding.deductButton)
                setVisible(binding.payNowButton)
            }
            // No PaymentSheet is created here, so paymentSheet stays null and the Pay Now button
            // is hidden.
            PaymentMode.DEDUCT_FROM_EARNINGS -> {

                if(paymentSessionType == PaymentSessionTypes.OFF_PLATFORM){
                    binding.paymentBodyThreeTextView.text = getString(R.string.off_platform_disclaimer_only_deduct)
                } else {
                    val promoText = getString(R.string.promote_by_deduction_only).format(dollarCents)
                    binding.paymentBodyOneTextView.text = HtmlFormatter.fromHtml(promoText)
                }

                setVisible(binding.fullDeductButton)
                setGone(binding.deductButton)
                setGone(binding.payNowButton)
            }
            else -> {
                // A null or unlisted mode closes the sheet.
                this.dismiss()
            }
        }
    }

    private fun setupClickListeners() {
        binding.payNowButton.setOnClickListener {
            onPayNowClicked()
        }

        // The partial and full deduct buttons run the same request; only one of them is visible,
        // depending on the mode.
        binding.deductButton.setOnClickListener {
            deductFromEarnings()
        }

        binding.fullDeductButton.setOnClickListener {
            deductFromEarnings()
        }
    }

    /**
     * The result comes back through deductedEarningsLiveData, not as a return value.
     */
    private fun deductFromEarnings() {
        if (confirmationRequired && !binding.confirmationCheckbox.isChecked) {
            setVisible(binding.errorMessage)
            setConfirmationListener()
        } else {
            setGone(binding.errorMessage)
            stripePaymentViewModel.deductFromEarnings(sessionId)
        }
    }

    /**
     * The listener is added only after a blocked attempt; checking the box hides the error, and
     * unchecking it does not show the error again.
     */
    private fun setConfirmationListener() {
        binding.confirmationCheckbox.setOnCheckedChangeListener { checkbox, isChecked ->
            if (isChecked) {
                setGone(binding.errorMessage)
            }
        }
    }

    private fun observeViewModel() {
        stripePaymentViewModel.paymentIntentLiveData.observe(
            this) { paymentIntentResponse ->
                paymentIntentResponse ?: return@observe
                clientSecret = paymentIntentResponse.clientSecret
                customerConfig = PaymentSheet.CustomerConfiguration(paymentIntentResponse.customer, paymentIntentResponse.ephemeralKey)
                // The publishable key is registered with PaymentConfiguration before the user can
                // present the sheet with the new secret.
                val publishableKey = getString(R.string.stripe_key)
                context?.let {context -> PaymentConfiguration.init(context, publishableKey) }
            }

        stripePaymentViewModel.deductedEarningsLiveData.observe(
            this) { response ->
                if (response == true) {
                    handlePaymentSuccess()
                }
            }

        stripePaymentViewModel.getPaymentStatusLiveData.observe(
            this) { response ->
                response?.let {
                    handlePaymentSuccess()
                }
            }
    }

    private fun handlePaymentSuccess() {
        when (paymentSessionType) {
            // For PAY_TO_PROMOTE, dismissal is left to the status observer in
            // observePayToPromoteStatus.
            PaymentSessionTypes.PAY_TO_PROMOTE -> observePayToPromoteStatus()
            PaymentSessionTypes.OFF_PLATFORM -> {
                // For OFF_PLATFORM, both the host activity and the sheet are closed.
                activity?.finish()
                dismiss()
            }
            PaymentSessionTypes.WAG_PRO -> {
                activity?.let {
                    // The promote state is refreshed and the success sheet is shown only when an
                    // activity exists; dismiss runs either way.
                    payToPromoteViewModel.getPayToPromoteState(persistentDataManager.userId)
                    WagProPaymentSuccessBottomSheet.show(it)
                }
                dismiss()
            }
            else -> dismiss()
        }
    }
    private fun onPayNowClicked() {
        if (confirmationRequired && !binding.confirmationCheckbox.isChecked) {
            setVisible(binding.errorMessage)
            setConfirmationListener()
        } else {
            setGone(binding.errorMessage)
            // Nothing happens if the payment intent has not loaded yet or the sheet was never
            // created.
            clientSecret?.let { paymentSheet?.presentWithPaymentIntent(it, createPaymentSheetConfiguration()) }
        }
    }

    /**
     * Links the stored customer configuration and the Google Pay settings to the next presentation
     * of the sheet.
     */
    private fun createPaymentSheetConfiguration(): PaymentSheet.Configuration {
        val googlePay = createGooglePayConfiguration()
        return PaymentSheet.Configuration(
            merchantDisplayName = "Wag!",
            customer = customerConfig,
            googlePay = googlePay
        )
    }

    private fun createGooglePayConfiguration(): PaymentSheet.GooglePayConfiguration {
        val environment = if ("production".lowercase(Locale.getDefault()).contains("production")) {
            PaymentSheet.GooglePayConfiguration.Environment.Production
        } else {
            PaymentSheet.GooglePayConfiguration.Environment.Test
        }

        // Google Pay is limited to US merchants and USD charges.
        return PaymentSheet.GooglePayConfiguration(
            environment = environment,
            countryCode = "US",
            currencyCode = "USD"
        )
    }

    private fun initPaymentSheet() {
        paymentSheet = PaymentSheet(this@PayForItBottomSheet) { paymentSheetResult ->
            onPaymentSheetResult(paymentSheetResult)
        }
        // Starts the intent fetch at once so that the secret is likely to be ready before the user
        // taps Pay Now.
        stripePaymentViewModel.getStripePaymentIntent(sessionId)
    }

    /**
     * Canceled and Failed are only logged and leave the sheet open for another try; Completed asks
     * the server for the final status, which arrives through getPaymentStatusLiveData.
     */
    private fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        when (paymentSheetResult) {
            is PaymentSheetResult.Canceled -> {
                // Ignored
                Timber.d("PaymentSheetResult Canceled")
            }
            is PaymentSheetResult.Failed -> {
                Timber.d("PaymentSheetResult Error: ${paymentSheetResult.error}")
            }
            is PaymentSheetResult.Completed -> {
                stripePaymentViewModel.getPaymentStatus(sessionId)
            }
        }
    }

    companion object {
        const val TAG = "PayForItBottomSheet"

        @JvmStatic
        fun show(
            fragmentActivity: FragmentActivity,
            paymentSessionType: PaymentSessionTypes,
            paymentMode: PaymentMode,
            sessionId: String,
            cost: Int,
            expiresAt: String?,
        ) {
            val fragmentManager = fragmentActivity.supportFragmentManager
            // The tag check keeps a second sheet from stacking on top of one that is already
            // showing.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                // showNow commits at once, so a later call finds the tag right away.
                createInstance(paymentSessionType, paymentMode, sessionId, cost, expiresAt)
                    .showNow(fragmentManager, TAG)
            }
        }

        private fun createInstance(
            paymentSessionType: PaymentSessionTypes,
            paymentMode: PaymentMode,
            sessionId: String,
            cost: Int,
            expiresAt: String?
        ): PayForItBottomSheet {
            val fragment = PayForItBottomSheet()
            val args = Bundle()
            // These keys must match the ones read in onCreateView; a missing SESSION_ID would
            // leave sessionId empty.
            args.putSerializable("PAYMENT_SESSION_TYPE", paymentSessionType)
            args.putSerializable("PAYMENT_MODE", paymentMode)
            args.putString("SESSION_ID", sessionId)
            args.putInt("COST", cost)
            args.putString("EXPIRES_AT", expiresAt)
            fragment.arguments = args
            return fragment
        }
    }
}
