/*
 * A fragment that lets the user choose which coverable walks of one loaded walk to hand over,
 * either by ticking walks in a list or by picking a day on a calendar. Arguments written by
 * newInstance are read in onCreateView. onViewCreated asks the view model for the walk, and
 * observeWalk fills the list and the calendar when it arrives. Two checkboxes switch between the
 * modes, and the confirm button sends selectedWalks or allRemainingWalks to RequestACoverFragment
 * through EmergencyCallActivity.
 */
package com.galtara.walker.ui.fragment.covers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.joda.time.LocalDate
import com.applandeo.materialcalendarview.CalendarDay
import com.applandeo.materialcalendarview.listeners.OnCalendarDayClickListener
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentSelectCoverDatesBinding
import com.galtara.walker.model.CoverableWalk
import com.galtara.walker.model.Walk
import com.galtara.walker.model.cover.RequestACoverViewModel
import com.galtara.walker.model.cover.RequestACoverViewModelFactory
import com.galtara.walker.model.request.WalkInfo
import com.galtara.walker.ui.activity.EmergencyCallActivity
import com.galtara.walker.ui.fragment.BaseFragment
import com.galtara.walker.util.DateUtil
import timber.log.Timber
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH

class SelectCoverDatesFragment : BaseFragment() {
    private var _binding: FragmentSelectCoverDatesBinding? = null
    /**
     * checkNotNull throws if this is read before onCreateView or after onDestroyView, so view code
     * must run only while the view exists.
     */
    val binding: FragmentSelectCoverDatesBinding get() = checkNotNull(_binding)

    private var walkId: String? = null
    private var walkerId: String? = null
    private var dogName: String? = null
    private var dogImageUrl: String? = null
    private var startDate: String? = null
    private var startTime: String? = null
    /**
     * Passed to RequestACoverFragment. It is set only when one of the two checkboxes becomes
     * checked, and unchecking either box leaves it at its last value.
     */
    private var allRemainingSelected: Boolean = false
    private var additionalWalkIds: List<String> = emptyList()

    /**
     * Starts with nothing ticked, so selectedWalks grows only through selectedWalkOnCheck as the
     * user ticks rows.
     */
    val selectedWalksAdapter = CoverableWalksAdapter(checkByDefault = false, ::selectedWalkOnCheck)
    /**
     * Assigned only in the walk observer. The calendar click listener that reads it through
     * isFirstWalkDay is attached only after that assignment.
     */
    private lateinit var coverableWalks: List<CoverableWalk>
    private var walk: Walk? = null

    /**
     * Rebuilt on each calendar selection. It holds at most one walk: the first coverable walk
     * whose date equals the chosen day.
     */
    private val allRemainingWalks = mutableListOf<CoverableWalk>()
    /**
     * Mirrors the adapter's ticks. Removal relies on CoverableWalk equality, so the same object or
     * an equal one must come back on untick.
     */
    private val selectedWalks = mutableListOf<CoverableWalk>()

    private val viewModel: RequestACoverViewModel by viewModels {
        RequestACoverViewModelFactory(apiClientKotlin)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectCoverDatesBinding.inflate(inflater, container, false)

        // With no arguments every field stays null, and no walk request is made below.
        arguments?.apply {
            walkId = getString(BUNDLE_WALK_ID)
            walkerId = getString(BUNDLE_WALKER_ID)
            dogName = getString(BUNDLE_DOG_NAME)
            dogImageUrl = getString(BUNDLE_DOG_IMAGE_URL)
            startDate = getString(BUNDLE_DATE)
            startTime = getString(BUNDLE_TIME)
            // A missing list becomes an empty list rather than null.
            additionalWalkIds = getStringArrayList(BUNDLE_ADDITIONAL_COVER_WALK_IDS)?.toList() ?: emptyList()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCalendarRange()
        setupRecyclerView()
        // The observer is registered before the request is sent. It is the code that dismisses the
        // progress dialog shown next.
        observeWalk()

        showProgressDialog(R.string.loading)
        // The walk is requested only when both IDs are present.
        walkId?.let { walkId ->
            walkerId?.let { walkerId ->
                viewModel.getWalk(WalkInfo(walkerId, walkId))
            }
        }

        // Uses only the arguments, not the loaded walk, so it can run before the load finishes.
        bindDogDetails()

        // Both checkboxes share one handler, which keeps at most one of them checked.
        binding.selectedWalksCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateCheckBoxVisibility(buttonView, isChecked)
        }

        binding.allRemainingWalksCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateCheckBoxVisibility(buttonView, isChecked)
        }

