/*
 * Runs the shared screen logic for extended care and sitting services. setupMap loads the map
 * fragment, and onMapReady checks location permission and then calls getWalkInfo, whose result
 * goes to the subclass through onWalkInfoSuccessUpdate or onWalkInfoErrorUpdate. Location events
 * arriving through EventBus keep currentLatLng current, and live pins and the live video flow read
 * it. The info buttons (notes, contact, access) branch on baseServiceState and share
 * selectedInfoOption, so at most one button shows as activated. A video result starts a chain of
 * media upload LiveData observers, and a "walk_end" intent ends the service and routes to a report
 * card.
 */
package com.galtara.walker.view.activity

import android.Manifest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.image.setGone
import app.image.setVisible
import com.bumptech.glide.request.target.CustomTarget
import markers.DogMarkerTarget
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.galtara.walker.R
import com.galtara.walker.event.Events
import com.galtara.walker.model.ContactInfo
import com.galtara.walker.model.LiveWalkPeePooObject
import com.galtara.walker.model.Walk
import com.galtara.walker.model.Walker
import com.galtara.walker.model.chat.viewmodel.WagWalkerChatClientViewModel
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadUrlRequest
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadViewModel
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.CustomServiceReportCardActivity
import com.galtara.walker.ui.activity.EmergencyCallActivity
import com.galtara.walker.ui.activity.SittingReportCardActivity
import com.galtara.walker.ui.activity.VideoActivity
import com.galtara.walker.ui.chat.ChatMessageActivity
import com.galtara.walker.ui.component.HelpLayout
import com.galtara.walker.util.BitmapUtil
import com.galtara.walker.util.FileUtil
import com.galtara.walker.util.getAddonTagNamesForDisplay
import com.galtara.walker.view.fragment.dialogfragment.ReportCardTipsDialogFragment
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.WalkerLiveWalkViewModel
import com.galtara.walker.view_model.toBookedType
import de.greenrobot.event.EventBus
import org.parceler.Parcels
import pub.devrel.easypermissions.EasyPermissions
import io.reactivex.disposables.Disposable
import java.util.Locale

/**
 * Base Activity for extended care flow including sitting
 */

