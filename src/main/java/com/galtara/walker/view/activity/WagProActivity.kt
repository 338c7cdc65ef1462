/*
 * Shows a swipeable carousel that sells the lifetime Wag Pro upgrade and starts a Stripe payment
 * session when the user taps upgrade. onCreate inflates the binding, subscribes to the view
 * model's payment-session LiveData and then calls setupViews. setupViews stores the formatted
 * price in wagProPrice before it builds the pager, so the first page receives that price as an
 * argument. An upgrade tap only asks the view model for a session. The observer then turns the
 * response into a payment mode and either shows an error dialog or opens PayForItBottomSheet.
 */
package com.galtara.walker.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.util2.centsToDollars
import app.util2.formatTwoDecimals
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityWagProCarouselBinding
import com.galtara.walker.model.stripe.PaymentSessionResponse
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.WebViewActivity
import com.galtara.walker.ui.fragment.PayForItBottomSheet
import com.galtara.walker.ui.fragment.PaymentMode
import com.galtara.walker.ui.fragment.PaymentSessionTypes
import com.galtara.walker.view.adapter.CommonFragmentArgViewPagerAdapter
import com.galtara.walker.view.fragment.CommonTitleImageAndDescriptionFragment
import com.galtara.walker.view.fragment.WagProMainCarouselFragment
import com.galtara.walker.view_model.StripePaymentViewModel
import com.galtara.walker.view_model.StripePaymentViewModelFactory

class WagProActivity : BaseActivity() {
    private lateinit var binding: ActivityWagProCarouselBinding

    /**
     * StripePaymentViewModel
     */
    private val viewModel: StripePaymentViewModel by viewModels  { StripePaymentViewModelFactory(apiClientKotlin) }

    /**
     * setupViews overwrites this value before any page is built, so the default is only read if
     * createPageList runs before setupViews.
     */
    var wagProPrice: String = "129"

    /**
     * Builds seven pages in display order: the main price page first, then six benefit pages with
     * the same color pair. Only the last benefit page passes an extra string key.
     */
    private fun createPageList(): List<Fragment> {
        return listOf(
            WagProMainCarouselFragment().apply {
                arguments = Bundle().apply {
                    // The price is copied into the fragment's arguments when the list is built, so
                    // changing wagProPrice later does not update this page.
                    putString("WAG_PRO_PRICE", wagProPrice)
                }
            },
            CommonTitleImageAndDescriptionFragment.newInstance(
                R.drawable.ic_wag_pro_higher_payout,
                getString(R.string.wag_pro_payout_title),
                getString(R.string.wag_pro_payout_body),
                R.color.white,
                R.color.white
            ),
            CommonTitleImageAndDescriptionFragment.newInstance(
                R.drawable.ic_wag_pro_approved,
                getString(R.string.wag_pro_approved_title),
                getString(R.string.wag_pro_approved_body),
                R.color.white,
                R.color.white
            ),
            CommonTitleImageAndDescriptionFragment.newInstance(
                R.drawable.ic_wag_pro_priotity_placement,
                getString(R.string.wag_pro_priotity_placement_title),
                getString(R.string.wag_pro_priotity_placement_body),
                R.color.white,
                R.color.white
            ),
            CommonTitleImageAndDescriptionFragment.newInstance(
                R.drawable.ic_wag_pro_profile_promotion,
                getString(R.string.wag_pro_profile_promotion_title),
                getString(R.string.wag_pro_profile_promotion_body),
                R.color.white,
                R.color.white
            ),
            CommonTitleImageAndDescriptionFragment.newInstance(
                R.drawable.ic_wag_pro_first_access,
                getString(R.string.wag_pro_first_access_title),
                getString(R.string.wag_pro_first_access_body),
                R.color.white,
                R.color.white
            ),
            CommonTitleImageAndDescriptionFragment.newInstance(
                R.drawable.ic_wag_pro_tax_prep,
                getString(R.string.wag_pro_tax_prep_title),
                getString(R.string.wag_pro_tax_prep_body),
                R.color.white,
                R.color.white,
                "wag_pro_tax_prep_body"
            )
        )
    }

    private fun setupViewPager() {
        binding.wagProSelectionViewPager?.adapter = CommonFragmentArgViewPagerAdapter(
            supportFragmentManager,
            createPageList()
        )
        // Ties the tab indicator to the pager; the second argument lets the tabs refresh when the
        // pager's adapter changes.
        binding.wagProSelectionTabLayout?.setupWithViewPager(binding.wagProSelectionViewPager, true)
    }

    private fun setupViews() {
        // Must run before setupViewPager, because createPageList reads wagProPrice when it builds
        // the first page's arguments.
        wagProPrice = centsToDollars(persistentDataManager.wagProPrice).formatTwoDecimals()
        // The header string resource takes the formatted price as its format argument.
        binding.wagProHeader.text = String.format(getString(R.string.get_a_lifetime_wag_pro_for_just_129), wagProPrice)
        binding.wagProInfoButton.setOnClickListener {
            startActivity(
                WebViewActivity.createIntent(
                    this,
                    getString(R.string.wag_pro_link),
                    getString(R.string.wag_pro)
                )
            )
        }
        binding.topCloseImageView.setOnClickListener {
            // Closing goes through the back dispatcher, so any registered back callbacks still run
            // instead of the activity finishing directly.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.upgradeNowButton.setOnClickListener {
            // Nothing is returned here. The session response arrives later through
            // paymentSessionLiveData, which onCreate observes.
            viewModel.getStripePaymentSession(persistentDataManager.userId, PaymentSessionTypes.WAG_PRO)
        }
        setupViewPager()
    }

    /**
     * Android Lifecycle - onCreate
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWagProCarouselBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The observer is registered before setupViews wires the upgrade button, so a response
        // can't arrive unobserved. A null response is ignored without any message.
        viewModel.paymentSessionLiveData.observe(this, { response: PaymentSessionResponse? ->
            val payMode = viewModel.getPaymentMode(response ?: return@observe)
                // An UNKNOWN mode means no usable payment type, so the user sees an error and no
                // payment sheet opens.
                if (payMode == PaymentMode.UNKNOWN) {
                    showErrorAlertDialog(
                        getString(R.string.error_title),
                        String.format(
                            getString(R.string.error_body),
                            getString(R.string.get_your_payment_types)
                        )
                    )
                    return@observe
                }
            // The session, amount and expiry all come from the same response that produced
            // payMode.
            PayForItBottomSheet.show(
                this,
                PaymentSessionTypes.WAG_PRO,
                payMode,
                response.session,
                response.amount,
                response.expiresAt
            )
        })
        setupViews()
    }

    //==============================================================================================
    // region Companion object
    //==============================================================================================
    companion object {
        @JvmStatic
        fun createIntent(activity: Activity): Intent =
            Intent(activity, WagProActivity::class.java)
    }
    // endregion
}
