/*
 * Shows the direct booking screen with the walker's referral bonus and a button that texts an
 * invite link. initView takes the bonus and promo code from the session walker. If the bonus is
 * null, updateBonusText shows a progress dialog and loadWalker fetches the walker from the server,
 * whose success sets both values again. The invite button acts only once a promo code is known. It
 * fetches a referral link on an IO thread, handles the reply on the main thread and shares a
 * message with the code and link by SMS. Each failure path shows an error dialog with its own
 * code, 1000-1 to 1000-4.
 */
package com.galtara.walker.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentDirectBookingBinding
import com.galtara.walker.model.Walker
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.util.ActionBarUtils

import app.util2.HtmlFormatter
import timber.log.Timber
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

class DirectBookingActivity : BaseActivity() {

    private lateinit var binding: FragmentDirectBookingBinding

    /**
     * Null until a walker with a promo code value is known. While it is null, the invite button
     * does nothing.
     */
    private var promoCode: String? = null

    private var actionBarBinding: ActionBarUtils.WagActionBarViewHolderViewBinding? = null

    private fun setupInviteButton() {
        binding.textInvitesButton.setOnClickListener { view ->
            promoCode?.let { promoCode ->
                val disposable = apiClient.getPreferredWalkerReferral(sessionManager.walker.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgressDialog(R.string.wait) }
                    .subscribe({ value ->
                        dismissProgressDialog()

                        // A reply without data shows error 1000-3 instead of sharing.
                        value?.data?.let {
                            val message = String.format(
                                getString(R.string.share_link_message_for_preferred_walker_referral),
                                promoCode,
                                it.referralLink)
                            val context = view.context
                            imageUtils.shareImageBySms(context, "", message, "")
                        } ?: showErrorAlertDialog(
                            getString(R.string.error),
                            getString(R.string.an_error_occurred_please_try_again, "1000-3"))

                    }, {
                        // The error path also dismisses the dialog opened in doOnSubscribe, and
                        // then shows error 1000-4.
                        Timber.d(it)
                        dismissProgressDialog()
                        showErrorAlertDialog(getString(R.string.error),
                            getString(R.string.an_error_occurred_please_try_again, "1000-4"))
                    })
                addDisposable(disposable)
            }
        }
    }

    private fun loadWalker() {
        apiClient.getWalker(object : RequestListener() {
            override fun onError(response: Any?) {
                dismissProgressDialog()
                showErrorAlertDialog(getString(R.string.error),
                    getString(R.string.an_error_occurred_please_try_again, "1000-2"))
            }

            override fun onSuccess(response: Any?) {
                dismissProgressDialog()

                // Any reply that is not a Walker counts as a failure with code 1000-1.
                if (response is Walker) {
                    promoCode = response.promoCodeValue?.toString()
                    response.ownerReferralBonus?.let { updateBonusText(it) }
                } else {
                    showErrorAlertDialog(getString(R.string.error),
                        getString(R.string.an_error_occurred_please_try_again, "1000-1"))
                }
            }
        })
    }

    private fun initView() {
        // Sets the label to 0 first. With no session walker, it stays at 0 and no request is made.
        updateBonusText(0)
        binding.descriptionTextView.text = HtmlFormatter.fromHtml(getString(R.string.direct_booking_description))

        sessionManager.walker?.let {
            promoCode = it.promoCodeValue?.toString()
            // A null bonus here reaches the reload branch of updateBonusText.
            updateBonusText(it.ownerReferralBonus)
        }

        setupInviteButton()
    }

    // Without a bonus value the walker is reloaded from the server
    private fun updateBonusText(value: Int?) {
        // loadWalker's success path calls back here only with a bonus value, so a null bonus from
        // the server does not start another request.
        if (value != null) {
            // Locale.US fixes the number format, so a bonus of 25 is written with Western digits
            // whatever the device locale.
            binding.bonusTextView.text =
                String.format(Locale.US, getString(R.string.dynamic_value_with_bonus_label), value)
        } else {
            // loadWalker dismisses this dialog in both its error and success callbacks.
            showProgressDialog(R.string.wait)
            loadWalker()
        }
    }

    private fun setupToolbar() {
        val title = getString(R.string.direct_booking_title)
        actionBarBinding = ActionBarUtils.setupWithToolbar(this, title, binding.toolbar.root)
        actionBarBinding?.toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentDirectBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        initView()
    }

    companion object {
        /**
         * Starts the activity from the given context. createIntent builds the same intent for
         * callers that launch it themselves.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, DirectBookingActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, DirectBookingActivity::class.java)
        }
    }
}
