/*
 * Shows a pay-to-promote screen with a swipeable carousel of promotion benefits, a vertical list
 * of payment plans, and a button that requests a Stripe payment session and opens a payment bottom
 * sheet. onCreate wires it all together: it builds the carousel, observes the promotion status
 * from PayToPromoteViewModel, and observes StripePaymentViewModel for session results. A picked
 * plan flows from the adapter callback into paymentItemsResponse, then into payWithPlan when the
 * button is tapped. The resulting session comes back through paymentSessionLiveData. When the
 * status reports the profile as promoted, the screen hands over to PromotedProfileActivity and
 * closes.
 */
package com.galtara.walker.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.galtara.walker.R
import com.galtara.walker.adapters.PayToPromotePaymentOptionsAdapter
import com.galtara.walker.databinding.ActivityPayToPromoteYourProfileBinding
import com.galtara.walker.model.PayToPromotePaymentItemsResponse
import com.galtara.walker.model.PayToPromoteResponse
import com.galtara.walker.model.stripe.PlanIdentifier
import com.galtara.walker.model.viewmodel.PayToPromoteViewModel
import com.galtara.walker.model.viewmodel.PayToPromoteViewModelFactory
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.fragment.PayForItBottomSheet
import com.galtara.walker.ui.fragment.PaymentMode
import com.galtara.walker.ui.fragment.PaymentSessionTypes
import com.galtara.walker.view.adapter.CommonFragmentArgViewPagerAdapter
import com.galtara.walker.view.fragment.CommonTitleImageAndDescriptionFragment
import com.galtara.walker.view.fragment.PromoteYourProfileMainCarouselFragment
import com.galtara.walker.view_model.StripePaymentViewModel
import com.galtara.walker.view_model.StripePaymentViewModelFactory

class PromoteYourProfileActivity : BaseActivity() {

    private lateinit var binding: ActivityPayToPromoteYourProfileBinding
    /**
     * Promotion status read from persistentDataManager; it is read again each time
     * loadPromoteStatus runs and again in onCreate.
     */
    var payToPromoteResponse: PayToPromoteResponse? = null
    private lateinit var adapter: PayToPromotePaymentOptionsAdapter
    /**
     * Last plan picked in the list through the adapter callback; it stays null until the user
     * picks one, and then the button falls back to the adapter's own selection.
     */
    private var paymentItemsResponse: PayToPromotePaymentItemsResponse? = null

    /**
     * Lets the status-loaded signal trigger at most one extra reload in loadPromoteStatus.
     */
    var triedToReload: Boolean = false

    private val payToPromoteViewModel: PayToPromoteViewModel by viewModels {
        PayToPromoteViewModelFactory(apiClientKotlin, persistentDataManager)
    }

