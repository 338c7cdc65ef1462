/*
 * Shows the caregiver referral screen: it fills two description texts with payout amounts and the
 * required service count, and shares a referral link through the system chooser. Referral data
 * comes from the view model. It is used at once if the view model already holds it; otherwise a
 * fetch is started and the LiveData observer shows the result when it arrives. Each response is
 * stored in the companion field, which the share button reads. Closing the screen opens the home
 * screen when the screen was opened from a deeplink.
 */
package com.galtara.walker.ui.activity.caregiverreferral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityReferCaregiverBinding
import com.galtara.walker.model.referral.WalkerReferralResponse
import com.galtara.walker.model.viewmodel.walkerreferral.WalkerReferralLinkViewModel
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.util.NewRelicErrorLogger
import app.util2.HtmlFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import retrofit2.HttpException
import java.util.Locale

class CaregiverReferralActivity : BaseActivity() {

    /**
     * Scoped to this activity by viewModels(), so a cached response survives configuration
     * changes.
     */
    private val viewModel: WalkerReferralLinkViewModel by viewModels()

    private lateinit var binding: ActivityReferCaregiverBinding
    private var fromDeeplink: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferCaregiverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is read only when present, so the flag stays false unless the caller set it.
        intent?.extras?.let {
            if (it.containsKey(KEY_FROM_DEEPLINK)) {
                fromDeeplink = intent?.extras?.getBoolean(KEY_FROM_DEEPLINK, false)!!
            }
        }
        // The observer is registered before any fetch is started, so a response posted by that
        // fetch reaches this screen.
        observeReferralLink()
        setupClickListeners()
    }

    private fun showReferralDetails(response: WalkerReferralResponse) {
        // Payouts are divided by 100 before formatting, so 2500 shows as 25; a null payout stays
        // null through ?.div.
        binding.referCaregiverDescHeader?.text =
            String.format(getString(R.string.refer_caregiver_desc_header), response.referringPayout?.div(100))

        binding.referCaregiverDescMessage?.text =
            String.format(getString(R.string.refer_caregiver_desc_message), response.requiredServiceCount,
                    response.referredPayout?.div(100),
                HtmlFormatter.format(response.requiredServiceCount.toString()))
    }

    private fun setupClickListeners() {
        // The close view is nullable in the binding, so it may have no listener; the refer button
        // always gets one.
        binding.close?.setOnClickListener(::onCloseClicked)
        binding.referCaregivers.setOnClickListener(::onReferClicked)
    }

    /**
     * From a deeplink there may be no earlier screen, so home is started before this one finishes.
     */
    private fun onCloseClicked(view: View) {
        if (!fromDeeplink)
            finish()
        else {
            //start Home Activity
            startActivity(DrawerActivity.createIntent(this, DrawerActivity.FragmentEnum.HOME))
            finish()
        }
    }

    private fun onReferClicked(view: View) {
        // Without a loaded, non-empty link the tap does nothing.
        if (walkerReferralLinkResponse != null &&
                walkerReferralLinkResponse?.link?.isNotEmpty() == true) {
            //onReferCaregiverClick
            val msgToShare = java.lang.String.format(
                Locale.US,
                getString(R.string.share_message_with_caregiver),
                walkerReferralLinkResponse?.referringPayout?.div(100),
                walkerReferralLinkResponse?.link.toString()
            )
            val shareIntent = Intent()
            shareIntent.action = android.content.Intent.ACTION_SEND
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, msgToShare)
            shareIntent.type = "text/plain"
            val packageManager = packageManager
            // The chooser opens only if some app can handle ACTION_SEND with plain text.
            if (shareIntent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
            }
        }
    }

    private fun observeReferralLink() {
        viewModel.walkerReferralLinkLiveData.observe(this) { response ->
            Timber.d("walkerReferralLinkResponse$response")

            // Null emissions are ignored, so the last stored response and the texts shown stay as
            // they were.
            response?.let {
                walkerReferralLinkResponse = it
                //display to UI
                showReferralDetails(it)
            }
        }
        val response = viewModel.walkerReferralLinkResponse
        // The companion field is assigned even when this is null, so a response kept from an
        // earlier instance is cleared.
        walkerReferralLinkResponse = response
        if (response != null) {
            showReferralDetails(response = response)
        } else {
            Timber.d("walkerReferralLinkResponse is null")

            // The request runs in the view model's own launch, which catches its failures.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    viewModel.fetchWalkerReferralLinkData(
                        apiClientKotlin, sessionManager?.walker?.id.toString()
                    )
                } catch (e: HttpException) {
                    NewRelicErrorLogger.recordCustomErrorEvent("CAREGIVER_REFERAL_ACTIVITY", "",e.message.toString())
                    Timber.d(e)
                }

            }
        }
    }

    companion object {

        /**
         * Lives in the companion, so it is shared by every instance and outlives each one; it is
         * reset from the view model when the screen is created, set by the LiveData observer and
         * read when sharing.
         */
        var walkerReferralLinkResponse: WalkerReferralResponse? = null

        /**
         * The same key is written by newInstance and read in onCreate.
         */
        val KEY_FROM_DEEPLINK = "KEY_FROM_DEEPLINK"

        /**
         * Starts the activity directly rather than returning an instance or an intent.
         */
        fun newInstance(context: Context, fromDeeplink: Boolean = false) {
            ContextCompat.startActivity(
                context, Intent(context, CaregiverReferralActivity::class.java)
                    .putExtra(KEY_FROM_DEEPLINK, fromDeeplink), null
            )

        }


    }
}
