/*
 * Runs the screen a walker uses during a drop-in visit: it binds walk details, the address and map
 * marker, moves the visit through arriving, ready and in-progress states, and offers service
 * extensions. Walk data arrives in onWalkInfoSuccessUpdate, which either resumes a started visit
 * through resumeWalkListener or prepares the ready view, then fetches extensions and binds the
 * details. The main state button reads baseServiceState and either advances it locally or calls
 * the start or end API, and the listeners then call updateServiceState to swap the two bottom
 * control layouts. Extension offers flow from ServiceExtensionViewModel LiveData into a bottom
 * sheet or banner; the sheet's callbacks store ids and a request, and
 * submitServiceExtensionUpdates sends that request back through the view model. onCreate must
 * inflate the binding before any view is touched, because setTitle and getRootViewGroup both read
 * it.
 */
package com.galtara.walker.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.galtara.walker.R
import com.galtara.walker.adapters.DropInDogInfoAdapter
import com.galtara.walker.databinding.ActivityDropInVisitBinding
import com.galtara.walker.manager.SplitClientManager
import com.galtara.walker.model.ServiceExtensionDisplayedForService
import com.galtara.walker.model.Walk
import com.galtara.walker.model.Walk.DropInServiceState
import com.galtara.walker.model.serviceextension.ServiceExtensionItems
import com.galtara.walker.model.serviceextension.ServiceExtensionUpdateRequest
import com.galtara.walker.model.viewmodel.service.extension.ServiceExtensionViewModel
import com.galtara.walker.model.viewmodel.service.extension.ServiceExtensionViewModelFactory
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.EmergencyCallActivity
import com.galtara.walker.ui.component.HelpLayout
import com.galtara.walker.ui.fragment.serviceextension.ServiceExtensionBottomSheet
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.DateUtil
import com.galtara.walker.util.FirebaseCrashUtil
import com.galtara.walker.util.hasWalkerAcceptedRequest
import com.galtara.walker.util.hasWalkerPendingRequest
import com.galtara.walker.view.fragment.dialogfragment.ReportCardTipsDialogFragment
import com.galtara.walker.view_model.CountDownTimerViewModel
import com.galtara.walker.view_model.toBookedType
import java.util.Date
import java.util.Locale
import timber.log.Timber
import pub.devrel.easypermissions.EasyPermissions
import app.util2.addMinutes
import app.util2.formatTime12
import app.util2.fromHtml
import app.util2.minutesBetween
import app.util2.parseDateTime
import app.image.setGone
import app.image.setVisibilityFromBoolean
import app.image.setVisible

/**
 * Implements the sheet's click listener, so the sheet's opt-out, decline and accept choices land
 * in the three callbacks below. walk, walkId, baseServiceState, latLng and markerLayout are used
 * here but not declared here.
 */
