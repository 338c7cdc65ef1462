/*
 * Shows a walker's overnight availability on a month calendar and lets them mark chosen days
 * available or unavailable. Each resume either opens the calendar directly, when a stored flag
 * says sitting or boarding is active, or loads the profile first. The calendar opens only if the
 * profile has a checked boarding or sitting service; otherwise an intent to the services editor is
 * prepared instead. Opening the calendar registers observers on the availability view model and
 * then requests availability, waiting for the walker uuid if none is cached. The first tapped
 * day's icon picks an update mode, matching days collect in selectedDates, and a save button sends
 * them; the result updates icons and resets the selection.
 */
package com.galtara.walker.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.image.setGone
import app.image.setVisible
import app.util2.parseIsoDateTimeWithZone
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityOvernightAvailabilityBinding
import com.galtara.walker.model.AvailabilityResponse
import com.galtara.walker.model.NewWalkerProfileResponse
import com.galtara.walker.model.viewmodel.OvernightAvailabilityViewModel
import com.galtara.walker.model.viewmodel.OvernightAvailabilityViewModelFactory
import com.galtara.walker.ui.activity.editprofilefields.EditServices
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.view_model.NewWalkerProfileViewModel
import com.galtara.walker.view_model.TaskType
import com.applandeo.materialcalendarview.CalendarDay
import com.applandeo.materialcalendarview.listeners.OnCalendarDayClickListener
import java.util.Calendar

@Instrumented
class OvernightAvailabilityActivity : BaseActivity() {

    /**
     * Set only when the loaded profile has no checked boarding or sitting service; until then the
     * go-to-services button does nothing.
     */
    private var servicesIntent: Intent? = null

    private lateinit var binding: ActivityOvernightAvailabilityBinding

    /**
     * Read from the FROM_DEEPLINK extra in onCreate; when true, toolbar navigation opens the home
     * screen instead of going back.
     */
    var fromDeepLink = false

    private var actionBarViewHolder: ActionBarUtils.WagActionBarViewHolderViewBinding? = null

    val newWalkerProfileViewModel by viewModels<NewWalkerProfileViewModel>()

    /**
     * Update mode for the current selection: Unspecified until the first tap, then the status the
     * selected days will be saved as.
     */
    var updateButtonState: CalendarDayStatus = CalendarDayStatus.Unspecified


    private val overnightAvailabilityViewModel : OvernightAvailabilityViewModel by viewModels {
        OvernightAvailabilityViewModelFactory(
            apiClientKotlin,
            persistentDataManager,
        )
    }

    val calendayDayList = mutableListOf<CalendarDay>()
    /**
     * Days tapped in the current mode, sent as-is by the save buttons and cleared by
     * resetCalendar.
     */
    val selectedDates = mutableListOf<CalendarDay>()

    /**
     * Ends a selection by clearing the calendar's own selection and the list, returning to
     * Unspecified mode and hiding both save panels, so the next tap chooses a mode again.
     */
    internal fun resetCalendar() {
        binding.calendarView.clearSelectedDays()
        selectedDates.clear()
        updateButtonState = CalendarDayStatus.Unspecified
        binding.unAvailabilityLayout.setGone()
        binding.availabilityLayout.setGone()
    }

    /**
     * With a cached uuid, availability is requested at once; otherwise the profile is fetched and
     * the request waits for a non-empty uuid, ignoring empty emissions.
     */
    private fun fetchAvailability() {
        val cachedWalkerUuid = persistentDataManager.walkerUuid
        if (cachedWalkerUuid.isNotEmpty()) {
            overnightAvailabilityViewModel.getAvailability()
        } else {
            // Removing first keeps repeated resumes from stacking observers that would each
            // request availability.
            newWalkerProfileViewModel.walkerUUIDLiveData.removeObservers(this)
            newWalkerProfileViewModel.walkerUUIDLiveData.observe(this) { uuid ->
                if (uuid.isNotEmpty()) {
                    overnightAvailabilityViewModel.getAvailability()
                }
            }
            newWalkerProfileViewModel.getWalkerProfileViaVSix(apiClientKotlin, sessionManager, persistentDataManager)
        }
    }

    /**
     * Only the icon changes; a null status or any other status leaves the day untouched.
     */
    internal fun applyStateIcon(calendarDay: CalendarDay, state: CalendarDayStatus?) {
        if(state == CalendarDayStatus.AVAILABLE) {
            calendarDay.imageResource = R.drawable.ic_calendar_available
        } else if(state == CalendarDayStatus.UNAVAILABLE) {
            calendarDay.imageResource = R.drawable.ic_calendar_unavailable
        }
    }

