/*
 * Runs the overnight sitting or boarding screen: it inflates the view binding, wires every button,
 * and moves the booking through `Walk.SittingServiceState` values. Walk data arrives through
 * `onWalkInfoSuccessUpdate`. An already-started walk is resumed through `apiClient.resumeWalk`.
 * Otherwise the main state button advances the booking from ARRIVING to READY, then `startWalk`
 * moves it to WALKING, and a click while WALKING runs the host-end check. `applyServiceState` is
 * the only writer of `serviceState`; it also updates the base-class `serviceStateValue`, the
 * button label and the control layout, so every state change goes through it. The More fab swaps
 * between two groups of fabs, and `moreMenuOpen` records which group is showing.
 */
package com.galtara.walker.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.galtara.walker.R
import com.galtara.walker.adapters.DropInDogInfoAdapter
import com.galtara.walker.databinding.ActivityOvernightBinding
import com.galtara.walker.model.Walk
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.component.HelpLayout
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.DateUtil
import com.galtara.walker.util.FirebaseCrashUtil
import com.galtara.walker.view.fragment.dialogfragment.ReportCardTipsDialogFragment
import com.galtara.walker.view_model.BookedType
import com.galtara.walker.view_model.toBookedType
import timber.log.Timber
import markers.DogMarkerTarget
import pub.devrel.easypermissions.EasyPermissions
import app.util2.formatDayMonth
import app.image.setGone
import app.image.setVisible
import app.image.slideDownAndHide
import app.image.slideUpFadeIn
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Screen for an overnight service (sitting or boarding).
 * All states are controlled based on [Walk.SittingServiceState].
 */
class OvernightActivity : ExtendedCareBaseActivity() {
    /**
     * `createIntent` puts the walk id and the meet flag under fixed string keys. This class reads
     * back only the meet flag, in `onCreate`, and defaults it to false.
     */
    companion object {
        @JvmStatic
        fun createIntent(
            context: Context, walkId: String, isMeet: Boolean
        ): Intent {
            val intent = Intent(context, OvernightActivity::class.java)
            intent.putExtra("ARG_WALK_ID", walkId)
            intent.putExtra("ARG_WALK_MEET_KEY", isMeet)
            return intent
        }
    }

    /**
     * Starts as ARRIVED, which no branch of the state button handles, so a click before any state
     * update does nothing.
     */
    private var serviceState: Walk.SittingServiceState = Walk.SittingServiceState.ARRIVED
    /**
     * `expandMoreMenu` sets this to true and `collapseMoreMenu` sets it to false; the More fab
     * decides which of the two to call from it.
     */
    private var moreMenuOpen: Boolean = false
    /**
     * Assigned in `onCreate`; the view getters below and the `setTitle` override throw if they are
     * used before that assignment.
     */
    private lateinit var binding: ActivityOvernightBinding

    /**
     * These getters hand this screen's views to the base class, which looks them up through these
     * overrides.
     */
    override fun getChangeServiceStateButton(): Button = binding.changeServiceStateButton

    override fun getHelpLayout(): HelpLayout = binding.helpLayoutInclude.help

    override fun getRootViewGroup(): ViewGroup = binding.mainOverNightConstraintLayout

    override fun getSnackBarView(): View = binding.overNightSnackBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOvernightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null intent or a missing extra yields false; the value is copied into the base field
        // `isMeetSB`.
        val isMeetNGreetDisplay = intent?.getBooleanExtra("ARG_WALK_MEET_KEY", false) ?: false
        isMeetSB = isMeetNGreetDisplay
        // This call goes through the `setTitle` override, which writes into `binding.toolbar`, so
        // it must come after `binding` is assigned.
        setTitle(R.string.empty)

