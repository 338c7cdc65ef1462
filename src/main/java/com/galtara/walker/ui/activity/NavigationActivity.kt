/*
 * Renders a walker's hub screen: a profile summary, the promote-profile state, the
 * pro-subscription badge and the current availability type, plus cards that open other screens.
 * onCreate inflates the layout and registers the LiveData observers once. Each onResume calls
 * refreshUserInfo, which fills the profile fields from stored data, rebinds click listeners and
 * starts three fetches whose results reach the UI through those observers. The openWagProOnStatus
 * flag is shared by the pro card click handler and the pro status observer. Closing or pressing
 * back launches DrawerActivity on its home fragment with a slide animation.
 */
package com.galtara.walker.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.request.RequestOptions
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityNavigationBinding
import com.galtara.walker.model.PayToPromoteResponse
import com.galtara.walker.model.viewmodel.PayToPromoteViewModel
import com.galtara.walker.model.viewmodel.PayToPromoteViewModelFactory
import com.galtara.walker.model.walker_status.WalkerServiceStatusResponse
import com.galtara.walker.ui.earnings.PastServicesEarningsActivity
import com.galtara.walker.util.ApiRequestStatus
import com.galtara.walker.util.startHelpActivity
import com.galtara.walker.view.activity.BrowseLocalPupsActivity
import com.galtara.walker.view.activity.PromoteYourProfileActivity
import com.galtara.walker.view.activity.PromotedProfileActivity
import com.galtara.walker.view.activity.WagProActivity
import com.galtara.walker.view.activity.WalkerServiceStatusSetupActivity
import com.galtara.walker.view_model.StripePaymentViewModel
import com.galtara.walker.view_model.StripePaymentViewModelFactory
import com.galtara.walker.view_model.WalkerServiceStatusViewModel
import app.image.setBackgroundTint
import app.image.setGone
import app.image.setVisible

class NavigationActivity : BaseActivity() {

    /**
     * Assigned in onCreate before observeViewModels runs, because that method can immediately call
     * updatePromoteStatus, which writes to binding views.
     */
    private lateinit var binding: ActivityNavigationBinding

    /// View Model

    private val stripePaymentViewModel: StripePaymentViewModel by viewModels {
        // Created lazily by the viewModels delegate on first access, using apiClientKotlin from
        // the base activity.
        StripePaymentViewModelFactory(
            apiClientKotlin = apiClientKotlin
        )
    }

    private val payToPromoteViewModel: PayToPromoteViewModel by viewModels {
        PayToPromoteViewModelFactory(
            apiClientKotlin = apiClientKotlin,
            persistentDataManager = persistentDataManager
        )
    }

    /**
     * Uses the default factory, so unlike the two above it gets no injected dependencies.
     */
    private val walkerServiceStatusViewModel: WalkerServiceStatusViewModel by viewModels()

    /**
     * Set to true only by onWagProCardClicked when the walker is not stored as eligible; the pro
     * status observer clears it on the first non-null status it receives.
     */
    private var openWagProOnStatus = false

    companion object {
        const val BACK_TO_NAVIGATION = "BACK_TO_NAVIGATION"

        fun createIntent(context: Context) = Intent(context, NavigationActivity::class.java)
    }

