/*
 * Shows the detail card for one feed task and lets the walker request or cancel it. Display text
 * comes from a Bundle of extras, and the live `Schedule` comes from the companion `schedule`
 * property. `newIntent` fills both, so it must run before the activity starts. onCreate binds the
 * header, dates, notes and payout rows from that data and starts an asynchronous map that later
 * places walker and owner pins. A request tap flows through onRequestClick and
 * scheduleRequestByType into either a notes bottom sheet or ScheduleRequestNavigator, whose
 * callbacks end in scheduleRequestResponseHandler, which sets the buttons. A cancel tap flows
 * through CancelPendingWalkDialogFragment, cancelledPressed and CancelScheduleViewModel into
 * handleCancelResponse, which posts to EventBus.
 */
package com.galtara.walker.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.newrelic.agent.android.NewRelic
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.adapters.OvernightOwnerPreferenceAdapter
import com.galtara.walker.databinding.ItemTaskDetailsBinding
import com.galtara.walker.manager.WagEventsManager
import com.galtara.walker.model.CancelPendingWalkResponse
import com.galtara.walker.model.Dog
import com.galtara.walker.model.ScheduleRequest
import com.galtara.walker.model.reporting.ReportingQuestionnaire
import com.galtara.walker.model.viewmodel.ReportingViewModel
import com.galtara.walker.model.viewmodel.feedModel.BidStatus
import com.galtara.walker.model.viewmodel.feedModel.OwnerPreferences
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.model.viewmodel.pcg.pro.PCGProViewModel
import com.galtara.walker.ui.activity.ActionBarActivity
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.activity.caregiver.notes.CaregiverNotesWithVoting
import com.galtara.walker.ui.activity.legal.pcp.PcpAgreementActivity
import com.galtara.walker.ui.adapter.PayoutLineItemAdapter
import com.galtara.walker.ui.fragment.BidOutsideRequestDialogFragment
import com.galtara.walker.ui.fragment.CancelPendingWalkDialogFragment
import com.galtara.walker.ui.fragment.CoverAbuseWarningDialogFragment
import com.galtara.walker.ui.fragment.DropInRequestConfirmBottomSheet
import com.galtara.walker.ui.fragment.WalkerEtaBottomSheet
import com.galtara.walker.ui.fragment.dialog.PetParentMatchNotesBottomSheet
import com.galtara.walker.ui.fragment.dialog.user.flagged.UserFlaggedDialogFragment
import com.galtara.walker.util.StringUtil
import com.galtara.walker.view.ScheduleRequestNavigator
import com.galtara.walker.view.fragment.dialogfragment.ReportingBottomSheetDialog
import com.galtara.walker.view.fragment.observe
import com.galtara.walker.view.requestSchedule
import com.galtara.walker.view_model.BookedType
import com.galtara.walker.view_model.CancelScheduleViewModel
import com.galtara.walker.view_model.RequestScheduleViewModel
import com.galtara.walker.view_model.TaskStatus
import com.galtara.walker.view_model.TaskSubType
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.WalkType
import de.greenrobot.event.EventBus
import app.image.ImageZoomAnimator
import app.image.createMarkerBitmap
import app.image.formatFirstDateLabel
import app.image.formatString
import app.image.joinDateLabels
import app.image.openUrlInCustomTab
import app.image.setBackgroundColorRes
import app.image.setBackgroundDrawableRes
import app.image.setCircularImageUrl
import app.image.setCompoundDrawables
import app.image.loadCroppedUrlImage
import app.image.setFormattedText
import app.image.setFormattedTextIds
import app.image.setGone
import app.image.setStartDrawable
import app.image.setTextColorResCompat
import app.image.setVisibilityFromBoolean
import app.image.setVisible
import app.util2.DateStyle
import app.util2.SourceType
import app.util2.formatCents
import app.util2.formatDayMonth
import app.util2.formatForLog
import app.util2.joinDayNames
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import org.parceler.Parcels
import retrofit2.HttpException

/**
 * Implements the map-ready callback and the listener interfaces of the ETA, drop-in,
 * pet-parent-notes and cancel dialogs, so each of those fragments reports its result back into
 * this activity.
 */