abstract class ExtendedCareBaseActivity :
    BaseBookedActivity(),
    OnMapReadyCallback,
    EasyPermissions.PermissionCallbacks,
    ReportCardTipsDialogFragment.CloseTipsListener {

    /**
     * Holds the last successful getWalkInfo response. It stays null until then, so every reader
     * uses safe calls with empty fallbacks.
     */
    protected var walk: Walk? = null
    /**
     * Set from the intent extra in getWalkInfo, becoming "" when the extra is absent.
     * onActivityResult overwrites it with the "walk_id" returned by the video screen.
     */
    protected var walkId: String? = null
    /**
     * Set by markerTarget when a dog image finishes loading, and cleared in onDestroy.
     */
    protected var marker: Marker? = null
    /**
     * Position where markerTarget places the dog marker. While it is null, no marker is added and
     * the camera does not move.
     */
    protected var latLng: LatLng? = null

    /**
     * Assigned in onMapReady and null until the async map load completes, so marker and location
     * calls on it are null-safe.
     */
    protected var gMap: GoogleMap? = null
    /**
     * Gates chatObserverIfApplicable. It must be true before that call, or the chat view model is
     * never created.
     */
    protected var isAppChatEnabled = false
    /**
     * Read from R.color.map the first time setupMap runs.
     */
    protected var color = 0
    /**
     * Captured in onCreateOptionsMenu after the walk menu is inflated.
     */
    protected var walkMenu: Menu? = null
    /**
     * Becomes true only when a last-location fetch returns a non-null Location.
     * navigateToLiveVideo needs it to open the video screen.
     */
    protected var locationReady = false
    /**
     * True after location permission is found or granted (onMapReady, onPermissionsGranted, a
     * successful fetch), and false after request 222 is denied.
     */
    protected var locationEnabled = false
    /**
     * File paths from the video screen result. The upload observers read them, and they are
     * deleted once the backend accepts the video data.
     */
    protected var videoPath: String? = null
    protected var thumbnailPath: String? = null
    /**
     * Location attached to the recorded video, read from the video result with 0.0 as the default.
     * It is separate from currentLatLng.
     */
    protected var latitude = 0.0
    protected var longitude = 0.0
    /**
     * Video length from the result's "duration" extra, 0 when missing, and passed to
     * postVideoData.
     */
    protected var duration = 0

    /**
     * Passed as walkerState when NotesAccessActivity is opened.
     */
    protected var serviceStateValue = 0

    /**
     * Current service stage. The navigateTo* methods and onPermissionsGranted compare it against
     * Walk.DropInServiceState values to pick a branch.
     */
    protected var baseServiceState: Walk.BaseServiceState? = null

    /**
     * Makes setupMap start in the meet state instead of the arriving state.
     */
    protected var isMeetSB = false
    /**
     * Rebuilt after each successful walk fetch. While it is empty, displayAddonsInProgressService
     * does nothing.
     */
    protected var formattedAddons = ""

    protected var specialtyServiceCategory: String? = ""
    /**
     * Copied into SpecialtyServicesData.customServiceName when the service ends. A null value
     * falls back to the branded display name of the specialty task type.
     */
    protected var specialtyServiceCustomServiceName: String? = ""

    /**
     * Button that onPermissionsGranted re-enables once location is granted, unless the walk is
     * already started.
     */
    protected abstract fun getChangeServiceStateButton(): Button
    /**
     * Latest position from Events.LocationUpdate. It is null until the first event, and pins then
     * send 0.0, 0.0.
     */
    private var currentLatLng: LatLng? = null
    protected var contactNumber: String? = null
    /**
     * Created only by chatObserverIfApplicable. While it is null, setSmsHelpNumber passes null
     * chat data and contact taps never start a chat.
     */
    private var chatClientViewModel: WagWalkerChatClientViewModel? = null
    /**
     * Assigned in onCreate. Calling postLivePin before onCreate would hit an uninitialized
     * lateinit.
     */
    private lateinit var liveWalkViewModel: WalkerLiveWalkViewModel
    /**
     * Non-null after the first setupMap call, which makes later setupMap calls do nothing.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * Info button currently marked activated. setSelectedInfoOption swaps it so that only one is
     * active.
     */
    private var selectedInfoOption: View? = null

    /**
     * Used only as the parent for layout params when markerTarget inflates the marker view. The
     * view is not attached to it.
     */
    protected abstract fun getRootViewGroup(): ViewGroup?
    protected val handler = Handler()

    /**
     * When set, markerTarget draws into this view instead of inflating a new marker layout.
     */
    var markerLayout: View? = null

    /**
     * Pin type strings sent in LiveWalkPeePooObject. postLivePin also compares against them to
     * choose the success message.
     */
    private var feedingPinType = "feeding"
    private var playtimePinType = "playtime"
    private var serviceCompletedPinType = "walk"

    /**
     * Anchor view for every snackbar shown here, including the video success message.
     */
    protected abstract fun getSnackBarView(): View

    /**
     * Subclass hooks that redraw the screen for a stage. setupMap, navigateToNote,
     * navigateToContactToOwner and navigateToAccessInfo call them on state changes.
     */
    protected abstract fun setStateArrivingUpdate()
    protected abstract fun setStateReadyUpdate()
    protected abstract fun setStateMeetUpdate()
    /**
     * May return null, so every caller uses a safe call.
     */
    protected abstract fun getHelpLayout(): HelpLayout?
    protected abstract fun toggleAddonsViewIfApplicable()

    /**
     * Fetch walk info for the walk id passed in the intent
     */
    protected fun getWalkInfo() {
        // A missing intent or extra gives "", and the request is still sent with that empty id.
        walkId = intent?.getStringExtra(ARG_WALK_ID) ?: ""

        // The request runs on the io scheduler and delivers on the main thread. The progress
        // dialog opens when the subscription starts.
        val disposable: Disposable = apiClient.getWalkInfo(walkId ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog() }
            .subscribe(
                {
                    // The dialog is dismissed on success, failure flag and error alike, so it
                    // never stays open.
                    dismissProgressDialog()
                    // A response with success false leaves walk unchanged and reports an error
                    // with a null throwable, which lets subclasses tell it apart from a network
                    // exception.
                    if (it.success) {
                        walk = it
                        // Must run after walk is assigned, because buildAddonTagNames reads the
                        // field rather than the response.
                        formattedAddons = buildAddonTagNames()
                        onWalkInfoSuccessUpdate(it)
                    } else {
                        // show error view
                        onWalkInfoErrorUpdate(null)
                    }
                },
                { error ->
                    timber.log.Timber.e(error)
                    // Errors are logged, and the thrown cause is passed on to the subclass.
                    dismissProgressDialog()
                    onWalkInfoErrorUpdate(error)
                }
            )
        addDisposable(disposable)
    }

    protected abstract fun onWalkInfoSuccessUpdate(walk: Walk)
    protected abstract fun onWalkInfoErrorUpdate(throwable: Throwable?)

    /**
     * Returns null when there is no session manager or no walker in it.
     */
    protected fun getWalker(): Walker? {
        return sessionManager?.walker
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the walker as a Parceler parcel under "user" before the framework saves its own
        // state.
        outState.putParcelable("user", Parcels.wrap(getWalker()))
        super.onSaveInstanceState(outState)
    }

    /**
     * Pops the top fragment synchronously, so showHelpContactInfo shows the help panel over no
     * leftover fragment.
     */
    private fun popBackStack() {
        supportFragmentManager?.popBackStackImmediate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity. The media observers are registered once here,
        // so the upload chain started in onActivityResult always has listeners.
        liveWalkViewModel = ViewModelProvider(this).get(WalkerLiveWalkViewModel::class.java)
        observeMediaUploads()
    }

    private fun buildAddonTagNames(): String {
        val addOnTags = walk?.walkData?.addOnTags
        // The tag list may be null when the walk has no add-ons. The helper receives it as is.
        return getAddonTagNamesForDisplay(addOnTags)
    }

    /**
     * Sets up the chat response path. navigateToContactToOwner triggers startChat, and the
     * response seen here either opens ChatMessageActivity or shows an error dialog.
     */
    protected fun chatObserverIfApplicable() {
        if (isAppChatEnabled) {
            chatClientViewModel = ViewModelProvider(this).get(WagWalkerChatClientViewModel::class.java)
            chatClientViewModel?.setWagWalkerChatClientLiveData(apiClient, sessionManager)
            // The observer is bound to this activity's lifecycle, so responses are only handled
            // while it is active.
            chatClientViewModel?.startChatLiveData?.observe(this) { wagPutChatChannelResponse ->
                timber.log.Timber.i("chat response:" + wagPutChatChannelResponse?.chatChannel?.channelId)
                // Closes the dialog that navigateToContactToOwner opened before starting the chat.
                dismissProgressDialog()
                if (wagPutChatChannelResponse != null) {
                    val channelId = wagPutChatChannelResponse.chatChannel?.channelId
                    // Chat opens only when a channel id exists and the channel lists at least one
                    // dog, whose first entry is passed along. Otherwise nothing is shown and no
                    // error appears.
                    if (channelId != null && wagPutChatChannelResponse.chatChannel?.dogs?.isNotEmpty() == true) {
                        val wagDetailsResponse =
                            wagPutChatChannelResponse.chatChannel?.dogs?.firstOrNull()
                        // Null owner id, type description and reporting id become "", and
                        // activeChat becomes false. walkId and walkTypeId go through string
                        // templates, so a null becomes the text "null".
                        ChatMessageActivity.launchChat(
                            this,
                            channelId,
                            wagPutChatChannelResponse.chatChannel?.ownerId ?: "",
                            wagPutChatChannelResponse.chatChannel?.ownerName,
                            wagDetailsResponse,
                            wagPutChatChannelResponse.chatChannel?.walkStatus,
                            wagPutChatChannelResponse.chatChannel?.walkTypeDescription ?: "",
                            "${wagPutChatChannelResponse.chatChannel?.walkId}",
                            "${wagPutChatChannelResponse.chatChannel?.walkTypeId}",
                            wagPutChatChannelResponse.chatChannel?.activeChat ?: false,
                            wagPutChatChannelResponse.chatChannel?.reportingId ?: "",
                        )
                    }
                } else {
                    // Only a null response reaches this dialog. A response with no channel id or
                    // no dogs is dropped silently.
                    showErrorAlertDialog(
                        getString(R.string.error_title),
                        getString(R.string.error_body, "initiate chat")
                    )
                }
            }
        }
    }

    /**
     * Permission is requested only when neither fine nor coarse location is granted. Either one
     * alone is enough to go on and fetch the last location.
     */
    protected fun checkLocationServices(fetchLocationUpdates: Boolean) {
        // Check permission
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The result comes back through onRequestPermissionsResult, which forwards it to
            // EasyPermissions. That in turn calls onPermissionsGranted or onPermissionsDenied with
            // code 222.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
                // location permission request code
                222
            )
        } else {
            // With no location manager the task is null and nothing further happens.
            val locationClient: Task<Location>? = locationManager
                ?.fetchLastLocation(locationViewModel)
            locationClient?.addOnSuccessListener { location: Location? ->
                // Location can be null
                if (location != null) {
                    // The flags change only for a non-null location. A null result leaves
                    // locationReady and locationEnabled as they were.
                    locationReady = true
                    locationEnabled = true
                    // Continuous updates start only when the caller asks. onPermissionsGranted
                    // asks in the WALKING and READY states.
                    if (fetchLocationUpdates) {
                        startService()
                    }
                    timber.log.Timber.d("Location Info: " + location.latitude + ", " + location.longitude)
                }
            }
        }
    }

    /**
     * The clicked marker is ignored, and every marker opens profiles for the whole dog list.
     * Returning true tells Google Maps the click was handled, so its default info window and
     * camera move do not happen.
     */
    private fun openDogProfilesFromMarker(marker: Marker): Boolean {
        startActivity(
            DogProfileDetailActivity.createIntent(
                this,
                walk?.walkData?.dogList ?: listOf()
            )
        )
        return true
    }

    private fun openNotes() {
        startNotesAccessActivity(true)
    }

    /**
     * isFromNotes is true when coming from openNotes or onCloseTips, and false when coming from
     * navigateToAccessInfo.
     */
    private fun startNotesAccessActivity(isFromNotes: Boolean) {
        walk?.walkData?.let { walkData ->
            val note = walkData.note
            val ownerId = walkData.ownerId
            // Both the note and the owner id are required. If either is missing, only an error is
            // logged and no screen opens.
            if (note != null && ownerId != null) {
                startActivity(
                    NotesAccessActivity.createIntent(
                        context = this,
                        walkId = walkId ?: "",
                        currentWalkNotes = walkData.note ?: "",
                        trainingNotes = getTrainingNotes(),
                        ownerId = ownerId,
                        walkerState = serviceStateValue,
                        isFromNotes = isFromNotes,
                        overnightDogNotes = walkData.sitting?.dogNotes,
                        ownerPreferences = walkData.ownerPreferences,
                        walkTypeId = walkData.walkTypeId,
                        address = walkData.address,
                        city = walkData.city,
                        state = walkData.state,
                        zipCode = walkData.zipcode,
                        apt = walkData.apt,
                        hasPickupAndDropoff = walkData.sitting?.hasPickupAndDropoff
                    )
                )
                // Returning here skips the error log that follows the let block.
                return
            }
        }
        timber.log.Timber.e("Missing data to open NotesAccessActivity")
    }

    /**
     * Clears the activated state on the previous button before marking the new one. Passing null
     * just clears the selection.
     */
    private fun setSelectedInfoOption(option: View?) {
        if (selectedInfoOption != null) {
            selectedInfoOption?.isActivated = false
        }
        selectedInfoOption = option
        selectedInfoOption?.isActivated = true
    }

    /**
     * Used to post a pin to live walk
     */
    protected fun setFeedPin() {
        postLivePin(feedingPinType)
    }

    protected fun setPlaytimePin() {
        postLivePin(playtimePinType)
    }

    protected fun setServiceCompletedPin() {
        postLivePin(serviceCompletedPinType)
    }

    private fun postLivePin(pinType: String) {
        // Pins need a loaded walk with a walkId. Before getWalkInfo succeeds, the call does
        // nothing.
        val walkId = walk?.walkData?.walkId
        if (walkId != null) {
            // Without any location event yet, the pin is sent at 0.0, 0.0.
            val liveWalkPeePooObject = LiveWalkPeePooObject(
                walkId,
                currentLatLng?.latitude ?: 0.0,
                currentLatLng?.longitude ?: 0.0,
                pinType
            )
            // The observer is attached only when setPin returns LiveData. A null response or a
            // false success flag shows no message.
            liveWalkViewModel.setPin(liveWalkPeePooObject, apiClient)
                ?.observe(this) { liveWalkPeePooResponse ->
                    if (liveWalkPeePooResponse != null && liveWalkPeePooResponse.success) {
                        // The message is chosen by comparing against the three pin type fields.
                        // For example, "playtime" shows R.string.playtime_success for a long
                        // duration.
                        if (pinType == feedingPinType) {
                            showSnackBar(R.string.feeding_success, Snackbar.LENGTH_LONG)
                        } else if (pinType == playtimePinType) {
                            showSnackBar(R.string.playtime_success, Snackbar.LENGTH_LONG)
                        } else if (pinType == serviceCompletedPinType) {
                            showSnackBar(R.string.service_completed_success, Snackbar.LENGTH_LONG)
                        }
                    }
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.walkmenu, menu)
        // Kept so subclasses can change menu items after the walk loads.
        walkMenu = menu
        return true
    }

    override fun onResume() {
        super.onResume()

        // Clears the activated state when the user returns, for example from NotesAccessActivity.
        if (selectedInfoOption != null) {
            selectedInfoOption?.isActivated = false
        }
        // The guard stops a double registration on repeated resumes. Registration lasts until
        // onDestroy, so location events keep arriving while paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents that carry "walk_end" start the end flow, and endRequestListener then
        // handles the result. Other new intents are ignored.
        if (intent.getBooleanExtra("walk_end", false)) {
            checkHostEnd(walk, endRequestListener)
        }
    }

    /**
     * Sets the voice and SMS help numbers from the session walker. The in-app chat data is set
     * even when the walker is null.
     */
    protected fun setSmsHelpNumber() {
        val walker = getWalker()
        if (walker != null) {
            getHelpLayout()?.setNumber(walker.helpNumberVoice, walker.helpNumberSms, eventsManagerBaseActivity)
        } else {
            timber.log.Timber.e("walker == null")
        }
        getHelpLayout()?.setInAppChatData(featureFlagsManager, chatClientViewModel, walk?.walkData?.ownerId)
    }

    protected fun navigateToNote(
        view: View,
        help: View,
        lockNotes: View,
        lockNotesTitle: View,
        lockNotesText: View,
        infoContainer: View
    ) {
        // In ARRIVING, opening notes also moves the screen to the ready state. The button is
        // deactivated right away because the notes open as a separate activity.
        if (baseServiceState == Walk.DropInServiceState.ARRIVING) {
            setSelectedInfoOption(view)
            openNotes()
            selectedInfoOption?.isActivated = false
            setStateReadyUpdate()
        } else if (baseServiceState == Walk.DropInServiceState.NOTESSTART) {
            // In NOTESSTART, tapping the already active button closes the panel and returns to the
            // arriving state. Otherwise it opens notes.
            if (view.isActivated) {
                closeInfo(help, lockNotes, lockNotesTitle, lockNotesText, infoContainer)
                setStateArrivingUpdate()
            } else {
                setSelectedInfoOption(view)
                openNotes()
                selectedInfoOption?.isActivated = false
            }
        } else if (baseServiceState == Walk.DropInServiceState.NOTES) {
            // In the NOTES state, taps are ignored.
            return
        } else {
            // In all other states the button toggles: an active button closes the panel, an
            // inactive one opens notes.
            if (view.isActivated) {
                closeInfo(help, lockNotes, lockNotesTitle, lockNotesText, infoContainer)
            } else {
                setSelectedInfoOption(view)
                openNotes()
                selectedInfoOption?.isActivated = false
            }
        }
    }

    protected fun navigateToContactToOwner(
        view: View,
        help: View,
        lockNotes: View,
        lockNotesTitle: View,
        lockNotesText: View,
        helpTextTitle: TextView,
        infoContainer: View
    ) {
        // NOTESSTART first returns to arriving and closes the panel, then goes on to the contact
        // logic below. NOTES ignores the tap.
        if (baseServiceState == Walk.DropInServiceState.NOTESSTART) {
            setStateArrivingUpdate()
            closeInfo(help, lockNotes, lockNotesTitle, lockNotesText, infoContainer)
        } else if (baseServiceState == Walk.DropInServiceState.NOTES) {
            return
        }

        // Chat-capable walks start a chat with the owner. Other walks toggle the help contact
        // panel instead.
        val isAppChatCapable: Boolean = walk?.walkData?.isAppChatCapble == true
        if (isAppChatCapable) {
            // startChatLiveData exists only after chatObserverIfApplicable has run with chat
            // enabled. Otherwise the tap does nothing.
            if (chatClientViewModel?.startChatLiveData != null) {
                showProgressDialog()
                chatClientViewModel?.startChatLiveData?.startChat(walk?.walkData?.ownerId ?: "")
            }
        } else {
            if (view.isActivated) {
                closeInfo(help, lockNotes, lockNotesTitle, lockNotesText, infoContainer)
            } else {
                setSelectedInfoOption(view)
                showHelpContactInfo(
                    infoContainer,
                    lockNotes,
                    lockNotesTitle,
                    lockNotesText,
                    helpTextTitle,
                    help
                )
            }
        }
    }

    protected fun navigateToEmergency() {
        startActivity(
            EmergencyCallActivity.createIntent(
                applicationContext,
                walk.toBookedType()
            )
        )
    }

    @StringRes
    protected fun toggleTitle(): Int {
        // The title string resource comes from the booked type's in-progress title.
        return walk.toBookedType().inProgressTitleId
    }

    protected fun navigateToExternalMapToShowAddress() {
        val walkData = walk?.walkData
        if (walkData != null) {
            // The geo URI uses 0,0 with a q query. The address is encoded so that spaces and
            // commas survive in the query.
            val intentUri = Uri.parse("geo:0,0?q=" + Uri.encode(walkData.address))
            val mapIntent = Intent(Intent.ACTION_VIEW, intentUri)
            // Restricted to the Google Maps package. If it is not installed, resolveActivity
            // returns null and nothing opens.
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(packageManager) != null) {
                startActivity(mapIntent)
            }
        }
    }


    /**
     * Shows the action bar again and hides the camera overlay view passed in.
     */
    protected fun navigateToWebCam(wagCamOverlay: View) {
        supportActionBar?.show()
        setGone(wagCamOverlay)
    }

    protected fun navigateToLiveVideo() {
        // Needs camera permission and a known location. Without a location the tap silently does
        // nothing; without permission, camera permission is requested.
        if (hasPermissionCamera()) {
            if (locationReady && currentLatLng != null) {
                val bundle = Bundle()
                bundle.putString("id", walkId)
                bundle.putDouble("latitude", currentLatLng?.latitude ?: 0.0)
                bundle.putDouble("longitude", currentLatLng?.longitude ?: 0.0)
                // Request code 5 must match the check in onActivityResult, or the recorded video
                // is never uploaded.
                navigationManager.startActivityForResult(
                    this,
                    VideoActivity::class.java,
                    bundle,
                    5
                )
            }
        } else {
            requestPermissionCamera()
        }
    }

    /**
     * Callback handler for video activity
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 5 is handled. A cancelled recording leaves all the video
        // fields unchanged.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            val result = data?.extras
            // Replaces walkId with the returned value. If it comes back null, the later
            // postVideoData step is skipped and startService will not run.
            walkId = result?.getString("walk_id")
            latitude = result?.getDouble("latitude", 0.0) ?: 0.0
            longitude = result?.getDouble("longitude", 0.0) ?: 0.0
            videoPath = result?.getString("video_file")
            thumbnailPath = result?.getString("thumbnail_file")
            duration = result?.getInt("duration", 0) ?: 0
            // If a network error was displayed, the upload chain does not start.
            if (!displayNetworkErrorIfApplicable()) {
                val mediaUploadUrlRequest = MediaUploadUrlRequest(
                    "walk_annotation",
                    "walk-annotation-video"
                )
                // First step of the upload chain: request an upload URL, which arrives in
                // mediaUploadUrlLiveData.
                mediaUploadViewModel.getMediaUploadUrl(apiClientKotlin, mediaUploadUrlRequest)
            }
        }
    }

    //region Media upload observables
    private val mediaUploadViewModel: MediaUploadViewModel by viewModels()

    /**
     * Chains the video upload through LiveData: video URL, video upload, thumbnail URL, thumbnail
     * upload, post video data, then a success snackbar and file cleanup. Each step runs only when
     * the previous one reports a non-empty URL or true, and values on errorLiveData open an error
     * dialog.
     */
    private fun observeMediaUploads() {
        mediaUploadViewModel.mediaUploadUrlLiveData.observe(this) { uploadUrl ->
            if (!TextUtils.isEmpty(uploadUrl)) {
                mediaUploadViewModel.uploadMedia(
                    this,
                    apiClientKotlin,
                    uploadUrl,
                    videoPath,
                    "video/mp4",
                    isThumbnailUpload = false
                )
            }
        }
        mediaUploadViewModel.thumbnailUploadUrlLiveData.observe(this) { uploadUrl ->
            if (!TextUtils.isEmpty(uploadUrl)) {
                mediaUploadViewModel.uploadMedia(
                    this,
                    apiClientKotlin,
                    uploadUrl,
                    thumbnailPath,
                    "image/jpeg",
                    isThumbnailUpload = true
                )
            }
        }
        // A completed video upload starts the thumbnail step with the thumbnail category.
        mediaUploadViewModel.uploadVideoFileContentsLiveData.observe(this) { uploadVideoFileContentsResponse ->
            if (uploadVideoFileContentsResponse == true) {
                //fileUploaded
                val mediaUploadUrlRequest = MediaUploadUrlRequest(
                    "walk_annotation",
                    "walk-annotation-video-thumbnail"
                )
                mediaUploadViewModel.getThumbnailMediaUploadUrl(
                    apiClientKotlin,
                    mediaUploadUrlRequest
                )
            }
        }
        mediaUploadViewModel.uploadVideoThumbnailFileContentsLiveData.observe(this) { uploadVideoFileContentsResponse ->
            val currentWalkId = walkId
            if (uploadVideoFileContentsResponse == true && currentWalkId != null) {
                mediaUploadViewModel.postVideoData(
                    apiClientKotlin,
                    currentWalkId,
                    latitude,
                    longitude,
                    getString(R.string.video),
                    duration
                )
            }
        }
        mediaUploadViewModel.postVideoDataToBELiveData.observe(this) { postVideoDataToBEResponse ->
            if (postVideoDataToBEResponse == true) {
                // Built by hand rather than with showSnackBar, so it has no tap-to-dismiss.
                val snackbar = Snackbar.make(getSnackBarView(), R.string.video_success, Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.view
                val purple = ContextCompat.getColor(this, R.color.background_purple)
                snackbarView.setBackgroundColor(purple)
                snackbar.show()

                // Local files are deleted only after the backend accepts the video data. Earlier
                // failures leave them on disk.
                FileUtil.cleanupVideoFiles(videoPath, thumbnailPath)
            }
        }
        mediaUploadViewModel.errorLiveData.observe(this) { errorMsg ->
            timber.log.Timber.d("error photo upload $errorMsg")
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "upload your photo")
            )
        }
    }
    //endregion

    protected fun closeInfo(
        help: View,
        lockNotes: View,
        lockNotesTitle: View,
        lockNotesText: View,
        infoContainer: View
    ) {
        // Deactivates the selected button and hides all five panel views. The selection reference
        // itself is kept.
        if (selectedInfoOption != null) {
            selectedInfoOption?.isActivated = false
        }

        setGone(help)
        setGone(lockNotes)
        setGone(lockNotesTitle)
        setGone(lockNotesText)
        setGone(infoContainer)
    }

    private fun showHelpContactInfo(
        infoContainer: View,
        lockNotes: View,
        lockNotesTitle: View,
        lockNotesText: View,
        helpTextTitle: TextView,
        help: View
    ) {
        // Shows the container, pops any fragment, hides the lock notes views and shows the help
        // view titled walk_help. It then fetches the owner's contact number behind a progress
        // dialog.
        setVisible(infoContainer)
        popBackStack()
        setGone(lockNotes)
        setGone(lockNotesTitle)
        setGone(lockNotesText)

        helpTextTitle.setText(R.string.walk_help)
        setVisible(help)

        showProgressDialog()

        // The result goes to contactInfoListener, which dismisses the dialog on both outcomes.
        apiClient.getOwnerContactInfo(walkId, contactInfoListener)
    }

    private val contactInfoListener: RequestListener = object : RequestListener() {
        override fun onError(response: Any) {
            dismissProgressDialog()
            timber.log.Timber.e("Request error: $response")
        }

        override fun onSuccess(response: Any) {
            dismissProgressDialog()
            // The success response is expected to be a ContactInfo.
            val contactInfo: ContactInfo = response as ContactInfo

            contactNumber = contactInfo.contact
            // A non-empty number is used for both voice and SMS help. A null or empty number shows
            // a retry toast instead.
            if (contactNumber != null && contactNumber!!.length > 0) {
                getHelpLayout()?.setNumber(
                    contactNumber,
                    contactNumber,
                    eventsManagerBaseActivity
                )
            } else {
                showToast(getString(R.string.retry, "1032-1"))
            }
        }
    }

    override fun onDestroy() {
        // Drops the marker reference and stops EventBus delivery before the base class teardown.
        marker = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // Stores the map, routes marker clicks to the dog profiles and hides the my-location
        // button. getWalkInfo runs only after this, so loading the walk waits for the map.
        gMap = googleMap
        googleMap.setOnMarkerClickListener(markerClickListener)
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        // Asks with an empty rationale and code 222. The answer arrives in onPermissionsGranted or
        // onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(this, *locationPerms)) {
            EasyPermissions.requestPermissions(
                this,
                "",
                222,
                *locationPerms
            )
        } else {
            locationEnabled = true
            // Runs only after the permission check, which the MissingPermission suppression relies
            // on.
            googleMap.setMyLocationEnabled(true)
        }
        getWalkInfo()
    }

    protected fun setupMap() {
        // Runs only once. The initial state is drawn before the async map load starts.
        if (mapFragment == null) {
            color = ContextCompat.getColor(this, R.color.map)
            if (isMeetSB) {
                setStateMeetUpdate()
            } else {
                setStateArrivingUpdate()
            }
            // The view with id R.id.map must be a SupportMapFragment, or the cast throws.
            mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            mapFragment?.getMapAsync(this)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Code 222 turns off locationEnabled and shows the location snackbar. Code 111 shows the
        // camera snackbar. Other codes are ignored.
        when (requestCode) {
            // location
            222 -> {
                locationEnabled = false
                showLocationTurnOnSnackBar()
            }
            // camera
            111 -> {
                showCameraTurnOnSnackBar()
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only the location grant (222) is handled. A camera grant needs no extra step.
        when (requestCode) {
            // location
            222 -> {
                gMap?.setMyLocationEnabled(true)
                // The state button is re-enabled unless isStarted is 1.
                if (walk?.walkData?.isStarted != 1) {
                    getChangeServiceStateButton().isEnabled = true
                }
                locationEnabled = true
                // WALKING and READY also start continuous location updates. Other states only
                // fetch the last location.
                if (baseServiceState == Walk.DropInServiceState.WALKING ||
                    baseServiceState == Walk.DropInServiceState.READY
                ) {
                    checkLocationServices(true)
                } else {
                    checkLocationServices(false)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the raw result so EasyPermissions can dispatch to the granted or denied
        // callback.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    protected fun startService() {
        val lifecycleOwner = lifecycleOwner
        // Updates start only with a lifecycle owner and a non-null walkId.
        if (lifecycleOwner != null && walkId != null) {
            locationManager
                ?.startLocationUpdate(
                    lifecycleOwner,
                    locationViewModel,
                    walkId!!
                )
        }
    }

    /**
     * Attached in onMapReady and sends every marker click to openDogProfilesFromMarker.
     */
    private val markerClickListener =
        GoogleMap.OnMarkerClickListener { marker -> openDogProfilesFromMarker(marker) }

    /**
     * Display camera warning
     */
    protected fun showCameraTurnOnSnackBar() {
        showSnackBar(R.string.camera_permission_requre_msg)
    }

    /**
     * show Location warning for turn on location
     */
    protected fun showLocationTurnOnSnackBar() {
        showSnackBar(R.string.location_access_required)
    }

    protected fun onLocationChanged(latitude: Double, longitude: Double) {
        currentLatLng = LatLng(latitude, longitude)
    }

    /**
     * Show snackbar with on click to dismiss
     */
    private fun showSnackBar(@StringRes msgRes: Int, duration: Int = Snackbar.LENGTH_INDEFINITE) {
        val snackbar = Snackbar.make(getSnackBarView(), msgRes, duration)
        val snackbarView = snackbar.view
        val purple = ContextCompat.getColor(this, R.color.background_purple)
        snackbarView.setBackgroundColor(purple)
        snackbarView.setOnClickListener { snackbar.dismiss() }
        snackbar.show()
    }

    /**
     * EventBus calls this by its name onEvent while the activity is registered, which is from
     * onResume until onDestroy.
     */
    fun onEvent(locationUpdate: Events.LocationUpdate) {
        onLocationChanged(locationUpdate.latitude, locationUpdate.longitude)
    }

    protected fun navigateToAccessInfo(
        view: View,
        help: View,
        lockNotes: View,
        lockNotesTitle: View,
        lockNotesText: View,
        infoContainer: View
    ) {
        // Handles the state the same way as navigateToContactToOwner, then toggles. An inactive
        // button opens NotesAccessActivity with isFromNotes false.
        if (baseServiceState == Walk.DropInServiceState.NOTESSTART) {
            setStateArrivingUpdate()
            closeInfo(help, lockNotes, lockNotesTitle, lockNotesText, infoContainer)
        } else if (baseServiceState == Walk.DropInServiceState.NOTES) {
            return
        }
        if (view.isActivated) {
            closeInfo(help, lockNotes, lockNotesTitle, lockNotesText, infoContainer)
        } else {
            setSelectedInfoOption(view)
            startNotesAccessActivity(false)
        }
    }

    protected fun displayAddonsInProgressService() {
        timber.log.Timber.d("formattedAddons: $formattedAddons")
        // Add-ons are shown only when the formatted names are non-empty and the walk has
        // isCompleted equal to 0.
        if (formattedAddons.isNotEmpty()) {
            walk?.walkData?.let {
                if (it.isCompleted == 0) toggleAddonsViewIfApplicable()
            }
        }
    }


    companion object {
        const val ARG_WALK_ID = "ARG_WALK_ID"
        /**
         * Same two permissions as checkLocationServices. Either one counts as location access
         * there, while EasyPermissions.hasPermissions checks both.
         */
        val locationPerms = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    //region ReportCardTipsDialogFragment.CloseTipsListener
    override fun onCloseTips() {
        // Closing the report card tips dialog opens the notes screen.
        openNotes()
    }
    //endregion

    protected val endRequestListener: RequestListener = object : RequestListener() {
        override fun onError(response: Any) {
            // Callbacks that arrive while the activity is finishing are ignored, so no dialog is
            // shown on a dead window.
            if (isDying()) {
                return
            }
            dismissProgressDialog()
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "end walk")
            )
        }

        override fun onSuccess(response: Any) {
            if (isDying()) {
                return
            }

            dismissProgressDialog()
            // Navigate to report card screen
            val bundle = Bundle()
            // Report card arguments: the walk id, start and end dates, lowercase walk type name in
            // Locale.US, and owner id.
            bundle.putString("id", walk?.walkData?.walkId)
            bundle.putString("startdate", getStartDate(walk))
            bundle.putString("enddate", getEndDate(walk))
            bundle.putString("walktype", walk?.walkData?.walkType?.name?.lowercase(Locale.US))
            bundle.putString("owner_id", walk?.walkData?.ownerId)
            // Set as a global value before navigation, so the custom service report card can read
            // it.
            SpecialtyServicesData.customServiceName = specialtyServiceCustomServiceName ?: "${TaskType.SPECIALITY_SERVICES.brandedDisplay}"

            // A null walkTypeId or any type other than specialty services opens the sitting report
            // card. Specialty services opens the custom service card. Both close this screen.
            if (null == walk?.walkData?.walkTypeId || walk!!.walkData!!.walkTypeId != TaskType.SPECIALITY_SERVICES.id) {
                navigationManager.startActivityAndCloseCurrent(
                    this@ExtendedCareBaseActivity,
                    SittingReportCardActivity::class.java,
                    bundle
                )
            } else {
                navigationManager.startActivityAndCloseCurrent(
                    this@ExtendedCareBaseActivity,
                    CustomServiceReportCardActivity::class.java,
                    bundle
                )
            }

        }
    }

    private fun getTrainingNotes(): String {
        // Empty when the walk has no training notes.
        return walk?.walkData?.training?.notes ?: ""
    }

    /**
     * Glide target for the dog image. When the image is ready, it renders into a marker view, adds
     * that as a map marker and zooms the camera there.
     */
    protected val markerTarget: DogMarkerTarget = object : DogMarkerTarget() {
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Any, transition: com.bumptech.glide.request.transition.Transition<in Any>?) {
            if (isDying()) {
                return
            }
            // Creating marker
            val markerView = markerLayout
                ?: layoutInflater.inflate(
                    R.layout.view_marker_with_image,
                    getRootViewGroup(),
                    false
                )
            // Both a Bitmap and a BitmapDrawable set the marker image. Any other resource type
            // leaves the layout's default image.
            if (resource is Bitmap) {
                val roundedImageView =
                    markerView.findViewById<ImageView>(R.id.markerImage)
                roundedImageView?.setImageBitmap(resource)
            } else if (resource is BitmapDrawable) {
                val bmp = resource.bitmap
                val roundedImageView =
                    markerView.findViewById<ImageView>(R.id.markerImage)
                roundedImageView?.setImageBitmap(bmp)
            }
            latLng?.let {
                // The view is rendered to a bitmap icon, centered on the position with anchor 0.5,
                // 0.5.
                val options = MarkerOptions()
                    .position(it)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            BitmapUtil.fromView(
                                this@ExtendedCareBaseActivity,
                                markerView
                            )
                        )
                    )
                    .anchor(0.5f, 0.5f)
                // marker keeps the newest added marker, and the camera animates to zoom 15 on
                // latLng.
                marker = gMap?.addMarker(options)
                gMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
            }
        }
    }
}
