/*
 * Shows a picker of scheduled-call time slots and hands the chosen slot on to phone number entry,
 * with ScheduleTimeSlotPresenter doing the loading and calling back into this fragment through the
 * ScheduleTimePickerView methods. onCreate restores the cached labels and picker position from
 * saved state and builds the presenter with them. onResume asks the presenter for data, and the
 * callbacks switch the screen between loading, error and slot list. Picker moves update the
 * presenter's selectedIndex, and Next parses the label at that index into a Date and replaces this
 * fragment with PhoneNumberInputFragment.
 */
package co.lorbemex.android.app.call.scheduled.timepicker

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.BaseFragment
import co.lorbemex.android.CallType
import co.lorbemex.android.ConnectChatRequest
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.LookupHandler
import co.lorbemex.android.MenuItemSelectListener
import co.lorbemex.android.R
import co.lorbemex.android.ScheduleTimePickerView
import co.lorbemex.android.ScheduleTimeSlotPresenter
import co.lorbemex.android.addMenu
import co.lorbemex.android.activity.UjetActivity
import co.lorbemex.android.app.call.phonenumber.PhoneNumberInputFragment
import co.lorbemex.android.app.csat.UjetCsatActivity
import co.lorbemex.android.app.survey.UjetSurveyActivity
import co.lorbemex.android.commons.util.TimeUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.picker.Picker
import co.lorbemex.android.ui.picker.PickerSettings
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.enablePickerNestedScrollingInLandscapeMode
import co.lorbemex.android.ui.widgets.UjetProgressBar
import java.util.Date

class ScheduleTimePickerFragment : BaseFragment, ScheduleTimePickerView {

    /**
     * These view references are set in onCreateView and nulled in onDestroyView; every use goes
     * through ?., so presenter callbacks that arrive while no view exists change nothing.
     */
    private var picker: Picker? = null
    private var nextButton: FancyButton? = null
    private var stateText: TextView? = null
    private var progressBar: UjetProgressBar? = null

    /**
     * Stays null when onCreate finds no context, and then every presenter?. call in this class
     * does nothing.
     */
    internal var presenter: ScheduleTimeSlotPresenter? = null
    /**
     * Read from the fragment arguments and passed on unchanged to the phone number screen in
     * openPhoneNumberInput.
     */
    private var phoneDeflectionType: String? = null
    /**
     * Last centered picker index; it is saved with timeSlots so the presenter can start on the
     * same item after recreation.
     */
    private var selectedPosition = DEFAULT_POSITION
    /**
     * Labels last passed to showTimeSlots, kept only for saved state; while still null the
     * presenter is given an empty array.
     */
    private var timeSlots: Array<@JvmSuppressWildcards String>? = null

    /**
     * Kept as a no-argument constructor because the fragment framework re-creates fragments
     * through it.
     */
    @Keep
    @Suppress("DEPRECATION")
    constructor() : super()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before the context check, so it is set even when the method returns early.
        phoneDeflectionType = arguments?.getString("schedule_call_deflection_type")

        val context = context ?: return

        // On first creation savedInstanceState is null, so the slots are null and the position
        // falls back to DEFAULT_POSITION (0); after recreation both come back from
        // onSaveInstanceState.
        timeSlots = savedInstanceState?.getStringArray(SAVE_STATE_TIME_SLOTS)
        selectedPosition = savedInstanceState?.getInt(SAVE_STATE_TIME_SLOT_POS) ?: DEFAULT_POSITION

        val useCaseExecutor = DependencyProvider.provideUseCaseHandler()
        presenter = ScheduleTimeSlotPresenter(
            context,
            DependencyProvider.provideSessionPreferences(context),
            DependencyProvider.provideApiManager(context),
            LocalRepository.getInstance(context, DependencyProvider.getConfiguration()),
            this,
            useCaseExecutor,
            LookupHandler(DependencyProvider.provideMenuRepository(context)),
            ConnectChatRequest(DependencyProvider.provideUserRepository(context)),
            timeSlots ?: emptyArray(),
            selectedPosition
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ujet_fragment_single_choice, container, false)

        UjetViewStyler.styleFragmentBackground(ujetStyle(), view)

        picker = view.findViewById(R.id.picker)
        // Scrolling changes both selectedPosition and the presenter index, but a click changes
        // only the presenter index; for example, centering item 3 and then clicking item 5 leaves
        // selectedPosition 3 and selectedIndex 5, and Next uses 5.
        picker?.setOnClickItemPickerListener(object : Picker.PickerItemClickListener {

            override fun onItemClickPicker(itemIndex: Int, position: Int, valueResult: String) {
                presenter?.selectedIndex = position
            }

            override fun onCenterItemChanged(position: Int) {
                selectedPosition = position
                presenter?.selectedIndex = position
            }

            override fun getLanguageCode(language: String?): String? = null
        })

        val title: TextView = view.findViewById(R.id.title_view)
        UjetViewStyler.overrideTypeface(ujetStyle(), title)
        UjetViewStyler.stylePrimaryText(ujetStyle(), title)
        title.text = getString(R.string.ujet_schedule_time_title)

        val description: TextView = view.findViewById(R.id.description)
        UjetViewStyler.overrideTypeface(ujetStyle(), description)
        UjetViewStyler.styleSecondaryText(ujetStyle(), description)
        description.setText(R.string.ujet_schedule_time_description)

        nextButton = view.findViewById(R.id.next_button)
        nextButton?.apply {
            // Next starts disabled and only enableNext turns it back on.
            isEnabled = false
            setText(getString(R.string.ujet_common_next))
            UjetViewStyler.stylePrimaryButton(ujetStyle(), this)
            setOnClickListener { onNextClicked() }
        }

