/*
 * Runs the screen a walker uses while doing a custom specialty service, and moves it through
 * states such as ARRIVING, READY and WALKING, which are held in baseServiceState. onCreate
 * inflates the layout and attaches every button listener before any walk data is loaded. Walk data
 * then arrives through onWalkInfoSuccessUpdate. If the service has already started, that method
 * asks the API to resume it; otherwise it fills in the upcoming-service details. The main state
 * button starts the service through startWalkListener and ends it through checkHostEnd.
 * updateServiceStateButtonText is the single place that sets the button text and swaps the
 * pre-start bottom controller for the in-progress FAB layout. Titles and button text read
 * specialtyServiceCategory and specialtyServiceCustomServiceName, so getSpecialityType and
 * getSpecialityCardTitle must fill those first.
 */
package com.galtara.walker.view.activity.specialty.services

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.setGone
import app.image.setVisibilityFromBoolean
import app.image.setVisible
import app.util2.HtmlFormatter.fromHtml
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.galtara.walker.R
import com.galtara.walker.adapters.DropInDogInfoAdapter
import com.galtara.walker.databinding.ActivityCustomServiceInProgressBinding
import com.galtara.walker.databinding.ViewMarkerWithImageBinding
import com.galtara.walker.model.Walk
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.EmergencyCallActivity
import com.galtara.walker.ui.activity.profile.specialty.services.CustomServiceInProgressAddonsAdapter
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.DateUtil
import com.galtara.walker.util.FirebaseCrashUtil
import com.galtara.walker.util.getDisplayCategoryForSpecialtyCustomServiceType
import com.galtara.walker.util.getDisplayNameForSpecialtyCustomServiceType
import com.galtara.walker.view.activity.ExtendedCareBaseActivity
import com.galtara.walker.view.fragment.dialogfragment.ReportCardTipsDialogFragment
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.toBookedType
import pub.devrel.easypermissions.EasyPermissions
import java.util.Date
import java.util.Locale
import markers.DogMarkerTarget
import timber.log.Timber

/**
 * Reads and writes state it does not declare, such as walk, apiClient, locationManager,
 * baseServiceState, markerLayout and latLng, by unqualified name.
 */
class CustomServiceInProgressActivity : ExtendedCareBaseActivity() {
    /**
     * True while the note, access-info, chat and emergency FABs are showing. It starts false, so
     * the first tap on the more FAB opens that group, and only the handler in animateFabClick
     * flips it.
     */
    private var menuOpen = false

    /**
     * Assigned in onCreate before initView runs. Any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityBinding: ActivityCustomServiceInProgressBinding
    /**
     * Inflated on its own and never added to the content view. Its root becomes markerLayout,
     * where updateMapInfo looks up the badge views.
     */
    private lateinit var markerLayoutBinding: ViewMarkerWithImageBinding

