/*
 * Shows an upcoming service before the walker sets off. It loads the walk whose id came in the
 * intent, fills in the toolbar title, address label and calendar button, and draws the owner's
 * location on a map with a round dog-photo marker. onCreate inflates the bindings and calls
 * initViews, which starts getWalkInfo and wires the floating buttons. Once the walk arrives,
 * loadMapAsync leads to onMapReady, then to the location permission check and then to
 * updateDogBadgeAndMap. The stored walk, notes, owner id, contact number and recurrence fields are
 * shared state that the click handlers read later, so most buttons have nothing to act on until
 * getWalkInfo has stored the walk.
 */
package com.galtara.walker.view.activity

import android.Manifest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityOnMyWayBinding
import com.galtara.walker.databinding.ViewMarkerWithImageBinding
import com.galtara.walker.manager.FeatureFlagsManager
import com.galtara.walker.model.ContactInfo
import com.galtara.walker.model.Walk
import com.galtara.walker.model.chat.viewmodel.WagWalkerChatClientViewModel
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.EmergencyCallActivity
import com.galtara.walker.ui.chat.ChatMessageActivity
import com.galtara.walker.ui.fragment.TooEarlyDialog
import com.galtara.walker.ui.fragment.WalkerEtaBottomSheet
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.BitmapUtil
import com.galtara.walker.util.NetworkUtil
import com.galtara.walker.util.SortUtil
import com.galtara.walker.util.StringUtil
import com.galtara.walker.util.getDisplayCategoryForSpecialtyCustomServiceType
import com.galtara.walker.util.startHelpActivity
import com.galtara.walker.view_model.BookedType
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.toBookedType
import app.util2.parseDate
import app.util2.daysBetweenStrings
import app.util2.formatDayMonth
import app.util2.formatTimeMeridiem
import app.util2.formatDateWithTime
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber
import app.image.setGone
import app.image.setVisible
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.HashSet
import java.util.Locale
import javax.inject.Inject
import com.galtara.walker.view.activity.NotesAccessActivity
import com.galtara.walker.view.activity.DogProfileDetailActivity

/**
 * Acts as its own map-ready callback, permission callback and ETA bottom sheet listener, so the
 * map, the permission result and the sheet all report back into this activity's state.
 */
class OnMyWayActivity : BaseActivity(), OnMapReadyCallback, EasyPermissions.PermissionCallbacks, WalkerEtaBottomSheet.WalkerEtaBottomSheetInterface {

    companion object {
        /**
         * Data URI for the ACTION_INSERT intent built in addWalkToCalendar.
         */
        const val CALENDAR_URI = "content://com.android.calendar/events"
        const val CALENDAR_FREQUENCY = "FREQ=WEEKLY;COUNT="
        /**
         * Appended after the COUNT part when more than one week day is set. For example,
         * "FREQ=WEEKLY;COUNT=4" becomes "FREQ=WEEKLY;COUNT=4;BYDAY=" followed by the comma-joined
         * days.
         */
        const val CALENDAR_FREQUENCY_BYDAY = ";BYDAY="
        /**
         * Extra key written by createIntent and read back in onCreate.
         */
        const val WALK_ID = "walk_id"

        @JvmStatic
        fun createIntent(context: Context, walkId: String): Intent {
            val intent = Intent(context, OnMyWayActivity::class.java)
            intent.putExtra(WALK_ID, walkId)
            return intent
        }

        /**
         * Only used to pick out the calendar permission result in onRequestPermissionsResult.
         */
        const val MY_CAL_WRITE_REQ = 123
        /**
         * Request code passed to startActivityForResult with the calendar insert intent.
         */
        const val CALENDAR_REQUEST_CODE = 111
        /**
         * Feature name that getWalkInfo passes to isFeatureEnabled when deciding whether to show
         * the calendar button.
         */
        const val FEATURE_NAME_CALENDAR = "calendar"
        /**
         * Integer flags in the walk data (isMeet, isRecurring, hasPickupAndDropoff) are compared
         * against this value rather than read as booleans.
         */
        const val TRUE = 1
    }

    /**
     * Must be assigned before dogMarketGlideTarget runs. updateDogBadgeAndMap sets it just before
     * starting the image load that fires the target.
     */
    private lateinit var ownerLatLng: LatLng
    /**
     * Both badge views belong to the marker layout, not the screen layout, so changing them
     * changes the bitmap that becomes the map marker.
     */
    private lateinit var badgeCountImage: ImageView
    private lateinit var dogCountBadgeText: TextView
    private lateinit var binding: ActivityOnMyWayBinding
    /**
     * Inflated in onCreate but never attached to the screen. It is only rendered to a bitmap
     * through BitmapUtil.fromView when the marker is built.
     */
    private lateinit var viewMarkerBinding: ViewMarkerWithImageBinding

    @Inject
    lateinit var featureFlagsManager: FeatureFlagsManager
    /**
     * Set from data.isMeet in getWalkInfo and forwarded to the ETA sheet.
     */
    private var isMeetAndGreet: Boolean = false
    /**
     * Derived from the booked type in getWalkInfo. It decides between the too-early dialog and the
     * plain alert, and whether calendar times and description come from the sitting data.
     */
    private var isOvernight = false
    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    private var walk: Walk? = null
    private var ownerId: String = ""
    private var rootLayout: ConstraintLayout? = null
    /**
     * Both permissions are checked and requested together, with request code 222, in onMapReady.
     */
    private val locationPermissions: Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * Number of walks in the same schedule, used as COUNT in the calendar recurrence rule. It
     * stays 0 when contentManager has no walk list.
     */
    private var recurringWalkCount = 0
    /**
     * An empty id means getWalkInfo is never called, so the screen stays without walk data.
     */
    private var walkId: String = ""
    /**
     * Week-day entries for the walk's schedule. They are comma-joined into the BYDAY part of the
     * rule only when there are two or more.
     */
    private var weekDays: HashSet<String> = HashSet()
    /**
     * Filled only by contactRequestListener. The text and call buttons of the contact dialog read
     * it.
     */
    private var contactNumber: String = ""