        setupButtons()
    }

    /**
     * Determines visibility of layout by clicking the checkbox
     * If the user checks one checkbox the other will be unchecked and if the user unchecks one checkbox
     * its layout is hidden
     */
    private fun updateCheckBoxVisibility(buttonView: CompoundButton, isChecked: Boolean) {
        // Checking this box unchecks the other. That fires the other box's listener with isChecked
        // false, which only hides a layout that is already gone.
        if (buttonView == binding.selectedWalksCheckBox && isChecked) {
            allRemainingSelected = false

            binding.allRemainingWalksCheckBox.isChecked = false
            binding.selectedWalksLayout.visibility = VISIBLE
            binding.allRemainingWalksLayout.visibility = GONE
        } else if (buttonView == binding.selectedWalksCheckBox && !isChecked) {
            binding.selectedWalksLayout.visibility = GONE
        } else if (buttonView == binding.allRemainingWalksCheckBox && isChecked) {
            allRemainingSelected = true

            binding.selectedWalksCheckBox.isChecked = false
            binding.selectedWalksLayout.visibility = GONE
            binding.allRemainingWalksLayout.visibility = VISIBLE
        } else if (buttonView == binding.allRemainingWalksCheckBox && !isChecked) {
            binding.allRemainingWalksLayout.visibility = GONE
        }
    }

    private fun isFirstWalkDay(selectedCalendarDay: CalendarDay): Boolean {
        // Returns false when there are no coverable walks. Otherwise it compares against the first
        // walk in list order.
        val firstCoverWalk = coverableWalks.firstOrNull()?.date ?: return false
        val currentDateTime = LocalDate(firstCoverWalk)
        // Only the calendar date is compared, so the walk's time of day plays no part.
        return (DateUtil.getLocalDateFromCalendarDay(selectedCalendarDay) == currentDateTime)
    }

    /**
     * Navigates to the next screen and passes over selected walks.
     */
    private fun openRequestACoverFragment(requestedWalksToCover: List<CoverableWalk>) {
        val walkIds = requestedWalksToCover.map(CoverableWalk::id)
        // A single walk gets the weekday form. Several walks get one short date each, joined with
        // ", ", so three walks give three entries.
        val cancelledDate = if (requestedWalksToCover.size == 1) {
            DateUtil.getThreeLetterWeekDayAndMonthDayComma(requestedWalksToCover[0].date)
        } else {
            requestedWalksToCover.map(CoverableWalk::date).joinToString(", ") { DateUtil.getDayAndMonthDay(it) }
        }

        // Navigation happens only when the host is EmergencyCallActivity and both the walk data
        // and walkerId are present; otherwise the click does nothing.
        activity?.let {
            if (it is EmergencyCallActivity) {
                val walkData = walk?.walkData;
                if (walkData != null && walkerId != null) {
                    it.supportActionBar?.title = getString(R.string.request_cancellation)
                    it.loadFragment(
                        RequestACoverFragment.newInstance(
                            walkData, walkerId!!, walkIds, allRemainingSelected, dogName, cancelledDate, startTime
                        )
                    )
                }
            }
        }
    }

    /**
     * Invoked by the adapter for each row toggle.
     */
    private fun selectedWalkOnCheck(coverableWalk: CoverableWalk, isChecked: Boolean) {
        if (isChecked) {
            selectedWalks.add(coverableWalk)
        } else {
            selectedWalks.remove(coverableWalk)
        }
        Timber.i("Selected walks size " + selectedWalks.size)
    }

    private fun bindDogDetails() {
        dogName?.let {
            binding.dogNamesTextView.text = it
        }

        startTime?.let {
            binding.walkTimesTextView.text = it
        }

        // An absent activity counts as not finishing, so the image still loads in that case.
        val shouldLoadImage = !(activity?.isFinishing ?: false)
        dogImageUrl?.let {
            if (shouldLoadImage) {
                GlideApp.with(this).load(it).centerCrop().circleCrop().into(binding.dogProfilePic)
            }
        }
    }

    /**
     * The range of the dates in calendar view
     * Min date is today and the max is set to the whole three months ahead
     */
    private fun setupCalendarRange() {
        // The minimum is the current moment, so days before today cannot be picked.
        binding.allRemainingWalksCalendarView.setMinimumDate(Calendar.getInstance())
        binding.allRemainingWalksCalendarView.setMaximumDate(Calendar.getInstance().apply {
            // Adding four months, moving to day 1 and stepping back one day lands on the last day
            // of the third month ahead. Month-end clamping from the add does not matter because
            // the day is reset to 1.
            add(MONTH, 4)
            set(DAY_OF_MONTH, 1)
            add(DAY_OF_MONTH, -1)
        })
    }

    private fun setupButtons() {
        binding.confirmCancellationButton.setOnClickListener {
            // List mode is checked first. toList passes a copy, so later ticks do not change what
            // was sent.
            if (binding.selectedWalksCheckBox.isChecked && selectedWalks.size > 0) {
                openRequestACoverFragment(selectedWalks.toList())
            } else if (binding.allRemainingWalksCheckBox.isChecked && allRemainingWalks.size > 0) {
                openRequestACoverFragment(allRemainingWalks.toList())
            } else {
                // This is also reached when the calendar day has no walk, because
                // allRemainingWalks is then empty.
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.select_some_dates))
            }
        }

        binding.cancelCancellationButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.selectedWalksRecyclerView.layoutManager = layoutManager
        binding.selectedWalksRecyclerView.adapter = selectedWalksAdapter
    }

    private fun onCalendarDateSelected(date: Calendar) {
        // Cleared first so an earlier day's walk never carries over.
        allRemainingWalks.clear()
        DateUtil.getLocalDateFromCalendar(date).let {
            showLastWalkDate(it)

            coverableWalks.firstOrNull { walk -> LocalDate(walk.date) == it }
                ?.let { walk -> allRemainingWalks.add(walk) }
        }
    }

    private fun showLastWalkDate(selectedDate: LocalDate) {
        binding.lastWalkToCompleteDateTextView.text =
            DateUtil.getThreeLetterWeekDayAndMonthDayComma(selectedDate.toDate())
    }

    private fun observeWalk() {
        // Bound to the view lifecycle, so updates stop after onDestroyView clears the binding.
        viewModel.walkLiveData.observe(viewLifecycleOwner) {
            walk = it
            // A null walk list becomes empty. The calendar then shows no walk days, and both
            // confirm paths report the error.
            coverableWalks = it.walkData.coverableWalks?.toList() ?: emptyList()

            selectedWalksAdapter.updateCoverableWalks(coverableWalks)
            setupCalendarDays(coverableWalks)
            dismissProgressDialog()
        }
    }

    private fun setupCalendarClickListener() {
        binding.allRemainingWalksCalendarView.setOnCalendarDayClickListener(object : OnCalendarDayClickListener {
            override fun onClick(calendarDay: CalendarDay) {
                onCalendarDateSelected(calendarDay.calendar)

                if (isFirstWalkDay(calendarDay)) {
                    showErrorAlertDialog(
                        getString(R.string.attention), getString(
                            R.string.responsible_for_completing,
                            DateUtil.getThreeLetterWeekDayAndMonthDayComma(
                                DateUtil.getLocalDateFromCalendarDay(calendarDay).toDate()
                            )
                        )
                    )
                }
            }
        })
    }

    private fun setupCalendarDays(coverableWalks: List<CoverableWalk>) {
        val walkDays: MutableList<CalendarDay> = mutableListOf()
        // Each walk becomes a styled CalendarDay. Two walks on the same date give two entries.
        coverableWalks.forEach { walk ->
            val currentDateTime = LocalDate(walk.date)
            val calendar = Calendar.getInstance()
            calendar.time = currentDateTime.toDate()
            val calendarDay = CalendarDay(calendar).apply {
                labelColor = R.color.wag_darkest_gray
                imageResource = R.drawable.cover_calendar_selectors
                backgroundResource = R.drawable.background_green_rounded
                selectedLabelColor = R.color.white
            }
            walkDays.add(calendarDay)
        }
        binding.allRemainingWalksCalendarView.setCalendarDays(walkDays)

        // The preselected day is the first walk, in list order, on or after two days from today,
        // else today plus two. For example, with walks at today+1 and today+3, today+3 is chosen.
        val defaultDate = LocalDate.now().plusDays(2)
        val clipboardWalkDate = coverableWalks.firstOrNull { walk ->
            LocalDate(walk.date) >= defaultDate
        }?.let { walk -> LocalDate(walk.date) } ?: defaultDate
        showLastWalkDate(clipboardWalkDate)

        val calendar = Calendar.getInstance()
        calendar.time = clipboardWalkDate.toDate()
        binding.allRemainingWalksCalendarView.setDate(calendar)
        // Called directly so allRemainingWalks matches the preselected date without a tap.
        onCalendarDateSelected(calendar)

        binding.lastWalkToCompleteDateTextView.visibility = VISIBLE

        // Attached last, after coverableWalks is assigned. Each walk update attaches it again.
        setupCalendarClickListener()
    }

    companion object {
        const val BUNDLE_WALK_ID = "walk_id"
        const val BUNDLE_WALKER_ID = "walker_id"
        const val BUNDLE_DOG_NAME = "dog_name"
        const val BUNDLE_DOG_IMAGE_URL = "dog_image_url"
        const val BUNDLE_DATE = "start_date"
        const val BUNDLE_TIME = "start_time"
        const val BUNDLE_ADDITIONAL_COVER_WALK_IDS = "additional_walk_ids"

        /**
         * Date and time are stored as display-ready strings. The walk IDs are copied into an
         * ArrayList because putStringArrayList accepts only that type.
         */
        fun newInstance(walkData: Walk.WalkData, walkerId: String, walkIds: List<String> = emptyList()) =
            SelectCoverDatesFragment().apply {
                arguments = Bundle().apply {
                    val walkId = walkData.walkId

                    val dogName = walkData.dogName
                    val dogImageUrl = walkData.dogImageURL

                    val date = DateUtil.getThreeLetterWeekDayAndMonthDayComma(walkData.date)
                    val time = DateUtil.getTimeSpaceAmPm(walkData.startTime)

                    putString(BUNDLE_WALK_ID, walkId)
                    putStringArrayList(BUNDLE_ADDITIONAL_COVER_WALK_IDS, ArrayList(walkIds))
                    putString(BUNDLE_WALKER_ID, walkerId)
                    putString(BUNDLE_DOG_NAME, dogName)
                    putString(BUNDLE_DOG_IMAGE_URL, dogImageUrl)
                    putString(BUNDLE_DATE, date)
                    putString(BUNDLE_TIME, time)
                }
            }
    }
}
