/*
 * A dialog for a flagged user that shows how long review takes, the user's image and, when a
 * referral fee is set, an offer to pay it. newInstance packs the arguments and onCreateView reads
 * them back. onStart sizes the window and rounds the header image. onViewCreated creates
 * walkerFlaggedViewModel, fills the texts, starts observing and wires the clicks. With a nonzero
 * fee, OK asks paymentViewModel for a Stripe session, and PaymentSessionCallback then opens
 * PayForItBottomSheet or shows an error. Results from walkerFlaggedViewModel show a success or
 * error alert and close the dialog.
 */
package com.galtara.walker.ui.fragment.dialog.user.flagged

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.image.AlertDialogs
import app.image.loadCircularImageWithBorder
import timber.log.Timber
import app.util2.HtmlFormatter
import app.util2.formatUsdCurrency
import com.galtara.walker.R
import com.galtara.walker.databinding.DialogFragmentUserFlaggedBinding
import com.galtara.walker.model.stripe.PaymentSessionResponse
import com.galtara.walker.model.viewmodel.walkerflagged.WalkerFlaggedViewModel
import com.galtara.walker.model.viewmodel.walkerflagged.WalkerFlaggedViewModelFactory
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.fragment.BaseDialogFragment
import com.galtara.walker.ui.fragment.PayForItBottomSheet
import com.galtara.walker.ui.fragment.PaymentMode
import com.galtara.walker.ui.fragment.PaymentSessionTypes
import com.galtara.walker.view_model.StripePaymentViewModel
import com.galtara.walker.view_model.StripePaymentViewModelFactory
import java.util.Locale

class UserFlaggedDialogFragment : BaseDialogFragment() {
    private var _binding: DialogFragmentUserFlaggedBinding? = null
    private var remainingRejectedTime = ""
    /**
     * Amount in cents: it is divided by 100 before USD formatting, so 2500 is formatted from 25.0.
     */
    private var referralFee : Int? = null
    private var userImage = ""
    val binding: DialogFragmentUserFlaggedBinding
        get() {
            // Throws if read before onCreateView or after onDestroyView, because _binding is null
            // outside that span.
            return _binding!!
        }