    /**
     * The icon set here drives tap handling. An unrecognised status gets the available icon, so
     * tapping that day in Unspecified mode starts a mark-unavailable selection, while a booked day
     * matches neither mode and cannot be selected.
     */
    private fun applyAvailabilityStyle(calendarDay: CalendarDay, availability: AvailabilityResponse) {
        when (availability.walkerServiceStatus) {
            "booked" -> {
                calendarDay.imageResource = R.drawable.ic_calendar_booked
                calendarDay.labelColor = R.color.wag_darkest_gray
                calendarDay.backgroundResource = R.drawable.background_dialog_white_rounded
            }
            "available_for_services" -> {
                calendarDay.imageResource = R.drawable.ic_calendar_available
                calendarDay.backgroundResource = R.drawable.background_green_rounded
            }
            "unavailable_for_services" -> {
                calendarDay.imageResource = R.drawable.ic_calendar_unavailable
                calendarDay.backgroundResource = R.drawable.background_green_rounded
            }
            else -> {
                calendarDay.imageResource = R.drawable.ic_calendar_available
            }
        }
    }

    /**
     * Passes services and fields to the editor as JSON strings; with a null profile, Gson writes
     * the text null for each extra.
     */
    private fun createEditServicesIntent(newWalkerProfileResponse: NewWalkerProfileResponse): Intent {
        val intent = Intent(this, EditServices::class.java)
        val gson = Gson()
        val servicesJson = gson.toJson(newWalkerProfileResponse.profile?.services)
        intent.putExtra("services_data", servicesJson)
        val fieldsJson = gson.toJson(newWalkerProfileResponse.profile?.fields)
        intent.putExtra("fields_data", fieldsJson)
        return intent
    }

    private fun observeAvailability() {
        // Both observers are removed before being re-added because this runs on every resume that
        // opens the calendar.
        overnightAvailabilityViewModel.updatedCalendarLiveData.removeObservers(this)
        overnightAvailabilityViewModel.availabilityLiveData.removeObservers(this)
        // After a save, the first component of the result is applied as the new icon to each
        // selected day, and only then is the selection cleared; reversing the order would leave no
        // days to update.
        overnightAvailabilityViewModel.updatedCalendarLiveData.observe(this) { updatedState ->
            dismissProgressDialog()
            for (calendarDay in selectedDates) {
                applyStateIcon(calendarDay, updatedState.first)
            }
            resetCalendar()
        }

        overnightAvailabilityViewModel.availabilityLiveData.observe(this) { availabilityResponses ->
            dismissProgressDialog()
            calendayDayList.clear()
            for (availability in availabilityResponses) {
                // Entries whose date does not parse are left off the calendar, and an error dialog
                // is shown for each one.
                val date = availability.date.parseIsoDateTimeWithZone()
                val calendar = Calendar.getInstance()

                date?.let { calendar.time = it }

                if (date != null) {
                    calendar.time = date
                    val calendarDay = CalendarDay(calendar)
                    applyAvailabilityStyle(calendarDay, availability)
                    calendayDayList.add(calendarDay)
                } else {
                    showErrorAlertDialog(
                        getString(R.string.error_title),
                        getString(R.string.error_body, "get your availability")
                    )
                }
            }

            // calendayDayList is rebuilt from this response and handed to the calendar.
            binding.calendarView.setCalendarDays(calendayDayList)
            binding.calendarView.setVisible()
        }

        // The request is made after both observers are registered, so its response reaches them.
        fetchAvailability()

    }

    private fun setupListeners() {
        binding.goToServicesButton.setOnClickListener {
            servicesIntent?.let {
                startActivity(it)
            }
        }

        binding.closeButton.setOnClickListener {
            resetCalendar()
        }

        binding.closeTwoButton.setOnClickListener {
            resetCalendar()
        }

        // Both save buttons send the whole selectedDates list with the status fixed by the button;
        // the updatedCalendarLiveData observer dismisses the progress dialog.
        binding.saveAvailabilityButton.setOnClickListener {
            showProgressDialog()
            overnightAvailabilityViewModel.updateAvailability(CalendarDayStatus.AVAILABLE, selectedDates)
        }

        binding.saveUnAvailabilityButton.setOnClickListener {
            showProgressDialog()
            overnightAvailabilityViewModel.updateAvailability(CalendarDayStatus.UNAVAILABLE, selectedDates)
        }

        binding.calendarView.setOnCalendarDayClickListener(object : OnCalendarDayClickListener {
            override fun onClick(calendarDay: CalendarDay) {
                when (updateButtonState) {
                    CalendarDayStatus.AVAILABLE -> {
                        // Selection is decided by the drawable id set as imageResource, so the icons chosen
                        // in applyAvailabilityStyle also decide which days are selectable.
                        if (calendarDay.imageResource == R.drawable.ic_calendar_unavailable) {
                            calendarDay.backgroundResource = R.drawable.background_green_rounded
                            calendarDay.labelColor = R.color.wag_white
                            // Tapping an already selected day again keeps it selected; the
                            // membership check keeps duplicates out of the list.
                            if (calendarDay !in selectedDates) selectedDates.add(calendarDay)
                        } else {
                            // Days that do not match the mode get the default look but are not
                            // removed from selectedDates.
                            applyDefaultStyle(calendarDay)
                        }
                    }

                    CalendarDayStatus.UNAVAILABLE -> {
                        if (calendarDay.imageResource == R.drawable.ic_calendar_available) {
                            calendarDay.backgroundResource = R.drawable.background_green_rounded
                            calendarDay.labelColor = R.color.wag_white
                            if (calendarDay !in selectedDates) selectedDates.add(calendarDay)
                        } else {
                            applyDefaultStyle(calendarDay)
                        }
                    }

                    // The first tap picks the mode. A day showing the available icon switches to
                    // UNAVAILABLE and shows the "mark unavailable" controls, and the reverse for
                    // an unavailable icon. Any other icon leaves the day unselected and the mode
                    // Unspecified.
                    CalendarDayStatus.Unspecified -> {
                        // Example: tapping a day with the available icon adds it to selectedDates
                        // and sets the mode to UNAVAILABLE, so later taps accept only other days
                        // showing the available icon.
                        when (calendarDay.imageResource) {
                            R.drawable.ic_calendar_available -> {
                                selectedDates.add(calendarDay)
                                updateButtonState = CalendarDayStatus.UNAVAILABLE
                                binding.updateAvailabilityLayout.setVisible()
                                binding.availabilityLayout.setGone()
                                binding.unAvailabilityLayout.setVisible()
                            }
                            R.drawable.ic_calendar_unavailable -> {
                                selectedDates.add(calendarDay)
                                updateButtonState = CalendarDayStatus.AVAILABLE
                                binding.updateAvailabilityLayout.setVisible()
                                binding.availabilityLayout.setVisible()
                                binding.unAvailabilityLayout.setGone()
                            }
                        }
                    }

                    else -> {}
                }
            }

            private fun applyDefaultStyle(calendarDay: CalendarDay) {
                calendarDay.labelColor = R.color.wag_darkest_gray
                calendarDay.backgroundResource = R.drawable.background_dialog_white_rounded
            }

        })
    }