        // Runs after the title is set, because toolbar setup reads `title.toString()`.
        setupToolbarAndMap()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The info overlay is hidden only when it is currently visible.
        if (binding.infoContainer.visibility == View.VISIBLE) binding.infoContainer.setGone()
    }

    /**
     * Each of these three hooks routes through `applyServiceState`, so the button text and control
     * visibility follow the new state.
     */
    override fun setStateArrivingUpdate() {
        applyServiceState(Walk.SittingServiceState.ARRIVING)
    }

    override fun setStateMeetUpdate() {
        applyServiceState(Walk.SittingServiceState.MEET)
    }

    override fun setStateReadyUpdate() {
        applyServiceState(Walk.SittingServiceState.READY)
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        // Keeps the activity title and the custom toolbar title in step; the toolbar update is
        // skipped when the binding has no such view.
        binding.toolbar.wagToolbarTitleTextView?.setText(titleId)
    }

    /**
     * Any other request code is ignored. A location denial also clears `locationEnabled`, which
     * the READY branch of the state button and `updateBoardingStartState` both check.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // 111: camera permission, 222: location permission
        if (requestCode == 111) {
            showCameraTurnOnSnackBar()
        } else if (requestCode == 222) {
            locationEnabled = false
            showLocationTurnOnSnackBar()
        }
    }

    override fun onWalkInfoSuccessUpdate(walk: Walk) {
        // Computed before the null check; the valid branch uses it for the upcoming title.
        val booked = walk.toBookedType()
        // A missing `walkData` or a missing dog is logged to both crash logging and Timber, with
        // the walk id and the walker id ("UNKNOWN!" when there is no session walker). A retry
        // toast is then shown and no UI is updated.
        if (walk.walkData == null || walk.walkData?.dog == null) {
            val currentWalker = sessionManager.walker
            val walkerId: String = if (currentWalker == null) "UNKNOWN!" else currentWalker.id
            FirebaseCrashUtil.log(
                "Null walk; " +
                        "walk: " + walkId +
                        " " + "user: " + walkerId
            )

            Timber.i(
                "Null walk; " +
                        "walk: " + walkId +
                        " " + "user: " + walkerId
            )

            showToast(
                getString(
                    R.string.retry,
                    "1026-3"
                )
            )
        } else {
            // On valid data, the title, address visibility and boarding start state are set before
            // the resume-or-prepare branch.
            setTitle(booked.upcomingTitleId)
            updateAddressVisibility(walk.walkData)
            updateBoardingStartState(walk.walkData)

            // A walk that has already started is resumed on the server
            if (walk.walkData?.isStarted == 1) {
                // Both callbacks of `resumeWalkListener` dismiss this dialog, except when the
                // activity is dying. A null walk id is sent as an empty string.
                showProgressDialog(R.string.walk_resuming)
                apiClient.resumeWalk(walk.walkData?.walkId ?: "", resumeWalkListener)
            } else {
                val permissions = ExtendedCareBaseActivity.locationPerms
                // For a walk that has not started, the state button is enabled only when every
                // location permission is already granted; otherwise its enabled state is left
                // unchanged.
                if (EasyPermissions.hasPermissions(this, *permissions)) {
                    binding.changeServiceStateButton.isEnabled = true
                }
                updateAddressLabel()
            }
            // Runs for both started and unstarted walks.
            updateInProgressDetails()

            // If the options menu has not been created yet, `walkMenu` is null and nothing is
            // hidden.
            val menuItem = walkMenu?.findItem(R.id.action_wag_cam)
            menuItem?.isVisible = false

            // Chat is enabled only when the flag is exactly true; null counts as disabled.
            isAppChatEnabled = walk.walkData?.isAppChatCapble == true
            chatObserverIfApplicable()
            setSmsHelpNumber()
        }
    }

    /**
     * The error dialog names "resume walk" whatever request failed.
     */
    override fun onWalkInfoErrorUpdate(throwable: Throwable?) {
        Timber.e("Request error: $throwable")
        showErrorAlertDialog(
            getString(R.string.error_title),
            getString(R.string.error_body, "resume walk")
        )
    }

    /**
     * An empty add-on string hides both views. Example: with add-ons "Bath, Brushing" and
     * `hasPickupAndDropoff` == 1, the commas are removed to give "Bath Brushing", which fills
     * `add_on_details_no_space`. Any other flag value, including null, puts the raw string into
     * `add_on_details`.
     */
    override fun toggleAddonsViewIfApplicable() {
        val addonsString = formattedAddons
        if (addonsString.isNotEmpty()) {
            binding.addonsTextViewContainer.setVisible()
            binding.addonsTextView.setVisible()
            val hasPickupAndDrop = walk
                ?.walkData?.sitting
                ?.hasPickupAndDropoff
            if (hasPickupAndDrop == 1) {
                val noSpace = addonsString.replace(",", "").trim()
                binding.addonsTextView.text =
                    getString(R.string.add_on_details_no_space, noSpace)
            } else {
                // Doesn't include pick/drop off
                binding.addonsTextView.text =
                    getString(R.string.add_on_details, addonsString)
            }
        } else {
            binding.addonsTextViewContainer.setGone()
            binding.addonsTextView.setGone()
        }
    }

    private fun setupToolbarAndMap() {
        ActionBarUtils.setupWithToolbar(
            this,
            title.toString(),
            binding.toolbar.root
        )

        // Lets the lock-notes text scroll inside its own TextView.
        binding.lockNotesText.movementMethod = ScrollingMovementMethod()

        // A failure to initialise maps is only logged, so map setup and the listeners below still
        // run.
        try {
            MapsInitializer.initialize(applicationContext)
        } catch (e: Exception) {
            Timber.e(e, e.localizedMessage)
        }

        setupMap() // Set map after adding binding

        setupListeners()
    }

    /**
     * Only assigns click listeners; no view state changes here.
     */
    private fun setupListeners() {
        setupAddressOverlayClick()

        setupChatButton()

        setupServiceStateButton()

        setupEmergencyButton()

        setupCameraButton()

        setupVideoButton()

        setupPlaytimeButton()

        setupFeedButton()

        setupCompletedButton()

        setupMoreButton()

        setupWalkNoteButton()

        setupAccessInfoButton()
    }

    private fun setupAddressOverlayClick() {
        binding.addressOverlayLineaLayout.setOnClickListener { view: View? ->
            navigateToExternalMapToShowAddress()
        }
    }

    private fun setupChatButton() {
        // The chat, emergency, note and access-info options close the More menu before navigating.
        binding.whileOvernightControlChatFab.setOnClickListener { view: View ->
            collapseMoreMenu()
            navigateToContactToOwner(
                view,
                binding.helpLayoutInclude.help,
                binding.lockNotes,
                binding.lockNotesTitle,
                binding.lockNotesText,
                binding.helpLayoutInclude.helpTextTitle, binding.infoContainer
            )
        }
    }

    private fun setupServiceStateButton() {
        binding.changeServiceStateButton.setOnClickListener { view: View ->
            if (serviceState === Walk.SittingServiceState.ARRIVING) {
                applyServiceState(Walk.SittingServiceState.READY)
                navigateToNote(
                    view,
                    binding.helpLayoutInclude.help,
                    binding.lockNotes,
                    binding.lockNotesTitle,
                    binding.lockNotesText,
                    binding.infoContainer
                )
                if (!walk.toBookedType().isDropIn()) {
                   ReportCardTipsDialogFragment.show(
                        supportFragmentManager,
                       true,
                       walk?.walkData?.walkTypeId
                    )
                }
                applyServiceState(Walk.SittingServiceState.READY)
                updateStateOnLocation(Walk.SittingServiceState.READY)
            } else if (serviceState === Walk.SittingServiceState.NOTESSTART) {
                // NOTESSTART and NOTES both close the info panel and end in READY; only the order
                // of the two steps differs.
                applyServiceState(Walk.SittingServiceState.READY)
                closeInfo(
                    binding.helpLayoutInclude.help,
                    binding.lockNotes,
                    binding.lockNotesTitle,
                    binding.lockNotesText,
                    binding.infoContainer
                )
            } else if (serviceState === Walk.SittingServiceState.NOTES) {
                closeInfo(
                    binding.helpLayoutInclude.help,
                    binding.lockNotes,
                    binding.lockNotesTitle,
                    binding.lockNotesText,
                    binding.infoContainer
                )
                applyServiceState(Walk.SittingServiceState.READY)
            } else if (serviceState === Walk.SittingServiceState.READY) {
                // Starting needs `locationEnabled`; without it, only the location snackbar is
                // shown and the state stays READY. On success `startWalkListener` moves to
                // WALKING; on failure it returns to READY.
                if (locationEnabled) {
                    checkLocationServices(false)
                    binding.inProgressContentLinearLayout.setVisible()
                    binding.whileOvernightControlLayout.setVisible()

                    // A null walk id is sent as an empty string.
                    apiClient.startWalk(
                        walk?.walkData?.walkId ?: "", startWalkListener
                    )
                } else {
                    showLocationTurnOnSnackBar()
                }
            } else if (serviceState === Walk.SittingServiceState.WALKING) {
                // WALKING branch: a click hands the walk to the host-end check, with
                // `endRequestListener` receiving the result.
                binding.whileOvernightControlLayout.setVisible()
                checkHostEnd(walk, endRequestListener)
            }
        }
    }

    private fun setupEmergencyButton() {
        binding.whileOvernightControlEmergencyCallFab.setOnClickListener { view: View? ->
            collapseMoreMenu()
            navigateToEmergency()
        }
    }

    private fun setupCameraButton() {
        // The camera, video, playtime, feed and completed fabs each call one action and do not
        // collapse the More menu; `expandMoreMenu` hides them while the menu is open.
        binding.whileOvernightPictureControlCameraFab.setOnClickListener { view: View? ->
            launchCameraOrSeekPermission()
        }
    }

    private fun setupVideoButton() {
        binding.whileOvernightVideoControlCameraFab.setOnClickListener {
            navigateToLiveVideo()
        }
    }

    private fun setupPlaytimeButton() {
        binding.whileOvernightControlTennisBallFab.setOnClickListener {
            setPlaytimePin()
        }
    }

    private fun setupFeedButton() {
        binding.whileOvernightControlDogFoodFab.setOnClickListener {
            setFeedPin()
        }
    }


    private fun setupCompletedButton() {
        binding.whileOvernightControlCompletedServiceFab.setOnClickListener {
            setServiceCompletedPin()
        }
    }

    // The idea is a fab type layout, if not visible let it appear, and vice-versa
    private fun setupMoreButton() {
        binding.whileOvernightControlMoreFab.setOnClickListener {
            if (moreMenuOpen) {
                collapseMoreMenu()
            } else {
                expandMoreMenu()
            }
        }
    }

    private fun setupWalkNoteButton() {
        // Opens the same notes panel as the ARRIVING branch, but without changing the service
        // state.
        binding.whileOvernightControlWalkNoteFab.setOnClickListener { view: View ->
            collapseMoreMenu()
            navigateToNote(
                view,
                binding.helpLayoutInclude.help,
                binding.lockNotes,
                binding.lockNotesTitle,
                binding.lockNotesText,
                binding.infoContainer
            )
        }
    }

    private fun setupAccessInfoButton() {
        binding.whileOvernightControlAccessInfoFab.setOnClickListener { view: View ->
            collapseMoreMenu()
            navigateToAccessInfo(
                view,
                binding.helpLayoutInclude.help,
                binding.lockNotes,
                binding.lockNotesTitle,
                binding.lockNotesText,
                binding.infoContainer
            )
        }
    }

    /**
     * Asynchronous. The state is applied only when the last-location fetch succeeds with a
     * non-null location. If `locationManager` is null or no location is known, the state is left
     * as it was.
     */
    private fun updateStateOnLocation(state: Walk.SittingServiceState) {
        locationManager?.fetchLastLocation(locationViewModel)?.addOnSuccessListener { location: Location? ->
            if (location != null) {
                applyServiceState(state)
                Timber.i("Location Info: " + location.latitude + ", " + location.longitude)
            }
        }
    }

    /**
     * Mirror of `expandMoreMenu`. It restores the More icon with a white tint, hides the four
     * option fabs (note, access info, chat, emergency) and shows the five action fabs again.
     */
    private fun collapseMoreMenu() {
        binding.whileOvernightControlMoreFab.setImageResource(R.drawable.ic_more_icon)
        binding.whileOvernightControlMoreFab.backgroundTintList =
            ColorStateList.valueOf(
                getColor(R.color.white)
            )
        slideDownAndHide(binding.whileOvernightControlWalkNoteFab)
        slideDownAndHide(binding.whileOvernightControlAccessInfoFab)
        slideDownAndHide(binding.whileOvernightControlChatFab)
        slideDownAndHide(binding.whileOvernightControlEmergencyCallFab)

        // All other options, should appear back on collapsing
        slideUpFadeIn(binding.whileOvernightPictureControlCameraFab)
        slideUpFadeIn(binding.whileOvernightVideoControlCameraFab)
        slideUpFadeIn(binding.whileOvernightControlTennisBallFab)
        slideUpFadeIn(binding.whileOvernightControlDogFoodFab)
        slideUpFadeIn(binding.whileOvernightControlCompletedServiceFab)
        moreMenuOpen = false
    }

    private fun expandMoreMenu() {
        // The close icon with a grey tint marks the open state, and the visible fab groups are
        // swapped the other way.
        binding.whileOvernightControlMoreFab.setImageResource(R.drawable.ic_close)
        binding.whileOvernightControlMoreFab.backgroundTintList =
            ColorStateList.valueOf(
                getColor(R.color.wagDsmGrey2)
            )
        slideUpFadeIn(binding.whileOvernightControlWalkNoteFab)
        slideUpFadeIn(binding.whileOvernightControlAccessInfoFab)
        slideUpFadeIn(binding.whileOvernightControlChatFab)
        slideUpFadeIn(binding.whileOvernightControlEmergencyCallFab)

        // Animate all other options that not needed while look into walk options it can be hidden
        slideDownAndHide(binding.whileOvernightPictureControlCameraFab)
        slideDownAndHide(binding.whileOvernightVideoControlCameraFab)
        slideDownAndHide(binding.whileOvernightControlTennisBallFab)
        slideDownAndHide(binding.whileOvernightControlDogFoodFab)
        slideDownAndHide(binding.whileOvernightControlCompletedServiceFab)
        moreMenuOpen = true
    }

    private fun updateAddressAndMap() {
        binding.address.text = walk?.walkData?.address
        // Missing owner coordinates fall back to 0.0 for latitude and longitude.
        val latitude = walk?.walkData?.owner?.latitude ?: 0.0
        val longitude = walk?.walkData?.owner?.longitude ?: 0.0
        latLng = LatLng(latitude, longitude)
        // The dog marker is loaded only when `markerTarget` is a `DogMarkerTarget` and a walk is
        // present.
        val target = markerTarget as? DogMarkerTarget
        if (target != null) {
            val currentWalk = walk
            if (currentWalk != null) {
                loadDogMarker(target, currentWalk)
            }
        }
    }

    private fun updateAddressLabel() {
        updateAddressAndMap()
        // The label is written after the address and map update, using `locationDescription`.
        binding.walkAddressLabelText?.text = locationDescription
    }

    /**
     * Only a boarding booking whose flag equals 0 hides the address. A null `sitting` or a null
     * flag compares unequal to 0, so the address stays visible.
     */
    private fun updateAddressVisibility(walkData: Walk.WalkData?) {
        // For boarding without pick-up and does not need pick-up address to be displayed.
        if (walkData?.walkTypeId == BookedType.BOARDING.getId()
            && walkData.sitting?.hasPickupAndDropoff == 0
        ) {
            binding.addressTextView.setGone()
        } else {
            binding.addressTextView.setVisible()
        }
    }

    /**
     * A boarding booking without pickup that has not started (`isStarted` == 0) skips ARRIVING and
     * goes straight to READY. Its controls are shown only while location is enabled; a null
     * `isStarted` does not match.
     */
    private fun updateBoardingStartState(walkData: Walk.WalkData?) {
        if (walkData?.walkTypeId == BookedType.BOARDING.getId()
            && walkData.sitting?.hasPickupAndDropoff == 0
            && walkData.isStarted == 0
        ) {
            applyServiceState(Walk.SittingServiceState.READY)
            if (locationEnabled) {
                checkLocationServices(false)
                binding.inProgressContentLinearLayout.setVisible()
                binding.whileOvernightControlLayout.setVisible()
            }
        }
    }

    private val locationDescription: String
        get() {
            // A null or unknown walk type becomes NONE.
            val bookedType = BookedType.fromValue(
                walk?.walkData?.walkTypeId ?: BookedType.NONE.getId()
            ) ?: BookedType.NONE
            // Boarding with the pickup flag equal to 1 shows the pickup/drop-off text, and any
            // other boarding shows the in-house text. Every other type inserts its type name into
            // the `_s_location` format.
            return if (bookedType.isBoarding()) {
                if (walk?.walkData?.sitting?.hasPickupAndDropoff == 1) getString(R.string.pick_up_drop_off_requested_from) else getString(
                    R.string.boarding_in_your_house
                )
            } else {
                java.lang.String.format(
                    getString(R.string._s_location),
                    getString(bookedType.typeNameId)
                )
            }
        }

    private fun updateInProgressDetails() {
        // Without walk data nothing is updated.
        val walkData = walk?.walkData ?: return

        Timber.i("updateUIForInProgress called")

        val type =
            BookedType.fromValue(walkData.walkTypeId)
                ?: BookedType.NONE

        displayAddonsInProgressService()

        val dogs = walkData.dogList ?: emptyList()
        // A null dog list becomes an empty adapter rather than leaving the old adapter in place.
        val dogAdapter = DropInDogInfoAdapter(dogs)
        binding.dogInfoRecyclerView.adapter = dogAdapter

        binding.addressTextView.text = walkData.address

        val startDate: Date?
        val strStartDate = walkData.sitting?.startDate
        // A missing start date string, or a null parse result, falls back to the current date when
        // the date text is formatted.
        startDate =
            if (strStartDate != null) DateUtil.parseDate(strStartDate) else null

        // A missing start time falls back to the current time; end dates and times below follow
        // the same fallbacks.
        val startTime = walkData.startTime ?: Date()
        val startDateText =
            (if (startDate != null) startDate else Date()).formatDayMonth()
        val strStartTime = formatTimeDisplay(startTime)
        binding.startDateTextView.text = startDateText
        binding.startTimeTextView.text = strStartTime

        val strEndDate = walkData.sitting?.endDate
        val endDate: Date? = strEndDate?.let {
            DateUtil.parseDate(it)
        }
        val endTime = walkData.endTime ?: Date()
        val endDateText =
            (if (endDate != null) endDate else Date()).formatDayMonth()
        val strEndTime = formatTimeDisplay(endTime)
        binding.endDateTextView.text = endDateText
        binding.endTimeTextView.text = strEndTime
        binding.overnightLocationLabelTextView.text = locationDescription

        // Any type that is not sitting, including NONE, gets the boarding tips title.
        val tipTitle = if (type.isSitting()) {
            getString(R.string.sitting_tips)
        } else {
            getString(R.string.boarding_tips)
        }
        binding.overnightTipTitleTextView.text = tipTitle
    }

    // Shows the given time and the time three hours later
    private fun formatTimeDisplay(time: Date): String {
        // The calendar rolls over across midnight, so 22:30 plus three hours becomes 01:30 on the
        // next day. The original time and the shifted time fill the format string in that order.
        val cal = Calendar.getInstance(Locale.US)
        cal.time = time
        cal.add(Calendar.HOUR_OF_DAY, 3)
        return String.format(
            Locale.US,
            getString(R.string.overnight_time_display_format),
            DateUtil.getDisplayTimeWithIgnoreZero(time),
            DateUtil.getDisplayTimeWithIgnoreZero(cal.time)
        )
    }

    /**
     * Writes the field, then the base-class status derived from the state, then the label from the
     * state's `stringId`. For WALKING and READY that label is replaced by text specific to the
     * booked type. Control visibility is updated last.
     */
    private fun applyServiceState(serviceState: Walk.SittingServiceState) {
        this.serviceState = serviceState
        serviceStateValue = Walk.SittingServiceState.getWalkerStatus(serviceState)
        binding.changeServiceStateButton.setText(serviceState.stringId)
        if (serviceState === Walk.SittingServiceState.WALKING ||
            serviceState === Walk.SittingServiceState.READY
        ) {
            binding.changeServiceStateButton.text =
                walk.toBookedType().getSittingState(serviceState, resources)
        }
        updateControlsVisibility(serviceState)
    }

    /**
     * The control layout is shown for WALKING, READY and ARRIVING, and hidden for every other
     * state, such as NOTES or ARRIVED.
     */
    private fun updateControlsVisibility(state: Walk.SittingServiceState) {
        when (state) {
            Walk.SittingServiceState.WALKING,
            Walk.SittingServiceState.READY,
            Walk.SittingServiceState.ARRIVING -> binding.whileOvernightControlLayout.setVisible()
            else -> binding.whileOvernightControlLayout.setGone()
        }
    }

    private val startWalkListener: RequestListener = object : RequestListener() {
        override fun onSuccess(response: Any) {
            // The `isDying` guards in both listeners skip all UI work when the activity is ending
            // by the time the response arrives.
            if (isDying) {
                // Extra check for if we are terminated after request is sent.
                return
            }
            // On a successful start, add-ons and title are refreshed, the state becomes WALKING
            // and the in-progress content is shown. The background service starts right away if
            // location is enabled; otherwise location services are checked with true.
            displayAddonsInProgressService()
            setTitle(toggleTitle())
            applyServiceState(Walk.SittingServiceState.WALKING)

            binding.inProgressContentLinearLayout.setVisible()
            dismissProgressDialog()

            if (locationEnabled) {
                startService()
            } else {
                checkLocationServices(true)
            }
        }

        override fun onError(response: Any) {
            if (isDying) return
            dismissProgressDialog()

            // Change back to Ready State
            applyServiceState(Walk.SittingServiceState.READY)
            // A String error response closes the screen; any other error keeps it open in READY
            // and shows a dialog.
            if (response is String) {
                finish()
            } else {
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "start walk")
                )
            }
        }
    }

    private val resumeWalkListener: RequestListener = object : RequestListener() {
        override fun onSuccess(response: Any) {
            if (isDying) {
                return  // Extra check
            }

            setTitle(toggleTitle())
            // WALKING is applied at once and again through `updateStateOnLocation` when a last
            // location arrives.
            applyServiceState(Walk.SittingServiceState.WALKING)
            binding.inProgressContentLinearLayout.setVisible()
            dismissProgressDialog()

            updateStateOnLocation(Walk.SittingServiceState.WALKING)

            binding.changeServiceStateButton.isEnabled = true

            // The host-end check runs only when the launching intent carries a true "walk_end"
            // extra; `createIntent` does not set that extra.
            val canTrustIt = intent.getBooleanExtra("walk_end", false)
            if (canTrustIt) {
                checkHostEnd(walk, endRequestListener)
            }
            if (walk != null && walk?.walkData != null) {
                updateAddressLabel()
                // Unlike `startWalkListener`, this path decides on `locationReady` rather than
                // `locationEnabled` before starting the service.
                if (locationReady) {
                    startService()
                } else {
                    checkLocationServices(true)
                }
            }
        }

        // A failed resume only shows an error dialog; the service state is left unchanged.
        override fun onError(response: Any) {
            if (isDying) return
            dismissProgressDialog()
            Timber.e("Request error: $response")
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "resume walk")
            )
        }
    }
}
