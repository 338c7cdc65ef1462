/*
 * Shows a bottom sheet where a walker picks an ETA, in one of two modes set by the arguments
 * bundle. In on-demand mode the choice goes back to a host through WalkerEtaBottomSheetInterface.
 * In scheduled mode the ETA is stored, walk engagement is sent, and the screen for the service in
 * progress is opened. The companion's show overloads build the bundle and skip showing when a
 * fragment tagged FRAGMENT_TAG already exists. onCreate copies the bundle into fields,
 * onViewCreated builds a single-choice group from the four option buttons, and onActivityCreated
 * relabels them and wires OK to the submit method for the mode.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.Application
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentEtaBottomSheetBinding
import com.galtara.walker.event.Events
import com.galtara.walker.helper.NavigationManager
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.ui.activity.TrainingActivity
import com.galtara.walker.util.BundleUtil
import com.galtara.walker.util.ViewUtil
import com.galtara.walker.view.activity.DropInVisitActivity
import com.galtara.walker.view.activity.LeashSecurityPagerActivity
import com.galtara.walker.view.activity.OvernightActivity
import com.galtara.walker.view.activity.specialty.services.CustomServiceInProgressActivity
import com.galtara.walker.view_model.BookedType
import com.galtara.walker.view_model.TaskSubType
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.WalkerLiveWalkViewModel
import com.galtara.walker.view_model.skipTooEarlyCheckIfTestWalk
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

class WalkerEtaBottomSheet : BottomSheetDialogFragment() {

    private var walkId: String = ""
    private var walkDate: Long = 0
    /**
     * Starts at -1 but onCreate overwrites it with getInt, which yields 0 if SERVICE_TYPE is
     * absent.
     */
    private var serviceType: Int = -1
    /**
     * Chooses the mode: true for the schedule-based overloads of show, false for the walk-date
     * overload.
     */
    private var onDemandEta: Boolean = false
    private var schedule: Schedule? = null
    private var listener: WalkerEtaBottomSheetInterface? = null
    /**
     * Stays null unless one of the first three buttons was submitted; while null, submitEta skips
     * the whole launch block.
     */
    private var etaLabel: String? = null
    private var isMeet = false
    private var isSitting = false
    /**
     * Filled by collectEtaButtons and cleared by resetButtons each time the view is created, so a
     * recreated view does not leave stale or duplicate buttons in the list.
     */
    private val etaButtons: MutableList<View> = mutableListOf()
    /**
     * Null until the user taps an option; both submit methods show the ETA-required dialog while
     * it is null.
     */
    private var selectedButtonId: Int? = null
    private var _binding: FragmentEtaBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding: FragmentEtaBottomSheetBinding get() = _binding!!
    private lateinit var liveWalkViewModel: WalkerLiveWalkViewModel

    companion object {
        const val FRAGMENT_TAG = "WalkerETABottomSheet"
        const val IS_ON_DEMAND_ETA: String = "OnDemandEta"
        const val SCHEDULE = "ScheduleId"
        const val SERVICE_TYPE = "ServiceType"
        const val WALK_DATE = "WalkStartDate"
        const val IS_MEET = "IsMeet"
        const val IS_SITTING = "IsSitting"
        const val WALK_ID = "WalkId"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, serviceTypeId: Int, schedule: Schedule) {
            val bottomSheet = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (bottomSheet == null) {
                val bundle = Bundle()
                bundle.putInt(SERVICE_TYPE, serviceTypeId)
                bundle.putParcelable(SCHEDULE, schedule)
                bundle.putBoolean(IS_ON_DEMAND_ETA, true)

                newInstance().apply {
                    arguments = bundle
                }.showNow(fragmentManager, FRAGMENT_TAG)
            }
        }

        /**
         * Scheduled-walk variant: passes walk details instead of a Schedule and sets
         * IS_ON_DEMAND_ETA to false.
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            walkDate: Long,
            serviceTypeId: Int,
            walkId: String,
            isMeet: Boolean,
            isSitting: Boolean
        ) {
            val bottomSheet = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (bottomSheet == null) {
                val bundle = Bundle()
                bundle.putBoolean(IS_ON_DEMAND_ETA, false)
                bundle.putLong(WALK_DATE, walkDate)
                bundle.putString(WALK_ID, walkId)
                bundle.putBoolean(IS_MEET, isMeet)
                bundle.putBoolean(IS_SITTING, isSitting)
                bundle.putInt(SERVICE_TYPE, serviceTypeId)

                WalkerEtaBottomSheet().apply {
                    arguments = bundle
                }.showNow(fragmentManager, FRAGMENT_TAG)
            }
        }

        private fun newInstance(): WalkerEtaBottomSheet {
            return WalkerEtaBottomSheet()
        }

        /**
         * Uses the fragment's child manager, so the sheet's parentFragment is the caller and
         * onAttach can take it as the listener.
         */
        @JvmStatic
        fun show(fragment: Fragment, serviceTypeId: Int, schedule: Schedule) {
            if (!fragment.isAdded) return
            val fragmentManager = fragment.childFragmentManager
            val bottomSheet = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (fragment.isAdded && bottomSheet == null) {
                val bundle = Bundle()
                bundle.putInt(SERVICE_TYPE, serviceTypeId)
                bundle.putParcelable(SCHEDULE, schedule)
                bundle.putBoolean(IS_ON_DEMAND_ETA, true)

                newInstance().apply {
                    arguments = bundle
                }.showNow(fragmentManager, FRAGMENT_TAG)
            }
        }
    }

    interface WalkerEtaBottomSheetInterface {
        fun onDemandWalkEta(scheduleId: String, etaLength: String)
    }

    @Inject
    lateinit var apiClient: ApiClient

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var persistentDataManager: PersistentDataManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Needs the host activity's application to be this app's Application class, or the cast
        // throws.
        activity?.let {
            val injector = (it.application as Application).component
            injector.inject(this)
        }

        // The activity is checked before the parent fragment; if neither implements the interface,
        // listener stays null and on-demand submits only dismiss the sheet.
        if (activity is WalkerEtaBottomSheetInterface) {
            this.listener = activity as WalkerEtaBottomSheetInterface
        } else if (parentFragment is WalkerEtaBottomSheetInterface) {
            this.listener = parentFragment as WalkerEtaBottomSheetInterface
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keys that are absent read as false, 0 or null; walkId keeps its "" default unless
        // WALK_ID is present.
        arguments?.let { bundle ->
            onDemandEta = bundle.getBoolean(IS_ON_DEMAND_ETA)
            schedule = bundle.getParcelable(SCHEDULE)
            serviceType = bundle.getInt(SERVICE_TYPE)
            walkDate = bundle.getLong(WALK_DATE)
            isMeet = bundle.getBoolean(IS_MEET)
            isSitting = bundle.getBoolean(IS_SITTING)
            bundle.getString(WALK_ID)?.let { walkId = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentEtaBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the list is cleared, then filled, then each button in it gets a click
        // listener, so binding before collecting would wire nothing.
        resetButtons()
        collectEtaButtons()
        bindButtonClicks()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to this fragment and must exist before sendWalkEngagement runs.
        liveWalkViewModel = ViewModelProvider(this).get(WalkerLiveWalkViewModel::class.java)

        // On-demand mode hides the fourth button, so only the first three ids can be selected;
        // scheduled mode makes it visible again.
        if (onDemandEta) {
            binding.etaWithin1to5Min.text = getString(R.string.walk_on_demand_eta_15m)
            binding.etaWithin5to10Min.text = getString(R.string.walk_on_demand_eta_30m)
            binding.etaWithin10to15Min.text = getString(R.string.walk_on_demand_eta_60m)
            binding.etaOver20Min.visibility = View.GONE
            binding.etaTitleTextView.visibility = View.GONE
            binding.etaWarningTextView.text = getString(R.string.walk_on_demand_eta_please_select_your_eta)
            binding.etaOkButton.setOnClickListener { submitOnDemandEta() }
        } else {
            binding.etaWithin1to5Min.text = getString(R.string._5_min)
            binding.etaWithin5to10Min.text = getString(R.string._10_min)
            binding.etaWithin10to15Min.text = getString(R.string._15_min)
            binding.etaOver20Min.text = getString(R.string._other_min)
            binding.etaOver20Min.visibility = View.VISIBLE
            binding.etaTitleTextView.text = getString(R.string.omw_what_s_your_eta)
            binding.etaWarningTextView.text = getString(R.string.no_one_likes_waiting)
            binding.etaOkButton.setOnClickListener { submitEta() }
        }

        binding.etaCancelButton.setOnClickListener { dismissSheet() }
    }

    private fun dismissSheet() {
        dismiss()
    }

    private fun showTooEarlyDialog() {
        val fragment = TooEarlyDialog.newInstance(getString(R.string.looks_like_you_are_attempting_to_start_too_early))
        // Shown through the manager that holds this sheet, and only when that manager is non-null.
        fragmentManager?.let { fragment.show(it, "too_early_dialog") }
    }

    private fun sendWalkEngagement(walkId: String, walkerEta: String) {
        // Passes apiClient into the view model, which does the request.
        liveWalkViewModel.setWalkEngagement(walkId, walkerEta, apiClient)
    }

    private fun resetButtons() {
        this.etaButtons.clear()
        selectedButtonId = null
    }

    /**
     * Keeps exactly one option selected. For example, tapping the second button marks it selected
     * with the white text color, and the other three are deselected with the green text color.
     */
    private fun selectButton(viewId: Int) {
        for (i in etaButtons) {
            if (i.id == viewId) {
                selectedButtonId = i.id
                (i as Button).isSelected = true
                ViewUtil.setButtonTextColor(i, R.color.wagDsmWhite)
            } else {
                (i as Button).isSelected = false
                ViewUtil.setButtonTextColor(i, R.color.wag_green)
            }
        }
    }

    private fun showEtaRequiredDialog() {
        // Shown only while attached to an activity; the sheet stays open so the user can choose.
        activity?.let { activity ->
            AlertDialog.Builder(activity)
                .setTitle(R.string.cover_warning)
                .setMessage(R.string.eta_required)
                .setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                .show()
        }
    }

    /** Bind any Etas that you want to click. */
    private fun bindButtonClicks() {
        // Each listener captures its own button's id, so a tap selects only that button.
        for (button in etaButtons) {
            button.setOnClickListener { selectButton(button.id) }
        }
    }

    private fun submitEta() {
        // The date check runs before the selection check: a walk not dated today is rejected
        // unless skipTooEarlyCheckIfTestWalk(serviceType) returns true.
        if (!DateUtils.isToday(walkDate) && !skipTooEarlyCheckIfTestWalk(serviceType)) {
            showTooEarlyDialog()
            return
        }

        val id = selectedButtonId ?: run {
            showEtaRequiredDialog()
            return
        }

        // The first three ids map to a label and the minutes stored. For example,
        // etaWithin5to10Min gives etaLabel "5-10min" and stores 10.
        when (id) {
            R.id.etaWithin1to5Min -> {
                etaLabel = "1-5min"
                persistentDataManager.setETAInMin(5)
            }
            R.id.etaWithin5to10Min -> {
                etaLabel = "5-10min"
                persistentDataManager.setETAInMin(10)
            }
            R.id.etaWithin10to15Min -> {
                etaLabel = "10-15min"
                persistentDataManager.setETAInMin(15)
            }
            // Hands off to SubmitEtaDialogFragment in the activity's manager; etaLabel is not set,
            // so the block below does not run.
            R.id.etaOver20Min -> {
                dismiss()
                activity?.supportFragmentManager?.let { fm -> SubmitEtaDialogFragment.show(fm, isMeet, walkId, serviceType) }
            }
        }

        // Dismisses, posts a data update, sends the engagement, and then opens exactly one next
        // screen based on the service.
        etaLabel?.let { eta ->
            dismiss()
            EventBus.getDefault().post(Events.DataUpdate())
            sendWalkEngagement(walkId, eta)
            // This local TaskType shadows the field; this.serviceType stays the raw int used for
            // id comparisons, and an unknown value maps to TaskType.NONE.
            val serviceType = TaskType.fromValue(serviceType) ?: TaskType.NONE


            // Takes the in-home branch when the walk is a sitting, is in-home training by id, or
            // has the CARE subtype.
            if (isSitting || this.serviceType == BookedType.IN_HOME_TRAINING.getId() || serviceType.type == TaskSubType.CARE) {

                if (serviceType.isDropIn) {
                    context?.let {
                        startActivityForResult(DropInVisitActivity.createIntent(it, walkId), 3000)
                    }
                }
                else if (serviceType == TaskType.SITTING || serviceType == TaskType.BOARDING) {
                    context?.let {
                        startActivityForResult(OvernightActivity.createIntent(it, walkId, isMeet), 3000)
                    }
                }
                else {
                    // Every other in-home case opens TrainingActivity with the walk bundle and the
                    // raw service id, using the same request code, 3000.
                    navigationManager.startActivityForResult(
                        requireActivity(),
                        TrainingActivity::class.java,
                        BundleUtil.getWalkAndMeetBundle(walkId, false, this.serviceType),
                        3000
                    )
                }
            } else {
                // Compares the raw int to the specialty-services id; every other non-home service
                // goes to LeashSecurityPagerActivity.
                if( this.serviceType == TaskType.SPECIALITY_SERVICES.id) {
                    context?.let {
                        startActivity(CustomServiceInProgressActivity.createIntent(it, walkId))
                    }
                } else {
                    activity?.let {
                        startActivity(LeashSecurityPagerActivity.createIntent(it, this.serviceType, walkId, isMeet))
                    }
                }
            }

            // The host activity is finished after the next screen has been launched.
            activity?.finish()
        }

    }

    private fun submitOnDemandEta() {
        val id = selectedButtonId ?: run {
            showEtaRequiredDialog()
            return
        }

        // Stays empty if no on-demand option matched; the sheet then stays open and the case is
        // only logged.
        var etaLength = ""
        when (id) {
            R.id.etaWithin1to5Min -> etaLength = getString(R.string._15_)
            R.id.etaWithin5to10Min -> etaLength = getString(R.string._30_)
            R.id.etaWithin10to15Min -> etaLength = getString(R.string._60_)
        }

        if (etaLength.isEmpty()) {
            Timber.d("on-demand is canceled by user.")
            //TODO inform the user that scheduler should contact the home owner as soon as possible
        } else {
            // Passes the schedule id as a string and the chosen string resource; nothing is sent
            // if schedule or listener is null, but the sheet is still dismissed.
            schedule?.let { e -> listener?.onDemandWalkEta(e.id.toString(), etaLength) }
            dismiss()
        }
    }

    /**
     * These four buttons form the single-choice group; selectButton casts each one to Button.
     */
    private fun collectEtaButtons() {
        this.etaButtons.add(binding.etaWithin1to5Min)
        this.etaButtons.add(binding.etaWithin5to10Min)
        this.etaButtons.add(binding.etaWithin10to15Min)
        this.etaButtons.add(binding.etaOver20Min)
    }
}