        stateText = view.findViewById<TextView?>(R.id.state)?.apply {
            UjetViewStyler.styleSecondaryText(ujetStyle(), this)
        }

        // SRC_IN tints the bar with the light gray while keeping its own shape and alpha.
        val bar: UjetProgressBar = view.findViewById(R.id.progressBar)
        val color = ContextCompat.getColor(bar.context, R.color.ujet_gray_lighter)
        bar.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                color,
                BlendModeCompat.SRC_IN))
        progressBar = bar

        // Nested picker scrolling inside the main container is set up only on phones.
        if (DeviceUtil.isPhone(DeviceUtil.getDeviceType(context))) {
            enablePickerNestedScrollingInLandscapeMode(view.findViewById<RelativeLayout>(R.id.main_container),
                    picker)
        }

        addMenu(R.menu.ujet_menu_exit, MenuItemSelectListener(this))

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The picker releases its resources before the reference is dropped.
        picker?.clearResources()
        picker = null
        nextButton = null
        stateText = null
        progressBar = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when returning from the phone number screen, not just
        // once after creation.
        presenter?.loadInitialData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // timeSlots may still be null here, and then the restore in onCreate also reads null.
        outState.putStringArray(SAVE_STATE_TIME_SLOTS, timeSlots)
        outState.putInt(SAVE_STATE_TIME_SLOT_POS, selectedPosition)
    }

    /**
     * The label is looked up by the presenter's selectedIndex, not by selectedPosition; when the
     * presenter has no labels, null goes to TimeUtil.parseTime. The navigation call goes through
     * presenter.view and only runs while that view reports itself active.
     */
    private fun onNextClicked() {
        val presenter = presenter ?: return
        val selectedTimeSlot: Date? = TimeUtil.parseTime(
            presenter.timeSlotLabels?.let { it[presenter.selectedIndex] }
        )
        if (presenter.view.isActive()) {
            presenter.view.openPhoneNumberInput(selectedTimeSlot)
        }
    }

    /**
     * The picker is built with the given selection centered and is handed nextButton; the state
     * text and progress bar are hidden once the list is visible.
     */
    override fun showTimeSlots(timeSlotLabels: Array<String>, selection: Int) {
        this.timeSlots = timeSlotLabels

        val settings = PickerSettings.Builder()
                .withBackgroundColor(ujetStyle().pickerBackgroundColor)
                .withItems(timeSlotLabels.toList(), selection)
                .build()
        picker?.apply {
            setSettings(settings, nextButton)
            UjetViewStyler.stylePickerView(ujetStyle(), this)
            visibility = View.VISIBLE
        }
        stateText?.visibility = View.INVISIBLE
        progressBar?.visibility = View.INVISIBLE
    }

    override fun enableNext() {
        nextButton?.isEnabled = true
    }

    /**
     * Loading and error both hide the picker and show the state text; they differ only in the
     * message and in whether the progress bar is shown.
     */
    override fun showLoading() {
        stateText?.visibility = View.VISIBLE
        stateText?.setText(R.string.ujet_common_loading)
        progressBar?.visibility = View.VISIBLE
        picker?.visibility = View.INVISIBLE
    }

    override fun showError() {
        stateText?.visibility = View.VISIBLE
        stateText?.setText(R.string.ujet_common_error)
        progressBar?.visibility = View.INVISIBLE
        picker?.visibility = View.INVISIBLE
    }

    /**
     * Only runs while the fragment is attached; every open activity is closed first, and then the
     * survey is launched from this activity.
     */
    override fun openSurvey() {
        activity?.also {
            if (isAdded) {
                ActivityNavigator.closeAll(it)
                UjetSurveyActivity.Launcher.launch(it)
            }
        }
    }

    override fun openCsat() {
        activity?.also {
            if (isAdded) {
                ActivityNavigator.closeAll(it)
                UjetCsatActivity.ActivityLauncher.start(it)
            }
        }
    }

    /**
     * The intent is read before finish so the same activity can be started again with its original
     * extras.
     */
    override fun restartUjetActivity() {
        val activity: Activity = activity ?: return
        val intent = activity.intent
        activity.finish()
        // Refresh the activity if it's Ujet's own activity
        // Otherwise start from sdk
        if (activity is UjetActivity) {
            startActivity(intent)
        } else {
            UjetInternal.startUjetActivity()
        }
    }

    /**
     * The date is stored as a Serializable and may be null; the call type is always Scheduled.
     */
    override fun openPhoneNumberInput(date: Date?) {
        val args = Bundle()
        args.putString("call_create_type", CallType.Scheduled.name)
        args.putString("phone_deflection_type", phoneDeflectionType)
        args.putSerializable("scheduled_date", date)

        val fragment = PhoneNumberInputFragment()
        fragment.arguments = args
        FragmentNavigator.replaceFragment(this, fragment, PhoneNumberInputFragment::class.java.simpleName)
    }

    /**
     * Pops only when more than one back stack entry exists, so the first entry is never popped;
     * otherwise the whole activity is finished.
     */
    override fun goBack() {
        if (parentFragmentManager.backStackEntryCount > 1) {
            parentFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun finish() {
        activity?.finish()
    }

    override fun showUpdatedToast() {
        activity?.let { Toast.makeText(it, R.string.ujet_menu_updated_alert, Toast.LENGTH_LONG).show() }
    }

    /**
     * Mirrors isAdded; onNextClicked checks it before navigating.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * The two keys are used by onSaveInstanceState and read back in onCreate.
     */
    companion object {
        private const val DEFAULT_POSITION = 0
        private const val SAVE_STATE_TIME_SLOTS = "ujet_cached_schedule_call_time_slots"
        private const val SAVE_STATE_TIME_SLOT_POS = "ujet_picker_selected_position"
    }
}