    private val paymentViewModel: StripePaymentViewModel by viewModels {
        StripePaymentViewModelFactory(apiClientKotlin)
    }
    private var walkerFlaggedViewModel: WalkerFlaggedViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentUserFlaggedBinding.inflate(inflater, container, false)
        val defaultValue = getString(R.string.under_review__default_flagged_days)
        // If the argument is missing, the string resource default is used so the review-days text
        // always has a value.
        remainingRejectedTime = arguments?.getString(REMAINING_REJECTED_TIME, defaultValue) ?: defaultValue
        userImage = arguments?.getString(USER_IMAGE, "") ?: ""
        // Zero means no fee, and the dialog then only shows text and dismisses on OK.
        referralFee = arguments?.getInt(REFERRAL_FEE, 0)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window is available and shown by then.
        configureDialogWindow()
    }

    private fun configureDialogWindow() {
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val userFlaggedView = binding.userFlaggedView

        val layoutParams = userFlaggedView.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins takes pixels, so these are 20 px on each side, not dp.
        layoutParams.setMargins(20, 0, 20, 0)
        userFlaggedView.layoutParams = layoutParams

        // A transparent window background lets the rounded header corners show instead of a
        // rectangle.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.headerImageView.clipToOutline = true
        val cornerRadius = 30f
        binding.headerImageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view?.let {
                    // Stretching the outline past the bottom by cornerRadius rounds only the top
                    // corners. For a height of 200 the rect ends at 230, so the lower rounded
                    // corners fall outside the view and get clipped away.
                    outline?.setRoundRect(0, 0, view.width, (view.height+cornerRadius).toInt(), cornerRadius)
                }
            }
        }
        binding.headerImageView.clipToOutline = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same instance survives configuration changes while the
        // fragment lives.
        walkerFlaggedViewModel = ViewModelProvider(this, WalkerFlaggedViewModelFactory(apiClientKotlin)).get(
            WalkerFlaggedViewModel::class.java)
        bindReferralFeeMessage()
        observeViewModel()
        binding.userImage.loadCircularImageWithBorder(userImage, R.drawable.ic_dog_icon, R.color.background_white, R.color.background_white)
        // Puts remainingRejectedTime into the resource's placeholder with US locale, then parses
        // the result as HTML for styling.
        binding.headerMessageReviewDays.text = HtmlFormatter.fromHtml(String.format(
            Locale.US, getString(R.string.under_review_flagged_days), remainingRejectedTime))
        binding.okButton?.setOnClickListener { onOkButtonClick(it) }
        binding.closeImageView.setOnClickListener { onCloseClick(it) }
        binding.deleteAccount?.setOnClickListener { onDeleteAccountClick(it) }
    }

    private fun bindReferralFeeMessage() {
        if(referralFee != 0){
            Timber.d("unflag user referral fee: $referralFee")
            // Label and message both show the fee formatted as USD from cents.
            binding.okButton.text = getString(R.string.referral_fee, referralFee?.let { formatUsdCurrency(it / 100f) })
            binding.headerMessage.text = getString(R.string.account_flagged_message, referralFee?.let { formatUsdCurrency(it / 100f) })
            // buildHeaderMessage reads the text set on the line above, so it must run after it and
            // replaces it with a colored version.
            binding.headerMessage.text=buildHeaderMessage()
        }else{
            binding.headerMessage.text = getString(R.string.account_flagged_message, "")
            binding.headerMessage.text=buildHeaderMessage()

        }
    }

    private fun onOkButtonClick(view: View) {
        if(referralFee != 0) {
            // This guard keeps repeated taps from stacking extra observers that would each open
            // the payment sheet.
            if (!paymentViewModel.paymentSessionLiveData.hasObservers()) {
                paymentViewModel.paymentSessionLiveData.observe(this) { it?.let(PaymentSessionCallback(this)) }
            }
            // The response arrives through paymentSessionLiveData and is handled by
            // PaymentSessionCallback.
            paymentViewModel.getStripePaymentSession(persistentDataManager.userId, PaymentSessionTypes.OFF_PLATFORM)
        } else dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onDeleteAccountClick(view: View) {
        context?.let { context ->
            startActivity(DrawerActivity.createIntent(context).putExtra("delete_account", true))
            dismissAllowingStateLoss()
        }
    }

    /**
     * Implements the function type so an instance can be passed straight to let on the observed
     * value.
     */
    private class PaymentSessionCallback(private val fragment: UserFlaggedDialogFragment) : (PaymentSessionResponse) -> Unit {
        override fun invoke(paymentSessionResponse: PaymentSessionResponse) {
            onPaymentSessionReceived(paymentSessionResponse)
        }

        private fun onPaymentSessionReceived(paymentSessionResponse: PaymentSessionResponse) {
            val paymentMode = fragment.paymentViewModel.getPaymentMode(paymentSessionResponse)
            // UNKNOWN means no usable payment method could be picked from the response, so an
            // error is shown instead of the sheet.
            if (paymentMode === PaymentMode.UNKNOWN) {
                fragment.showErrorAlertDialog(
                    fragment.getString(R.string.error_title),
                    String.format(
                        fragment.getString(R.string.error_body),
                        fragment.getString(R.string.get_your_payment_types)
                    ),
                    null
                )
            } else {
                // If the fragment has no activity, this returns from the callback and nothing is
                // shown.
                PayForItBottomSheet.show(
                    fragment.activity ?: return,
                    PaymentSessionTypes.OFF_PLATFORM,
                    paymentMode,
                    paymentSessionResponse.session,
                    paymentSessionResponse.amount,
                    null
                )
            }
        }
    }

    private fun observeViewModel() {
        walkerFlaggedViewModel?.walkerFlaggedLiveData?.observe(this, {
            context?.let {
                Timber.d("unflag user referral payment success")
                // The alert uses the context, so it is created before the dismiss below.
                AlertDialogs.createAlertDialog(it, getString(R.string.success), getString(R.string.payment_success), getString(R.string.ok), true) { dialog, _ -> dialog.dismiss()}
            }
            dismissAllowingStateLoss()
        })

        walkerFlaggedViewModel?.errorLiveData?.observe(this, {
            Timber.d("unflag user referral payment error")
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "unflag your account"),
                null
            )
            // The error alert is requested first and this fragment closes right after.
            dismissAllowingStateLoss()
        })
    }

    // Colors a fixed character range of the trimmed header message text
    private fun buildHeaderMessage() : Spannable? {
        // Returns null when the fragment has no context.
        return context?.let { context ->
            HtmlFormatter.colorSpan(binding.headerMessage.text.trim().toString(),
                context, 95, 118, R.color.wag_gray_darker, true)
        }
    }

    companion object {
        const val TAG = "UserFlaggedDialogFragment"
        const val REMAINING_REJECTED_TIME = "remaining_rejected_time"
        const val USER_IMAGE = "user_image"
        const val REFERRAL_FEE = "referral_fee"
        /**
         * referralFee is taken in cents, and 0 means no fee.
         */
        fun newInstance(remainingRejectedTime: String, userImage: String, referralFee : Int): UserFlaggedDialogFragment {
            val fragment = UserFlaggedDialogFragment()
            val args = Bundle()
            args.putString(REMAINING_REJECTED_TIME, remainingRejectedTime)
            args.putString(USER_IMAGE, userImage)
            args.putInt(REFERRAL_FEE, referralFee)
            fragment.arguments = args
            return fragment
        }
    }
}