    private fun loadWalkerServices() {
        val walkerProfileLiveData = newWalkerProfileViewModel.getWalkerProfile(apiClient, persistentDataManager)

        // Empty or missing services leave the disabled layout showing and servicesIntent unset.
        walkerProfileLiveData.observe(this) { newWalkerProfileResponse ->
            if (newWalkerProfileResponse?.profile?.services?.isNotEmpty() == true) {

                // True when any service has the boarding or sitting slug and is checked; an
                // unchecked matching service counts as absent.
                val hasBoardingOrSitting = newWalkerProfileResponse.profile?.services?.any { service ->
                    (service.slug == TaskType.BOARDING.apiSlug || service.slug == TaskType.SITTING.apiSlug) && service.is_checked
                } ?: false

                if (hasBoardingOrSitting) {
                    showAvailabilityCalendar()
                } else {
                    servicesIntent = createEditServicesIntent(newWalkerProfileResponse)
                }
            }
        }

        // These run right after the observer is registered, so the disabled layout is shown while
        // the profile request is pending.
        binding.overnightServicesDisabledLayout.setVisible()
        binding.overnightServicesEnabledLayout.setGone()
    }

    private fun showAvailabilityCalendar() {
        binding.overnightServicesDisabledLayout.setGone()
        binding.overnightServicesEnabledLayout.setVisible()
        // The progress dialog stays up until the availability observer dismisses it.
        showProgressDialog()
        observeAvailability()

        val minDateCalendar = Calendar.getInstance()
        // The current day is the earliest selectable day.
        binding.calendarView.setMinimumDate(minDateCalendar)

        // Last day of the third month after the current one
        val maxDateCalendar = Calendar.getInstance().apply {
            // Example: starting from the 15th of month 1, adding four months gives the 15th of
            // month 5, setting day one gives the 1st of month 5, and subtracting a day gives the
            // last day of month 4.
            add(Calendar.MONTH, 4)
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.DAY_OF_MONTH, -1)
        }
        binding.calendarView.setMaximumDate(maxDateCalendar)

        binding.calendarView.setVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOvernightAvailabilityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fromDeepLink = intent.getBooleanExtra(FROM_DEEPLINK, false)

        actionBarViewHolder = ActionBarUtils.setupWithToolbar(
            this,
            getString(R.string.overnight_availability),
            binding.toolbarInclude.root
        )

        actionBarViewHolder?.toolbar?.setNavigationOnClickListener {
            if (fromDeepLink) {
                startActivity(DrawerActivity.createIntent(this, DrawerActivity.FragmentEnum.HOME))
            } else {
                onBackPressed()
            }
        }

        setupListeners()
    }

    override fun onResume() {
        super.onResume()

        // The stored flag skips the profile request; otherwise the profile decides whether the
        // calendar opens.
        if (persistentDataManager.walkerIsActiveForSittingOrBoarding) {
            showAvailabilityCalendar()
        } else {
            loadWalkerServices()
        }
    }

    companion object {
        val TAG = OvernightAvailabilityActivity::class.java.simpleName

        const val FROM_DEEPLINK = "FROM_DEEPLINK"

        /**
         * Leaves FROM_DEEPLINK unset, which onCreate reads as false.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, OvernightAvailabilityActivity::class.java)
        }

        fun createIntent(context: Context, fromDeeplink: Boolean): Intent {
            val intent = Intent(context, OvernightAvailabilityActivity::class.java)
            intent.putExtra(FROM_DEEPLINK, fromDeeplink)
            return intent
        }
    }
}