    private fun openHomeDrawer() {
        // REORDER_TO_FRONT brings an existing DrawerActivity in the task to the front instead of
        // stacking a new copy.
        val intent = DrawerActivity.createIntent(this, DrawerActivity.FragmentEnum.HOME, false)
        intent.putExtra("ANIMIATION_SLIDE_IN_RIGHT", true)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        // Must follow startActivity so the right-to-left slide applies to this transition.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }

    // Setup Promote Profile onClick Listenerrs
    private fun setupPromoteProfileClick() {
        binding.promoteProfileCardView.setOnClickListener { onPromoteProfileClicked(it) }
    }

    private fun onPromoteProfileClicked(view: View) {
        // Priority is promoted, then promotable, then the help article; a null status fails both
        // == true checks and ends at the article.
        val payToPromoteStatus = persistentDataManager.payToPromoteStatus

        // If is Promoted go to Promoted Profile Activity
        if (payToPromoteStatus?.isPromoted == true) {
            startActivity(PromotedProfileActivity.createIntent(this))
        } else {
            // If it can be promoted go to Promote Your Profile Activity
            if (persistentDataManager.payToPromoteStatus?.canBePromoted == true) {
                startActivity(PromoteYourProfileActivity.createIntent(this))
            } else {
                val title = getString(R.string.promote_your_profile)

                openWebPageWithLink(
                    "https://help.example/articles/promote-profile",
                    title
                )
            }
        }
    }

    private fun observeViewModels() {
        // Observe the Wag Pro request to know if is subscribed or not
        stripePaymentViewModel.wagProStatusLiveData.observe(this) { wagProStatusResources ->
            updateWagProBadge(wagProStatusResources?.isSubscribed == true)
            // A null emission leaves a pending click pending. The first non-null status clears the
            // flag, and the screen opens only if isEligible is true, so an ineligible result drops
            // the request silently.
            if (openWagProOnStatus && wagProStatusResources != null) {
                openWagProOnStatus = false
                if (wagProStatusResources.isEligible) {
                    startActivity(WagProActivity.createIntent(this))
                }
            }
        }

        // Observe if its Promoted or can be Promoted to Update the UI
        persistentDataManager?.payToPromoteStatus?.let { payToPromoteStatus ->
            updatePromoteStatus(payToPromoteStatus)
        }
        payToPromoteViewModel.payToPromoteStatusLoadedMutableLiveData.observe(this) { result ->
            if (result) {
                persistentDataManager?.payToPromoteStatus?.let { payToPromoteStatus ->
                    updatePromoteStatus(payToPromoteStatus)
                }
            }
        }

        walkerServiceStatusViewModel.getWalkerServiceStatusInfo().observe(this) { walkerServiceStatusResult ->
            when (walkerServiceStatusResult) {
                is ApiRequestStatus.Success -> {
                    // Only the Success branch makes these views visible; other states leave their
                    // visibility unchanged.
                    binding.availabilityStatusIconImageView.setVisible()
                    binding.availabilityStatus.setVisible()

                    val data = walkerServiceStatusResult.data as WalkerServiceStatusResponse?
                    val typeId = data?.type_id ?: 1

                    // Matches by id; for example type_id 3 with available types 1 and 3 picks the
                    // entry with id 3, and no match goes to the default branch below.
                    val walkerType = data?.available_types?.firstOrNull { it.id == typeId }
                    if (walkerType != null) {
                        binding.availabilityStatus.text = walkerType.label

                        walkerType.color?.let {
                            // The stored color is expected without a leading '#', so "FF8800"
                            // becomes "#FF8800"; Color.parseColor throws IllegalArgumentException
                            // on text it cannot parse.
                            binding.availabilityStatus.setTextColor(Color.parseColor("#$it"))
                            binding.availabilityStatusCarrotImageView.setColorFilter(Color.parseColor("#$it"))
                            binding.availabilityStatusLayout.setBackgroundTint(it)
                        }

                        // Type 1 uses the bundled icon; any other type loads its remote icon
                        // through Glide.
                        if (typeId == 1) {
                            binding.availabilityStatusIconImageView.setImageResource(R.drawable.ic_available_for_requests_icons)
                        } else {
                            GlideApp
                                .with(this)
                                .load(walkerType.icon)
                                .into(binding.availabilityStatusIconImageView)
                        }

                    } else {
                        binding.availabilityStatusIconImageView.setImageResource(R.drawable.ic_available_for_requests_icons)
                        binding.availabilityStatus.text = getString(R.string.available_for_requests)
                    }
                }
                else -> {
                    // Loading and error states show the default available text and icon.
                    binding.availabilityStatusIconImageView.setImageResource(R.drawable.ic_available_for_requests_icons)
                    binding.availabilityStatus.text = getString(R.string.available_for_requests)
                }
            }
        }
    }

    // Setup Click Listeners
    private fun setupClickListeners() {
        // Runs on every resume; setOnClickListener replaces the view's previous listener, so
        // repeated calls do not stack handlers.
        binding.closeButton.setOnClickListener { onCloseClicked(it) }

        setupMainClicks()
        setupSecondaryClicks()
        setupWagProAndPromote()
    }

    private fun onCloseClicked(view: View) {
        openHomeDrawer()
    }

    // Update the Promote UI
    private fun updatePromoteStatus(payToPromoteResponse: PayToPromoteResponse) {
        val isPromoted = payToPromoteResponse.isPromoted

        // The crown and title switch together, so the two always agree with the same isPromoted
        // value.
        if (isPromoted) {
            binding.promotedCrownImageView.setVisible()
            binding.promoteProfileTitle.text = getString(R.string.profile_is_promoted)
        } else {
            binding.promotedCrownImageView.setGone()
            binding.promoteProfileTitle.text = getString(R.string.promote_your_profile)
        }
    }

    private fun refreshUserInfo() {
        // Set Name Text View
        val firstName = sessionManager?.walker?.firstName
        val lastName = sessionManager?.walker?.lastName
        binding.nameTextView.text = "$firstName $lastName"

        // Set Image in Profile Image View
        val walkerPicture = sessionManager?.walker?.picture
        // Skips the Glide load while the activity is finishing, and when the picture is null or
        // empty the previous image stays in place.
        if (!walkerPicture.isNullOrEmpty() && !isFinishing) {
            GlideApp.with(this)
                .load(sessionManager.walker.picture)
                .apply(RequestOptions().circleCrop())
                .into(binding.profileImageView)
        }

        // Get the walker to access walk completed count
        val walkCompletedCount = persistentDataManager.walker?.walkCompletedCount
            ?: sessionManager.walker.walkCompletedCount

        // Set Past Services Text View
        binding.pastServicesInfo.text =
            String.format(getString(R.string._x_services_complete), walkCompletedCount)

        // Setup Click Lsiteners
        setupClickListeners()

        // Update Pro Badge Visibility
        updateWagProBadge(persistentDataManager.wagProSubscribed)

        // ----------- Get Data to Setup UI Status ------------- //

        // Pay to promote
        payToPromoteViewModel.getPayToPromoteState(persistentDataManager.userId)

        // Wag Pro
        stripePaymentViewModel.getWagProStatus(persistentDataManager.userId, persistentDataManager)

        // Fetch Walker Status
        walkerServiceStatusViewModel.fetchWalkerServiceStatusInfo(this, persistentDataManager.userId, apiClient)
    }

    private fun updateWagProBadge(isSubscribed: Boolean) {
        // The two states are exclusive: subscribers get the pro badge and no upsell card, everyone
        // else gets the basic badge and the card.
        if (isSubscribed) {
            binding.proOrBasicBadgeImageView.setImageResource(R.drawable.ic_wag_pro_badge)
            binding.wagProCardView.setGone()
        } else {
            binding.wagProCardView.setVisible()
            binding.proOrBasicBadgeImageView.setImageResource(R.drawable.ic_icon_basic)
        }
    }

    private fun setupWagProClick() {
        binding.wagProCardView.setOnClickListener { onWagProCardClicked(it) }
    }

    private fun onWagProCardClicked(view: View) {
        // Eligible walkers go straight to WagProActivity. Otherwise the status is fetched again,
        // and the screen opens only if it comes back eligible.
        if (persistentDataManager.wagProEligible) {
            startActivity(WagProActivity.createIntent(this))
        } else {
            // When userId is null the click does nothing, and no pending request is recorded.
            if (persistentDataManager != null && persistentDataManager.userId != null) {
                // The click marks a pending request. The status observer opens WagProActivity only
                // when the next fetched status reports eligible.
                openWagProOnStatus = true

                stripePaymentViewModel.getWagProStatus(persistentDataManager.userId, persistentDataManager)
            }
        }
    }

    private fun setupSecondaryClicks() {
        // Secondary rows open standalone activities or a web page, not drawer fragments.
        binding.wagIntroLayout.setOnClickListener { onWagIntroClicked(it) }
        binding.pastServicesCardView.setOnClickListener { onPastServicesClicked(it) }
        binding.helpLayout.setOnClickListener { onHelpClicked(it) }
        binding.wagStoreLayout.setOnClickListener { onWagStoreClicked(it) }
        binding.feedbackLayout.setOnClickListener { onFeedbackClicked(it) }
    }

    private fun onWagIntroClicked(view: View) {
        startActivity(BrowseLocalPupsActivity.createIntent(this))
    }

    private fun onPastServicesClicked(view: View) {
        startActivity(PastServicesEarningsActivity.createIntent(this))
    }

    /**
     * Shared by the promote fallback; the title is shown in the web view screen.
     */
    private fun openWebPageWithLink(link: String, title: String) {
        startActivity(WebViewActivity.createIntent(this, link, title))
    }

    private fun onHelpClicked(view: View) {
        startHelpActivity(this)
    }

    private fun onWagStoreClicked(view: View) {
        // Both the URL and the title come from string resources.
        this.startActivity(
            WebViewActivity.createIntent(
                this,
                getString(R.string.wag_store_link),
                getString(R.string.wag_store)
            )
        )
    }

    private fun onFeedbackClicked(view: View) {
        startActivity(SubmitTipsActivity.createIntent(this))
    }

    private fun setupWagProAndPromote() {
        setupWagProClick()
        setupPromoteProfileClick()
    }

    private fun setupMainClicks() {
        // Profile, earnings, referrals and settings open DrawerActivity on the matching fragment;
        // availability and overnight open their own activities.
        binding.profileCardView.setOnClickListener { onProfileClicked(it) }
        binding.availabilityStatusLayout.setOnClickListener { onAvailabilityClicked(it) }
        binding.earningsCardView.setOnClickListener { onEarningsClicked(it) }
        binding.overNightAvailabilityLayout.setOnClickListener { onOvernightClicked(it) }
        binding.referralsCardView.setOnClickListener { onReferralsClicked(it) }
        binding.settingsLayout.setOnClickListener { onSettingsClicked(it) }
    }

    private fun onAvailabilityClicked(view: View) {
        startActivity(WalkerServiceStatusSetupActivity.createIntent(this))
    }

    private fun onEarningsClicked(view: View) {
        val intent = DrawerActivity.createIntent(this, DrawerActivity.FragmentEnum.EARNINGS, false)
        startActivity(intent)
    }

    private fun onOvernightClicked(view: View) {
        startActivity(OvernightAvailabilityActivity.createIntent(this))
    }

    private fun onReferralsClicked(view: View) {
        val intent =
            DrawerActivity.createIntent(this, DrawerActivity.FragmentEnum.REFER_PROMOTE, false)
        startActivity(intent)
    }

    private fun onSettingsClicked(view: View) {
        val intent = DrawerActivity.createIntent(this, DrawerActivity.FragmentEnum.SETTINGS, false)
        startActivity(intent)
    }

    private fun onProfileClicked(view: View) {
        val intent = DrawerActivity.createIntent(this, DrawerActivity.FragmentEnum.PROFILE, false)
        startActivity(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Default back handling runs first, then the home drawer is launched with the same slide
        // as the close button.
        super.onBackPressed()
        openHomeDrawer()
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Observers are registered here once with this activity as owner, so repeated resumes do
        // not add duplicates.
        observeViewModels()
    }

    override fun onFinish() {
        super.onFinish()
        // Uses the same slide pair as openHomeDrawer when this screen finishes.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Slides the opposite way from the exit animation when an existing instance receives a new
        // intent.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume re-fetches all three statuses after returning from any
        // launched screen.
        refreshUserInfo()
    }

}