class FeedTaskDetailActivity() : ActionBarActivity(),
    OnMapReadyCallback, ScheduleRequestNavigator.ScheduleRequestInterface,
    WalkerEtaBottomSheet.WalkerEtaBottomSheetInterface,
    DropInRequestConfirmBottomSheet.DropInRequestConfirmInterface,
    PetParentMatchNotesBottomSheet.PetParentMatchNotesBottomSheetListener,
    CancelPendingWalkDialogFragment.CancelPendingWalkListener {

    /**
     * Created in onCreate once the binding exists; scheduleRequestByType and the on-demand
     * callbacks go through it.
     */
    private lateinit var scheduleRequestNavigator: ScheduleRequestNavigator
    /**
     * Inflated as the first step of onCreate; every other method reads views through it, so none
     * may run before that.
     */
    internal lateinit var binding: ItemTaskDetailsBinding
    /**
     * Stays null until onMapReady, so any `addMarker` call made through it before then does
     * nothing and returns null.
     */
    private var googleMap: GoogleMap? = null

    /**
     * True from the moment an expand starts until the collapse branch of onExpandCollapseClick
     * resets it.
     */
    private var isDogImageExpanded: Boolean = false
    /**
     * Set when an expand is requested while the scroll view is not at the top;
     * onNestedScrollChanged performs the expand once scrollY reaches 0.
     */
    private var scrollToTopPending: Boolean = false

    /**
     * Start at a fixed default and are replaced in onCreate only when the schedule's owner
     * supplies coordinates; moveMapCameraLater treats 0.0 in either one as no owner location.
     */
    private var ownerLatitude = 37.419857
    private var ownerLongitude = -122.078827

    /**
     * Start equal to the owner defaults; updateWalkerLocation compares the stored service-filter
     * location against these to choose its source.
     */
    private var walkerLatitude = 37.419857
    private var walkerLongitude = -122.078827

    /**
     * Built from the defaults at construction time and rebuilt from ownerLatitude/ownerLongitude
     * inside moveMapCameraLater before the dog marker is requested.
     */
    private var ownerLatLng: LatLng? = LatLng(ownerLatitude, ownerLongitude)

    /**
     * Replaced by updateWalkerLocation, and included in the camera bounds in both branches of
     * moveMapCameraLater.
     */
    private var walkerLatLng = LatLng(walkerLatitude, walkerLongitude)

    /**
     * Created once by dogImageTarget; later image loads only move it to ownerLatLng.
     */
    private var homeMarker: Marker? = null

    /**
     * Taken from the first dog's image in onCreate; loadMapMarkerIcon switches to the placeholder
     * when it is null or empty.
     */
    private var dogImageUrl: String? = null
    /**
     * Holds the data of the last successful request response; onCancelClick accepts its "pending"
     * status as an alternative to the schedule's own status.
     */
    private var scheduleRequestData: ScheduleRequest.Data? = null

    lateinit var zoomImageUtil: ImageZoomAnimator
    /**
     * Copied from the bundle's distance entry; Bundle.getFloat yields 0f when the key is absent.
     */
    private var walkDistance = 0f

    lateinit var reportingViewModel: ReportingViewModel
    /**
     * Assigned in initViewModels; observePcgProStatus does nothing if it runs before that.
     */
    private var pcgProViewModel: PCGProViewModel? = null

    /**
     * Filled by bindPayoutInfo with the schedule's line items and shown or hidden by
     * toggleLineItems.
     */
    private val lineItemAdapter = PayoutLineItemAdapter()

    /**
     * Re-read from persistentDataManager on every access rather than cached.
     */
    private val currentWalker get() = persistentDataManager.walker

    private fun showButtonsContainer() {
        binding.buttonsContainer.visibility = View.VISIBLE
    }

    /**
     * Used for every state in which neither request nor cancel is allowed: booked, rejected,
     * confirmed, cancelled, auto-approved or an unknown status.
     */
    private fun hideButtonsContainer() {
        binding.buttonsContainer.visibility = View.GONE
    }

    /**
     * Order matters here: binding first, view models before their observers, request buttons
     * before the accepting check, and the type check only after the buttons are wired. An early
     * return leaves the screen with whatever was bound up to that point.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("ENTER")
        binding = ItemTaskDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before observePcgProStatus; otherwise pcgProViewModel is still null and the pro
        // styling observer is never attached.
        initViewModels()
        observePcgProStatus()
        // The pro status is fetched only when a walker is stored, and the result arrives through
        // the observer registered just above.
        currentWalker?.let { walker ->
            pcgProViewModel?.getPCGProStatus(walker.id)
        }

        binding.lineItemsRecyclerView.adapter = lineItemAdapter

        zoomImageUtil = ImageZoomAnimator(this)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_button_green)

        // Assigns the inherited eventsManager that onRequestClick later uses to post the opt-in
        // event.
        eventsManager = WagEventsManager(this)

        // Set up UI elements
        bindPayoutInfo()
        // Sets button visibility from schedule.requestStatus; the accepting check below can still
        // hide the whole container afterwards.
        bindRequestButtons()

        scheduleRequestNavigator = ScheduleRequestNavigator(this)

        findViewById<View>(R.id.cardTaskDetails)

        // Resolve types
        val detailData: Bundle = intent?.extras ?: savedInstanceState ?: run {
            Timber.e("EXIT Missing data in bundle")
            return
        }
        // Bundle.getInt yields 0 for a missing key, and either lookup may come back null; that
        // case is handled only after the request and cancel listeners are attached.
        val taskType = TaskType.fromValue(detailData.getInt(detailTypeKey))
        var walkType = WalkType.fromValue(detailData.getInt(detailWalkKey))

        // Check if it really is a dropin
        if (taskType != null && taskType.isDropIn && detailData.getBoolean(isRecurring, false)) {
            walkType = WalkType.RECURRING
        }

        // If schedule is null or not accepting requests, the button container is hidden and a
        // snackbar explains that the service is already booked.
        if (schedule?.isAcceptingRequest == true) {
            // Setup data listeners
            showButtonsContainer()
            binding.requestButtonView.setOnClickListener {
                onRequestClick(taskType, it)
            }
            binding.cancelButton.setOnClickListener {
                onCancelClick(it)
            }
        } else {
            showSnackBar(
                getString(R.string.sorry_this_service_already_booked),
                0
            )
            hideButtonsContainer()
        }

        if (taskType == null || walkType == null) {
            Timber.e("EXIT Missing data in bundle")
            return
        }

        Timber.d("taskType: $taskType")
        Timber.d("walkType: $walkType")
        // The whole bundle is logged through formatForLog rather than printed raw.
        val stringBundle: String = detailData.toString()
        Timber.d("detailData: " + formatForLog(stringBundle))

        // Set up execute-once Views
        supportActionBar?.apply {
            title = taskType.getDetailTile(walkType, resources)
        }
        binding.detailWhatText.setStartDrawable(R.drawable.ic_dog_vector)
        // Boarding without pickup and drop off has no address to show
        if (detailData.getBoolean(hasPickupAndDropOff, false) || taskType != TaskType.BOARDING) {
            binding.detailWhereText.setVisible()
        } else {
            binding.detailWhereText.setGone()
        }

        binding.detailWhat2Text.setCompoundDrawables(
            R.drawable.ic_dog_vector,
            R.drawable.ic_info
        )

        // Set up dynamic views based on type
        val dogList: List<Dog> = Parcels.unwrap(detailData.getParcelable<Parcelable>(dogList))
        binding.detailWhoName.text = detailData.getString(allDogName)
        binding.detailWhoImage.loadCroppedUrlImage(detailData.getString(allDogPicURL))
        binding.expandedDetailWhoImage.loadCroppedUrlImage(detailData.getString(allDogPicURL))

        // Owner may have multiple pets, show paw icons for up to two of them.
        if (dogList.isNotEmpty()) {
            binding.detailWhoIcon1.isVisible = false
            if (dogList.size == 1) {
                dogImageUrl = StringUtil.encodeUrlFromString(StringUtil.opt(dogList[0].imageURL))
                binding.detailWhoIcon.setCircularImageUrl(dogImageUrl, R.drawable.ic_dog_icon)
            } else if (dogList.size >= 2) {
                dogImageUrl = StringUtil.encodeUrlFromString(StringUtil.opt(dogList[0].imageURL))
                binding.detailWhoIcon.setCircularImageUrl(dogImageUrl, R.drawable.ic_dog_icon)

                val imgUrl = StringUtil.encodeUrlFromString(StringUtil.opt(dogList[1].imageURL))
                binding.detailWhoIcon1.setCircularImageUrl(imgUrl, R.drawable.ic_dog_icon)
                binding.detailWhoIcon1.isVisible = true
            }
        } else {
            binding.detailWhoIcon1.isVisible = false
        }

        // A missing or empty age or breed is replaced by a "not provided" string so the field is
        // never blank.
        var ageStr: String? = detailData.getString(allDogAge)
        if (TextUtils.isEmpty(ageStr)) {
            ageStr = getString(R.string.age_not_provided)
        }
        binding.detailWhoAge.text = ageStr
        var breedStr: String? = detailData.getString(allDogBreed)
        if (TextUtils.isEmpty(breedStr)) {
            breedStr = getString(R.string.breed_not_provided)
        }
        binding.detailWhoBreed.text = breedStr
        // Shows the repeat card only when the bundle marks this walker as a past walker of this
        // owner.
        binding.detailWhoRepeatCard.setVisibilityFromBoolean(detailData.getBoolean(isPastWalker))
        val detailWhereMapOverlay = binding.detailWhereMapOverlay
        val detailWhoImage = binding.detailWhoImage
        detailWhoImage.setOnClickListener {
            onDogImageClick(it)
        }
        binding.expandCollapseImageView.isVisible = true
        binding.expandCollapseImageView.setOnClickListener {
            onExpandCollapseClick(it)
        }
        // Lets a deferred expand finish once a scroll to the top completes.
        binding.feedDetailsNestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            onNestedScrollChanged()
        }

        // The profile link and its info icon exist only when at least one dog was passed.
        if (dogList.isNotEmpty()) {
            binding.dogProfileInfoImageView.isVisible = true
            binding.dogPhotoNameAgeConstraintLayout.setOnClickListener {
                onDogProfileClick(dogList, it)
            }
        } else {
            binding.dogProfileInfoImageView.isVisible = false
        }

        // Walks and drop-ins take their labels and colours from WalkType, passing the task title
        // as a format argument; the second line appears only with a meet and greet.
        if (taskType.type == TaskSubType.WALK || taskType.isDropIn) {
            binding.detailWhatText.showWhat(
                walkType.detailString1ResId,
                walkType.backgroundColorId,
                walkType.detailIcon1ResId,
                textResIdArg = taskType.titleResId
            )
            if (detailData.getBoolean(hasMeetAndGreet, false)) {
                binding.detailWhat2Text.showWhat(
                    walkType.detailString2ResId,
                    walkType.backgroundColorId,
                    walkType.detailIcon2ResId,
                    walkType.infoIconResId
                )
            }
        } else {
            // Other task types use the alternative text when one exists and more than one day is
            // booked. For example, daysCount 3 with a non-zero alt id picks the alt text, while a
            // missing daysCount defaults to 1 and keeps the normal text.
            binding.detailWhatText.showWhat(
                if (taskType.detailText1AltResId != 0 && detailData.getInt(daysCount, 1) > 1)
                    taskType.detailText1AltResId else taskType.detailText1ResId,
                taskType.feedColorResId,
                taskType.detailIcon1ResId
            )
            if (detailData.getBoolean(hasPickupAndDropOff, false)) {
                binding.detailWhat2Text.showWhat(
                    taskType.detailText2ResId, taskType.feedColorResId,
                    taskType.detailIcon2ResId, taskType.infoIconResId
                )
            }
        }
        val preTipping: String? = detailData.getString(tipValue)
        if (!preTipping.isNullOrEmpty()) {
            binding.detailWhatPreTippingLinearLayout.isVisible = true
            // Formats the tip string with Locale.US so the placeholder renders the same way in
            // every device locale.
            binding.detailWhatPreTippingTextView.text =
                String.format(Locale.US, getString(R.string.taskDetailPreSetTip), preTipping)
            binding.detailWhatPreTippingLinearLayout.setOnClickListener {
                onPreTipClick(it)
            }
        } else {
            binding.detailWhatPreTippingLinearLayout.isVisible = false
        }
        // Default "when" text; the drop-in, single-day, overnight, walk, multi-day and recurring
        // branches below overwrite or extend it.
        binding.detailWhenText.text = detailData.getString(dateTimeOrDays)
        // Non-walk, non-training tasks split three ways: drop-ins show a duration and a date list,
        // tasks without an end day use the daycare layout, and tasks with one use the overnight
        // layout with notes.
        if (taskType.type != TaskSubType.WALK && taskType.type != TaskSubType.TRAINING) {
            if (taskType.isDropIn) {
                // drop in length
                binding.detailWhenDurationText.text =
                    resources.formatString(R.string.detailWhenMinutes, taskType.length)
                // time
                val dropInPrefix = if (detailData.getBoolean(isRecurring, false)) {
                    "Starts "
                } else ""
                binding.detailWhenText.text =
                    dropInPrefix + formatDateList(
                        detailData.getSerializable(dates) as List<Date>
                    ) + detailData.getString(startTime)
                // drop in resources
                binding.detailWhenDurationText.setCompoundDrawables(
                    R.drawable.ic_duration_feed_details, R.drawable.ic_info_green_16
                )
                binding.detailWhenDurationText.setOnClickListener { onDropInInfoClick(it) }
            } else {
                // date
                val endDayTime = detailData.getString(endDay)
                // A missing end day means a single-day stay, so the daycare start and end times
                // are shown instead of a date range.
                if (endDayTime == null) {
                    binding.detailWhenText.text = detailData.getString(startDay)
                    binding.whenDaycareGroup.setVisible()
                    binding.whenOverNightGroup.setGone()
                    binding.detailWhenDaycareWalkTimeStart.text = detailData.getString(startTime)
                    binding.detailWhenDaycareWalkTimeEnd.text = detailData.getString(endTime)
                } else {
                    // When no day count is given, the line is cleared rather than left at the
                    // dateTimeOrDays text.
                    val dayCount = detailData.getString(dayCount)
                    dayCount?.let {
                        binding.detailWhenText.text = dayCount
                    } ?: run {
                        binding.detailWhenText.text = ""
                    }
                    binding.detailWhenDateStart.text = detailData.getString(startDay)
                    binding.detailWhenDateEnd.text = endDayTime
                    binding.whenDaycareGroup.setGone()
                    binding.whenOverNightGroup.setVisible()
                    binding.detailWhenWalkTimeStart.text = detailData.getString(startTime)
                    binding.detailWhenWalkTimeEnd.text = detailData.getString(endTime)

                    // Display Pet parent notes and preferences
                    val dogNotes = detailData.getString(dogNotes)
                    val ownerPreferenceList: List<OwnerPreferences>? =
                        Parcels.unwrap(detailData.getParcelable<Parcelable>(ownerPreferenceList))
                    // The notes section is hidden only when both the notes and the preference list
                    // are empty.
                    if ((dogNotes.isNullOrEmpty()) && (ownerPreferenceList.isNullOrEmpty())) {
                        binding.noteFromPetParentLinearLayout.setGone()
                    } else {
                        binding.noteFromPetParentLinearLayout.setVisible()

                        // Set Title
                        binding.noteDescriptionTextView.setGone()
                        binding.noteInfoRecyclerView.setGone()
                        binding.noteTitleTextView.setVisible()
                        // SITTING gets the sitting title; every other overnight type gets the
                        // boarding title.
                        binding.noteTitleTextView.text = if (taskType == TaskType.SITTING)
                            getString(R.string.sitting_notes_from_pet_parent) else
                            getString(R.string.boarding_notes_from_pet_parent)

                        // Set Notes
                        if (!dogNotes.isNullOrEmpty()) {
                            binding.noteDescriptionTextView.setVisible()
                            binding.noteDescriptionTextView.text = dogNotes
                        }

                        // Set Owner Preferences
                        if (!ownerPreferenceList.isNullOrEmpty()) {
                            binding.noteInfoRecyclerView.setVisible()
                            // Each bind creates a fresh adapter for the preference list.
                            val adapter = OvernightOwnerPreferenceAdapter()
                            binding.noteInfoRecyclerView.adapter = adapter
                            adapter.updateOwnerPreferenceList(ownerPreferenceList)
                        }
                    }
                }
                // In this branch only drop-ins keep a duration line.
                binding.detailWhenDurationText.setGone()
            }
        } else {
            // date label
            val firstTime = detailData.getSerializable(firstWalkDate) as Date?
            binding.detailWhenText.text =
                formatFirstWalkDate(
                    firstTime,
                    detailData.getSerializable(dates) as List<Date>
                ) + detailData.getString(
                    startTime
                )
            // A zero length hides nothing and shows no duration; with a length and WalkType.NONE,
            // both "what" lines are removed.
            if (taskType.length != 0) {
                // duration
                binding.detailWhenDurationText.setFormattedText(
                    R.string.detailWhenMinutes,
                    taskType.length
                )
                if (walkType === WalkType.NONE) {
                    binding.detailWhatText.setGone()
                    binding.detailWhat2Text.setGone()
                }
            }
        }
        // Multi-day walks replace any earlier date text with every date label joined together.
        if (walkType === WalkType.MULTI_DAY) {
            binding.detailWhenText.text = resources.joinDateLabels(
                detailData.getSerializable(dates) as List<Date>,
                detailData.getString(startTime)
            )
        }
        // Recurring tasks append the repeat label: the days entry is split on commas, turned into
        // medium-style day names, and added after a space.
        if (detailData.getBoolean(isRecurring, false)) { // Add repeating label
            var text: String? = binding.detailWhenText.text.toString()
            val days = detailData.getString(days)?.split(",")
                ?.let { it.toMutableList() }?.joinDayNames(DateStyle.MEDIUM)
            text += " " + getString(R.string.detailWhenRepeat, days)
            binding.detailWhenText.text = text
        }
        if (taskType.type == TaskSubType.WALK) {
            WalkType.Companion
        }
        walkDistance = detailData.getFloat(distance)
        setDistanceText(binding.detailWhereText, detailData)
        // Reads the trainingNotes key; the local `notes` shadows the companion key of the same
        // name.
        val notes = detailData.getString(trainingNotes)
        // All note views start hidden and are shown only when notes exist.
        binding.requestDetailsTextView.isVisible = false
        binding.trainingNoteTextView.isVisible = false
        binding.readMoreOrLessTextView.isVisible = false
        if (!TextUtils.isEmpty(notes)) {
            binding.requestDetailsTextView.isVisible = true
            binding.trainingNoteTextView.isVisible = true
            // Notes longer than 300 characters show their first 200 plus " ..." with a read-more
            // toggle. A 350-character note shows 200, while a 250-character note is shown whole.
            if (notes!!.length > 300) {
                binding.readMoreOrLessTextView.isVisible = true
                val truncatedString = notes.substring(0, 200) + " ..."
                binding.trainingNoteTextView.text = truncatedString
                binding.readMoreOrLessTextView.setOnClickListener {
                    onReadMoreClick(notes, it)
                }
            } else {
                binding.trainingNoteTextView.text = notes.trim().toString()
            }
        }

        // Owner coordinates change only when the schedule supplies them; otherwise the defaults
        // remain and reach moveMapCameraLater.
        ownerLatitude =
            schedule?.owner?.latitude ?: ownerLatitude
        ownerLongitude =
            schedule?.owner?.longitude ?: ownerLongitude

        val mapFragment = supportFragmentManager.findFragmentById(
            R.id.detailWhereMap
        ) as SupportMapFragment?
        val mapView = binding.detailWhereMap
        // The map loads asynchronously and onMapReady runs later, after the coordinate fields
        // above are already set.
        mapFragment?.getMapAsync(this)

        // Uses the same boarding rule as the address line, so the map disappears exactly when the
        // address does.
        if (!detailData.getBoolean(hasPickupAndDropOff, false) && taskType == TaskType.BOARDING) {
            mapView.setGone()
            Timber.d("dont show mapview")
        }

        // The transparent overlay forwards touches to onDetailWhoTouch so that dragging on the map
        // is not taken over by the scrolling card.
        detailWhereMapOverlay.setOnTouchListener { v: View, event: MotionEvent ->
            onDetailWhoTouch(v, event)
        }

        // The second "what" line opens the bundle's "url" entry in a Custom Tab; without that
        // entry, a tap does nothing.
        binding.detailWhat2Text.setOnClickListener(
            View.OnClickListener OnClickListener@{ view: View? ->
                // Get the Url from data
                val url: String = detailData.getString("url") ?: return@OnClickListener
                // Create a custom tabs intent
                val intent = CustomTabsIntent.Builder()
                    .setToolbarColor(resources.getColor(R.color.accent_brown))
                    .build()
                // And finally set the data and launch the Url using CustomTabsIntent
                intent.intent.data = Uri.parse(url)
                startActivity(intent.intent)
            })

        binding.changeBidButton.setOnClickListener {
            onDynamicPricingClick(it)
        }

        observeReportingData()
        // Runs after bindRequestButtons, so the pre-approved label ends up following this rule:
        // bundle flag set and status AVAILABLE.
        bindPreApprovedLabel(detailData)
        binding.detailNotesFromCaregiver.setOnClickListener {
            onNotesClick(it)
        }
    }

    /**
     * Receives the circle-cropped dog image from Glide and turns it into the owner-location
     * marker, creating it on the first load and moving it on later ones.
     */
    private val dogImageTarget: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val imageView = layoutInflater
                .inflate(R.layout.view_marker, binding.taskDetails, false)
                .findViewById<View>(R.id.marker_image) as ImageView
            imageView.setImageBitmap(resource)

            val scale = resources.displayMetrics.density
            // Scales to 35dp in pixels, rounded; for example, a density of 2.0 gives 35 * 2 + 0.5
            // = 70.5, which becomes 70 px square.
            val width = (35 * scale + 0.5f).toInt()

            val markerIcon = Bitmap.createScaledBitmap(resource, width, width, true)

            // The dog marker sits at zIndex 1, above the 0.5 used by addMarkerForDrawable.
            if (homeMarker == null && ownerLatLng != null) {
                homeMarker = googleMap?.addMarker(
                    MarkerOptions()
                        .position(ownerLatLng!!)
                        .zIndex(1f) // ensure there is always pin on top
                        .icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
                        .anchor(0.5f, 0.5f)
                )
            } else if (ownerLatLng != null) {
                homeMarker?.position = ownerLatLng!!
            }
        }

        // Nothing to release, since the bitmap is copied into the marker icon.
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * The label text decides the state: while it reads read_more, the full note is shown and the
     * label becomes show_less; any other label text restores the 200-character cut.
     */
    private fun onReadMoreClick(notes: String, view: View) {
        if (binding.readMoreOrLessTextView.text.toString() == getString(R.string.read_more)) {
            binding.trainingNoteTextView.text = notes.trim().toString()
            binding.readMoreOrLessTextView.text = getString(R.string.show_less)
        } else {
            val truncatedString = notes.substring(0, 200) + " ..."
            binding.trainingNoteTextView.text = truncatedString
            binding.readMoreOrLessTextView.text = getString(R.string.read_more)
        }
    }

    /**
     * DOWN and MOVE ask the card and its parents not to intercept, and return false so the map
     * still gets the gesture; UP lifts the request and consumes the event, as does any other
     * action.
     */
    private fun onDetailWhoTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binding.cardTaskDetails.requestDisallowInterceptTouchEvent(true)
                false
            }
            MotionEvent.ACTION_UP -> {
                binding.cardTaskDetails.requestDisallowInterceptTouchEvent(false)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                binding.cardTaskDetails.requestDisallowInterceptTouchEvent(true)
                false
            }
            else -> true
        }
    }

    private fun onDynamicPricingClick(view: View) {
        val intent = DrawerActivity.createIntent(this@FeedTaskDetailActivity, DrawerActivity.FragmentEnum.DYNAMIC_PRICING)
        startActivity(intent)
    }

    /**
     * Opens the caregiver notes only when the schedule has an owner id; otherwise the tap does
     * nothing.
     */
    private fun onNotesClick(view: View) {
        val ownerId = schedule?.owner?.id
        if (ownerId != null) {
            val nextActivityIntent: Intent = CaregiverNotesWithVoting.createIntent(this@FeedTaskDetailActivity, ownerId, false, Bundle(), false)
            startActivity(nextActivityIntent)
        }
    }

    /**
     * Expands only when the scroll view is at the top; otherwise it scrolls up and leaves the
     * expand to onNestedScrollChanged.
     */
    private fun onDogImageClick(view: View) {
        if (!isDogImageExpanded) {
            // only expand images if list is scrolled to the top
            if (binding.feedDetailsNestedScrollView.scrollY == 0) {
                expandDogImageAndSetState(
                    binding.detailWhoImageFrameLayout, binding.detailWhoImage,
                    binding.expandedDetailWhoImage, binding.expandCollapseImageView
                )
            } else {
                scrollToTopPending = true
                binding.feedDetailsNestedScrollView.fullScroll(View.FOCUS_UP)
            }
        }
    }

    /**
     * Collapses when expanded; otherwise it behaves like a tap on the dog image.
     */
    private fun onExpandCollapseClick(view: View) {
        if (isDogImageExpanded) {
            collapseDogImage(
                binding.detailWhoImage,
                binding.expandedDetailWhoImage, binding.expandCollapseImageView
            )
            isDogImageExpanded = false
        } else {
            // only expand images if list is scrolled to the top
            if (binding.feedDetailsNestedScrollView.scrollY == 0) {
                expandDogImageAndSetState(
                    binding.detailWhoImageFrameLayout, binding.detailWhoImage,
                    binding.expandedDetailWhoImage, binding.expandCollapseImageView
                )
            } else {
                scrollToTopPending = true
                binding.feedDetailsNestedScrollView.fullScroll(View.FOCUS_UP)
            }
        }
    }

    private fun onPreTipClick(view: View) {
        showAlertDialog(
            getString(R.string.pre_set_tip),
            getString(R.string.pre_tipping_info_description)
        )
    }

    private fun onDropInInfoClick(view: View) {
        openUrlInCustomTab(this, R.string.url_drop_ins_defined)
    }

    /**
     * Evaluate whether this request was in outside the current strategy
     * If so then we show warning
     */
    private fun onRequestClick(taskType: TaskType?, view: View) {
        if (schedule?.bidStatus == BidStatus.HIGH.status || schedule?.bidStatus == BidStatus.LOW.status) {
            if (isPricingSettingsEnabled()) {
                BidOutsideRequestDialogFragment.newInstance().show(supportFragmentManager, "BidOutsideRequestDialogFragment")
                return
            }
        }

        // Segment information
        schedule?.let {
            it.isPreApproved.let { isPreApproved ->
                eventsManager?.postScheduleOptInSegmentEvent(schedule?.id.toString(), isPreApproved)
            }
        }

        scheduleRequestByType(taskType)
    }

    /**
     *  Map all the schedule request cases
     *  based on the task type ID and fill strategy
     */
    private fun scheduleRequestByType(taskType: TaskType?) {
        val currentSchedule = schedule ?: return
        val scheduleId = currentSchedule.scheduleId.toString()
        if (currentSchedule.fillStrategy == "pet_parent_choice" && scheduleId.isNotEmpty()) {
            val walkerId: String = currentWalker?.id ?: persistentDataManager.userId
            PetParentMatchNotesBottomSheet.newInstance(scheduleId, walkerId).let {
                val ft = supportFragmentManager.beginTransaction()
                ft.add(it, "PetParentMatchNotesBottomSheet")
                ft.commitAllowingStateLoss()
            }
        } else {
            scheduleRequestNavigator.scheduleRequestNavigator(taskType, currentSchedule, this)
        }
    }

    /**
     * Whether the walker can see the pricing settings
     */
    private fun isPricingSettingsEnabled(): Boolean {
        // The walker_pricing_settings flag, false when the flag is unknown; it gates both the bid
        // warning and the change-bid button.
        return featureFlagsManager.canWalkerSee("walker_pricing_settings", false)
    }

    /**
     * Cancelling is offered only for a pending request, judged by the schedule status or the last
     * response. The dialog is built only when scheduleId is present and calls back into
     * cancelledPressed or keepPendingRequest.
     */
    private fun onCancelClick(view: View) {
        if (schedule?.requestStatus == TaskStatus.PENDING.id || scheduleRequestData?.request?.status == "pending") {
            Timber.i("cancel walk flow")
            var fragment: CancelPendingWalkDialogFragment? = null
            schedule?.scheduleId?.let {
                fragment = CancelPendingWalkDialogFragment.newInstance(it.toInt())
            }
            fragment?.apply {
                setCancelPendingWalkListener(this@FeedTaskDetailActivity)
            }
            fragment?.let {
                if (!it.isVisible) it.show(supportFragmentManager, "CANCEL PENDING WALK")
            }
        }
    }

    /**
     * collapse fullscreen dog image to default size with animation
     *
     * @param thumbView view to collapse to [thumbView] rect
     * @param expandedImageView view to collapse
     * @param expandIconImageView view for collapse icon
     */
    private fun collapseDogImage(
        thumbView: View,
        expandedImageView: ImageView,
        expandIconImageView: ImageView
    ) {
        expandIconImageView.isVisible = false
        zoomImageUtil.zoomOutToStart(expandedImageView,
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    thumbView.alpha = 1f
                    expandedImageView.isVisible = false
                    zoomImageUtil.setCurrentAnimator(null)
                    expandIconImageView.isVisible = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    thumbView.alpha = 1f
                    expandedImageView.isVisible = false
                    zoomImageUtil.setCurrentAnimator(null)
                    expandIconImageView.isVisible = true
                }
            }
        )
        expandIconImageView.setImageResource(R.drawable.ic_icon_expand)
    }

    class FabButton(enable: Boolean)

    override fun onStop() {
        super.onStop()
        /**
         * Detaches this activity from the default EventBus each time it stops.
         */
        EventBus.getDefault().unregister(this)
    }

    /**
     * Loads the dog image used as the owner marker, falling back to ic_marker while loading or on
     * error; all results go through dogImageTarget.
     */
    private fun loadMapMarkerIcon() {
        // Without a dog image the placeholder is used as marker icon
        if (dogImageUrl.isNullOrEmpty()) {
            loadDogPlaceholder()
            return
        }
        val imageUrl = StringUtil.encodeUrlFromString(StringUtil.opt(dogImageUrl))

        // Glide is started only while the activity is a valid context for it.
        if (BaseActivity.isValidContextForGlide(this)) {
            GlideApp.with(this)
                .asBitmap()
                .load(imageUrl)
                .placeholder(R.mipmap.ic_marker)
                .error(R.mipmap.ic_marker)
                .apply(RequestOptions().circleCrop())
                .into(dogImageTarget)
        }
    }

    /**
     * The help item is made visible only for sitting and boarding schedules.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        schedule?.let {
            if (it.walkTypeId == TaskType.SITTING.id ||
                it.walkTypeId == TaskType.BOARDING.id
            ) {
                val item = menu?.findItem(R.id.action_help)
                item?.let {
                    it.isVisible = true
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * creates menu
     *
     * @param menu supplies menu
     * @return true if successful
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_feed_details, menu)
        return true
    }

    /**
     * expand fullscreen dog image to the screen size with animation
     *
     * @param thumbView view from which to start expanding
     * @param expandedImageView view to expand
     * @param expandIconImageView view for changing icon
     */
    private fun expandDogImage(
        thumbView: View, expandedImageView: View,
        expandedView: ImageView, expandIconImageView: ImageView
    ) {
        expandIconImageView.isVisible = false
        zoomImageUtil.zoomIn(thumbView, expandedImageView,
            expandedView, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    zoomImageUtil.setCurrentAnimator(null)
                    expandIconImageView.isVisible = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    zoomImageUtil.setCurrentAnimator(null)
                    expandIconImageView.isVisible = true
                }
            }
        )
        expandIconImageView.setImageResource(R.drawable.ic_icon_collapse)
    }

    /**
     * gets viewmodels
     */
    private fun initViewModels() {
        // PCGProViewModel needs apiClientKotlin, so it is built through its own factory, while
        // ReportingViewModel uses the default one.
        reportingViewModel = ViewModelProvider(this).get(ReportingViewModel::class.java)
        pcgProViewModel = ViewModelProvider(this, PCGProViewModel.PCGProViewModelFactory(apiClientKotlin))[PCGProViewModel::class.java]
    }

    /**
     * Wraps a lambda as a ViewModelProvider.Factory. The provider keys the instance by class, so
     * the lambda runs only when no T exists yet, and later calls get the first instance back.
     */
    inline fun <reified T : ViewModel> getViewModel(crossinline factory: () -> T): T {
        val vmFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U = factory() as U
        }
        return ViewModelProvider(this, vmFactory).get(T::class.java)
    }

    /**
     * Gets or creates the view model, then runs body on it, for example to attach observers.
     */
    inline fun <reified T : ViewModel> withViewModel(
        crossinline factory: () -> T,
        body: T.() -> Unit
    ): T {
        val viewModel = getViewModel(factory)
        viewModel.body()
        return viewModel
    }

    /**
     * The viewModels delegate is lazy, so the first access builds the view model with this
     * schedule id. The request runs on Dispatchers.Default, and the observers attach afterwards;
     * LiveData hands its latest value to a new active observer, so a result posted before that
     * still arrives.
     */
    fun requestScheduleFromApi(schedule: Schedule) {
        val requestScheduleViewModel: RequestScheduleViewModel by viewModels {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    RequestScheduleViewModel(schedule.scheduleId.toString()) as T
            }
        }
        requestScheduleViewModel.setRequestScheduleLiveData(apiClientKotlin, schedule.scheduleId)
        CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
            requestScheduleViewModel.requestScheduleLiveData?.requestSchedule(schedule.scheduleId, apiClientKotlin)
        }
        requestScheduleViewModel.requestScheduleLiveData?.scheduleRequestData?.observe(this) { scheduleResponse ->
            onScheduleResponseReceived(schedule, scheduleResponse)
        }
        // Warnings map to dialogs. A 403 status with "Missing profile photo" links to the profile,
        // a 412 code with the agreement error links to the agreement screen, and a 417 code with
        // an error shows that text; anything else is ignored.
        requestScheduleViewModel.requestScheduleLiveData?.scheduleRequestWarning?.observe(this) { request ->
            if (request.status == 403 && request.detail == "Missing profile photo") {
                showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.error_profile_missing_info),
                    { dialog, id ->
                        startActivity(
                            DrawerActivity.createIntent(
                                this@FeedTaskDetailActivity,
                                DrawerActivity.FragmentEnum.PROFILE
                            )
                        )
                    }, false, getString(R.string.update_profile))
            } else if (request.errorCode == 412 && request.error == "_walker.pcg_agreement_not_signed") {
                showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.error_missing_use_agreement),
                    { dialog, id ->
                        startActivity(
                            PcpAgreementActivity.createPcpAgreementActivityIntent(
                                this@FeedTaskDetailActivity
                            )
                        )
                    }, false, getString(R.string.update_pcp_platform_agreemtent))
            } else if (request.errorCode == 417 && request.error != null) {
                showErrorAlertDialog(getString(R.string.error_title), request.error)
            }
        }
        // A null exception or an empty message shows nothing.
        requestScheduleViewModel.requestScheduleLiveData?.scheduleRequestError?.observe(this) { httpException ->
            onScheduleRequestError(httpException)
        }
    }

    private fun onScheduleResponseReceived(schedule: Schedule, scheduleResponse: ScheduleRequest) {
        handleScheduleResponse(scheduleResponse, schedule)
    }

    private fun onScheduleRequestError(httpException: HttpException?) {
        httpException?.let {
            if (httpException.message().length > 0)
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    httpException.message()
                )
        }
    }

    /**
     * Navigator results arrive without a schedule, so the default button branch in
     * handleScheduleRequestData cannot re-show the pre-approved label.
     */
    override fun onDemandScheduleResponse(scheduleResponse: ScheduleRequest?) {
        scheduleRequestResponseHandler(scheduleResponse)
    }

    override fun onScheduleSubmitted(scheduleResponse: ScheduleRequest?) {
        scheduleRequestResponseHandler(scheduleResponse)
    }

    private fun handleScheduleResponse(scheduleResponse: ScheduleRequest, schedule: Schedule) {
        scheduleRequestResponseHandler(scheduleResponse, schedule)
    }

    /**
     * The cancel dialog's confirm path; keepPendingRequest leaves everything as it is.
     */
    override fun cancelledPressed(scheduleId: Int) {
        cancelScheduleRequest(scheduleId)
    }

    override fun keepPendingRequest() {
        // Nothing.
    }

    /**
     * Updates the button(s) on the feed item based on the outcome of the request operation on the item.
     *
     * @param scheduleResponse the results of the request
     */
    fun scheduleRequestResponseHandler(scheduleResponse: ScheduleRequest?, schedule: Schedule? = null) {
        // If they have not added a profile photo
        if (scheduleResponse != null && scheduleResponse.status == 403 && scheduleResponse.detail == "Missing profile photo") {
            showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.error_profile_missing_info),
                { dialog, id ->
                    run {
                        startActivity(
                            DrawerActivity.createIntent(
                                this@FeedTaskDetailActivity,
                                DrawerActivity.FragmentEnum.PROFILE
                            )
                        )
                    }
                },false, getString(R.string.update_profile))
        } else if (scheduleResponse != null && scheduleResponse.errorCode == 412) {
            showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.error_missing_use_agreement),
                { dialog, id ->
                    run {
                        startActivity(
                            PcpAgreementActivity.createPcpAgreementActivityIntent(
                                this@FeedTaskDetailActivity
                            )
                        )
                    }
                },false,getString(R.string.update_pcp_platform_agreemtent))
        } else if (scheduleResponse != null && scheduleResponse.errorCode == 417) {
            showErrorAlertDialog(getString(R.string.error_title), scheduleResponse.error)
        } else if (scheduleResponse?.data != null) {
            scheduleRequestData = scheduleResponse.data
            handleScheduleRequestData(scheduleRequestData)
        } else {
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "request schedule"))
        }
    }

    /**
     * A flagged rejection wins over a cover-abuse rejection, and both open a dialog instead of
     * updating the buttons. The remaining time falls back to a default string and the unflagged
     * price falls back to 0.
     */
    private fun handleScheduleRequestData(scheduleRequestData: ScheduleRequest.Data?) {
        val isCoverAbuseRejected = scheduleRequestData?.request?.rejectedCoverAbuse ?: false
        val isFlaggedRejected = scheduleRequestData?.request?.rejectedFlagged ?: false

        val imageString = walkerThumbUrl
        val rejectedText = scheduleRequestData?.request?.rejectedTimeRemaining ?: getString(R.string.cover_abuse_rejected_default_time)
        if (isFlaggedRejected) {
            UserFlaggedDialogFragment.newInstance(rejectedText, imageString, scheduleRequestData?.request?.unflaggedPrice ?: 0)
                .show(supportFragmentManager, "UserFlaggedDialogFragment")
        } else if (isCoverAbuseRejected) {
            supportFragmentManager.beginTransaction()
                .add(CoverAbuseWarningDialogFragment.newInstance(rejectedText), "CoverAbuseWarningDialogFragment")
                .commitAllowingStateLoss()
        } else {
            showRejectedError(scheduleRequestData)
            // "rejected" and "confirmed" hide both buttons, "pending" switches to cancel, and any
            // other status restores request mode.
            when (scheduleRequestData?.request?.status) {
                // Hide both buttons.
                "rejected", "confirmed" -> hideButtonsContainer()

                // Change button to cancel mode.
                "pending" -> {
                    binding.requestButtonView.isVisible = false
                    binding.requestButton.isVisible = false
                    binding.cancelButton.isVisible = true
                    binding.taskPreApproved.setGone()
                }
                // Reset buttons to default state.
                else -> {
                    binding.requestButtonView.isVisible = true
                    binding.requestButton.isVisible = true
                    binding.cancelButton.isVisible = false

                    schedule?.let {
                        if (it.isPreApproved) binding.taskPreApproved.setVisible()
                    }
                }
            }

            // After the status mapping, an auto-approved request also hides the buttons and shows
            // a short toast.
            if (scheduleRequestData?.request?.isAutoApproved!!) {
                hideButtonsContainer()
                Toast.makeText(this, R.string.request_approved, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only a "rejected" status produces this alert; every other status passes silently.
     */
    private fun showRejectedError(scheduleRequestData: ScheduleRequest.Data?) {
        // Show an error alert for rejected schedules.
        if ("rejected" == scheduleRequestData?.request?.status) {
            showErrorAlertDialog(
                    getString(R.string.error),
                    getString(R.string.schedule_unavailable)
            )
        }
    }

    /**
     * Maps the schedule's request status to button state; a null schedule or an unrecognised
     * status hides the container.
     */
    private fun bindRequestButtons() {
        when (schedule?.let { TaskStatus.fromValue(it.requestStatus) }) {
            TaskStatus.PENDING -> {
                binding.requestButtonView.isVisible = false
                binding.requestButton.isVisible = false
                binding.cancelButton.isVisible = true
                binding.taskPreApproved.setGone()
            }
            TaskStatus.APPROVED, TaskStatus.REJECTED, TaskStatus.CANCELLED -> {
                hideButtonsContainer()
            }
            TaskStatus.AVAILABLE -> {
                binding.requestButtonView.isVisible = true
                binding.requestButton.isVisible = true
                binding.cancelButton.isVisible = false
                schedule?.let {
                    if (it.isPreApproved) binding.taskPreApproved.setVisible()
                }
            }
            else ->  hideButtonsContainer()
        }

    }

    /**
     * The label is shown only when the bundle flag is set and the status is AVAILABLE; in every
     * other case it is hidden.
     */
    private fun bindPreApprovedLabel(detailData: Bundle) {
        val isPreApproved = detailData.getBoolean(IS_PRE_APPROVED)
        if (isPreApproved && schedule?.requestStatus == TaskStatus.AVAILABLE.id) {
            binding.taskPreApproved.setVisible()
            return
        }
        binding.taskPreApproved.setGone()
    }

    /**
     * Cancels a pending open walk request when the user selects the cancel option on a dialog fragment.
     *
     * @param scheduleId the schedule id
     */
    private fun cancelScheduleRequest(scheduleId: Int) {
        withViewModel({ CancelScheduleViewModel(scheduleId) }) {
            setTaskListLiveData(apiClient, scheduleId)
            observe(getTaskListLiveData() as LiveData<CancelPendingWalkResponse>, ::handleCancelResponse)
        }
    }

    /**
     * handle cancel walk response
     *
     * @param cancelPendingWalkResponse supplies cancel pending walk response
     */
    fun handleCancelResponse(cancelPendingWalkResponse: CancelPendingWalkResponse?) {
        if (cancelPendingWalkResponse != null && cancelPendingWalkResponse.success) {
            hideButtonsContainer()
            when (cancelPendingWalkResponse.error_code) {
                401, 410, 412 -> showErrorAlertDialog(
                    getString(R.string.error),
                    cancelPendingWalkResponse.error
                )
                431, 432, 433, 434 -> {
                    showErrorAlertDialog(
                        getString(R.string.error), cancelPendingWalkResponse.error
                    )
                }
            }
            // Update current list.
            val resetPendingStatus = CancelPendingWalkResponse()
            resetPendingStatus.success = true
            EventBus.getDefault().post(resetPendingStatus)
        }
    }

    /**
     * Used to load placeholder image to the image target
     * if the user profile image is not found
     */
    private fun loadDogPlaceholder() {
        if (BaseActivity.isValidContextForGlide(this@FeedTaskDetailActivity)) {
            GlideApp.with(this)
                .asBitmap()
                .load(R.drawable.ic_dog_icon)
                .apply(RequestOptions().circleCrop())
                .into(dogImageTarget)
        }
    }

    /**
     * handle menu item clicks
     *
     * @param item supplies the selected menu item
     * @return true if handled here, else the result of the superclass
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle task bar item clicks here.
        return when (item.itemId) {
            // Closing via the up arrow first records SourceType.FEED, then finishes through the
            // inherited onFinish.
            android.R.id.home -> {
                persistentDataManager.saveSourceTypeForRequestScheduleAndOptIn(SourceType.FEED)
                onFinish()
                true
            }

            R.id.action_help -> {
                openUrlInCustomTab(this, R.string.overnight_help_link)
                true
            }
            R.id.action_report -> {
                onReportClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Lookup order: the session walker's thumb, then its picture, then the persisted walker's
     * thumb and picture, and finally an empty string.
     */
    private val walkerThumbUrl: String
        get() {
            sessionManager?.walker?.let { walker ->
                if (!walker.thumb.isNullOrEmpty()) return walker.thumb
                if (!walker.picture.isNullOrEmpty()) return walker.picture
            }

            persistentDataManager?.walker?.let { walker ->
                if (!walker.thumb.isNullOrEmpty()) return walker.thumb
                if (!walker.picture.isNullOrEmpty()) return walker.picture
            }
            return ""
        }

    /**
     * Prefers firstWalkDate and otherwise takes the first listed date; a result of today gives
     * "today" plus the "at" token, and any other date gives the day-month form plus "at". With no
     * date at all it returns an empty string.
     */
    private fun formatFirstWalkDate(
        firstWalkDate: Date?,
        listWalkDates: List<Date>?
    ): String {
        val firstDate = if (firstWalkDate == null) {
            if (listWalkDates.isNullOrEmpty()) {
                null
            } else {
                listWalkDates[0]
            }
        } else {
            firstWalkDate
        }

        if (firstDate == null) {
            return ""
        } else {
            if (DateUtils.isToday(firstDate.time)) {
                return getString(R.string.today) + getString(R.string.token_at)
            }
            val stringDate = firstDate.formatDayMonth()
            return stringDate + getString(R.string.token_at)
        }
    }

    private fun formatDateList(listDates: List<Date>): String {
        return resources.formatFirstDateLabel(listDates)
    }

    /**
     * Stores the map for the marker helpers, turns off the location button and toolbar, enables
     * zoom, and leaves positioning to the delayed step.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        val builder = LatLngBounds.Builder()

        val uiSettings: UiSettings = googleMap.getUiSettings()
        uiSettings.setMyLocationButtonEnabled(false)
        uiSettings.setMapToolbarEnabled(false)
        uiSettings.setZoomControlsEnabled(true)
        uiSettings.setZoomGesturesEnabled(true)

        //wait for map to be ready to add dog marker
        moveMapCameraLater(builder, googleMap)
    }

    /**
     *  Positions the map camera and adds the markers after a delay of 1000ms.
     *
     * @param builder
     * @param googleMap
     */
    private fun moveMapCameraLater(builder: LatLngBounds.Builder, googleMap: GoogleMap) {
        // do this 1000ms later
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (ownerLatitude == 0.0 || ownerLongitude == 0.0) {
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        builder.include(walkerLatLng).build().center,
                        17f
                    )
                )
            } else {
                // Grabs dog marker data to be used for map.
                ownerLatLng = LatLng(ownerLatitude, ownerLongitude)

                updateWalkerLocation()

                // Include all places to be shown in map builder.
                ownerLatLng?.let { builder.include(it) }
                builder.include(walkerLatLng)

                // build map fit boundaries with visual response protection
                try {
                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            0
                        ),
                        object : GoogleMap.CancelableCallback {
                            override fun onFinish() {
                                googleMap.animateCamera(CameraUpdateFactory.zoomOut())
                            }

                            override fun onCancel() {}
                        }
                    )
                } catch (e: Exception) {
                    // A failed bounds animation is recorded as a NewRelic attribute instead of
                    // ending the activity.
                    NewRelic.setAttribute("map_size_zero_crash", e.message);
                }
                val imageId = R.drawable.map_pin_home

                // The home pin is placed at the walker coordinates that updateWalkerLocation just
                // set.
                val placeMarker = addMarkerForDrawable(
                    LatLng(walkerLatitude, walkerLongitude),
                    imageId
                )

                loadMapMarkerIcon()

                // Nudge the scroll view so it lays out correctly
                val scrollX = 0
                val scrollY = 0
                val mScrollView = binding.feedDetailsNestedScrollView
                // Scrolls down one pixel and then smooth-scrolls back to the view's top offset,
                // forcing a fresh layout pass after the map content changes.
                mScrollView.scrollBy(scrollX, scrollY + 1) //scroll  1 pixel down than up
                mScrollView.smoothScrollTo(scrollX, scrollY + mScrollView.top)
            }
        }, 1000)
    }

    /**
     * When either stored service-filter coordinate equals the current walker value, the session
     * walker's location is used if both its parts exist. Otherwise the stored filter location
     * wins, and either choice is copied back into the walker fields.
     */
    private fun updateWalkerLocation(): LatLng {
        walkerLatLng = LatLng(walkerLatitude, walkerLongitude)

        // Grabs latitude and longitude from persistent data manager in preparation for marker creation.
        val latLng =
            persistentDataManager.serviceFilterLatitudeAndLongitude

        if (latLng.latitude == walkerLatitude || latLng.longitude == walkerLongitude) {
            val sessionWalkerLatitude = sessionManager?.walker?.latitude?.toDouble()
            val sessionWalkerLongitude = sessionManager?.walker?.longitude?.toDouble()
            // use the session walker location when it is set
            if (sessionWalkerLatitude != null && sessionWalkerLongitude != null) {
                walkerLatLng = LatLng(sessionWalkerLatitude, sessionWalkerLongitude)

                // save location for any further use
                walkerLatitude = sessionWalkerLatitude
                walkerLongitude = sessionWalkerLongitude
            }
        } else {
            walkerLatLng =
                LatLng(latLng.latitude, latLng.longitude)

            walkerLatitude = latLng.latitude
            walkerLongitude = latLng.longitude
        }

        return walkerLatLng
    }

    /**
     * Adds a marker with the given drawable, the home pin gets a larger size.
     *
     * @param latLng
     * @param drawable R.drawable
     * @return placeMarker
     */
    private fun addMarkerForDrawable(
        latLng: LatLng,
        drawable: Int
    ): Marker? {
        val isHomeMarker = isHomeMarker(drawable)

        // home marker is bigger
        val resizeWidth = resources.getDimensionPixelSize(
            when (isHomeMarker) {
                true -> R.dimen.spacing_ultra_mega_xlarge
                false -> R.dimen.space_large_x
            }
        )

        val resizeHeight = resources.getDimensionPixelSize(
            when (isHomeMarker) {
                true -> R.dimen.spacing_ultra_mega_xlarge
                false -> R.dimen.space_larger_x
            }
        )

        return googleMap?.addMarker(
            MarkerOptions()
                .position(latLng)
                .zIndex(.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(resources, drawable, resizeWidth, resizeHeight)))
        )
    }

    private fun isHomeMarker(drawable: Int): Boolean {
        return drawable == R.drawable.map_pin_home
    }

    /**
     * set text of distance from the walk distance
     *
     * @param mDetailWhereText supplies mDetailWhereText
     * @param bundle supplies task data
     */
    private fun setDistanceText(mDetailWhereText: TextView, bundle: Bundle) {
        val currentLatitude = persistentDataManager.getFloat(latitude, 0.0f)
        val currentLongitude = persistentDataManager.getFloat(longitude, 0.0f)
        mDetailWhereText.setFormattedText(
            R.string.detailWhereDistance, walkDistance
        )
    }

    /**
     * expand fullscreen dog image and set it to expanded state
     *
     * @param thumbView view from which to start expanding
     * @param expandView view to expand
     * @param fullScreenExpandedView view for fullscreen state
     * @param expandCollapseView view for changing icon
     */
    private fun expandDogImageAndSetState(
        thumbView: View,
        expandView: View,
        fullScreenExpandedView: ImageView,
        expandCollapseView: ImageView
    ) {
        expandDogImage(
            thumbView, expandView,
            fullScreenExpandedView, expandCollapseView
        )
        scrollToTopPending = false
        isDogImageExpanded = true
    }

    /**
     * on nested scroll listener, expands the dog image once a pending scroll to top is done
     */
    private fun onNestedScrollChanged() {
        val scrollPoint = binding.feedDetailsNestedScrollView.scrollY
        if (scrollPoint == 0 && !isDogImageExpanded && scrollToTopPending) {
            //expand dog image after scroll to top is finished
            expandDogImageAndSetState(
                binding.detailWhoImageFrameLayout, binding.detailWhoImage,
                binding.expandedDetailWhoImage, binding.expandCollapseImageView
            )
        }
    }

    /**
     * Forwarded from the ETA sheet to the navigator's on-demand request.
     */
    override fun onDemandWalkEta(scheduleId: String, etaLength: String) {
        scheduleRequestNavigator.requestOnDemandSchedule(this, scheduleId, etaLength)
    }

    /**
     * Without an ETA the drop-in goes through the plain requestSchedule path; with one it becomes
     * an on-demand request keyed by schedule.id.
     */
    override fun onRequestDropIn(schedule: Schedule, etaLength: String?) {
        if (etaLength == null) {
            requestSchedule(schedule, this)
        } else {
            scheduleRequestNavigator.requestOnDemandSchedule(this,
                schedule.id.toString(), etaLength
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For this request code, the result code is expected to be the schedule id. Only a match,
        // with a ScheduleRequest in "extra_schedule_status", updates the buttons.
        if (requestCode == REQUEST_CODE_RECURRING_INFO) {
            Timber.i("recurring schedule clicked" + resultCode)
            if (schedule != null && resultCode == schedule!!.id) {
                val msg = data?.getSerializableExtra("extra_schedule_status")
                if (msg is ScheduleRequest) {
                    scheduleRequestResponseHandler(msg, schedule)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Recurring walks and drop-ins use the recurring strings, adding a "visit" or "walk" unit
     * word, and a non-null tip selects the tip-inclusive strings. The payout text is left
     * untouched when payoutInCents is null.
     */
    private fun bindPayoutInfo() {
        val bookedType = schedule?.let { BookedType.getTypeFromWalkId(it.walkTypeId) } ?: BookedType.NONE

        if (schedule?.isRecurring == true && bookedType.isWalkOrDropIn()) {
            val payout = if (schedule?.tipValue == null) R.string.payout_info_recurring
            else R.string.payout_info_incl_tip_recurring

            schedule?.payoutInCents?.let {
                binding.totalPayoutTextView.text = getString(payout, it.toInt().formatCents(), if (bookedType.isDropIn()) getString(R.string.visit_low) else getString(R.string.walk_low))
            }
        } else {
            val payout = if (schedule?.tipValue == null) R.string.payout_info
            else R.string.payout_info_incl_tip

            schedule?.payoutInCents?.let {
                binding.totalPayoutTextView.text = getString(payout, it.toInt().formatCents())
            }
        }

        // Update line items
        schedule?.lineItems?.let { lineItemAdapter.updateListItem(it) }
        setupLineItemsToggle()
    }

    /**
     * Returns whether the line is shown; a zero text id hides it. A title argument is passed twice
     * to setFormattedTextIds, and any non-zero background other than font_white also turns the
     * text white.
     */
    fun TextView.showWhat(
        @StringRes textResId: Int,
        @ColorRes backgroundColorId: Int,
        @DrawableRes iconResId: Int,
        @DrawableRes endDrawableResId: Int = 0,
        @StringRes textResIdArg: Int = 0,
        textArg: Any? = null
    ): Boolean {
        var _visible = true
        // If no text no point in showing
        if (textResId == 0) {
            Timber.d("NO TEXT detailText1ResId == 0")
            setGone()
            _visible = false
        } else {   // Show the view
            if (textResIdArg != 0) {
                setFormattedTextIds(
                    textResId,
                    textResIdArg,
                    textResIdArg
                )
            } else if (textArg != null) { // contains a single "%s" element in the text
                setFormattedText(textResId, textArg)
            } else {    // No args
                setText(textResId)
            }
            if (backgroundColorId != 0) {
                setBackgroundColorRes(backgroundColorId)
                // If not white make font white
                if (backgroundColorId != R.color.font_white) {
                    setTextColorResCompat(R.color.font_white)
                }
            }
            if (iconResId != 0) {    // Display icon if on
                if (endDrawableResId == 0) {
                    setStartDrawable(iconResId)
                } else {
                    setCompoundDrawables(iconResId, endDrawableResId)
                }
            }
            setVisible()
        }
        return _visible
    }

    /**
     * Questionnaires open the reporting sheet, and a successful answer shows the thanks dialog.
     */
    private fun observeReportingData() {
        reportingViewModel.reportQuestionnaire.observe(this){ questionnaires ->
            showReportQuestionnaire(questionnaires)
        }

        reportingViewModel.reportAnsweredSuccessful.observe(this){ success ->
            showReportThanks(success)
        }
    }

    /**
     * Only the first questionnaire of the list is shown.
     */
    private fun showReportQuestionnaire(questionnaires: List<ReportingQuestionnaire>) {
        questionnaires.firstOrNull()?.let { questionnaire ->
            ReportingBottomSheetDialog.newInstance(questionnaire, reportDialog()).apply {
                show(supportFragmentManager, "ReportingBottomSheetDialog")
            }
        }
    }

    /**
     * Shows the thanks dialog only when the answer succeeded; false leaves the screen as it is.
     */
    private fun showReportThanks(success: Boolean?) {
        if (success!!) {
            showErrorAlertDialog(
                getString(R.string.thank_you),
                getString(R.string.thanks_for_your_report)
            )
        }
    }

    /**
     * Reporting starts only when the schedule has a reportingId.
     */
    private fun onReportClick() {
        schedule?.reportingId?.let { reportingId ->
            reportingViewModel.getReportQuestions(
                reportingId, persistentDataManager.userId, apiClientKotlin)
        }
    }

    /**
     * Starts collapsed, with the line items and change-bid button hidden. Each call adds 180
     * degrees to the arrow, as each toggle does.
     */
    private fun setupLineItemsToggle() {
        // default bid state
        binding.dropDownImageView.setOnClickListener {
            toggleLineItems()
        }

        binding.lineItemsRecyclerView.visibility = View.GONE
        binding.changeBidButton.visibility = View.GONE

        binding.dropDownImageView.rotation += 180
    }

    /**
     * The change-bid button appears only while the list is open and the pricing flag is on.
     */
    private fun toggleLineItems() {
        binding.lineItemsRecyclerView.visibility =
            if (binding.lineItemsRecyclerView.visibility == View.GONE) View.VISIBLE else View.GONE
        binding.changeBidButton.visibility =
            if (isPricingSettingsEnabled() && binding.lineItemsRecyclerView.visibility == View.VISIBLE) View.VISIBLE
            else View.GONE
        binding.dropDownImageView.rotation += 180
    }

    /**
     * Only a true result restyles the request button with the pro look; false or null keeps the
     * default style.
     */
    private fun observePcgProStatus() {
        pcgProViewModel?.pcgProLiveData?.let { pcgProData ->
            pcgProData.observe(this) { isPro ->
                if (isPro == true) {
                    binding.requestButtonView.setBackgroundDrawableRes(R.drawable.states_rectangle_radius_yellow)

                    binding.requestButton.setBackgroundDrawableRes(R.drawable.states_rectangle_radius_yellow)
                    binding.requestButton.text = getString(R.string.pro_request)
                    binding.requestButton.setTextColor(getColor(R.color.brown_text_that_goes_with_yellow))
                    binding.requestButton.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_icon_promoted_badge,
                        0, 0, 0
                    )
                    Timber.d("walker is pro")
                }
            }
        }
    }

    private fun onDogProfileClick(dogList: List<Dog>, view: View) {
        startActivity(DogProfileDetailActivity.createIntent(this, dogList))
    }

    /**
     * The string constants are the Bundle keys that newIntent's caller and onCreate must agree on.
     */
    companion object {
        const val IS_PRE_APPROVED = "is_pre_approved"
        const val REQUEST_CODE_RECURRING_INFO = 1337
        const val isPastWalker = "isPastWalker"
        const val allDogName = "allDogName"
        const val allDogAge = "allDogAge"
        const val allDogPicURL = "allDogPicURL"
        const val allDogBreed = "allDogBreed"
        const val distance = "distance"
        const val trainingNotes = "trainingNotes"
        const val notes = "notes"
        const val startTime = "startTime"
        const val endTime = "endTime"
        const val startDay = "startDay"
        const val endDay = "endDay"
        const val daysCount = "daysCount"
        const val dateTimeOrDays = "dateTimeOrDays"
        const val dates = "dates"
        const val hasMeetAndGreet = "has_meet_and_greet"
        const val hasPickupAndDropOff = "hasPickupAndDropOff"
        const val isRecurring = "isRecurring"
        const val isAsap = "isAsap"
        const val dogList = "dogList"
        const val dogCount = "dogCount"
        const val days = "days"

        const val tipValue = "tipValue"

        const val firstWalkDate = "firstWalkDate"
        const val ownerPreferenceList = "ownerPreferenceList"
        const val dogNotes = "dogNotes"
        const val daycareHours = "daycareHours"
        const val dayCount = "dayCount"
        const val payoutPerWalk = "payoutPerWalk"
        const val latitude = "latitude"
        const val longitude = "longitude"

        /**
         * Intent serialized extra payloads keys.
         */
        const val detailTypeKey = "detailTaskKey"
        const val detailWalkKey = "detailWalkKey"

        /**
         * Held in the companion, so it is shared by every instance and is not part of the extras
         * or the saved state.
         */
        var schedule: Schedule? = null
            set(value) {
                field = value
            }

        /**
         * Writes both type ids into the caller's Bundle and stores the schedule before building
         * the intent, then flags it to clear above, or reorder to front, an existing instance.
         */
        fun newIntent(context: Context, taskType: TaskType, walkType: WalkType, detailData: Bundle, schedule: Schedule): Intent {
            detailData.putInt(detailTypeKey, taskType.id)
            detailData.putInt(detailWalkKey, walkType.id)

            this.schedule = schedule
            return Intent(context, FeedTaskDetailActivity::class.java).putExtras(detailData)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
    }
}