class DropInVisitActivity : ExtendedCareBaseActivity(),
    ServiceExtensionBottomSheet.ServiceExtensionClickListener {

    companion object {
        /**
         * Puts the walk id under the "ARG_WALK_ID" extra; this is the only argument the intent
         * carries.
         */
        @JvmStatic
        fun createIntent(context: Context, walkId: String): Intent {
            return Intent(context, DropInVisitActivity::class.java).apply {
                putExtra("ARG_WALK_ID", walkId)
            }
        }
    }

    /**
     * True while the note, access-info, chat and emergency fabs are shown in place of the camera,
     * video, food and ball fabs; only onMoreFabClicked flips it.
     */
    private var isFlyoutOpen = false
    private var serviceExtensionBottomSheet: ServiceExtensionBottomSheet? = null
    /**
     * Created in onCreate with a factory that needs the API client; every use goes through a safe
     * call, so nothing is requested or observed while it is null.
     */
    private var serviceExtensionViewModel: ServiceExtensionViewModel? = null
    internal lateinit var binding: ActivityDropInVisitBinding
    /**
     * Latest items from the extension response, replaced whole on each emission; the sheet, the
     * banner click check and multi-item submits all read it.
     */
    private var serviceExtensionItems: MutableList<ServiceExtensionItems> = mutableListOf()
    /**
     * Ids and extension details from the most recent sheet callback.
     */
    private var serviceId = ""
    private var serviceEditId = ""
    private var serviceExtensionMinutes = ""
    private var serviceExtensionEndTime = ""
    /**
     * Body sent by every extension update; each sheet callback replaces it before submitting, and
     * observeServiceExtensionUpdates reads its walkerStatus when a result arrives.
     */
    private var serviceExtensionUpdateRequest = ServiceExtensionUpdateRequest()
    internal val countDownTimerViewModel: CountDownTimerViewModel by viewModels()
    /**
     * Expiry instants in epoch milliseconds, appended for each item that has serviceEdit.expiresAt
     * on every extension response.
     */
    internal val expiryTimes = mutableListOf<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the next statements, because getRootViewGroup and the
        // setTitle override both dereference it.
        binding = ActivityDropInVisitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Inflated detached from the root; updateAddressAndMap later fills its badge and dog-count
        // views.
        markerLayout =
            layoutInflater.inflate(R.layout.view_marker_with_image, getRootViewGroup(), false)
        val apiClientKotlin : ApiClientKotlin = this.apiClientKotlin
        // Built before the observe calls below so that they register on a real view model.
        serviceExtensionViewModel = ViewModelProvider(
            this,
            ServiceExtensionViewModelFactory(apiClientKotlin)
        ).get(ServiceExtensionViewModel::class.java)
        // Starts with an empty title; onWalkInfoSuccessUpdate sets the booked type's title once
        // walk data arrives.
        setTitle(R.string.empty)
        setupToolbarAndMap()
        observeServiceExtensions()
        observeServiceExtensionUpdates()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, hides the notes or info container if it is still
        // showing.
        val localInfoContainer =
            binding.infoContainer
        if (localInfoContainer.visibility == View.VISIBLE) {
            localInfoContainer.setGone()
        }
    }

    /**
     * Declining sends a "declined" request for the selected extensions, then flips the user's
     * extension setting to the opposite of optOut.
     */
    override fun onOptOutClicked(
        optOut: Boolean,
        serviceId: String,
        serviceEditId: String,
        selectedItemCount: Int
    ) {
        this.serviceId = serviceId
        this.serviceEditId = serviceEditId
        this.serviceExtensionUpdateRequest =
            ServiceExtensionUpdateRequest().apply {
                id = sessionManager.getWalker().id
                walkerStatus = "declined"
            }
        submitServiceExtensionUpdates(selectedItemCount, serviceId, serviceEditId)
        val enableStatus = !optOut
        // With optOut true this sends false; the enabled observer then hides the banner and stores
        // opt-in false, which makes showServiceExtensionBanner return early from then on.
        serviceExtensionViewModel?.changeEnableOfServiceExtensionsStatus(
            persistentDataManager.userId,
            enableStatus
        )
    }

    /**
     * Sends no request; it only keeps the ids and shows the banner, so a tap on the banner can
     * reopen the sheet while a request is still pending.
     */
    override fun onNoThanksClicked(
        serviceId: String,
        serviceEditId: String,
        selectedItemCount: Int
    ) {
        Timber.d("onNoThanksClicked")
        this.serviceId = serviceId
        this.serviceEditId = serviceEditId
        binding.bannerServiceExtensionLayout.setVisible()
    }

    /**
     * Accepting stores the chosen extension and sends an "accepted" request; when the update
     * LiveData then emits true, observeServiceExtensionUpdates shows the accepted dialog.
     */
    override fun onServiceExtensionClicked(
        serviceId: String,
        serviceEditId: String,
        serviceExtensionMinutes: String,
        serviceExtensionEndTime: String,
        selectedItemCount: Int
    ) {
        Timber.d("onServiceExtensionClicked")
        this.serviceId = serviceId
        this.serviceEditId = serviceEditId
        this.serviceExtensionMinutes = serviceExtensionMinutes
        this.serviceExtensionEndTime = serviceExtensionEndTime
        this.serviceExtensionUpdateRequest =
            ServiceExtensionUpdateRequest().apply {
                id = sessionManager.getWalker().id
                walkerStatus = "accepted"
            }
        // The banner is hidden before submitting, because an accepted request makes
        // onServiceExtensionBannerClicked do nothing.
        binding.bannerServiceExtensionLayout.setGone()
        submitServiceExtensionUpdates(selectedItemCount, serviceId, serviceEditId)
    }

    /**
     * Failure to load walk info only logs and shows an alert; the screen keeps whatever state it
     * had.
     */
    override fun onWalkInfoErrorUpdate(throwable: Throwable?) {
        Timber.e("Request error: $throwable")
        showErrorAlertDialog(
            getString(R.string.error_title),
            getString(R.string.error_body, "resume walk")
        )
    }

    @Suppress("DEPRECATION")
    override fun onWalkInfoSuccessUpdate(walk: Walk) {
        val bookedType = walk.toBookedType()

        if (walk.walkData?.dog != null) {
            // Chat-capable walks get the chat icon on the fab; other walks get the phone icon.
            if (walk.walkData?.isAppChatCapble == true) {
                binding.chatFab.setImageResource(R.drawable.ic_chat_green_outline)
            } else {
                binding.chatFab.setImageResource(R.drawable.states_phone)
            }

            setTitle(bookedType.upcomingTitleId)
            // A visit already started (isStarted == 1) is resumed on the server, and
            // resumeWalkListener then switches the UI to WALKING.
            if (walk.walkData?.isStarted == 1) {
                showProgressDialog(R.string.walk_resuming)
                apiClient.resumeWalk(walk.walkData?.walkId
                    ?: "", this.resumeWalkListener)
            } else {
                val locationPerms = ExtendedCareBaseActivity.locationPerms
                // The state button is enabled only when every location permission is already
                // granted; otherwise its enabled state is left unchanged.
                if (EasyPermissions.hasPermissions(this, *locationPerms)) {
                    binding.changeServiceStateButton.isEnabled = true
                }

                updateWalkAddressLabel()
            }
            // Extensions are fetched for both started and not-started visits.
            fetchServiceExtensions(walk.walkData.walkId)
            bindWalkDetails()

            isAppChatEnabled = walk.walkData?.isAppChatCapble ?: false
            chatObserverIfApplicable()

            setSmsHelpNumber()
        } else {
            // The literal "UNKNOWN!" is logged when there is no walker id, so the crash log always
            // names both fields.
            val walkerId = sessionManager.walker?.id ?: "UNKNOWN!"
            FirebaseCrashUtil.log("Null walk; walk: $walkId user: $walkerId")
            Timber.d("Null walk; walk: $walkId user: $walkerId")
            showToast(getString(R.string.retry, "1028-1"))
        }
    }

    /**
     * Maps the base class's generic state callbacks onto drop-in states.
     */
    override fun setStateArrivingUpdate() {
        updateServiceState(DropInServiceState.ARRIVING)
    }

    override fun setStateMeetUpdate() {
    }

    override fun setStateReadyUpdate() {
        updateServiceState(DropInServiceState.READY)
    }

    override fun setTitle(titleId: Int) {
        // Mirrors the title into the custom toolbar text view, because the toolbar shows that view
        // rather than the activity title.
        super.setTitle(titleId)
        binding.toolbar.wagToolbarTitleTextView?.setText(titleId)
    }

    override fun toggleAddonsViewIfApplicable() {
        // The add-on line appears only when formattedAddons has text, and is removed from layout
        // otherwise.
        if (formattedAddons.isNotEmpty()) {
            binding.addonsTextView.setVisible()
            binding.addonsTextView.text = getString(R.string.add_on_details, formattedAddons)
        } else {
            binding.addonsTextView.setGone()
        }
    }

    /**
     * These overrides hand the base class this layout's views.
     */
    override fun getChangeServiceStateButton(): Button {
        return binding.changeServiceStateButton
    }

    override fun getHelpLayout(): HelpLayout {
        return binding.helpLayout.help
    }

    override fun getRootViewGroup(): ViewGroup {
        return binding.root
    }

    override fun getSnackBarView(): View {
        return binding.dropInSnackBar
    }

    private fun updateAddressAndMap() {
        // Shows the address and sets latLng from the owner's coordinates; a missing walkData or
        // owner gives 0.0 for each axis.
        binding.address.text = walk?.walkData?.address
        latLng = LatLng(
            walk?.takeIf { it.walkData != null && it.walkData?.owner != null }?.walkData?.owner?.latitude?.toDouble()
                ?: 0.0,
            walk?.takeIf { it.walkData != null && it.walkData?.owner != null }?.walkData?.owner?.longitude?.toDouble()
                ?: 0.0
        )
        val count = walk?.walkData?.dogCount ?: 0
        markerLayout?.apply {
            val badgeCountImageView = findViewById<ImageView>(R.id.badgeCountImageView)
            val dogCountTextView = findViewById<TextView>(R.id.dogCountTextView)

            // The badge counts extra dogs beyond the one in the marker: a dogCount of 3 shows
            // "+2", while 0 or 1 hides both badge views.
            if (count > 1) {
                badgeCountImageView?.visibility = View.VISIBLE
                dogCountTextView?.visibility = View.VISIBLE

                dogCountTextView?.text = "+" + (count - 1)
            } else {
                badgeCountImageView?.visibility = View.GONE
                dogCountTextView?.visibility = View.GONE
            }
        }

        // The marker image loads only when both markerTarget and walk exist.
        markerTarget?.apply {
            walk?.let { loadDogMarker(this, it) }
        }
    }

    private fun updateServiceState(state: DropInServiceState) {
        // Stores the state and the walker status derived from it, which the base class reads when
        // the state changes.
        baseServiceState = state
        serviceStateValue = DropInServiceState.getWalkerStatus(state)

        binding.changeServiceStateButton.setText(state.stringId)

        // WALKING swaps in the in-visit control layout; every other state shows the bottom
        // controller.
        if (baseServiceState == DropInServiceState.WALKING) {
            binding.dropInBottomControllerLinearLayout.visibility = View.GONE
            binding.whileDropInControlLayout.visibility = View.VISIBLE
        } else {
            binding.dropInBottomControllerLinearLayout.visibility = View.VISIBLE
            binding.whileDropInControlLayout.visibility = View.GONE
        }

        // For READY and WALKING the state string is a format whose placeholder takes the booked
        // type's name; this replaces the plain text set just above. Other states keep the plain
        // text.
        if (baseServiceState == DropInServiceState.WALKING || baseServiceState == DropInServiceState.READY) {
            binding.changeServiceStateButton.text =
                String.format(
                    Locale.US,
                    getString(state.stringId),
                    getString(walk.toBookedType().typeNameId)
                )
        }
    }

    /**
     * Refreshes the address and marker, then fills the location label with the drop-in visit name.
     */
    private fun updateWalkAddressLabel() {
        updateAddressAndMap()
        binding.walkAddressLabelText?.text =
            String.format(
                getString(R.string._s_location),
                getString(R.string.drop_in_visit)
            )
    }

    /**
     * Fills the dog list, address and from/to time lines.
     */
    private fun bindWalkDetails() {
        displayAddonsInProgressService()
        val dogList = walk?.takeIf { it.walkData != null }?.walkData?.dogList.orEmpty()
        val dogInfoAdapter = DropInDogInfoAdapter(dogList)
        binding.dogInfoRecyclerView.adapter = dogInfoAdapter
        binding.addressTextView.text = walk?.walkData?.address
        // The start time falls back to now when walkStarted is missing, and again when its string
        // form cannot be parsed back into a date.
        val startTime = walk?.takeIf { it.walkData != null }?.walkData?.walkStarted ?: Date()

        val startDate: Date = startTime.toString().parseDateTime() ?: Date()

        val startTimeTxt = startDate.formatTime12()
        val endTime = walk?.takeIf { it.walkData != null }?.walkData?.endTime ?: Date()

        // The end time shown is start plus the duration, not walkData.endTime: a 2:00 PM start
        // with a 30-minute duration shows "2:30 PM" and "30 min".
        val durationText = "${getWalkDurationMinutes(endTime)} min"

        val toEndTimeTxt = startDate.addMinutes(getWalkDurationMinutes(endTime)).formatTime12()

        binding.fromTimeTextView.text =
            String.format(Locale.US, getString(R.string.from_dynamic_value), startTimeTxt).fromHtml()

        binding.toTimeTextView.text =
            String.format(
                Locale.US,
                getString(R.string.to_and_duration_dynamic_value),
                toEndTimeTxt,
                durationText
            ).fromHtml()
    }

    /**
     * While the flyout is open the five main fabs are hidden, and closing it restores them; the
     * two calls must stay paired.
     */
    private fun showFlyoutMenu() {
        binding.videoFeedPlayMenuButtonsLayout.flyoutGroup.setVisibilityFromBoolean(true)
        setFabsVisible(false)
    }

    private fun hideFlyoutMenu() {
        binding.videoFeedPlayMenuButtonsLayout.flyoutGroup.setVisibilityFromBoolean(false)
        setFabsVisible(true)
    }

    private fun setFabsVisible(isShown: Boolean) {
        binding.noteFab.setVisibilityFromBoolean(isShown)
        binding.accessInfoFab.setVisibilityFromBoolean(isShown)
        binding.chatFab.setVisibilityFromBoolean(isShown)
        binding.emergencyCallFab.setVisibilityFromBoolean(isShown)
        binding.plusFab.setVisibilityFromBoolean(isShown)
    }

    /**
     * With more than one item selected, the given ids are ignored and the same request goes to
     * every stored item that has both a service uuid and an edit uuid; items missing either are
     * skipped. A count of 0 or 1 sends one update with the given ids.
     */
    private fun submitServiceExtensionUpdates(
        selectedItemCount: Int,
        serviceUuid: String,
        serviceExtensionEditId: String
    ) {
        if (selectedItemCount > 1) {
            serviceExtensionItems.forEach {
                val serviceExtensionEditId = it.serviceEdit?.uuid
                val serviceId = it.serviceUuid
                if (serviceExtensionEditId != null && serviceId != null) {
                    Timber.d("multiple selection update")
                    serviceExtensionViewModel?.serviceExtensionsUpdate(
                        serviceId,
                        serviceExtensionEditId,
                        serviceExtensionUpdateRequest
                    )
                }
            }
        } else {
            serviceExtensionViewModel?.serviceExtensionsUpdate(
                serviceUuid,
                serviceExtensionEditId,
                serviceExtensionUpdateRequest
            )
        }
    }

    private fun observeServiceExtensions() {
        // Keeps the stored opt-in in line with the server setting; a false value also hides the
        // banner at once.
        serviceExtensionViewModel?.serviceExtensionsEnabledLiveData?.observe(this) { serviceExtensionsEnabledLiveData ->
            if (serviceExtensionsEnabledLiveData) {
                persistentDataManager.serviceExtensionOptIn = true
            } else {
                binding.bannerServiceExtensionLayout.visibility = View.GONE
                persistentDataManager.serviceExtensionOptIn = false
            }
        }

        // The banner is the way back into the sheet after "no thanks".
        binding.bannerServiceExtensionLayout.setOnClickListener {
            onServiceExtensionBannerClicked(it)
        }

        serviceExtensionViewModel?.serviceExtensionLiveData?.observe(
            this
        ) { serviceExtensionResponse ->
            serviceExtensionResponse?.let {
                // Each response replaces the stored items; an empty list stops here and leaves the
                // banner and timer untouched.
                serviceExtensionItems = it.items as MutableList<ServiceExtensionItems>

                if (serviceExtensionItems.isNullOrEmpty()) return@observe

                Timber.d(" service extension response: ${serviceExtensionItems.joinToString()}")

                // Records every item's expiry before the accepted and pending checks, so
                // expiryTimes fills even when no offer is shown.
                serviceExtensionItems.forEach { item ->
                    item.serviceEdit?.expiresAt?.let {
                        expiryTimes.add(DateUtil.jodaInstantParseStringToDate(it).time)
                    }

                    item.serviceEdit?.walkerStatus
                }

                // An extension is offered only while a request is pending and none was accepted
                if (hasWalkerAcceptedRequest(serviceExtensionItems)) return@observe

                // The countdown length comes from the booked type's task length in minutes,
                // defaulting to 60: 30 minutes gives 1,800,000 ms and the default gives 3,600,000
                // ms.
                if (hasWalkerPendingRequest(serviceExtensionItems)) {
                    val bookedType = walk?.toBookedType()?.taskType
                    val minutes = bookedType?.length ?: 60
                    val expirationTime = minutes * 60 * 1000L

                    // Each timer emission calls showServiceExtensionBanner again; after the sheet
                    // has been shown once for this walk, these calls only make the banner visible.
                    countDownTimerViewModel.currentTimeLiveData.observe(this) {
                        showServiceExtensionBanner()
                    }

                    // Passes 5000 ms as the second timer argument; the call after it shows the
                    // offer at once rather than waiting for the first emission.
                    countDownTimerViewModel.startTimer(expirationTime, 5000L)
                    showServiceExtensionBanner()
                }
            }
        }
        serviceExtensionViewModel?.errorLiveData?.observe(this) { error ->
        }
    }

    private fun showServiceExtensionBanner() {
        // Returns only when opt-in is explicitly false; a null value counts as opted in.
        if (persistentDataManager.serviceExtensionOptIn?.not() == true) return

        val serviceExtensionBottomSheetAlreadyShown =
            persistentDataManager.alreadyShownServiceExtensionBottomSheet
        // The sheet opens at most once per walk id; after that only the banner appears. Without a
        // walkTypeId nothing is shown.
        if (serviceExtensionBottomSheetAlreadyShown.hasShown && serviceExtensionBottomSheetAlreadyShown.serviceId == walkId) {
            binding.bannerServiceExtensionLayout.visibility = View.VISIBLE
        } else {
            walk?.walkData?.walkTypeId?.let {
                showServiceExtensionSheet(
                    this,
                    serviceExtensionItems,
                    it.toInt()
                )
            }
        }
    }

    /**
     * Reopens the sheet only while some request is pending and none has been accepted.
     */
    private fun onServiceExtensionBannerClicked(view: View?) {
        if (!hasWalkerAcceptedRequest(serviceExtensionItems) && hasWalkerPendingRequest(
                serviceExtensionItems
            )
        ) {
            walk?.walkData?.walkTypeId?.let {
                showServiceExtensionSheet(
                    this,
                    serviceExtensionItems,
                    it.toInt()
                )
            }
        }
    }

    private fun showServiceExtensionSheet(
        activity: Activity?,
        serviceExtensionItems: List<ServiceExtensionItems>,
        walkTypeId: Int
    ) {
        // Skips the sheet when the activity is null or finishing, so no fragment is shown on a
        // closing screen.
        if (activity != null && !activity.isFinishing) {
            serviceExtensionBottomSheet =
                ServiceExtensionBottomSheet.newInstance(serviceExtensionItems, walkTypeId)
            // Records the walk as shown before showing the sheet, so later timer emissions for
            // this walk fall through to the banner.
            persistentDataManager.alreadyShownServiceExtensionBottomSheet =
                ServiceExtensionDisplayedForService(true, walkId)
            serviceExtensionBottomSheet?.show(supportFragmentManager, "ServiceExtensionBottomSheet")
        }
    }

    private fun observeServiceExtensionUpdates() {
        serviceExtensionViewModel?.serviceExtensionUpdateLiveData?.observe(this) {
            // The accepted dialog appears only for a successful update whose request was an
            // accept; declines succeed without it.
            if (it == true && serviceExtensionUpdateRequest.walkerStatus != null && serviceExtensionUpdateRequest.walkerStatus == "accepted") {
                showServiceExtensionAcceptedDialogIfApplicable()
            }
        }
        // Any extension error shows a generic alert.
        serviceExtensionViewModel?.errorLiveData?.observe(this) {
            Timber.d("service extension error response: $it")
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "extend your service")
            )
        }
    }

    /**
     * Result of the start-walk call made from the READY state.
     */
    private val startWalkListener = object : RequestListener() {
        override fun onError(response: Any) {
            // isDying makes each callback return early and skip all UI work.
            if (isDying) return
            dismissProgressDialog()
            // On failure the button returns to READY so the walker can retry; a String response is
            // shown as a toast and the screen closes.
            updateServiceState(DropInServiceState.READY)
            if (response is String) {
                showToast(response)
                finish()
            } else {
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "start walk")
                )
            }
        }

        // On success, extensions are fetched again, the screen switches to WALKING, and location
        // tracking starts if location is on; otherwise location services are checked.
        override fun onSuccess(response: Any) {
            if (isDying) return
            displayAddonsInProgressService()
            walk?.walkData?.walkId?.let { fetchServiceExtensions(it) }
            setTitle(toggleTitle())
            updateServiceState(DropInServiceState.WALKING)
            binding.inProgressContentLinearLayout.setVisible()
            binding.plusFabFrameLayout.setVisible()
            dismissProgressDialog()
            if (locationEnabled) {
                startService()
            } else {
                checkLocationServices(true)
            }
        }
    }

    private fun fetchServiceExtensions(walkId: String) {
        // Extensions are requested only when the "SERVICE_EXTENSIONS_PCG" split flag is on and the
        // walk id is not empty.
        val split = SplitClientManager.isSplitOn("SERVICE_EXTENSIONS_PCG")
        Timber.d("split treatment${split}")

        if (walkId.isNotEmpty() && split) {
            serviceExtensionViewModel?.fetchServiceExtensions(walkId)
        }
    }

    /**
     * Result of resuming a visit that was already started.
     */
    private val resumeWalkListener = object : RequestListener() {
        override fun onError(response: Any) {
            if (isDying) return
            dismissProgressDialog()
            Timber.e("Request error: $response")
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "resume walk")
            )
        }

        @Suppress("DEPRECATION")
        override fun onSuccess(response: Any) {
            if (isDying) return
            setTitle(toggleTitle())
            updateServiceState(DropInServiceState.WALKING)
            binding.inProgressContentLinearLayout.setVisible()
            binding.plusFabFrameLayout.setVisible()
            dismissProgressDialog()
            // Applies WALKING again once a last location is known, in addition to the direct
            // update above.
            fetchLocationAndRefresh(DropInServiceState.WALKING)
            binding.changeServiceStateButton.isEnabled = true

            // A "walk_end" intent extra sends the walker straight into the end-visit check after
            // resuming.
            if (intent.getBooleanExtra("walk_end", false)) {
                checkHostEnd(walk, endRequestListener)
            }

            // Without a walk or its walkData, the address label and location start are skipped.
            this@DropInVisitActivity.walk ?: return
            walk?.walkData ?: return

            updateWalkAddressLabel()

            // This path tests locationReady, while starting a walk tests locationEnabled.
            if (locationReady) {
                startService()
            } else {
                checkLocationServices(true)
            }
        }
    }

    private fun fetchLocationAndRefresh(state: DropInServiceState) {
        // The state is applied only when a last location exists; a null location leaves the state
        // unchanged.
        locationManager?.fetchLastLocation(locationViewModel)?.addOnSuccessListener { location: Location? ->
            if (location != null) {
                updateServiceState(state)
                Timber.d("Location Info: " + location.latitude + ", " + location.longitude)
            }
        }
    }

    /**
     * Wires every button once; setupToolbarAndMap calls it after the map is set up.
     */
    private fun setupClickListeners() {
        setupAddressOverlay()
        setupNoteFabs()
        setupAccessInfoFabs()
        setupChatFabs()
        setupServiceStateButton()
        setupEmergencyFabs()
        setupWagCamOverlay()
        setupPlusAndVideoButtons()
        setupPictureFab()
        setupVideoFab()
        setupDogFoodFab()
        setupTennisBallFab()
        setupMoreFab()
    }

    private fun setupAddressOverlay() {
        binding.addressOverlayConstraintLayout.setOnClickListener { onAddressOverlayClicked(it) }
    }

    private fun onAddressOverlayClicked(view: View) {
        navigateToExternalMapToShowAddress()
    }

    /**
     * The in-visit fab and the pre-visit fab open the same notes panel with the same views.
     */
    private fun setupNoteFabs() {
        binding.whileDropInControlWalkNoteFab.setOnClickListener { onWalkNoteFabClicked(it) }
        binding.noteFab.setOnClickListener { onNoteFabClicked(it) }
    }

    private fun onWalkNoteFabClicked(view: View) {
        navigateToNote(
            view,
            binding.helpLayout.help,
            binding.lockNotes,
            binding.lockNotesTitle,
            binding.lockNotesText,
            binding.infoContainer
        )
    }

    private fun onNoteFabClicked(view: View) {
        navigateToNote(
            view,
            binding.helpLayout.help,
            binding.lockNotes,
            binding.lockNotesTitle,
            binding.lockNotesText,
            binding.infoContainer
        )
    }

    /**
     * Both access-info fabs lead to the same panel.
     */
    private fun setupAccessInfoFabs() {
        binding.whileDropInControlAccessInfoFab.setOnClickListener {
            onWhileAccessInfoFabClicked(it)
        }
        binding.accessInfoFab.setOnClickListener { onAccessInfoFabClicked(it) }
    }

    private fun onWhileAccessInfoFabClicked(view: View) {
        navigateToAccessInfo(
            view,
            binding.helpLayout.help,
            binding.lockNotes,
            binding.lockNotesTitle,
            binding.lockNotesText,
            binding.infoContainer
        )
    }

    private fun onAccessInfoFabClicked(view: View) {
        navigateToAccessInfo(
            view,
            binding.helpLayout.help,
            binding.lockNotes,
            binding.lockNotesTitle,
            binding.lockNotesText,
            binding.infoContainer
        )
    }

    /**
     * Both chat fabs open owner contact with the same views, plus the help title.
     */
    private fun setupChatFabs() {
        binding.whileDropInControlChatFab.setOnClickListener { onWhileChatFabClicked(it) }
        binding.chatFab.setOnClickListener { onChatFabClicked(it) }
    }

    private fun onWhileChatFabClicked(view: View) {
        navigateToContactToOwner(
            view,
            binding.helpLayout.help,
            binding.lockNotes,
            binding.lockNotesTitle,
            binding.lockNotesText,
            binding.helpLayout.helpTextTitle,
            binding.infoContainer
        )
    }

    private fun onChatFabClicked(view: View) {
        navigateToContactToOwner(
            view,
            binding.helpLayout.help,
            binding.lockNotes,
            binding.lockNotesTitle,
            binding.lockNotesText,
            binding.helpLayout.helpTextTitle,
            binding.infoContainer
        )
    }

    private fun setupServiceStateButton() {
        binding.changeServiceStateButton.setOnClickListener { onServiceStateButtonClicked(it) }
    }

    /**
     * Acts on the state the button currently shows.
     */
    private fun onServiceStateButtonClicked(view: View) {
        // The layouts are first toggled from the old state; any updateServiceState call below then
        // sets them again for the new state.
        if (baseServiceState == DropInServiceState.READY) {
            binding.dropInBottomControllerLinearLayout.visibility = View.GONE
            binding.whileDropInControlLayout.visibility = View.VISIBLE
        } else {
            binding.dropInBottomControllerLinearLayout.visibility = View.VISIBLE
            binding.whileDropInControlLayout.visibility = View.GONE
        }
        // ARRIVING moves to READY; booked types that are not drop-ins first get the report-card
        // tips dialog.
        if (baseServiceState == DropInServiceState.ARRIVING) {
            if (!walk.toBookedType().isDropIn()) {
                ReportCardTipsDialogFragment.show(
                    supportFragmentManager,
                    true,
                    walk?.walkData?.walkTypeId
                )
            }
            updateServiceState(DropInServiceState.READY)
            fetchLocationAndRefresh(DropInServiceState.READY)
        } else if (baseServiceState == DropInServiceState.NOTESSTART) {
            updateServiceState(DropInServiceState.READY)
            closeInfo(
                binding.helpLayout.help,
                binding.lockNotes,
                binding.lockNotesTitle,
                binding.lockNotesText,
                binding.infoContainer
            )
        } else if (baseServiceState == DropInServiceState.NOTES) {
            closeInfo(
                binding.helpLayout.help,
                binding.lockNotes,
                binding.lockNotesTitle,
                binding.lockNotesText,
                binding.infoContainer
            )
            updateServiceState(DropInServiceState.READY)
        } else if (baseServiceState == DropInServiceState.READY) {
            if (locationEnabled) {
                checkLocationServices(false)
                binding.inProgressContentLinearLayout.setVisible()
                binding.plusFabFrameLayout.setVisible()
                apiClient.startWalk(walk?.walkData?.walkId ?: "", startWalkListener)
            } else {
                showLocationTurnOnSnackBar()
            }
        } else if (baseServiceState == DropInServiceState.WALKING) {
            checkHostEnd(walk, endRequestListener)
        }
    }

    /**
     * Both emergency fabs open the emergency call screen for this walk's booked type.
     */
    private fun setupEmergencyFabs() {
        binding.whileDropInControlEmergencyCallFab.setOnClickListener {
            onWhileEmergencyFabClicked(it)
        }
        binding.emergencyCallFab.setOnClickListener { onEmergencyFabClicked(it) }
    }

    private fun onWhileEmergencyFabClicked(view: View) {
        startActivity(
            EmergencyCallActivity.createIntent(
                applicationContext,
                walk.toBookedType()
            )
        )
    }

    private fun onEmergencyFabClicked(view: View) {
        startActivity(
            EmergencyCallActivity.createIntent(
                applicationContext,
                walk.toBookedType()
            )
        )
    }

    private fun setupWagCamOverlay() {
        // The binding field is nullable, so this overlay exists only in some layout variants and
        // is wired only when present.
        binding.wagCamOverlay?.setOnClickListener { onWagCamOverlayClicked(it) }
    }

    private fun onWagCamOverlayClicked(view: View) {
        navigateToWebCam(view)
    }

    /**
     * Wires the flyout's open, close and action buttons.
     */
    private fun setupPlusAndVideoButtons() {
        binding.plusFab.setOnClickListener { onPlusFabClicked(it) }

        binding.videoFeedPlayMenuButtonsLayout.closeControlFab.setOnClickListener {
            onCloseFlyoutClicked(
                it
            )
        }
        binding.videoFeedPlayMenuButtonsLayout.feedFab.setOnClickListener { onFeedFabClicked(it) }
        binding.videoFeedPlayMenuButtonsLayout.playFab.setOnClickListener { onPlayFabClicked(it) }
        binding.videoFeedPlayMenuButtonsLayout.videoFab.setOnClickListener {
            onVideoMenuFabClicked(
                it
            )
        }
    }

    private fun onPlusFabClicked(view: View) {
        showFlyoutMenu()
    }

    private fun onCloseFlyoutClicked(view: View) {
        hideFlyoutMenu()
    }

    /**
     * Each flyout action closes the flyout before acting, so the main fabs come back.
     */
    private fun onFeedFabClicked(view: View) {
        hideFlyoutMenu()
        setFeedPin()
    }

    private fun onPlayFabClicked(view: View) {
        hideFlyoutMenu()
        setPlaytimePin()
    }

    private fun onVideoMenuFabClicked(view: View) {
        hideFlyoutMenu()
        navigateToLiveVideo()
    }

    private fun setupToolbarAndMap() {
        // Sets up the toolbar, scrolling lock notes and map; a map initialization failure is
        // logged, and map and button setup still run.
        ActionBarUtils.setupWithToolbar(this, title.toString(), binding.toolbar.root)
        binding.lockNotesText.movementMethod = ScrollingMovementMethod()
        try {
            MapsInitializer.initialize(applicationContext)
        } catch (e: Exception) {
            Timber.e(e, e.localizedMessage)
        }
        setupMap()
        setupClickListeners()
    }

    private fun setupPictureFab() {
        binding.whileDropInPictureControlCameraFab.setOnClickListener { onPictureFabClicked(it) }
    }

    private fun onPictureFabClicked(view: View) {
        launchCameraOrSeekPermission()
    }

    private fun setupVideoFab() {
        binding.whileDropInVideoControlCameraFab.setOnClickListener { onVideoFabClicked(it) }
    }

    private fun onVideoFabClicked(view: View) {
        navigateToLiveVideo()
    }

    private fun setupDogFoodFab() {
        binding.whileDropInControlDogFoodFab.setOnClickListener { onDogFoodFabClicked(it) }
    }

    private fun onDogFoodFabClicked(view: View) {
        setFeedPin()
    }

    private fun setupTennisBallFab() {
        binding.whileDropInControlTennisBallFab.setOnClickListener { onTennisBallFabClicked(it) }
    }

    private fun onTennisBallFabClicked(view: View) {
        setPlaytimePin()
    }

    private fun setupMoreFab() {
        binding.whileDropInControlMoreFab.setOnClickListener { onMoreFabClicked(it) }
    }

    /**
     * Swaps two groups of four fabs with the slide animations and toggles the more icon between
     * close on grey and more on white.
     */
    private fun onMoreFabClicked(view: View) {
        if (isFlyoutOpen) {
            binding.whileDropInControlMoreFab.setImageResource(R.drawable.ic_more_icon)
            binding.whileDropInControlMoreFab.backgroundTintList =
                ColorStateList.valueOf(getColor(R.color.white))
            showOut(binding.whileDropInControlWalkNoteFab)
            showOut(binding.whileDropInControlAccessInfoFab)
            showOut(binding.whileDropInControlChatFab)
            showOut(binding.whileDropInControlEmergencyCallFab)
            showIn(binding.whileDropInVideoControlCameraFab)
            showIn(binding.whileDropInPictureControlCameraFab)
            showIn(binding.whileDropInControlDogFoodFab)
            showIn(binding.whileDropInControlTennisBallFab)
            isFlyoutOpen = false
        } else {
            binding.whileDropInControlMoreFab.setImageResource(R.drawable.ic_close)
            binding.whileDropInControlMoreFab.backgroundTintList =
                ColorStateList.valueOf(getColor(R.color.wagDsmGrey2))
            showIn(binding.whileDropInControlWalkNoteFab)
            showIn(binding.whileDropInControlAccessInfoFab)
            showIn(binding.whileDropInControlChatFab)
            showIn(binding.whileDropInControlEmergencyCallFab)
            showOut(binding.whileDropInVideoControlCameraFab)
            showOut(binding.whileDropInPictureControlCameraFab)
            showOut(binding.whileDropInControlDogFoodFab)
            showOut(binding.whileDropInControlTennisBallFab)
            isFlyoutOpen = true
        }
    }

    /**
     * Slides the view up by its own height while fading it in over 200 ms. The empty listener
     * replaces any listener an earlier showOut left on this view's animator, so the view is not
     * hidden when this animation ends.
     */
    private fun showIn(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.translationY = view.height.toFloat()
        view.animate()
            .setDuration(200)
            .translationY(0f)
            .setListener(object : AnimatorListenerAdapter() {})
            .alpha(1f)
            .start()
    }

    /**
     * The view is made visible first so the fade-out can be seen, and it becomes GONE only when
     * the animation ends. A view that has not been laid out has height 0, so it only fades.
     */
    private fun showOut(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 1f
        view.translationY = 0f
        view.animate()
            .setDuration(200)
            .translationY(view.height.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
            .alpha(0f)
            .start()
    }

    /**
     * Duration in minutes: a positive extendedLength wins (45 gives 45); otherwise the minutes
     * from walkData.startTime to endTime; otherwise 0.
     */
    private fun getWalkDurationMinutes(endTime: Date): Long {
        return if (walk?.takeIf { it.walkData != null }?.walkData?.extendedLength ?: 0 > 0) {
            walk?.walkData?.extendedLength?.toLong()!!
        } else if (walk?.takeIf { it.walkData != null }?.walkData?.startTime != null) {
            walk!!.walkData!!.startTime!!.minutesBetween(endTime)
        } else {
            0
        }
    }
}