    /**
     * Puts the view at full transparency, shifted down by its own height, then animates it over
     * 200 ms back to rest and full opacity. A view that has not been laid out yet has height 0, so
     * it only fades in.
     */
    private fun showIn(v: View) {
        v.visibility = View.VISIBLE
        v.alpha = 0f
        v.translationY = v.height.toFloat()
        v.animate()
            .setDuration(200)
            .translationY(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            }).alpha(1f).start()
    }

    /**
     * Starts the view fully visible at rest, then slides it down by its height while fading it out
     * over 200 ms.
     */
    private fun showOut(v: View) {
        v.visibility = View.VISIBLE
        v.alpha = 1f
        v.translationY = 0f
        v.animate()
            .setDuration(200)
            .translationY(v.height.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // GONE is applied only when the animation ends, so the view keeps its layout
                    // space while it is still sliding out.
                    v.visibility = View.GONE
                    super.onAnimationEnd(animation)
                }
            }).alpha(0f).start()
    }

    //Toggles the flyout menu of FABs.
    private fun animateFabClick() {
        // Only attaches the listener; nothing animates until the more FAB is tapped. The two FAB
        // groups swap: opening shows note, access, chat and emergency and hides video, picture,
        // food and ball, and closing reverses that.
        activityBinding.whileDropInControlMoreFab.setOnClickListener {
            //close menu
            if (menuOpen) {
                // Closing restores the more icon and the white tint.
                activityBinding.whileDropInControlMoreFab.setImageResource(R.drawable.ic_more_icon)
                activityBinding.whileDropInControlMoreFab.backgroundTintList =
                    ColorStateList.valueOf(getColor(R.color.white))

                //hide buttons
                showOut(activityBinding.whileDropInControlWalkNoteFab)
                showOut(activityBinding.whileDropInControlAccessInfoFab)
                showOut(activityBinding.whileDropInControlChatFab)
                showOut(activityBinding.whileDropInControlEmergencyCallFab)

                //show buttons
                showIn(activityBinding.whileDropInVideoControlCameraFab)
                showIn(activityBinding.whileDropInPictureControlCameraFab)
                showIn(activityBinding.whileDropInControlDogFoodFab)
                showIn(activityBinding.whileDropInControlTennisBallFab)
                // The animations started above run asynchronously, so the flag flips before they
                // finish.
                menuOpen = false
            }
            //open menu
            else {
                // Opening swaps in the close icon and a grey tint, so the same button now
                // dismisses the group.
                activityBinding.whileDropInControlMoreFab.setImageResource(R.drawable.ic_close)
                activityBinding.whileDropInControlMoreFab.backgroundTintList =
                    ColorStateList.valueOf(getColor(R.color.wagDsmGrey2))

                //show buttons
                showIn(activityBinding.whileDropInControlWalkNoteFab)
                showIn(activityBinding.whileDropInControlAccessInfoFab)
                showIn(activityBinding.whileDropInControlChatFab)
                showIn(activityBinding.whileDropInControlEmergencyCallFab)

                //hide buttons
                showOut(activityBinding.whileDropInVideoControlCameraFab)
                showOut(activityBinding.whileDropInPictureControlCameraFab)
                showOut(activityBinding.whileDropInControlDogFoodFab)
                showOut(activityBinding.whileDropInControlTennisBallFab)
                menuOpen = true
            }
        }
    }

    /**
     * The overlay binding is nullable, so the listener is attached only when the current layout
     * contains that view.
     */
    private fun configureWagCamButton() {
        activityBinding.wagCamOverlay?.setOnClickListener { navigateToWebCam(it) }
    }

    /**
     * Each call only attaches listeners. handlers read walk when tapped, not now, so this can run
     * from initView before any walk data exists.
     */
    private fun setupActionButtons() {
        setupAddress()
        configureNoteButton()
        configureAccessButton()
        configureChatButton()
        configureDropInButton()
        configureAreYouOkButton()
        configureWagCamButton()
        installActionButtons()
        configureLiveCameraButton()
        configureLiveVideoButton()
        configureFeedButton()
        configureTennisBallButton()
        animateFabClick()
    }

    /**
     * Receives the reply to apiClient.startWalk, which is sent from the READY branch of the state
     * button.
     */
    private val startWalkListener: RequestListener = object : RequestListener() {
        override fun onError(response: Any) {
            // Returns early once the activity is being torn down, so a late reply touches no
            // views.
            if (isDying) return
            dismissProgressDialog()
            // Reverts the button to READY so the walker can tap start again. A String reply is
            // shown as a toast and the screen closes; any other reply keeps the screen open and
            // shows a generic alert.
            updateServiceStateButtonText(Walk.DropInServiceState.READY)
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

        override fun onSuccess(response: Any) {
            if (isDying) return

            // Runs before the button text and title are built, because both are formatted with
            // specialtyServiceCategory.
            getSpecialityType()
            // Re-reads the start time after the start request; if walkData has no start time, the
            // current time is shown.
            setupStartTime()

            updateServiceStateButtonText(Walk.DropInServiceState.WALKING)
            val inProgressTitle = getString(R.string.custom_service_in_progress_title, specialtyServiceCategory)
            title(inProgressTitle)
            activityBinding.inProgressContentLinearLayout.setVisible()
            activityBinding.plusFabFrameLayout.setVisible()
            dismissProgressDialog()
            // start location updates
            if (locationEnabled) {
                startService()
            } else {
                checkLocationServices(true)
            }
        }
    }

    /**
     * Receives the reply to apiClient.resumeWalk, which onWalkInfoSuccessUpdate sends when
     * walkData.isStarted is 1.
     */
    private val resumeWalkListener: RequestListener = object : RequestListener() {
        override fun onError(response: Any) {
            if (isDying) return
            dismissProgressDialog()
            Timber.e("Request error: $response")
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "resume walk")
            )
        }

        override fun onSuccess(response: Any) {
            if (isDying) return
            updateServiceStateButtonText(Walk.DropInServiceState.WALKING)
            updateDropInItems()
            activityBinding.inProgressContentLinearLayout.setVisible()
            activityBinding.plusFabFrameLayout.setVisible()
            dismissProgressDialog()
            // Applies WALKING a second time, but only once a last known location comes back (see
            // updateDropInServiceState).
            updateDropInServiceState(Walk.DropInServiceState.WALKING)
            activityBinding.changeServiceStateButton.isEnabled = true
            // When the launching intent carries walk_end set to true, the end flow begins straight
            // after the resume succeeds.
            if (intent.getBooleanExtra("walk_end", false)) {
                checkHostEnd(walk, endRequestListener)
            }
            // start location updates
            if (walk != null && walk?.walkData != null) {
                updateWalkDetails()
                if (locationReady) {
                    startService()
                } else {
                    checkLocationServices(true)
                }
            }
        }
    }

    private fun configureAreYouOkButton() {
        // The flyout emergency FAB and the info-row emergency FAB open the same emergency call
        // screen. The walk's booked type is computed at tap time.
        activityBinding.whileDropInControlEmergencyCallFab.setOnClickListener(View.OnClickListener {
            startActivity(
                EmergencyCallActivity.createIntent(
                    applicationContext,
                    walk.toBookedType()
                )
            )
        })
        activityBinding.emergencyCallFab.setOnClickListener(View.OnClickListener {
            startActivity(
                EmergencyCallActivity.createIntent(
                    applicationContext,
                    walk.toBookedType()
                )
            )
        })
    }

    /**
     * Loads the dog marker only when markerTarget is a DogMarkerTarget and walk is non-null; every
     * other case does nothing.
     */
    private fun animateGoogleMapMarker() {
        markerTarget?.let { markerTarget ->
            if (markerTarget is DogMarkerTarget) {
                if (walk != null) {
                    walk?.let { loadDogMarker(markerTarget, it) }
                }
            }
        }
    }

    private fun getSpecialityType() {
        // Set to null when walk or walkData is null, which overwrites any earlier value. Otherwise
        // it is looked up from walkTypeId as an Int, allowedCustomService and the shared
        // allowedCustomServiceItems list.
        specialtyServiceCategory = walk?.walkData?.let {
            getDisplayCategoryForSpecialtyCustomServiceType(
                it.walkTypeId.toInt(),
                it.allowedCustomService,
                SpecialtyServicesData.allowedCustomServiceItems
            )
        }
        Timber.i("specialtyServiceCategory $specialtyServiceCategory")
    }

    private fun configureFeedButton() {
        // The same feed action is also reachable from the reveal menu in installActionButtons.
        activityBinding.whileDropInControlDogFoodFab.setOnClickListener(View.OnClickListener { setFeedPin() })
    }

    private fun configureTennisBallButton() {
        // The same playtime pin action is also reachable from the reveal menu in
        // installActionButtons.
        activityBinding.whileDropInControlTennisBallFab.setOnClickListener(View.OnClickListener {
            setPlaytimePin()
        })
    }

    /**
     * Left empty; setupAddons shows add-ons on this screen instead.
     */
    override fun toggleAddonsViewIfApplicable() {
        //no op
    }

    /**
     * Sets up the toolbar, initializes maps, builds the map, then wires the buttons. If
     * MapsInitializer throws, the error is only logged and setupMap still runs.
     */
    private fun initView() {
        setupToolBar()
        try {
            MapsInitializer.initialize(applicationContext)
        } catch (e: Exception) {
            Timber.e(e, e.localizedMessage)
        }
        setupMap()
        setupActionButtons()
    }

    /**
     * Starts with an empty title, which title() replaces once walk data is known. The lock-notes
     * text gets a scrolling movement method so long notes scroll inside their TextView.
     */
    override fun setupToolBar() {
        ActionBarUtils.setupWithToolbar(
            this, getString(R.string.empty),
            activityBinding.toolbarInclude.toolbar
        )
        activityBinding.lockNotesText.movementMethod = ScrollingMovementMethod()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content view before markerLayout and
        // initView use it.
        activityBinding = ActivityCustomServiceInProgressBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)
        markerLayoutBinding = ViewMarkerWithImageBinding.inflate(layoutInflater)
        // markerLayout is assigned before initView, because initView runs setupMap.
        markerLayout = markerLayoutBinding.root
        title(getString(R.string.empty))
        initView()
    }

    /**
     * Entry point once walk info has loaded. The methods called below read the inherited walk
     * property, not this parameter.
     */
    override fun onWalkInfoSuccessUpdate(walk: Walk) {
        // If walkData or its dog is missing, this logs the walk id and the walker id (or UNKNOWN!
        // when there is no walker) to crash reporting. It then shows a retry toast and stops, so
        // no details are filled in.
        if (walk.walkData == null || walk.walkData?.dog == null) {
            val su = if (getWalker() == null) "UNKNOWN!" else getWalker()!!.id
            FirebaseCrashUtil.log("Null walk; walk: $walkId user: $su")
            Timber.i("Null walk; walk: $walkId user: $su")
            showToast(getString(R.string.retry, "1022-1"))
            return
        }

        // Comparing with Boolean.TRUE treats a null flag as false. Chat-capable walks get the chat
        // icon; all others get the phone states icon.
        if (java.lang.Boolean.TRUE == walk.walkData?.isAppChatCapble) {
            activityBinding.chatFab.setImageResource(R.drawable.ic_chat_green_outline)
        } else {
            activityBinding.chatFab.setImageResource(R.drawable.states_phone)
        }

        // A started walk is resumed, and the rest of its setup happens in resumeWalkListener. For
        // a walk that has not started, the state button is enabled only when the location
        // permissions are already granted.
        if (walk.walkData?.isStarted == 1) {
            apiClient.resumeWalk(walk.walkData?.walkId ?: "", resumeWalkListener)
        } else {
            if (EasyPermissions.hasPermissions(this, *locationPerms)) {
                activityBinding.changeServiceStateButton.isEnabled = true
            }

            updateWalkDetails()
        }
        // Runs in both branches right away, without waiting for the resume reply.
        updateDropInItems()
        setupDropInItems()
        // A null flag becomes false. It is set just before chatObserverIfApplicable is called.
        isAppChatEnabled = walk.walkData?.isAppChatCapble ?: false
        chatObserverIfApplicable()
        setSmsHelpNumber()
    }

    /**
     * Shows the same resume-walk alert text that resumeWalkListener uses.
     */
    override fun onWalkInfoErrorUpdate(throwable: Throwable?) {
        Timber.e("Request error: $throwable")
        showErrorAlertDialog(
            getString(R.string.error_title),
            getString(R.string.error_body, "resume walk")
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed and hides the info panel if it is visible.
        if (activityBinding.infoContainer.visibility == View.VISIBLE) {
            activityBinding.infoContainer.setGone()
        }
    }

    /**
     * Shows or hides all five info-row FABs together. The reveal menu uses this so its flyout does
     * not overlap them.
     */
    private fun toggleInfoView(show: Boolean) {
        activityBinding.noteFab.setVisibilityFromBoolean(show)
        activityBinding.accessInfoFab.setVisibilityFromBoolean(show)
        activityBinding.chatFab.setVisibilityFromBoolean(show)
        activityBinding.emergencyCallFab.setVisibilityFromBoolean(show)
        activityBinding.plusFab.setVisibilityFromBoolean(show)
    }

    private fun setupDropInItems() {
        setupAddons()

        // Falls back to an empty list when there is no dog data, so the adapter is always created.
        val adapter = DropInDogInfoAdapter(walk?.walkData?.dogList ?: emptyList())
        activityBinding.dogInfoRecyclerView.adapter = adapter
        activityBinding.addressTextView.text = walk?.walkData?.address
        setupStartTime()
    }

    //Add-ons from addOnTags
    private fun setupAddons() {
        // Null or empty add-ons hide the header and return, leaving the recycler untouched.
        // Otherwise a new adapter and a vertical layout manager are created on every call, so
        // repeated updates replace the list instead of appending to it.
        val addons = walk?.walkData?.addOnTags

        if (addons == null || addons.isEmpty()) {
            activityBinding.addOnsHeader.setGone()
            return
        }

        activityBinding.addOnsHeader.setVisible()
        val adapter = CustomServiceInProgressAddonsAdapter()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        activityBinding.addOnsRecyclerView.layoutManager = layoutManager
        activityBinding.addOnsRecyclerView.adapter = adapter
        adapter.addItems(addons)
    }

    private fun setupStartTime() {
        // With no start time, the current time is shown. Formatting uses Locale.US and the result
        // is rendered as HTML.
        val startTime = walk?.walkData?.startTime ?: Date()
        val formattedStartTime = DateUtil.getTimeSpaceAmPm(startTime)
        Timber.i("walk start time: " + startTime + "formattedStartTime: " + formattedStartTime)
        activityBinding.fromTimeTextView.text = fromHtml(
            String.format(Locale.US, getString(R.string.from_dynamic_value), formattedStartTime)
        )
    }

    private fun setupAddress() {
        // Tapping the address overlay opens an external map for the address.
        activityBinding.addressOverlayConstraintLayout.setOnClickListener { view: View? -> navigateToExternalMapToShowAddress() }
    }

    /**
     * Sets the activity title and also the toolbar title view. That view's binding is nullable, so
     * it is skipped when the layout lacks it.
     */
    private fun title(title: String) {
        super.setTitle(title)
        activityBinding.toolbarInclude.wagToolbarTitleTextView?.text = title
    }

    private fun updateMapInfo() {
        activityBinding.address.text = walk?.walkData?.address
        // Each missing owner coordinate falls back to 0.0.
        latLng = LatLng(walk?.walkData?.owner?.latitude ?: 0.0, walk?.walkData?.owner?.longitude ?: 0.0)

        //show the extra dog count on the marker badge
        val dogCount = walk?.walkData?.dogCount ?: 0
        markerLayout?.let {
            val badgeCountImageView = it.findViewById<ImageView>(R.id.badgeCountImageView)!!
            val dogCountTextView = it.findViewById<TextView>(R.id.dogCountTextView)!!
            // The badge shows dogs beyond the first: a dogCount of 3 shows "+2", and a dogCount of
            // 1 or 0 hides the badge. The !! lookups throw if the marker layout lacks either id.
            if (dogCount > 1) {
                badgeCountImageView.visibility = View.VISIBLE
                dogCountTextView.visibility = View.VISIBLE
                dogCountTextView.text = "+" + (dogCount - 1)
            } else {
                badgeCountImageView.visibility = View.GONE
                dogCountTextView.visibility = View.GONE
            }
        }
        animateGoogleMapMarker()
    }

    /**
     * Refreshes the map and the service name. The address label shows the service name only after
     * the service has started; before that the label is hidden.
     */
    private fun updateWalkDetails() {
        updateMapInfo()
        getSpecialityCardTitle()

        if (walk?.walkData?.isStarted == 1) {
            activityBinding.addressLabelText.setVisible()
            activityBinding.addressLabelText?.text = specialtyServiceCustomServiceName
        } else {
            activityBinding.addressLabelText?.setGone()
        }
    }

    /**
     * Computes the category and the service name first, because the location text and the title
     * both use them. Started walks get the in-progress title; others get the upcoming title.
     */
    private fun updateDropInItems() {
        getSpecialityType()
        getSpecialityCardTitle()

        activityBinding.customServiceLocationTextView.text = specialtyServiceCustomServiceName

        if (walk?.walkData?.isStarted == 1) {
            title(getString(R.string.custom_service_in_progress_title, specialtyServiceCategory))
        } else {
            title(getString(R.string.custom_service_upcoming_title, specialtyServiceCategory))
        }
    }

    /**
     * Assigns specialtyServiceCustomServiceName only when walkData exists; otherwise the previous
     * value stays. Callers here use it only for that side effect, and the returned TaskType text
     * does not depend on the walk.
     */
    private fun getSpecialityCardTitle(): String {
        walk?.walkData?.let {
            specialtyServiceCustomServiceName =
                getDisplayNameForSpecialtyCustomServiceType(
                    it.walkTypeId.toInt(),
                    it.allowedCustomService,
                    SpecialtyServicesData.allowedCustomServiceItems
                )
        }
        return TaskType.SPECIALITY_SERVICES.toString()
    }

    /**
     * Stores the state, derives serviceStateValue from it, and sets the button label. WALKING
     * shows the in-progress control layout; every other state shows the bottom controller.
     */
    private fun updateServiceStateButtonText(state: Walk.DropInServiceState) {
        baseServiceState = state

        serviceStateValue = Walk.DropInServiceState.getWalkerStatus(state)

        activityBinding.changeServiceStateButton.setText(state.stringId)
        if (baseServiceState === Walk.DropInServiceState.WALKING) {
            activityBinding.dropInBottomControllerLinearLayout.visibility = View.GONE
            activityBinding.whileDropInControlLayout.visibility = View.VISIBLE
        } else {
            activityBinding.dropInBottomControllerLinearLayout.visibility = View.VISIBLE
            activityBinding.whileDropInControlLayout.visibility = View.GONE
        }
        // For WALKING and READY, the label string is used as a format with the category. For
        // example, a category of "Grooming" is inserted into the READY text.
        if (baseServiceState === Walk.DropInServiceState.WALKING || baseServiceState === Walk.DropInServiceState.READY) {
            activityBinding.changeServiceStateButton.text = String.format(
                Locale.US,
                getString(state.stringId),
                specialtyServiceCategory
            )
        }
    }

    private fun configureDropInButton() {
        // Drives the state machine. The layout swap below depends on the state at tap time: READY
        // shows the in-progress controls before the start request returns, and every other state
        // shows the bottom controller.
        activityBinding.changeServiceStateButton.setOnClickListener {
            if (baseServiceState === Walk.DropInServiceState.READY) {
                activityBinding.dropInBottomControllerLinearLayout.visibility = View.GONE
                activityBinding.whileDropInControlLayout.visibility = View.VISIBLE
            } else {
                activityBinding.dropInBottomControllerLinearLayout.visibility = View.VISIBLE
                activityBinding.whileDropInControlLayout.visibility = View.GONE
            }
            // Captured once, so the else-if chain compares against the state at tap time; only one
            // branch runs per tap.
            val currentState = baseServiceState
            // In ARRIVING, the report-card tips dialog is shown unless the booked type is a
            // drop-in. The state then moves to READY, both at once and again after a location fix.
            if (currentState === Walk.DropInServiceState.ARRIVING) {
                if (!walk.toBookedType().isDropIn()) {
                    ReportCardTipsDialogFragment.show(supportFragmentManager, true, walk?.walkData?.walkTypeId)
                }
                updateServiceStateButtonText(Walk.DropInServiceState.READY)
                updateDropInServiceState(Walk.DropInServiceState.READY)
            } else if (currentState === Walk.DropInServiceState.NOTESSTART) {
                updateServiceStateButtonText(Walk.DropInServiceState.READY)
                closeInfo(
                    activityBinding.helpLayoutInclude.help, activityBinding.lockNotes,
                    activityBinding.lockNotesTitle, activityBinding.lockNotesText,
                    activityBinding.infoContainer
                )
            } else if (currentState === Walk.DropInServiceState.NOTES) {
                closeInfo(
                    activityBinding.helpLayoutInclude.help, activityBinding.lockNotes,
                    activityBinding.lockNotesTitle, activityBinding.lockNotesText,
                    activityBinding.infoContainer
                )
                updateServiceStateButtonText(Walk.DropInServiceState.READY)
            } else if (currentState === Walk.DropInServiceState.READY) {
                // Reveals the in-progress content before the start reply arrives. If the request
                // fails, startWalkListener puts the button back to READY.
                if (locationEnabled) {
                    checkLocationServices(false)
                    activityBinding.inProgressContentLinearLayout.setVisible()
                    activityBinding.plusFabFrameLayout.setVisible()
                    apiClient.startWalk(walk?.walkData?.walkId ?: "", startWalkListener)
                } else {
                    showLocationTurnOnSnackBar()
                }
            } else if (currentState === Walk.DropInServiceState.WALKING) {
                checkHostEnd(walk, endRequestListener)
            }
        }
    }

    /**
     * Applies the state only when a last known location comes back non-null. With no location
     * manager or a null location, the button stays as it was. The update happens asynchronously,
     * after this method returns.
     */
    private fun updateDropInServiceState(state: Walk.DropInServiceState) {
        val locationManager = locationManager
        if (locationManager != null) {
            val getLocation = locationManager.fetchLastLocation(locationViewModel)
            getLocation?.addOnSuccessListener { currentLocation ->
                if (currentLocation != null) {
                    updateServiceStateButtonText(state)
                    Timber.i("Location Info: ${currentLocation.latitude}, ${currentLocation.longitude}")
                }
            }
        }
    }

    private fun configureLiveVideoButton() {
        activityBinding.whileDropInVideoControlCameraFab.setOnClickListener { navigateToLiveVideo() }
    }

    private fun configureLiveCameraButton() {
        // Opens the camera, or asks for the camera permission first, through the base helper.
        activityBinding.whileDropInPictureControlCameraFab.setOnClickListener(View.OnClickListener { launchCameraOrSeekPermission() })
    }

    private fun configureNoteButton() {
        // The flyout note FAB and the info-row note FAB open the same notes panel with the same
        // views.
        activityBinding.whileDropInControlWalkNoteFab.setOnClickListener { view ->
            navigateToNote(
                view, activityBinding.helpLayoutInclude.help, activityBinding.lockNotes,
                activityBinding.lockNotesTitle, activityBinding.lockNotesText,
                activityBinding.infoContainer
            )
        }

        activityBinding.noteFab.setOnClickListener { view ->
            navigateToNote(
                view, activityBinding.helpLayoutInclude.help, activityBinding.lockNotes,
                activityBinding.lockNotesTitle, activityBinding.lockNotesText,
                activityBinding.infoContainer
            )
        }
    }

    private fun configureChatButton() {
        // The flyout chat FAB and the info-row chat FAB both open the contact-owner panel. This
        // panel also receives the help title view.
        activityBinding.whileDropInControlChatFab.setOnClickListener { view ->
            navigateToContactToOwner(
                view, activityBinding.helpLayoutInclude.help, activityBinding.lockNotes,
                activityBinding.lockNotesTitle, activityBinding.lockNotesText,
                activityBinding.helpLayoutInclude.helpTextTitle,
                activityBinding.infoContainer
            )
        }

        activityBinding.chatFab.setOnClickListener { view ->
            navigateToContactToOwner(
                view, activityBinding.helpLayoutInclude.help, activityBinding.lockNotes,
                activityBinding.lockNotesTitle, activityBinding.lockNotesText,
                activityBinding.helpLayoutInclude.helpTextTitle,
                activityBinding.infoContainer
            )
        }
    }

    private fun configureAccessButton() {
        // The flyout access FAB and the info-row access FAB show the same access-info panel.
        activityBinding.whileDropInControlAccessInfoFab.setOnClickListener { view ->
            navigateToAccessInfo(
                view, activityBinding.helpLayoutInclude.help, activityBinding.lockNotes,
                activityBinding.lockNotesTitle, activityBinding.lockNotesText,
                activityBinding.infoContainer
            )
        }

        activityBinding.accessInfoFab.setOnClickListener { view ->
            navigateToAccessInfo(
                view, activityBinding.helpLayoutInclude.help, activityBinding.lockNotes,
                activityBinding.lockNotesTitle, activityBinding.lockNotesText,
                activityBinding.infoContainer
            )
        }
    }

    private fun installActionButtons() {
        // The plus FAB opens the reveal menu. Each menu action first closes the menu, which brings
        // the info FABs back, then performs its action.
        activityBinding.plusFab.setOnClickListener { installMaterialDesignRevealMenu() }
        activityBinding.videoFeedPlayMenuButtonsInclude.closeControlFab.setOnClickListener { removeMaterialDesignRevealMenu() }
        activityBinding.videoFeedPlayMenuButtonsInclude.feedFab.setOnClickListener {
            removeMaterialDesignRevealMenu()
            setFeedPin()
        }
        activityBinding.videoFeedPlayMenuButtonsInclude.playFab.setOnClickListener {
            removeMaterialDesignRevealMenu()
            setPlaytimePin()
        }
        activityBinding.videoFeedPlayMenuButtonsInclude.videoFab.setOnClickListener {
            removeMaterialDesignRevealMenu()
            navigateToLiveVideo()
        }
    }

    private fun installMaterialDesignRevealMenu() {
        // Shows the flyout group and hides the info-row FABs while it is open.
        activityBinding.videoFeedPlayMenuButtonsInclude.flyoutGroup.setVisibilityFromBoolean(true)

        //Temporarily hide the other buttons
        toggleInfoView(false)
    }

    private fun removeMaterialDesignRevealMenu() {
        // Hides the flyout group and brings the info-row FABs back.
        activityBinding.videoFeedPlayMenuButtonsInclude.flyoutGroup.setVisibilityFromBoolean(false)
        toggleInfoView(true)
    }

    /**
     * This screen has no meet state, so the hook does nothing.
     */
    override fun setStateMeetUpdate() {
        //no-op
    }

    override fun setStateArrivingUpdate() {
        // State hooks from the base class go through updateServiceStateButtonText, so the layout
        // swap stays consistent.
        updateServiceStateButtonText(Walk.DropInServiceState.ARRIVING)
    }

    override fun setStateReadyUpdate() {
        updateServiceStateButtonText(Walk.DropInServiceState.READY)
    }

    /**
     * These overrides hand the base class the views it works with on this screen.
     */
    override fun getHelpLayout(): com.galtara.walker.ui.component.HelpLayout {
        return activityBinding.helpLayoutInclude.help
    }

    override fun getChangeServiceStateButton(): Button {
        return activityBinding.changeServiceStateButton
    }

    override fun getSnackBarView(): View {
        return activityBinding.dropInSnackBar
    }

    override fun getRootViewGroup(): ViewGroup {
        return activityBinding.root
    }

    companion object {
        const val ERROR_CODE = "1022"

        @JvmStatic
        fun createIntent(context: Context, walkId: String): Intent {
            val intent = Intent(context, CustomServiceInProgressActivity::class.java)
            intent.putExtra("ARG_WALK_ID", walkId)
            return intent
        }
    }
}
