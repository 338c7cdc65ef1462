/*
 * Shows the available-services feed with two banners above a child feed fragment: a warning when
 * push notifications are off, and a WagPro upsell. onViewCreated adds the feed fragment once and
 * starts observing WagPro status. onResume recomputes the warning flag, then asks the payment view
 * model for the status of the stored user. The observer saves price and eligibility, and shows the
 * upsell only if the warning flag is off when a status arrives.
 */
package com.galtara.walker.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.galtara.walker.Application
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentFeedAvailableRequestedBinding
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.activity.feedfilters.AvailableServicesFiltersActivity
import com.galtara.walker.view.activity.WagProActivity
import com.galtara.walker.view_model.StripePaymentViewModel
import com.galtara.walker.view_model.StripePaymentViewModelFactory
import app.image.setGone
import app.image.setVisible
import app.image.setVisibilityOrGone
import timber.log.Timber
import javax.inject.Inject

class FeedAvailableRequestedFragment : FeedBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): FeedAvailableRequestedFragment {
            return FeedAvailableRequestedFragment()
        }
    }

    /**
     * Read by the WagPro status observer to keep the upsell hidden while the warning shows, and
     * recomputed on every onResume.
     */
    var displayNotificationWarningBanner = false
    private var viewBinding: FragmentFeedAvailableRequestedBinding? = null

    /**
     * Created on first access, when the factory reads apiClientKotlins; touching it before
     * onAttach has injected that lateinit field throws.
     */
    private val paymentViewModel: StripePaymentViewModel by viewModels { StripePaymentViewModelFactory(apiClientKotlins) }

    @Inject
    lateinit var apiClientKotlins : ApiClientKotlin;

    @Inject
    lateinit var sessionManager : SessionManager;

    /**
     * Non-null only between onCreateView and onDestroyView, and reading it outside that window
     * throws.
     */
    val binding: FragmentFeedAvailableRequestedBinding get() = viewBinding!!

    private fun updateNotificationWarningBanner() {

        // Have you turned off push notifications or are getting blocked deliveries?
        context?.let { ctx ->

            val currentDeviceNotificationsEnabled = NotificationManagerCompat.from(ctx).areNotificationsEnabled()
            // The banner shows if the saved flag is on or the device blocks notifications. Saved
            // false with device disabled gives true, saved true with device enabled stays true,
            // and both off gives false.
            displayNotificationWarningBanner = PersistentDataManager(ctx).notificationsTurnedOff
            if (!currentDeviceNotificationsEnabled) {
                displayNotificationWarningBanner = !currentDeviceNotificationsEnabled
            }
        }

        Timber.d("displayNotificationWarningBanner: $displayNotificationWarningBanner")
        // Without a context this still runs, using the flag's previous value.
        setVisibilityOrGone(binding.notificationWarningBannerLayout, displayNotificationWarningBanner)

        // Set again on every resume, and each call replaces the previous listener.
        binding.notificationWarningBannerLayout.setOnClickListener { view ->
            onNotificationBannerClicked(view)
        }

    }

    private fun onNotificationBannerClicked(view : View?) {
        context?.let { context -> AvailableServicesFiltersActivity.newInstance(context) }
    }

    private fun onWagProBannerClicked(view : View?) {
        activity?.let { activity ->
            startActivity(WagProActivity.createIntent(activity))
        }
    }

    private fun observeWagProStatus() {

        paymentViewModel.wagProStatusLiveData.observe(viewLifecycleOwner){
            // A null status is ignored, leaving the banner and stored values unchanged.
            it ?: return@observe
            persistentDataManager?.apply {
                wagProPrice = it.price
           }
           persistentDataManager?.wagProEligible = it.isEligible
            // Uses the warning flag as of this emission. onResume recomputes the flag before
            // requesting status, so a result from that request is checked against the current
            // flag.
            if(it.isEligible && !displayNotificationWarningBanner) binding.wagProBannerLayout.setVisible() else binding.wagProBannerLayout.setGone()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects the @Inject fields declared here, which the payment view model factory needs
        // before first use.
        activity?.let {
            (it.application as Application).component.inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentFeedAvailableRequestedBinding.inflate(inflater, container, false)
        // Without this, onPrepareOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Only a DrawerActivity host gets maninNavigation called; any other host just gets the
        // default menu preparation.
        if (activity != null && activity is DrawerActivity) {
            val drawerActivity = activity as DrawerActivity?
            drawerActivity?.maninNavigation()

            Timber.d("onPrepareOptionsMenu called")
        }
    }

    override fun onResume() {
        super.onResume()

        BrazeInAppMessageManager.getInstance().requestDisplayInAppMessage()
        updateNotificationWarningBanner()
        // Status is requested only when both the data manager and a user id are present, and
        // inside apply, this is the user id.
        persistentDataManager?.userId?.apply {
            val model: StripePaymentViewModel = paymentViewModel
            model.getWagProStatus(this,persistentDataManager!!)
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val feedFragment = FeedFragment.newInstance(false)

        // On recreation the child fragment manager restores the earlier feed fragment, so adding
        // again would stack a second one, and the new instance goes unused.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view, feedFragment)
                .commit()
        }

        // Bound to viewLifecycleOwner, so observation stops at onDestroyView and starts again with
        // each new view.
        observeWagProStatus()

        binding.wagProBannerLayout.setOnClickListener { view -> onWagProBannerClicked(view) }
    }
}