    /**
     * Handles the owner contact lookup started by requestOwnerContactInfo. On success it stores
     * the number and opens the contact dialog; on error it hides the progress dialog and shows a
     * retry message.
     */
    private val contactRequestListener = object : RequestListener() {
        override fun onError(response: Any) {
            dismissProgressDialog()
            showErrorAlertDialog(getString(R.string.error), getString(R.string.retry, "1013-1"))
            Timber.e("Request error: $response")
        }

        override fun onSuccess(response: Any) {
            // The number must be stored before showContactDialog runs, because the dialog buttons
            // read contactNumber when tapped.
            contactNumber = (response as ContactInfo).contact
            dismissProgressDialog()
            showContactDialog()
        }
    }

    /**
     * Receives the circle-cropped dog photo. It places the photo in the off-screen marker layout,
     * renders that layout with its badge into a marker icon at the owner's position, and then,
     * after a one-second delay, asks for the walker's last location to frame both points.
     */
    val dogMarketGlideTarget = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {

            val localContext = this@OnMyWayActivity
            viewMarkerBinding.markerImage.setImageBitmap(resource)
            // An anchor of 0.5, 0.5 centres the round icon on the owner's coordinates instead of
            // hanging it from its bottom edge.
            val marker = MarkerOptions().position(ownerLatLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.fromView(localContext, viewMarkerBinding.root))).anchor(0.5f, 0.5f)
            googleMap?.addMarker(marker)
            // The bounds start with only the owner's point. moveMapCamera adds the walker's point
            // when a usable location comes back.
            val builder = LatLngBounds.Builder()
            builder.include(ownerLatLng)
            val handler = Handler(Looper.getMainLooper())
            // The lookup is posted to the main looper 1000 ms later. If locationManager is null or
            // no location is returned, the camera is not moved.
            handler.postDelayed({
                locationManager?.fetchLastLocation(locationViewModel)?.addOnSuccessListener { location ->
                    if (location != null) {
                        googleMap?.let { moveMapCamera(location, builder, it) }
                        Timber.d("Location Info: ${location.latitude}, ${location.longitude}")
                    }
                }
            }, 1000)

        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Required but no need for anything here.
        }
    }

    /**
     * Loads the walk on an IO thread and handles it on the main thread. The progress dialog
     * appears on subscribe and is dismissed on both success and error. The subscription is handed
     * to addDisposable.
     */
    private fun getWalkInfo() {
        apiClient.getWalkInfo(walkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showProgressDialog()
                }
                .subscribe({ walk ->
                    this@OnMyWayActivity.walk = walk
                    dismissProgressDialog()
                    // Without walkData the method stops after the error dialog. The map is never
                    // requested, and the buttons keep seeing no walk data.
                    if (this@OnMyWayActivity.walk?.walkData == null) {
                        Timber.e("Null walk; walk")
                        showErrorAlertDialog(
                                getString(R.string.error_title),
                                String.format(Locale.US, getString(R.string.error_body), "load the service info"))
                        return@subscribe
                    }

                    this@OnMyWayActivity.walk?.let { walk ->
                        walk.walkData?.let { data ->
                            val bookedType: BookedType = BookedType.fromValue(data.walkTypeId.toInt()) ?: BookedType.NONE
                            // setupToolbar reads walk?.walkData itself, so the walk must already
                            // be stored, which the assignment at the start of this block ensures.
                            setupToolbar(bookedType)
                            isMeetAndGreet = data.isMeet == TRUE

                            // Used later when starting a chat and when opening the notes screen.
                            ownerId = data.ownerId

                            // A null note leaves notes at its current value, which is "" on first
                            // load.
                            data.note?.let {
                                notes = it
                            }


                            walk.walkData.owner?.let { owner ->
                                val addressEnteredAtStart = walk.walkData.address
                                val apartmentNumber = walk.walkData.apt
                                // The city lookup can hit the network through Geocoder, so it runs
                                // on an IO thread. Any error becomes "", and the address is then
                                // shown without a city.
                                Single.fromCallable { getCityName(owner.latitude.toDouble(), owner.longitude.toDouble(), walk.walkData) }
                                        .subscribeOn(Schedulers.io())
                                        .onErrorReturnItem("")
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe { cityName ->
                                            val combinedAddress = StringUtil.getCompleteAddress(addressEnteredAtStart, apartmentNumber, cityName, walk.walkData.state, walk.walkData.zipcode)
                                            // showWalkAddress also installs the address click
                                            // handler with this combined string.
                                            showWalkAddress(combinedAddress, bookedType)
                                            updateWalkAddressLabelVisibility()
                                        }
                            }

                            // Requested only after the walk is stored, so onMapReady and
                            // updateDogBadgeAndMap can find the owner's coordinates.
                            loadMapAsync()
                            // Recurrence values come from the cached walk list. Without that list
                            // the count stays 0 and weekDays stays empty, so the calendar event
                            // gets "COUNT=0" if the recurring condition holds.
                            contentManager?.walks?.let {
                                recurringWalkCount = SortUtil.countRecurringWalks(
                                    data.scheduleId,
                                    data.date,
                                    it
                                )
                                weekDays = SortUtil.getWeekDaySet(
                                    data.scheduleId, it) as HashSet<String>
                            }

                            // Here walk is the activity field, not the lambda parameter, though
                            // both hold the same loaded walk.
                            isOvernight = this@OnMyWayActivity.walk.toBookedType().isOvernight()
                            val taskType = data.walkTypeId.toInt()
                            // Only the task type decides this. Types outside isFeatureEnabled's
                            // list hide the calendar button.
                            if (isFeatureEnabled(taskType, FEATURE_NAME_CALENDAR)) {
                                binding.addToCalendarFrameLayout.setVisible()
                            } else {
                                binding.addToCalendarFrameLayout.setGone()
                            }
                        }
                    }
                    // The walk here is the subscribe lambda's parameter. A null isAppChatCapble
                    // keeps the default icon; the actual contact path is chosen in
                    // onContactOwnerClicked.
                    walk?.walkData?.let {
                        if (it.isAppChatCapble == true) {
                            binding.contactOwnerFab.setImageResource(R.drawable.ic_chat_green_outline)
                        }
                    }
                }, { t ->
                    dismissProgressDialog()
                    Timber.e(t)
                    showErrorAlertDialog(
                            getString(R.string.error_title),
                            String.format(Locale.US, getString(R.string.error_body), "load the service info"))
                })
                .let { addDisposable(it) }
    }

    /**
     * A single day needs no BYDAY part, because a weekly rule repeats on the start date's weekday.
     */
    private fun hasMultipleWeekDays(): Boolean {
        return weekDays.size > 1
    }

    /**
     * Joins the days with commas and drops the trailing comma, so two entries "A" and "B" give
     * "A,B". The order follows HashSet iteration. An empty set returns "".
     */
    private fun joinWeekDays(): String {
        var weekText = ""
        for (day in weekDays) {
            weekText += "$day,"
        }

        if (weekText.isNotEmpty()) {
            weekText = weekText.substring(0, weekText.length - 1)
        }

        return weekText
    }

    /**
     * A zero latitude or longitude is treated as no fix, and the camera centres on the owner's
     * point at zoom 17. Otherwise it animates to bounds holding both points with 0 padding, then
     * zooms out one level when the animation finishes so that neither marker sits on the screen
     * edge.
     */
    fun moveMapCamera(location: Location,
            builder: LatLngBounds.Builder,
            map: GoogleMap) {
        // Use bounds so google maps zooms into the route between walker and owner locations
        if (location.latitude == 0.0 || location.longitude == 0.0) {
            // The builder holds only the owner's point here, so the centre of the bounds is that
            // point.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(builder.build().center, 17f))
            return
        }
        builder.include(LatLng(location.latitude, location.longitude))
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0), object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                // Runs only if the animation completes. A cancelled animation leaves the tight fit
                // in place.
                val zoomOneLevel = CameraUpdateFactory.zoomBy(-1f)
                map.moveCamera(zoomOneLevel)
            }

            override fun onCancel() {

            }
        })
    }

    private fun setupNoteButton() {
        binding.noteFab.setOnClickListener { v ->
            openNotesAccess(this@OnMyWayActivity, v)
        }
    }

    private var notes: String = ""


    /**
     * Passes the current notes and several walk fields to the notes screen. Training notes become
     * "" when missing; the other walk fields are passed on as nullable values.
     */
    private fun openNotesAccess(localContext: OnMyWayActivity, v: android.view.View?) {
            walkId.let { it ->
                localContext
                        .startActivity(
                                NotesAccessActivity.createIntent(
                                        context = localContext,
                                        walkId = it,
                                        currentWalkNotes = notes,
                                        trainingNotes = localContext.walk?.walkData?.training?.notes?.toString() ?: "",
                                        ownerId = ownerId,
                                        overnightDogNotes = localContext.walk?.walkData?.sitting?.dogNotes,
                                        ownerPreferences = localContext.walk?.walkData?.ownerPreferences,
                                        walkTypeId = localContext.walk?.walkData?.walkTypeId,
                                        address = localContext.walk?.walkData?.address,
                                        city = localContext.walk?.walkData?.city,
                                        state = localContext.walk?.walkData?.state,
                                        zipCode = localContext.walk?.walkData?.zipcode,
                                        apt = localContext.walk?.walkData?.apt)
                        )
            }
    }

    private fun setupOnMyWayButton() {
        binding.onMyWayButton.setOnClickListener { v: android.view.View? ->
            onMyWayClicked(this@OnMyWayActivity,v)
        }
    }

    /**
     * Test walks always open the ETA sheet. Any other walk dated on a day other than today gets
     * the too-early dialog if it is overnight, or a plain alert with an OK button otherwise. Walks
     * dated today open the ETA sheet. For example, a non-overnight walk dated tomorrow shows the
     * alert. Nothing happens before the walk has loaded.
     */
    private fun onMyWayClicked(localContext: OnMyWayActivity, v: android.view.View?) {
        walk?.let {
            val walkData = it.walkData
            if (walkData != null) {
                val bookedType = it.toBookedType()
                when {
                    bookedType.isTestWalk() -> {
                        showEtaSheet()
                    }
                    // DateUtils.isToday compares the walk's millis with the device's current day
                    // in its default time zone.
                    !DateUtils.isToday(walkData.date.time) && isOvernight -> {
                        showTooEarlyDialog()
                    }

                    !DateUtils.isToday(walkData.date.time) && !isOvernight -> {
                        AlertDialog.Builder(localContext)
                            .setTitle(R.string.error_title)
                            .setMessage(getString(R.string.looks_like_you_are_attempting_to_start_too_early))
                            .setNegativeButton(getString(R.string.OK)) { dialog: DialogInterface, which: Int -> dismissDialog(dialog, which) }
                            .show()
                    }
                    else -> {
                        showEtaSheet()
                    }
                }
            }
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
       dialog.dismiss()
    }

    /**
     * Sends the sheet the walk date in millis, the numeric type id, the walk id and the meet and
     * sitting flags. It does nothing if walkData is null.
     */
    private fun showEtaSheet() {
        val fm = supportFragmentManager
        walk?.walkData?.let { walkData ->
            WalkerEtaBottomSheet.show(
                fragmentManager = fm,
                walkDate = walkData.date.time,
                serviceTypeId = walkData.walkTypeId.toInt(),
                walkId = walkData.walkId,
                isMeet = isMeetAndGreet,
                isSitting = isOvernight
            )
        }
    }


    private fun showTooEarlyDialog() {
        val dialog =
            TooEarlyDialog.newInstance(getString(R.string.looks_like_you_are_attempting_to_start_too_early))
        // Shown under the fixed tag "too_early_dialog" through the support fragment manager.
        dialog.show(supportFragmentManager, "too_early_dialog")
    }

    /**
     * Stores the map and turns off the compass and map toolbar. Without both location permissions
     * it asks for them with code 222 and stops; drawing then resumes from onPermissionsGranted.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = true
        map.uiSettings.isMapToolbarEnabled = false
        if (!EasyPermissions.hasPermissions(this, *locationPermissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.location_access_rationale), 222, *locationPermissions)
            return
        }
        // Reached directly only when the permissions were already granted.
        updateDogBadgeAndMap()
    }

    /**
     * Draws the owner marker only when the map, walkData, owner and at least one dog are present.
     * The badge shows the number of extra dogs: a dogCount of 3 shows "+2", and a count of 1 hides
     * the badge. The first dog's image, or the fallback dog icon on error, goes into
     * dogMarketGlideTarget.
     */
    private fun updateDogBadgeAndMap() {
        googleMap?.let {
            // Turns off the my-location layer and its button, overriding the button setting made
            // in onMapReady.
            it.isMyLocationEnabled = false
            it.uiSettings.isMyLocationButtonEnabled = false

            walk?.walkData?.let { data ->
                data.owner?.let { owner ->
                    ownerLatLng = LatLng(owner.latitude.toDouble(), owner.longitude.toDouble())
                    if (!data.dogList.isEmpty()) {
                        val dogImageUrl = data.dogList[0]?.imageURL
                        val dogCount = data.dogCount

                        if (dogCount > 1) {
                            badgeCountImage.visibility = View.VISIBLE
                            dogCountBadgeText.visibility = View.VISIBLE
                            // The badge is set before the image load, so the bitmap rendered in
                            // the target already includes it.
                            dogCountBadgeText.text = "+" + (dogCount - 1)
                        } else {
                            badgeCountImage.visibility = View.GONE
                            dogCountBadgeText.visibility = View.GONE
                        }

                        // The reference is read right away, so the context used for the load is
                        // this activity.
                        val context = WeakReference<Activity>(this).get()
                        context?.let { localContext ->
                            GlideApp.with(localContext)
                                .asBitmap()
                                .load(dogImageUrl)
                                .placeholder(R.mipmap.ic_dog)
                                .error(R.mipmap.ic_dog)
                                .apply(RequestOptions().circleCrop())
                                .into(dogMarketGlideTarget)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the booked type's upcoming title. For specialty services, it sets up the toolbar a
     * second time with a title built from the allowed custom service. The back navigation listener
     * goes on the holder from the final setup call.
     */
    private fun setupToolbar(bookedType: BookedType) {
        var toolbarHolder = ActionBarUtils.setupWithToolbar(this, getString(bookedType.upcomingTitleId), binding.toolbar.root)

        // Set special title for specialty services upcoming status
        walk?.walkData?.let { data ->
            val taskTypeId = TaskType.SPECIALITY_SERVICES.id
            val walkTypeId = data.walkTypeId
            // The stored type id is converted with toInt before it is compared with the specialty
            // services id.
            if (walkTypeId != null && taskTypeId == walkTypeId.toInt()) {
                val customServiceId = walk?.walkData?.allowedCustomService

                val customServiceTitle = getString(
                    R.string.custom_service_upcoming_title,
                    getDisplayCategoryForSpecialtyCustomServiceType(
                        taskTypeId,
                        customServiceId,
                        SpecialtyServicesData.allowedCustomServiceItems
                    )
                )

                // Replaces the holder so that the navigation listener below attaches to the
                // toolbar set up with the custom title.
                toolbarHolder = ActionBarUtils.setupWithToolbar(this, customServiceTitle, binding.toolbar.root)
            }
        }

        toolbarHolder.toolbar.setNavigationOnClickListener { v: View? ->
            onToolbarNavigationClicked(this@OnMyWayActivity, v)
        }
    }

    private fun onToolbarNavigationClicked(localContext: OnMyWayActivity, v: android.view.View?) {
        localContext.onBackPressed()
    }

    /**
     * Builds a title-less dialog from a layout with text, call, troubleshoot and close buttons.
     * Each handler dismisses the dialog. A button missing from the layout is skipped by the
     * null-safe lookup.
     */
    private fun showContactDialog() {
        val dialog = Dialog(this)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_contact_pet_parent)
        val localContext = this
        dialog.findViewById<View>(R.id.contact_dialog_text_button)
                ?.setOnClickListener { v: android.view.View? ->
                    onContactTextClicked(localContext, dialog, v)
                }
        dialog.findViewById<View>(R.id.contact_dialog_call_button)
                ?.setOnClickListener { v: android.view.View? ->
                    onContactCallClicked(localContext, dialog, v)
                }
        dialog.findViewById<View>(R.id.contact_dialog_troubleshoot_button)
                ?.setOnClickListener { v: android.view.View? ->
                    onTroubleshootClicked(dialog, localContext, v)
                }
        dialog.findViewById<View>(R.id.close_dialog_image_button)?.setOnClickListener { v: android.view.View? -> onCloseDialogClicked(dialog, v) }
        dialog.show()
    }

    /**
     * An empty contactNumber shows a retry toast instead of opening the message composer.
     */
    private fun onContactTextClicked(localContext: OnMyWayActivity, dialog: Dialog, v: android.view.View?) {
        if (contactNumber == null || contactNumber!!.isEmpty()) {
            showToast(getString(R.string.retry, "1013-2"))
        } else {
            navigationManager.startComposer(this@OnMyWayActivity, contactNumber)
        }
        dialog.dismiss()
    }

    /**
     * Opens the dialer only when a number was stored by contactRequestListener; otherwise it shows
     * a retry toast.
     */
    private fun onContactCallClicked(localContext: OnMyWayActivity, dialog: Dialog, v: android.view.View?) {
        if (contactNumber!!.length > 0) {
            navigationManager.startDialer(this@OnMyWayActivity, contactNumber)
        } else {
            showToast(getString(R.string.retry, "1013-3"))
        }
        dialog.dismiss()
    }

    /**
     * The dialog is dismissed before the help screen starts.
     */
    private fun onTroubleshootClicked(dialog: Dialog, localContext: OnMyWayActivity, v: android.view.View?) {
        dialog.dismiss()
        startHelpActivity(this)
    }

    private fun onCloseDialogClicked(dialog: Dialog, v: android.view.View?) {
        dialog.dismiss()
    }


    /**
     * Re-enables the contact button and asks the API for the owner's contact. The reply arrives in
     * contactRequestListener, which dismisses the progress dialog shown by onContactOwnerClicked.
     */
    private fun requestOwnerContactInfo() {
        binding.contactOwnerFab.isEnabled = true
        apiClient.getOwnerContactInfo(walkId, contactRequestListener)
    }

    /**
     * Helps to generate waning of the start date and end date for The Calendar Reminder
     * when the walkType is overnight
     *
     * @param overnightTypeName It is type of the walk we generating the message for Boarding/Sitting
     */
    private fun getOvernightCalendarText(overnightTypeName: CharSequence): String {
        // The day count from daysBetweenStrings serves both to pick the plural form and as the
        // first format argument. For example, a count of 3 picks the plural form and fills in 3
        // alongside the sitting or boarding name. Returns "" when no walk data is loaded.
        walk?.walkData?.let { data ->
            return resources.getQuantityString(R.plurals.overnight_calendar_plural,
                daysBetweenStrings(data.sitting.startDate, data.sitting.endDate),
                daysBetweenStrings(data.sitting.startDate, data.sitting.endDate),
                overnightTypeName
            )
        }
        return ""
    }

    /**
     * Created in initViews through ViewModelProvider, so it belongs to this activity's lifecycle.
     */
    private var chatViewModel: WagWalkerChatClientViewModel? = null
    /**
     * Holds the channel id from the latest successful start-chat response and is passed to the
     * chat screen.
     */
    private var chatChannelId: String = ""
    /**
     * Observes chat start results for as long as the activity is active. A result counts as
     * success when the response is present, its message is empty or null, and it carries a
     * channel. Success stores the channel id, picks the first dog or null, and opens the chat only
     * if the channel has a walk type description. Both branches dismiss the progress dialog and
     * re-enable the contact button.
     */
    private fun observeChatStart() {
        val startChatLiveData = chatViewModel?.startChatLiveData
        startChatLiveData?.observe(this@OnMyWayActivity) { startChatResponseResource ->
            val response = startChatResponseResource
            if (response != null && TextUtils.isEmpty(response.message) && response.chatChannel != null) {
                response.chatChannel.channelId?.let {
                    chatChannelId = it
                }
                // A null or empty dog list passes null as the dog to the chat screen.
                val firstDog = if (response.chatChannel.dogs != null && !response.chatChannel.dogs.isEmpty()) {
                    response.chatChannel.dogs[0]
                } else {
                    null
                }
                binding.contactOwnerFab.isEnabled = true
                // Without a walk type description no chat opens, though the progress dialog is
                // still dismissed below.
                if (response.chatChannel.walkTypeDescription != null) {
                    ChatMessageActivity.launchChat(
                        this@OnMyWayActivity,
                        chatChannelId,
                        response.chatChannel.ownerId ?: "",
                        response.chatChannel.ownerName,
                        firstDog,
                        response.chatChannel.walkStatus,
                        response.chatChannel.walkTypeDescription,
                        response.chatChannel.walkId.toString(),
                        response.chatChannel.walkTypeId.toString(),
                        java.lang.Boolean.parseBoolean(response.chatChannel.activeChat.toString()),
                        response.chatChannel.reportingId ?: ""
                                                  )
                }
                dismissProgressDialog()
            } else {
                dismissProgressDialog()
                // Error dialogs appear only when the live data holds an error. An unsuccessful
                // response without one just hides the progress dialog.
                if (startChatLiveData.error != null) {
                    // The error text must match this exact string to choose the chat-ended dialog.
                    // Any other error text gets the chat-unavailable dialog.
                    if (startChatLiveData.error.toString() == "Chat channel could not be created because it is in a forced close state") {
                        showErrorAlertDialog(getString(R.string.chat_ended), getString(R.string.chat_help_section), DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                    } else {
                        Timber.i("start chat error: ${startChatLiveData.error}")
                        showErrorAlertDialog(getString(R.string.chat_unavailable), getString(R.string.chat_customer_help), DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                    }
                }

                //Enabling the button again as error occured
                binding.contactOwnerFab.isEnabled = true
            }
        }
    }

    /**
     * The map fragment is looked up and the chat view model created before the walk is fetched.
     * getWalkInfo's callback later calls loadMapAsync, and the click handlers read both objects.
     */
    private fun initViews() {
        mapFragment = supportFragmentManager.findFragmentById(R.id.omwMapFragment) as SupportMapFragment?
        chatViewModel = ViewModelProvider(this).get(WagWalkerChatClientViewModel::class.java)
        if (walkId != "") getWalkInfo()
        // Must run before observeChatStart so that startChatLiveData exists when it is observed.
        chatViewModel?.setWagWalkerChatClientLiveData(apiClient, sessionManager)
        chatViewModel?.let {
            observeChatStart()
        }

        setupOnMyWayButton()
        setupContactOwnerFab()
        setupAddToCalendarFab()
        setupDogProfileFab()
        setupAlertFab()
        setupNoteButton()
    }

    /**
     * Specialty services hide the address label; every other type, and a missing type id, shows
     * it.
     */
    private fun updateWalkAddressLabelVisibility() {
        val taskType = walk?.walkData?.walkTypeId
        val taskTypeSpecialityServices = TaskType.SPECIALITY_SERVICES.id

        if (taskType != null && taskType.toInt() == taskTypeSpecialityServices) {
            binding.walkAddressLabelText.setGone()
        } else {
            binding.walkAddressLabelText.setVisible()
        }
    }

    /**
     * Sets the address text, then picks the label by booked type. Sitting and in-home training
     * show "<type> location". Boarding depends on the pickup flag. The three drop-in types use the
     * drop-in wording, and everything else uses pick-up. For example, BOARDING with
     * hasPickupAndDropoff 1 shows the pick-up-and-drop-off string.
     */
    private fun showWalkAddress(combinedAddress: String, bookedType: BookedType) {
        binding.addressTextView.text = combinedAddress

        val address = when (bookedType) {
            BookedType.SITTING, BookedType.IN_HOME_TRAINING -> getString(R.string._s_location, getString(bookedType.typeNameId))
            BookedType.BOARDING -> {
                val hasPickUpDropOff = walk?.walkData?.sitting?.hasPickupAndDropoff
                if (hasPickUpDropOff == TRUE) {
                    getString(R.string.pick_up_drop_off_requested_from)
                } else {
                    getString(R.string.boarding_in_your_house)
                }
            }
            BookedType.DROP_IN, BookedType.DELUXE_DROP_IN, BookedType.WAG_DROP_IN -> getString(R.string._s_location, getString(R.string.drop_in_visit))
            else -> getString(R.string._s_location, getString(R.string.pick_up))
        }

        binding.walkAddressLabelText.text = address

        setupAddressClick(combinedAddress)
    }

    private fun loadMapAsync() {
        // If the fragment was not found in initViews, the map is never requested and no marker is
        // drawn.
        mapFragment?.getMapAsync(this)
    }

    /**
     * Both times start as the current time. For an overnight walk with every sitting date and time
     * present, they come from the sitting data; otherwise they come from the walk date plus its
     * start and end times. If those times are missing, the event starts and ends now. A weekly
     * rule is added only for recurring, single-walker multiwalk walks.
     */
    private fun addWalkToCalendar() {
        val beginTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        walk?.walkData?.let { walkData ->
            if (walkData.sitting?.startDate != null
                    && walkData.sitting?.startDate != null
                    && walkData.sitting?.endDate != null
                    && walkData.sitting?.startTime != null
                    && walkData.sitting?.endTime != null
                    && isOvernight) {
                // The joined date and time must match "yyyy-MM-dd HH:mm:ss" for parseDate to read
                // them.
                beginTime.time = "${walkData.sitting?.startDate} ${walkData.sitting?.startTime}".parseDate("yyyy-MM-dd HH:mm:ss")
                endTime.time = "${walkData.sitting?.endDate}  ${walkData.sitting?.endTime}".parseDate("yyyy-MM-dd HH:mm:ss")
            } else {
                walkData.date?.let { date ->
                    if (walkData.startTime != null && walkData.endTime != null) {
                        beginTime.time = formatDateWithTime(date, walkData.startTime).parseDate("yyyy-MM-dd HH:mm:ss")

                        endTime.time = formatDateWithTime(date, walkData.endTime).parseDate("yyyy-MM-dd HH:mm:ss")
                    }
                }
            }

            val calendarIntent = Intent(Intent.ACTION_INSERT, Uri.parse(CALENDAR_URI))
            // The insert intent is started as a new task.
            calendarIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.timeInMillis)
            calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.timeInMillis)
            calendarIntent.putExtra(CalendarContract.Events.TITLE, buildCalendarTitle())
            calendarIntent.putExtra(CalendarContract.Events.DESCRIPTION, buildCalendarDescription())

            var rrule = ""
            // Uses the same condition that buildCalendarTitle checks for its recurring titles.
            // With recurringWalkCount 4, this gives "FREQ=WEEKLY;COUNT=4".
            if (walkData.isRecurring == TRUE && !walkData.isMultiwalker && walkData.isMultiwalk) {
                rrule = "FREQ=WEEKLY;COUNT=$recurringWalkCount"
            }

            if (rrule.isNotEmpty() && hasMultipleWeekDays()) {
                rrule += CALENDAR_FREQUENCY_BYDAY + joinWeekDays()
            }

            if (rrule.isNotEmpty()) {
                // The rule is passed under the plain "rrule" extra key, and only when one was
                // built.
                calendarIntent.putExtra("rrule", rrule)
            }

            startActivityForResult(calendarIntent, CALENDAR_REQUEST_CODE)
        }
    }

    private fun setupAddToCalendarFab() {
        binding.addToCalendarFab.setOnClickListener { v: View? ->
            onAddToCalendarClicked(this@OnMyWayActivity, v) }
    }

    private fun onAddToCalendarClicked(localContext: OnMyWayActivity, v: android.view.View?) {
        localContext.addWalkToCalendar()
    }

    /**
     * Each call replaces the listener, so a tap always uses the address from the most recent
     * showWalkAddress.
     */
    private fun setupAddressClick(address: String) {
        val localContext = this
        binding.addressOverlayConstraintLayout.setOnClickListener { v: View? ->
            openMapsForAddress(address, localContext, v)
        }
    }

    /**
     * Builds a geo URI with a zero point and the address as an encoded query, limited to the maps
     * app package. If no installed activity can handle it, a toast is shown.
     */
    private fun openMapsForAddress(address: String, localContext: OnMyWayActivity, v: android.view.View?) {
        val uri = Uri.parse("geo:0,0?q=" + Uri.encode(address))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.google.android.apps.maps")
        if (intent.resolveActivity(localContext.packageManager) != null) {
            localContext.startActivity(intent)
        } else {
            Toast.makeText(localContext, getString(R.string.walk_missing_maps), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupAlertFab() {
        val localContext = this
        binding.alertFab.setOnClickListener { v: View? -> onAlertClicked(localContext, v) }
    }

    private fun onAlertClicked(localContext: OnMyWayActivity, v: android.view.View?) {
        // Uses the application context to build the emergency call intent, but starts it from this
        // activity.
        localContext.startActivity(EmergencyCallActivity.createIntent(localContext.applicationContext))
    }

    /**
     * Listed walk, drop-in and overnight types, and potty breaks, return true. Every other type
     * returns false, including one that TaskType.fromValue does not map to a listed entry.
     */
    private fun isFeatureEnabled(taskType: Int, featureName: String): Boolean {
        when (TaskType.fromValue(taskType)) {
            TaskType.SINGLE_WALK,
            TaskType.DELUXE_WALK,
            TaskType.TEST_WALK,
            TaskType.TWENTY_MINUTE_WALK,
            TaskType.MEET_GREET_WALK,
            TaskType.EXPRESS_DROP_IN,
            TaskType.DELUXE_DROP_IN,
            TaskType.WAG_DROP_IN,
            TaskType.SITTING,
            TaskType.BOARDING -> {
                return true
            }
            TaskType.POTTY_BREAK -> {
                // The comparison result is not used; potty breaks are always enabled
                featureName == FEATURE_NAME_CALENDAR
                return true
            }
            else -> return false
        }
    }

    private fun setupContactOwnerFab() {
        val localContext = this
        binding.contactOwnerFab.setOnClickListener { v: android.view.View? ->
            onContactOwnerClicked(localContext, v)
        }
    }

    /**
     * Shows a progress dialog first. A walk flagged as chat capable with live data present
     * disables the button and starts a chat with the owner id, and observeChatStart takes over. A
     * false or null flag, or missing live data, falls back to the contact lookup. Before the walk
     * loads, chatStarted stays false, so the lookup still runs.
     */
    private fun onContactOwnerClicked(localContext: OnMyWayActivity, v: android.view.View?) {
        localContext.showProgressDialog(R.string.wait)
        var chatStarted = false
        localContext.walk?.walkData?.let {
            if (it.isAppChatCapble != null) {
                if (it.isAppChatCapble == true) {
                    val chatLiveDataResponse = localContext.chatViewModel?.startChatLiveData
                    if (chatLiveDataResponse != null) {
                        // Disabled to block repeat taps until observeChatStart re-enables it on
                        // success or error.
                        localContext.binding.contactOwnerFab.isEnabled = false
                        chatLiveDataResponse.startChat(localContext.ownerId)
                        chatStarted = true
                    } else {
                        localContext.requestOwnerContactInfo()
                    }
                } else {
                    localContext.requestOwnerContactInfo()
                }
                chatStarted = true
            } else {
                localContext.requestOwnerContactInfo()
                chatStarted = true
            }
        }

        if (!chatStarted) {
            //sets actual contact number if chat is not available
            localContext.requestOwnerContactInfo()
        }
    }

    private fun setupDogProfileFab() {
        val localContext = this
        binding.dogProfileFab.setOnClickListener { v: android.view.View? -> onDogProfileClicked(localContext, v) }
    }

    private fun onDogProfileClicked(localContext: OnMyWayActivity, v: android.view.View?) {
        // Passes the whole dog list to the profile screen. Nothing opens before the walk has
        // loaded.
        localContext.walk?.walkData?.dogList?.let { dogList ->
            localContext.startActivity(DogProfileDetailActivity.createIntent(localContext, dogList))
        }
    }

    /**
     * Concatenates the overnight arrival and departure text, the pickup text, the notes line, and
     * the update and link lines. The overnight part appears only when a sitting start date exists
     * and the walk is overnight. Hour values are parsed with "hh" and formatted with a meridiem.
     * Returns "" when no walk is loaded.
     */
    private fun buildCalendarDescription(): String {
        var walkDescription = ""
        walk?.walkData?.let { walkData ->
            var overnightStartEndText = ""
            if (walkData.sitting?.startDate != null && isOvernight) {
                val overnightStartDate = getString(R.string.arrival_calendar, walkData.sitting.startDate.parseDate("yyyy-MM-dd").formatDayMonth())
                val arrivalWindowStart = walkData.sitting.startWindowStartHour.parseDate("hh").formatTimeMeridiem()
                val arrivalWindowEnd = walkData.sitting.startWindowEndHour.parseDate("hh").formatTimeMeridiem()
                val overnightEndDate = getString(R.string.departure_calendar, walk!!.walkData.sitting.endDate.parseDate("yyyy-MM-dd").formatDayMonth())
                val departureWindowStart = walkData.sitting.endWindowStartHour.parseDate("hh").formatTimeMeridiem()
                val departureWindowEnd = walkData.sitting.endWindowEndHour.parseDate("hh").formatTimeMeridiem()

                overnightStartEndText =
                    "$overnightStartDate $arrivalWindowStart - $arrivalWindowEnd$overnightEndDate $departureWindowStart - $departureWindowEnd"
            }

            // The pickup text is added only when the sitting flag equals TRUE; otherwise it adds
            // nothing.
            val pickUpText = if (walkData.sitting?.hasPickupAndDropoff == TRUE)
                getString(R.string.pick_up_calendar)
            else ""

            val doNotesText = if (!TextUtils.isEmpty(walkData.note))
                "\n" + getString(R.string.dog_notes_calendar) + walkData.note
            else ""

            val updateText = "\n" + getString(R.string.update_waning_calendar)
            val urlText = "\n" + getString(R.string.url_calendar)

            walkDescription =
                overnightStartEndText + pickUpText + doNotesText + updateText + "\n" + urlText
        }
        return walkDescription
    }

    /**
     * The 30, 60 and 20 minute walks get their recurring title under the same condition
     * addWalkToCalendar uses for the weekly rule. Sitting and boarding titles come from
     * getOvernightCalendarText. Any other type gets "".
     */
    private fun buildCalendarTitle(): String {
        walk?.walkData?.let { walkData ->
            val taskType = TaskType.fromValue(walkData.walkTypeId.toInt())
            var eventName = ""
            eventName = when (taskType) {
                TaskType.SINGLE_WALK -> {
                    if (walkData.isRecurring == TRUE && !walkData.isMultiwalker && walkData.isMultiwalk) {
                        getString(R.string.thirty_min_walk_recurring_calendar)
                    } else {
                        getString(R.string.thirty_min_walk_calendar)
                    }
                }
                TaskType.DELUXE_WALK -> {
                    if (walkData.isRecurring == TRUE && !walkData.isMultiwalker && walkData.isMultiwalk) {
                        getString(R.string.sixty_min_walk_recurring_calendar)
                    } else {
                        getString(R.string.sixty_min_walk_calendar)
                    }
                }
                TaskType.TEST_WALK -> getString(R.string.text_walk_calendar)
                TaskType.TWENTY_MINUTE_WALK -> {
                    if (walkData.isRecurring == TRUE && !walkData.isMultiwalker && walkData.isMultiwalk) {
                        getString(R.string.twenty_min_walk_recurring_calendar)
                    } else {
                        getString(R.string.twenty_min_walk_calendar)
                    }
                }
                TaskType.MEET_GREET_WALK -> getString(R.string.meet_and_greet_walk_calendar)
                TaskType.SITTING -> getOvernightCalendarText(getText(R.string.sitting))
                TaskType.BOARDING -> getOvernightCalendarText(getText(R.string.boarding))
                else -> ""
            }

            return eventName
        }
        return ""
    }


    /**
     * Runs on the IO thread started from getWalkInfo. It first reuses the city from the cached
     * walk list and only reverse-geocodes when that is empty and a network is available; otherwise
     * it returns "".
     */
    fun getCityName(latitude: Double, longitude: Double, walkData: Walk.WalkData): String {
        var city = findCityFromWalks(walkData)

        if (city.length <= 0) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                city = reverseGeocodeCity(this, latitude, longitude)
            }
        }

        return city
    }

    /**
     * Compares walk ids as strings and takes the city of the first match. An empty list, no match
     * or no cached list all give "".
     */
    private fun findCityFromWalks(walkData: Walk.WalkData): String {
        var city = ""
        contentManager?.walks?.let { walks ->
            if (walks.isEmpty()) {
                return city
            }

            for (walk in walks) {
                if (walk?.walkId.toString().equals(walkData.walkId.toString())) {
                    city = walk?.city?.toString() ?: ""
                    break
                }
            }
        }

        return city
    }

    /**
     * Asks Geocoder for one address and prefers its locality, then its sub-locality, otherwise "".
     * An exception thrown here reaches onErrorReturnItem in getWalkInfo and becomes "".
     */
    private fun reverseGeocodeCity(context: Context, latitude: Double, longitude: Double): String {
        val geocoder = Geocoder(context, Locale.getDefault())
        val listAddress = geocoder.getFromLocation(latitude, longitude, 1)
        var city = ""

        if (listAddress != null && !listAddress.isEmpty()) {
            city = if (listAddress[0]?.locality != null) {
                listAddress[0]?.locality.toString()
            } else if (listAddress[0]?.subLocality != null) {
                listAddress[0]?.subLocality.toString()
            } else {
                ""
            }
        }

        return city
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as com.galtara.walker.Application).component.inject(this@OnMyWayActivity)

        binding = ActivityOnMyWayBinding.inflate(layoutInflater)
        // The marker binding is inflated on its own, since it only feeds the marker bitmap and is
        // never part of the content view.
        viewMarkerBinding = ViewMarkerWithImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        rootLayout = binding.onMyWayActivityConstraintLayout
        badgeCountImage = viewMarkerBinding.badgeCountImageView
        dogCountBadgeText = viewMarkerBinding.dogCountTextView

        val intent: Intent? = intent
        // walkId must be set before initViews, which checks it to decide whether to fetch the
        // walk.
        walkId = intent?.getStringExtra(WALK_ID) ?: ""
        initViews()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what makes onPermissionsGranted run for the location
        // request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        // A denied calendar permission only shows a toast; nothing else in this method reacts to
        // it.
        if (requestCode == MY_CAL_WRITE_REQ && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Need accept calendar permission", Toast.LENGTH_LONG).show()
            return
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Request code 222 matches the location request in onMapReady, so granting it draws the
        // owner marker.
        if (requestCode == 222) updateDogBadgeAndMap()

    }

    /**
     * A denial leaves the map without the owner marker, since updateDogBadgeAndMap is not called.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * The ETA sheet's callback has no effect on this screen.
     */
    override fun onDemandWalkEta(scheduleId: String, etaLength: String) {

    }

}