    private val stripePaymentViewModel: StripePaymentViewModel by viewModels {
        StripePaymentViewModelFactory(apiClientKotlin)
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity) = Intent(activity, PromoteYourProfileActivity::class.java)
    }

    /**
     * Wraps the plan uuid in a PlanIdentifier and asks for a session tied to that plan; the result
     * arrives asynchronously through paymentSessionLiveData, observed in onCreate.
     */
    private fun payWithPlan(planId: String) {
        val planIdentifier = PlanIdentifier(planId)
        stripePaymentViewModel.getStripePaymentSessionWithPlan(persistentDataManager.userId,
                PaymentSessionTypes.PAY_TO_PROMOTE, planIdentifier)
    }

    private fun onPaymentItemSelected(paymentItemsResponse: PayToPromotePaymentItemsResponse) {
        this.paymentItemsResponse = paymentItemsResponse
    }

    /**
     * Rebuilds the carousel and re-reads the stored status. The observer reloads only when the
     * signal is true and triedToReload is still false: the first true sets the flag and calls this
     * method once more, and any later true is ignored.
     */
    private fun loadPromoteStatus() {
        setUpViewPager()
        payToPromoteResponse = persistentDataManager.payToPromoteStatus
        // Reload once after the status has been loaded
        payToPromoteViewModel.payToPromoteStatusLoadedMutableLiveData.observe(this) {
            if (it && !triedToReload) {
                triedToReload = true
                loadPromoteStatus()
            }
        }
    }

    /**
     * Leaves this screen once the status says the profile is promoted; finish() removes it from
     * the back stack, so back does not return here.
     */
    private fun observePromoteStatusChange() {
        payToPromoteViewModel.payToPromoteStatusChange.observe(this) {
            if (it.isPromoted) {
                startActivity(PromotedProfileActivity.createIntent(this).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                finish()
            }
        }
    }

    private fun setUpViewPager() {
        // The view pager and tab layout are nullable in the binding, so both steps are skipped
        // when the inflated layout lacks those views.
        binding.payToPromoteSelectionViewPager?.adapter = CommonFragmentArgViewPagerAdapter(supportFragmentManager, createCarouselFragments())
        binding.payToPromoteSelectionTabLayout?.setupWithViewPager(binding.payToPromoteSelectionViewPager, true)
    }

    /**
     * Four pages in fixed order: the main carousel page, then top ranking, on-demand priority and
     * enhanced exposure, each passed white for both colour arguments.
     */
    private fun createCarouselFragments(): List<Fragment> {
        val toReturn = ArrayList<Fragment>()

        toReturn.add(PromoteYourProfileMainCarouselFragment())
        toReturn.add(CommonTitleImageAndDescriptionFragment.newInstance(
                R.drawable.ic_pay_to_promote_carousel_top_ranking,
                getString(R.string.top_ranking),
                getString(R.string.top_ranking_description),
                R.color.white,
                R.color.white))
        toReturn.add(CommonTitleImageAndDescriptionFragment.newInstance(
                R.drawable.ic_pay_to_promote_carousel_on_demand_priority,
                getString(R.string.on_demand_priority),
                getString(R.string.on_demand_priority_description),
                R.color.white,
                R.color.white))
        toReturn.add(CommonTitleImageAndDescriptionFragment.newInstance(
                R.drawable.ic_pay_to_promote_carousel_enhanced_exposure,
                getString(R.string.enhanced_exposure),
                getString(R.string.ehanced_exposure_description),
                R.color.white,
                R.color.white))

        return toReturn
    }

    /**
     * adapter is lateinit, so this must run only after onCreate has assigned it.
     */
    private fun setUpRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.planSelectionLayout.layoutManager = linearLayoutManager
        binding.planSelectionLayout.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayToPromoteYourProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadPromoteStatus()
        observePromoteStatusChange()

        payToPromoteResponse = persistentDataManager.payToPromoteStatus

        binding.topCloseImageView.setOnClickListener {
            finish()
        }

        // The session is force-unwrapped, so a null emission throws. An UNKNOWN payment mode shows
        // an error; any other mode opens PayForItBottomSheet with the session, its amount and the
        // picked plan's label, which is null if no plan came through the callback.
        stripePaymentViewModel.paymentSessionLiveData.observe(this) {
            val paymentMode =  stripePaymentViewModel.getPaymentMode(it!!)
            if (paymentMode == PaymentMode.UNKNOWN) {
                showErrorAlertDialog(getString(R.string.error_title),
                        String.format(getString(R.string.error_body),
                                getString(R.string.get_your_payment_types)))
            } else {
                PayForItBottomSheet.show(this, PaymentSessionTypes.PAY_TO_PROMOTE, paymentMode,
                        it.session, it.amount, paymentItemsResponse?.label)
            }
        }

        // Tries the callback's plan first, then the adapter's selected option. Because payWithPlan
        // returns Unit, a non-null uuid ends the chain; only when both uuids are null does it
        // request a session with no plan. The adapter is read at tap time, after it has been
        // assigned below.
        binding.promoteNowButton.setOnClickListener {
            paymentItemsResponse?.uuid?.let { payWithPlan(it) }
                    ?: adapter.selectedPaymentOption?.uuid?.let { payWithPlan(it) }
                    ?: stripePaymentViewModel.getStripePaymentSession(persistentDataManager.userId, PaymentSessionTypes.PAY_TO_PROMOTE)
        }

        adapter = PayToPromotePaymentOptionsAdapter(::onPaymentItemSelected)
        setUpRecyclerView()

        // Options load asynchronously, and each emission replaces the adapter's list.
        payToPromoteViewModel.payToPromotePaymentOptions.observe(this) {
            adapter.update(it)
        }
        payToPromoteViewModel.getPromotePaymentOptions(persistentDataManager.userId)
    }
}
