/*
 * Shows the walker's task feed in a swipe-to-refresh list that mixes feed items with Braze content
 * cards, and handles opening, requesting and cancelling schedules from it. Loading starts in
 * onViewCreated and onResume: loadWalkerThenFeed makes sure a walker with coordinates is in the
 * session, loadFeedData asks the activity-scoped FeedListViewModel for items, and the observed
 * result flows through onFeedItemsLoaded and updateFeedList into the shared FeedListAdapter, with
 * cached cards appended. Request and cancel actions go through ScheduleRequestNavigator,
 * CancelScheduleViewModel or RequestScheduleViewModel and end in the two handle…Response methods,
 * which update the requestStatus of selectedSchedule and show dialogs. DrawerActivity's
 * clear-needed flag, isAttached and a nullable view binding coordinate these steps across
 * lifecycle callbacks.
 */
package com.galtara.walker.view.fragment

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.Card
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.galtara.common.ui.activity.CommonWebViewActivity
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentTaskFeedBinding
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.manager.FeatureFlagsManager
import com.galtara.walker.manager.WagEventsManager
import com.galtara.walker.model.CancelPendingWalkResponse
import com.galtara.walker.model.FeedHeader
import com.galtara.walker.model.ScheduleRequest
import com.galtara.walker.model.helper.FeedItem
import com.galtara.walker.model.viewmodel.ServiceRequestViewModel
import com.galtara.walker.model.viewmodel.feedModel.BidStatus
import com.galtara.walker.model.viewmodel.feedModel.BookingRequest
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.activity.NewRequestActivity
import com.galtara.walker.ui.activity.legal.pcp.PcpAgreementActivity
import com.galtara.walker.ui.fragment.BidOutsideRequestDialogFragment
import com.galtara.walker.ui.fragment.CancelPendingWalkDialogFragment
import com.galtara.walker.ui.fragment.CoverAbuseWarningDialogFragment
import com.galtara.walker.ui.fragment.WalkerEtaBottomSheet
import com.galtara.walker.ui.fragment.dialog.user.flagged.UserFlaggedDialogFragment
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NetworkUtil
import com.galtara.walker.util.NewRelicErrorLogger
import com.galtara.walker.view.ScheduleRequestNavigator
import com.galtara.walker.view.activity.FeedTaskDetailActivity
import com.galtara.walker.view.adapter.FeedListAdapter
import com.galtara.walker.view.item.FeedListStickyDecoration
import com.galtara.walker.view_model.CancelScheduleViewModel
import com.galtara.walker.view_model.FeedListViewModel
import com.galtara.walker.view_model.RequestScheduleViewModel
import com.galtara.walker.view_model.TaskStatus
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.WalkType
import app.deeplink.DeepLinkHandler
import app.image.setGone
import app.image.setVisible
import kotlinx.coroutines.launch
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AppSettingsDialog
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Acts as the listener for the adapter rows, the cancel dialog, the schedule navigator, the ETA
 * bottom sheet and EasyPermissions, so all of their callbacks come back to this one instance.
 */
class FeedFragment : FeedBaseFragment(), EasyPermissions.PermissionCallbacks, FeedListAdapter.RequestListener, CancelPendingWalkDialogFragment.CancelPendingWalkListener, ScheduleRequestNavigator.ScheduleRequestInterface, WalkerEtaBottomSheet.WalkerEtaBottomSheetInterface {

    /**
     * Filled by the application component in onAttach, before onCreate reads it; any use before
     * that throws because it is lateinit.
     */
    @Inject
    internal lateinit var sessionManager: SessionManager

    /**
     * Injected, but onCreate and onCreateView replace it with a WagEventsManager built on the host
     * activity; releaseResources sets it back to null.
     */
    @set:Inject
    var eventsManager: WagEventsManager? = null

    /**
     * Set to null by releaseResources, after which isWalkerPricingEnabled reads false until
     * onCreateView injects again.
     */
    @set:Inject
    var featureFlagsManager: FeatureFlagsManager? = null

    /**
     * True only when the manager is present and the flag check returns true; a null manager gives
     * false.
     */
    private val isWalkerPricingEnabled: Boolean
        get() = featureFlagsManager?.canWalkerSee("walker_pricing_settings", false) == true

    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Row view from the last request or cancel tap; cleared in releaseResources.
     */
    private var selectedView: View? = null

    /**
     * Built once per fragment instance, so it outlives individual views; content card taps are
     * routed to contentCardClick.
     */
    private val feedListAdapter = FeedListAdapter(::contentCardClick)

    var feedListStickyDecoration: FeedListStickyDecoration? = null

    /**
     * Items last handed to the list; reset to empty on every load, swipe refresh and release.
     */
    private var feedItems: List<FeedItem> = listOf()

    /**
     * Set to true whenever refreshFeedIfNeeded starts a cleared refresh.
     */
    private var refreshCalendar: Boolean = true
    /**
     * Filled from the fused location client after the location permission is granted.
     */
    private var lastLocation: Location? = null
    /**
     * String resource written into emptyFeedListMessage by updateFeedList each time the list is
     * updated.
     */
    private var emptyMessageRes = R.string.feedListEmptyFiltersSet

    /**
     * Id of the schedule last passed to observeCancelSchedule.
     */
    private var cancelScheduleId = 0
    private var scheduleNavigator: ScheduleRequestNavigator? = null
    /**
     * Schedule from the last cancel tap; the response handlers write its requestStatus, and
     * startTaskDetail prefers it when its id matches the tapped row.
     */
    private var selectedSchedule: Schedule? = null
    /**
     * True between onAttach and onDetach; loads, cancel observation and schedule responses are
     * skipped while it is false.
     */
    private var isAttached = false
    /**
     * Read from the arguments in onViewCreated; when true only pending schedules and their headers
     * are shown.
     */
    private var requestedOnly = false
    /**
     * Reused buffer for the requested-only filter; cleared before each load and on release.
     */
    private val requestedItems = mutableListOf<FeedItem>()

    companion object {
        const val ERROR_CODE = "1007"
        const val LOCATION_PERMISSION_REQUEST_CODE = 222

        @JvmStatic
        fun newInstance(shouldShowRequestedOnly: Boolean) = FeedFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean("ARG_SHOULD_SHOW_REQUESTED_ONLY", shouldShowRequestedOnly)
            arguments = bundle
        }
    }

    /**
     * Created in onCreateView and removed from Braze in onCreate and releaseResources so only the
     * current one stays registered.
     */
    private var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null
    /**
     * Latest cards, from a subscriber event or from Braze's cache; null means no cards are known
     * yet, which onFeedItemsLoaded treats differently from an empty list.
     */
    private var cachedContentCards: List<Card>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Replaces the injected manager with one bound to the host activity.
            eventsManager = WagEventsManager(it)
        }
        // onAttach has already run, so requireActivity returns the host here instead of throwing.
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        scheduleNavigator = ScheduleRequestNavigator(this)
        setHasOptionsMenu(true)
        context?.let {
            // Drops a subscriber left from an earlier view; on first creation the field is still
            // null.
            Braze.getInstance(it).removeSingleSubscription(contentCardsSubscriber, ContentCardsUpdatedEvent::class.java)
        }

        val sessionManager = sessionManager
        // The adapter is wired once here because it lives across view recreations;
        // persistentDataManager comes from the base class and is skipped when null.
        feedListAdapter.setListener(this)
        feedListAdapter.setSessionManager(sessionManager)
        persistentDataManager?.let { feedListAdapter.setPersistentDataManager(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreate, so sessionManager is ready when onCreate passes it
        // to the adapter.
        activity?.let {
            (it.application as com.galtara.walker.Application).component.inject(this)
        }
        isAttached = true
    }

    override fun onDemandWalkEta(scheduleId: String, etaLength: String) {
        // The response comes back through onDemandScheduleResponse, like the VET_QA path.
        scheduleNavigator?.requestOnDemandSchedule(this, scheduleId, etaLength)
    }

    override fun onDetach() {
        super.onDetach()
        isAttached = false
    }

    private var _binding: FragmentTaskFeedBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView; asynchronous callbacks check
     * _binding before touching views.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTaskFeedBinding.inflate(inflater, container, false)
        val view = binding.root
        // releaseResources, called from onDestroyView, nulls the navigator, events manager and
        // location client, so a view recreated from the back stack rebuilds them and re-runs
        // injection here.
        if (scheduleNavigator == null) {
            activity?.let {
                (it.application as com.galtara.walker.Application).component.inject(this)
                eventsManager = WagEventsManager(it)
            }
            locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            scheduleNavigator = ScheduleRequestNavigator(this)
        }
        // Logs an impression for every delivered card and caches the list before touching any
        // view.
        contentCardsSubscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
            val allCards = event.allCards
            allCards.forEach { card ->
                card.logImpression()
            }
            cachedContentCards = allCards

            // View work is posted to the main thread, and the binding is checked again inside
            // because the view may be gone by the time it runs.
            activity?.runOnUiThread {
                if (_binding != null) {
                    binding.feedList.emptyViewShow(false)
                    // An empty card list leaves the views untouched; with cards, the empty message
                    // is shown only when the adapter holds no feed items, so cards can appear on
                    // their own.
                    if (allCards.size > 0) {
                        binding.emptyFeedListMessage.visibility = if (feedListAdapter.hasFeedItems()) View.GONE else View.VISIBLE
                        binding.feedListEmpty.setGone()
                        binding.needHelpTextView.setGone()
                        if (feedListAdapter.isSessionManagerSet()) {
                            // Earlier cards are removed before the new ones are added so repeated
                            // updates do not duplicate them; this only happens once the adapter
                            // has its session manager.
                            feedListAdapter.walks.removeAll { it is Card }
                            feedListAdapter.walks.addAll(allCards)
                            feedListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        context?.let {
            Braze.getInstance(it).apply {
                // The refresh result arrives asynchronously at the subscriber registered on the
                // line above.
                subscribeToContentCardsUpdates(contentCardsSubscriber!!)
                requestContentCardsRefresh(true)
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        BrazeInAppMessageManager.getInstance().requestDisplayInAppMessage()
        // Reloads on every resume, passing whether DrawerActivity asked for a cleared list.
        loadWalkerThenFeed(DrawerActivity.isClearNeeded())
        if (binding.feedList != null && DrawerActivity.isClearNeeded()) {
            // Re-creates the layout manager and sticky decoration when a clear was requested;
            // setupRecyclerView then resets the flag.
            setupRecyclerView(binding.feedList, feedListAdapter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? DrawerActivity)?.checkBottomNav(R.id.action_available)
        // A missing arguments bundle means the full feed.
        requestedOnly = arguments?.getBoolean("ARG_SHOULD_SHOW_REQUESTED_ONLY", false) ?: false
        // observeFeedLiveData also starts the first load, so a fresh view can trigger a load here
        // and another in onResume.
        observeFeedLiveData()
        // The spinner stays on until stopRefreshing runs on a result, an error or a missing
        // network.
        binding.feedListSwipeLayout.isRefreshing = true
        setupRecyclerView(binding.feedList, feedListAdapter)
        setupEmptyViewCallback()

        binding.feedListSwipeLayout.setOnRefreshListener { onSwipeRefresh() }
        observeServiceRequests()

        binding.feedListSwipeLayout.setColorSchemeColors(
            resources.getColor(R.color.wag_green),
            resources.getColor(R.color.wag_green),
            resources.getColor(R.color.wag_green)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // releaseResources runs from both onDestroyView and onDestroy; the second call finds most
        // fields already null.
        releaseResources()
        Timber.v("onDestroy: called")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared so the refresh listener and list adapter can still be
        // detached from the views.
        releaseResources()
        Timber.v("onDestroyView: called")
        _binding = null
    }

    override fun onClicked(schedule: Schedule, taskType: TaskType, walkType: WalkType, detailData: Bundle) {
        // VET_QA rows do not open details; they are requested through handleVetQaRequest instead.
        if (taskType != TaskType.VET_QA) {
            startDetailIfOnAvailableTab(schedule, taskType, walkType, detailData)
        }
    }

    override fun onDetailsClicked(schedule: Schedule, taskType: TaskType, walkType: WalkType, detailData: Bundle) {
        if (taskType != TaskType.VET_QA) {
            startDetailIfOnAvailableTab(schedule, taskType, walkType, detailData)
        }
    }

    override fun onCancelRequest(schedule: Schedule, view: View) {
        // Kept so handleCancelPendingWalkResponse can later mark this schedule as cancelled.
        selectedSchedule = schedule
        selectedView = view
        val cancelPendingWalkDialogFragment = CancelPendingWalkDialogFragment.newInstance(schedule.scheduleId)
        // The dialog reports back through cancelledPressed or keepPendingRequest.
        cancelPendingWalkDialogFragment.setCancelPendingWalkListener(this)
        fragmentManager?.let {
            cancelPendingWalkDialogFragment.show(it, "CANCEL PENDING WALK")
        }
    }

    override fun onDirectBookingRequest(bookingRequest: BookingRequest) {
        // If the walk type for this booking is already known, the request opens at once and the
        // pending entry is dropped; otherwise the service requests are fetched and
        // observeServiceRequests finishes it. Example: id 57 not in the map is kept pending; a
        // response listing 57 with walk type 3 then calls onRequestClicked(57, true, true, 3).
        pendingBookingRequest = bookingRequest
        if (rebookWalkTypes.keys.contains(bookingRequest.id)) {
            pendingBookingRequest = null
            onRequestClicked(bookingRequest.id ?: 0, true, true, rebookWalkTypes[bookingRequest.id] ?: 0)
        } else {
            apiClient?.let { serviceRequestViewModel.getServiceRequests(it, sessionManager.getWalker().id.toInt(), true) }
        }
    }

    /**
     * Start the detail screen when the walker is on the "Available" tab.
     */

    private fun startDetailIfOnAvailableTab(schedule: Schedule, taskType: TaskType, walkType: WalkType, detailData: Bundle) {
        val activity = activity
        // Details open only when DrawerActivity's visible fragment is
        // FeedAvailableRequestedFragment; from any other screen the tap does nothing.
        if (activity != null && activity is DrawerActivity) {
            val currentVisibleFragment = activity.getCurrentFragment()
            if (currentVisibleFragment is FeedAvailableRequestedFragment) {
                startTaskDetail(schedule, taskType, walkType, detailData)
            }
        }
    }

    private fun startTaskDetail(schedule: Schedule, taskType: TaskType, walkType: WalkType, detailData: Bundle) {
        // Without a context the detail screen is not started.
        val context = context ?: return

        try {
            // The stored selectedSchedule is preferred when the ids match, because
            // handleScheduleRequestResponse or handleCancelPendingWalkResponse may already have
            // updated its status.
            if (selectedSchedule != null && schedule.id == (selectedSchedule!!.id)) {
                startActivity(FeedTaskDetailActivity.newIntent(context, taskType, walkType, detailData, selectedSchedule!!))
            } else {
                // We launch the activity with the provided schedule as a fallback.
                startActivity(FeedTaskDetailActivity.newIntent(context, taskType, walkType, detailData, schedule))
            }
        } catch (exception: NullPointerException) {
            Timber.e("context is null")
        }
    }

    override fun onRequestSchedule(schedule: Schedule, taskType: TaskType, v: View, walkType: WalkType, detailData: Bundle) {
        selectedView = v

        // Example: pricing flag on and bidStatus equal to BidStatus.HIGH.status shows the warning
        // dialog, and neither the opt-in event nor the detail screen follows.
        val shouldShowBidOutsideRequest =
            (isWalkerPricingEnabled &&
                    (schedule.bidStatus == BidStatus.HIGH.status ||
                            schedule.bidStatus == BidStatus.LOW.status))

        if (shouldShowBidOutsideRequest) {

            // Show dialog warning
            activity?.let {
                BidOutsideRequestDialogFragment.newInstance()
                    .show(it.supportFragmentManager, "BidOutsideRequestDialogFragment")
            }
        } else {
            val isPreApproved = schedule.isPreApproved
            // The opt-in event is posted before the detail screen or the VET_QA request starts.
            eventsManager?.postScheduleOptInSegmentEvent(schedule.id.toString(), isPreApproved)

            when (taskType) {
                TaskType.VET_QA -> handleVetQaRequest(schedule, taskType)
                else -> startDetailIfOnAvailableTab(schedule, taskType, walkType, detailData)
            }
        }
    }


    private fun handleVetQaRequest(schedule: Schedule, taskType: TaskType) {
        if (taskType == TaskType.VET_QA) {
            // Requests with no ETA, unlike onDemandWalkEta; the result arrives through
            // onDemandScheduleResponse.
            scheduleNavigator?.requestOnDemandSchedule(this, schedule.scheduleId.toString(), null)
        }
    }

    private fun refreshFeedIfNeeded(isClearNeeded: Boolean) {
        if (binding.feedList == null) {
            Timber.e("feedList == null")
            return
        }
        // Only a cleared refresh with an adapter attached turns the spinner on; otherwise nothing
        // changes.
        if (isClearNeeded) {
            if (binding.feedList?.adapter == null) {
                Timber.i("feedList.adapter == null")
                return
            }
            Timber.d("refreshCalendar: $refreshCalendar set to true")
            refreshCalendar = true
            binding.feedListSwipeLayout.isRefreshing = true
        }
    }

    /**
     * Set up the layout manager, sticky header decoration and adapter of the feed list.
     */

    private fun setupRecyclerView(list: RecyclerView, adapter: FeedListAdapter) {
        // The old sticky decoration is removed before the new one is added, so repeated setups do
        // not stack header drawing.
        list.setHasFixedSize(true)
        list.layoutManager = LinearLayoutManager(list.context)
        removeStickyDecoration(list)
        FeedListStickyDecoration(adapter).apply {
            feedListStickyDecoration = this
            list.addItemDecoration(this)
        }
        // The shared adapter is set only when the list has none, keeping its current items.
        if (list.adapter == null) {
            list.adapter = adapter
        }
        // Resetting the flag stops onResume and updateFeedList from repeating this setup until a
        // swipe sets it again.
        DrawerActivity.setClearNeeded(false)
    }

    private fun removeStickyDecoration(list: RecyclerView) {
        feedListStickyDecoration?.let { list.removeItemDecoration(it) }
    }

    internal fun handleCancelPendingWalkResponse(cancelResponse: CancelPendingWalkResponse?) {
        // Only a response with success set is handled; a null or unsuccessful response changes
        // nothing.
        if (cancelResponse != null && cancelResponse.success) {
            val errorCode = cancelResponse.error_code
            when (errorCode) {
                // The listed codes show the server's error text and keep the status; any other
                // code marks selectedSchedule cancelled, e.g. success with error_code 0 sets
                // CANCELLED. The host must be a BaseActivity for the cast.
                401, 410, 412, 431, 432, 433, 434 -> (activity as BaseActivity).showErrorAlertDialog(getString(R.string.error), cancelResponse.error)
                else -> selectedSchedule?.requestStatus = TaskStatus.CANCELLED.id
            }
        }
    }

    private fun onSwipeRefresh() {
        // Setting the clear flag makes the next update rebuild the list setup before the reload
        // starts.
        feedItems = listOf()
        DrawerActivity.setClearNeeded(true)
        loadWalkerThenFeed(true)
        // The drawer refreshes service requests as well when it hosts this fragment.
        if (activity is DrawerActivity) {
            (activity as DrawerActivity).getServiceRequest()
        }
    }

    /**
     * Called when the walker confirms cancelling a pending request.
     *
     * @param scheduleId schedule ID
     */

    override fun cancelledPressed(scheduleId: Int) {
        observeCancelSchedule(scheduleId)
    }

    private fun observeCancelSchedule(scheduleId: Int) {
        // Skipped while detached, so a confirmation after onDetach is ignored.
        if (isAttached) {
            cancelScheduleId = scheduleId
            // The factory only runs when the fragment's store has no CancelScheduleViewModel yet;
            // otherwise the stored instance is reused and the new id reaches it only through
            // setTaskListLiveData.
            val cancelScheduleViewModelFactory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = CancelScheduleViewModel(scheduleId) as T
            }
            val cancelScheduleViewModel = ViewModelProvider(this, cancelScheduleViewModelFactory)[CancelScheduleViewModel::class.java]
            apiClient?.let { cancelScheduleViewModel.setTaskListLiveData(it, scheduleId) }
            @Suppress("UNCHECKED_CAST")
            val taskListLiveData = cancelScheduleViewModel.getTaskListLiveData() as LiveData<CancelPendingWalkResponse>
            // The result is mapped onto selectedSchedule by handleCancelPendingWalkResponse.
            this@FeedFragment.observe(taskListLiveData) { handleCancelPendingWalkResponse(it) }
        }
    }

    override fun keepPendingRequest() {
        // nothing to do
    }

    internal fun handleScheduleRequestResponse(scheduleRequest: ScheduleRequest?) {
        // Responses that arrive after onDetach are dropped before any dialog or string lookup.
        if (!isAttached) {
            Timber.e("isDetached")
            return
        }
        // Three specific error shapes each get their own dialog: 403 with the missing-photo detail
        // leads to the profile, 412 with the agreement error leads to the agreement screen, and
        // 417 with any error text shows that text. Processing then continues below.
        if (scheduleRequest?.status == 403 && scheduleRequest.detail == "Missing profile photo") {
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_profile_missing_info), { _, _ ->
                    startActivity(
                        DrawerActivity.createIntent(
                            context,
                            DrawerActivity.FragmentEnum.PROFILE
                        )
                    )
                }, false, getString(R.string.update_profile)
            )
        } else if (scheduleRequest?.errorCode == 412 && scheduleRequest.error == "_walker.pcg_agreement_not_signed") {
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_missing_use_agreement), { _, _ ->
                    context?.let { context ->
                        startActivity(
                            PcpAgreementActivity.createPcpAgreementActivityIntent(context)
                        )
                    }
                }, false, getString(R.string.update_pcp_platform_agreemtent)
            )
        } else if (scheduleRequest?.errorCode == 417 && scheduleRequest.error != null) {
            showErrorAlertDialog(
                getString(R.string.error_title),
                scheduleRequest.error
            )
        }
        val scheduleRequestData = scheduleRequest?.data
        // Missing data counts as not rejected, and a missing remaining time falls back to a
        // default string.
        val rejectedByCoverAbuse: Boolean = scheduleRequestData?.request?.rejectedCoverAbuse ?: false
        val rejectedByUserFlagged: Boolean = scheduleRequestData?.request?.rejectedFlagged ?: false
        val rejectedTimeRemaining: String = scheduleRequestData?.request?.rejectedTimeRemaining
            ?: getString(R.string.cover_abuse_rejected_default_time)
        val walkerThumb: String = sessionManager?.getWalker()?.thumb ?: ""
        // A flagged rejection takes precedence over a cover-abuse one, and both return early, so
        // selectedSchedule keeps its old status.
        if (rejectedByUserFlagged) {
            // Without a host activity the dialog is skipped and the method returns.
            val supportFragmentManager = activity?.supportFragmentManager ?: return
            val dialogFragment = UserFlaggedDialogFragment.newInstance(
                rejectedTimeRemaining,
                walkerThumb,
                scheduleRequestData?.request?.unflaggedPrice ?: 0
            )
            dialogFragment?.show(
                supportFragmentManager,
                "UserFlaggedDialogFragment"
            )
            return
        } else if (rejectedByCoverAbuse) {
            val supportFragmentManager = activity?.supportFragmentManager ?: return
            val dialogFragment =
                CoverAbuseWarningDialogFragment.newInstance(rejectedTimeRemaining)
            dialogFragment.show(
                supportFragmentManager,
                "CoverAbuseWarningDialogFragment"
            )
            return
        }
        // A rejected request shows the unavailable alert before its status is recorded.
        showScheduleUnavailableIfRejected(scheduleRequestData)

        // "pending" maps to PENDING, "confirmed" to APPROVED and "rejected" to REJECTED; any other
        // status leaves selectedSchedule unchanged.
        when (scheduleRequestData?.request?.status) {
            "pending" -> selectedSchedule?.requestStatus = TaskStatus.PENDING.id
            "confirmed", "rejected" -> {
                selectedSchedule?.requestStatus = (
                    if (scheduleRequestData?.request?.status == "confirmed")
                        TaskStatus.APPROVED.id
                    else
                        TaskStatus.REJECTED.id
                )
            }
        }
        // Auto-approval overrides the mapping above; e.g. status "pending" with isAutoApproved
        // true ends as APPROVED.
        if (scheduleRequestData?.request?.isAutoApproved == true) {
            selectedSchedule?.requestStatus = TaskStatus.APPROVED.id
        }
    }

    private fun showScheduleUnavailableIfRejected(scheduleRequestData: ScheduleRequest.Data?) {
        if (scheduleRequestData?.request?.status == "rejected") {
            (activity as BaseActivity).showErrorAlertDialog(
                getString(R.string.error),
                getString(R.string.schedule_unavailable)
            )
        }
    }

    private fun observeFeedLiveData() {
        // The view model is scoped to the activity, so the feed is shared with its other
        // fragments, while these observers follow the view's lifecycle.
        feedListViewModel.getFeedItemLive().observe(viewLifecycleOwner) { onFeedItemsLoaded(it) }
        feedListViewModel.getFeedErrorLiveData().observe(viewLifecycleOwner) { errorMessage ->
            Timber.e("Feed error: $errorMessage")
            stopRefreshing()
            // The message is cleared after showing it because LiveData hands its latest value to
            // new observers, which would otherwise repeat the alert when the view is recreated.
            if (isAdded && errorMessage != null) {
                showErrorAlertDialog(
                    getString(R.string.error),
                    getString(R.string.retry, "$ERROR_CODE-7")
                )
                feedListViewModel.clearErrorMessage()
            }
        }
        loadFeedData()
    }

    private fun loadFeedData() {
        val context = context
        // A load needs a context, a network and both the API client and persistent data manager;
        // results arrive through the observers set in observeFeedLiveData.
        if (context != null && NetworkUtil.isNetworkAvailable(context)) {
            apiClientKotlin?.let { apiClientKotlin ->
                persistentDataManager?.let { persistentDataManager ->
                    feedListViewModel.setTaskListLiveData(apiClientKotlin, persistentDataManager, sessionManager)
                }
            }
        } else {
            // Offline, the spinner is stopped and an alert is shown before the failure is logged.
            stopRefreshing()
            showErrorAlertDialog(getString(R.string.error), getString(R.string.error_connection))
            NewRelicErrorLogger.logError(
                FeatureLoggingSource.API_CLIENT_ON_FAILURE,
                "FeedFragment",
                "getNewFeedData",
                "No network",
                "No network"
            )
        }
    }

    private fun stopRefreshing() {
        binding.feedListSwipeLayout.isRefreshing = false
        // Also tells the list's empty observer to re-check, so its empty view callback runs.
        binding.feedList.emptyObserver.onChanged()
    }

    private fun onFeedItemsLoaded(taskList: List<FeedItem>?) {
        this.feedItems = listOf()
        requestedItems.clear()
        stopRefreshing()
        // The empty state is shown only when both the feed and the cached cards are known to be
        // empty; null cards, meaning none received yet, fall through to updateFeedList.
        if (taskList?.isEmpty() == true && cachedContentCards?.isEmpty() == true) {
            showEmptyFeedState()
            return
        }
        taskList?.let {
            if (requestedOnly)
            {
                // Keeps pending schedules plus the header directly before each. Example: [Header
                // A, pending S1, approved S2, Header B, pending S3] gives [Header A, S1, Header B,
                // S3]; a pending schedule that follows another schedule gets no header.
                it.forEachIndexed {index, item ->
                    if (item is Schedule && TaskStatus.fromValue(item.requestStatus) == TaskStatus.PENDING)
                    {
                        if(index - 1 >= 0)
                            if(it[index-1] is FeedHeader)
                                requestedItems.add(it[index - 1])
                        requestedItems.add(item)
                    }
                }
                feedItems = requestedItems
                updateFeedList(feedItems)
            }
            else {
                feedItems = it
                updateFeedList(feedItems)
            }
        } ?: run {
            // A null list shows a retry alert only while the fragment is added.
            if (isAdded) {
                showErrorAlertDialog(getString(R.string.error), getString(R.string.retry, "$ERROR_CODE-3"))
            }
        }
    }

    private fun updateFeedList(feedList: List<FeedItem>?) {
        binding.emptyFeedListMessage.visibility = View.GONE
        binding.emptyFeedListMessage.text = getString(emptyMessageRes)
        context?.let { ctx ->
            cachedContentCards = Braze.getInstance(ctx).getCachedContentCards()
        }
        if (feedList != null) {
            // An empty feed with no cards shows the empty text and image unless a refresh is still
            // running, then stops; with cards the message is shown and the cards are still added
            // below.
            if (feedList.isEmpty()) {
                if (cachedContentCards == null || cachedContentCards?.isEmpty() == true) {
                    if (!binding.feedListSwipeLayout.isRefreshing) {
                        binding.feedListEmptyText.setVisible()
                        binding.feedListEmptyImage.setVisible()
                        binding.feedListEmptyText.setText(
                            if (requestedOnly) R.string.empty_requested_msg else R.string.feedListEmptyFiltersSet
                        )
                    }
                    return
                } else {
                    binding.emptyFeedListMessage.visibility = View.VISIBLE
                }
            }
            binding.feedListEmptyText.setGone()
            binding.feedListEmptyImage.setGone()
            // Without an adapter the list cannot be updated, e.g. after releaseResources detached
            // it.
            if (binding.feedList.adapter == null) {
                Timber.i("feedList.adapter == null")
                return
            }

            // Set the feed list up again when a clear was requested
            if (DrawerActivity.isClearNeeded()) {
                setupRecyclerView(binding.feedList, feedListAdapter)
            }
            val adapter = binding.feedList.adapter as FeedListAdapter

            // Items, listener, session manager and the requested-only flag are all set on the
            // adapter before the cards are added.
            adapter.updateFeedItemList(feedList)
            adapter.setListener(this)
            adapter.setSessionManager(sessionManager)
            adapter.setShouldShowRequestedOnly(requestedOnly)

            // The cache is read again so cards received while the items were applied are included.
            context?.let { ctx ->
                cachedContentCards = Braze.getInstance(ctx).getCachedContentCards()
            }

            if (feedListAdapter.isSessionManagerSet()) {
                cachedContentCards?.let { feedListAdapter.walks.addAll(it) }
                feedListAdapter.notifyDataSetChanged()
            }
        } else {
            Timber.e("feed list is null")
        }
    }

    fun onRequestClicked(
        requestId: Int,
        isRebooking: Boolean,
        isBookingRequest: Boolean,
        walkType: Int
    ) {
        val bundle = Bundle()
        // A rebooking sends the id as rebook_request_id, anything else as edit_walk_id;
        // NewRequestActivity reads them with the booking flag and walk type.
        if (isRebooking) {
            bundle.putInt("rebook_request_id", requestId)
        } else {
            bundle.putInt("edit_walk_id", requestId)
        }
        // Marks the request as viewed, using the walker id for booking requests; the screen still
        // opens when apiClient is null.
        apiClient?.let { ac ->
            if (!isBookingRequest) {
                serviceRequestViewModel.postRequestViewed(ac, requestId, isRebooking)
            } else {
                serviceRequestViewModel.postBookingRequestViewed(ac, sessionManager.getWalker().id.toInt(), requestId)
            }
        }
        bundle.putBoolean("is_booking_request", isBookingRequest)
        bundle.putInt("walk_type_id", walkType)

        navigationManager?.startActivity(requireContext(), NewRequestActivity::class.java, bundle)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        onLocationPermissionGranted(requestCode)
    }

    private fun onLocationPermissionGranted(requestCode: Int) {
        // Only the location request code is handled; the last location may be null and the
        // callback still reloads the feed.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            Timber.d("Permission accepted")
            val result = locationClient?.lastLocation
            result?.addOnSuccessListener { location: Location? ->
                invokeLocationCallback(location)
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Timber.d("onPermissionsDenied:$requestCode:${perms.size}")
        // The settings dialog appears only when a permission was permanently denied; a plain
        // denial is only logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Scoped to this fragment, unlike the feed view model below, which is shared with the
     * activity.
     */
    private val serviceRequestViewModel by viewModels<ServiceRequestViewModel>()

    private val feedListViewModel by activityViewModels<FeedListViewModel>()

    private fun observeServiceRequests() {
        serviceRequestViewModel.serviceRequestLiveData.observe(viewLifecycleOwner) { rebookRequest ->
            if (rebookRequest != null) {
                rebookRequest.data?.bookingRequests?.forEach { request ->
                    rebookWalkTypes[request.id] = request.walkTypeId
                }
                val walkTypeId = rebookWalkTypes[pendingBookingRequest?.id]
                if (walkTypeId != null) {
                    onRequestClicked(pendingBookingRequest?.id ?: 0, true, true, walkTypeId)
                    pendingBookingRequest = null
                }
            }
        }
        // Fetches the service requests when observation starts, filling the walk type map.
        apiClient?.let { serviceRequestViewModel.getServiceRequests(it, sessionManager.getWalker().id.toInt(), true) }
    }

    /**
     * Booking that waits for its walk type; cleared once it opens.
     */
    private var pendingBookingRequest: BookingRequest? = null
    /**
     * Booking request id mapped to walk type id, filled from service request responses.
     */
    private val rebookWalkTypes = mutableMapOf<Int, Int>()

    private fun invokeLocationCallback(location: Location?) {
        lastLocation = location
        loadWalkerThenFeed(DrawerActivity.isClearNeeded())
    }

    private fun loadWalkerThenFeed(isClearNeeded: Boolean) {
        // Skipped while detached, since the walker lookup and reloads need the host.
        if (!isAttached) return
        val walker = sessionManager.getWalker()
        // A stored walker with both coordinates loads directly; otherwise walker info is fetched
        // on the io scheduler, delivered on the main thread and stored before loading.
        if (walker != null && walker.latitude != null && walker.longitude != null) {
            refreshFeedIfNeeded(isClearNeeded)
            loadFeedData()
        } else {
            val subscription = this@FeedFragment.apiClient?.walkerInfo
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSuccess { }
                ?.subscribe({ walker ->
                    if (walker.success) {
                        sessionManager.setWalker(walker)
                        refreshFeedIfNeeded(isClearNeeded)
                        loadFeedData()
                    } else {
                        // An unsuccessful response and a network error show the same alert with
                        // different codes.
                        showErrorAlertDialog(getString(R.string.error), getString(R.string.retry, "$ERROR_CODE-1"))
                    }
                }) { error ->
                    Timber.e(error)
                    showErrorAlertDialog(getString(R.string.error), getString(R.string.retry, "$ERROR_CODE-2"))
                }
            subscription?.let {
                // Handed to the base class's disposable tracking.
                addDisposable(it)
            }
        }
    }

    /**
     * Hide the list as we replace it with an empty state image.
     */
    private fun showEmptyFeedState() {
        binding.feedList.setGone()
        // Always uses the filters text here, also in requested-only mode.
        binding.feedListEmptyText.setText(R.string.feedListEmptyFiltersSet)
        binding.feedListEmpty?.setVisible()
        if(requestedOnly)
            // The help link only appears in the full feed, where filters apply.
            binding.needHelpTextView?.setGone()
        else {
            binding.needHelpTextView?.setVisible()
            binding.needHelpTextView.setOnClickListener { openAvailableWalkFiltersHelp() }
        }
    }

    /**
     * Set up the empty state UI for [FeedListAdapter].
     */
    private fun setupEmptyViewCallback() {
        // Called by the list with whether it is empty; the value is returned unchanged.
        binding.feedList.emptyViewShow = { isEmpty ->
            if (isEmpty) {
                showEmptyFeedState()
            } else {
                binding.feedListEmpty?.setGone()
                binding.needHelpTextView?.setGone()
            }
            isEmpty
        }
    }

    /**
     * Launch the web view with the available walk filter description.
     */
    private fun openAvailableWalkFiltersHelp() {
        // Opens the walk filter help page in the shared web view screen, titled with the filter
        // string.
        startActivity(
            CommonWebViewActivity.createIntent(
                binding.needHelpTextView.context,
                "https://help.petcare.example/t/k94pyk/available-walk-filters",
                getString(R.string.available_walk_filters)
            )
        )
    }

    override fun onDemandScheduleResponse(scheduleResponse: ScheduleRequest?) {
        // Navigator responses share the same handling as direct schedule requests.
        handleScheduleRequestResponse(scheduleResponse)
    }

    fun requestScheduleFromApi(schedule: Schedule) {
        // Skipped while detached, before any view model or view lifecycle is touched.
        if (!isAttached) {
            Timber.i("isAttached: $isAttached")
            return
        }
        // Scoped to the activity, so the factory only runs when no RequestScheduleViewModel exists
        // yet; later calls reuse it and pass the new id through setRequestScheduleLiveData.
        val requestScheduleViewModel by activityViewModels<RequestScheduleViewModel> {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = RequestScheduleViewModel(schedule.scheduleId.toString()) as T
            }
        }
        apiClientKotlin?.let {
            requestScheduleViewModel.setRequestScheduleLiveData(
                it,
                schedule.scheduleId
            )
        }
        // The data, warning and error observers are registered first and the request is sent last,
        // within one coroutine tied to the view.
        viewLifecycleOwner.lifecycleScope.launch {
            requestScheduleViewModel.requestScheduleLiveData?.scheduleRequestData?.observe(viewLifecycleOwner) {
                handleScheduleRequestResponse(it)
            }
            requestScheduleViewModel.requestScheduleLiveData?.scheduleRequestWarning?.observe(viewLifecycleOwner) {
                ScheduleRequestErrorHandler(this@FeedFragment).handleScheduleError(it)
            }
            requestScheduleViewModel.requestScheduleLiveData?.scheduleRequestError?.observe(viewLifecycleOwner) {
                HttpErrorHandler(this@FeedFragment).handleHttpError(it)
            }
            apiClientKotlin?.let {
                requestScheduleViewModel.requestScheduleLiveData?.requestSchedule(schedule.scheduleId, it)
            }
        }
    }

    /**
     * Release the listeners, subscriptions and references held by the fragment.
     */
    private fun releaseResources() {
        // Called from both onDestroyView and onDestroy, so every step tolerates fields that are
        // already null.
        eventsManager = null
        featureFlagsManager = null
        locationClient = null
        // The subscriber is removed from Braze before the reference is dropped, so no later card
        // update reaches this fragment.
        context?.let { Braze.getInstance(it).removeSingleSubscription(contentCardsSubscriber, ContentCardsUpdatedEvent::class.java) }
        contentCardsSubscriber = null
        cachedContentCards = null
        // View listeners and the adapter are detached only while a binding still exists.
        if (_binding != null) {
            binding.feedListSwipeLayout?.setOnRefreshListener(null)
            binding.feedList?.setAdapter(null)
        }
        selectedView = null
        feedItems = listOf()
        requestedItems.clear()
        // The navigator's listener is removed before the reference is dropped.
        scheduleNavigator?.removeListener()
        scheduleNavigator = null
    }

    fun contentCardClick(uri: Uri) {
        val context = context ?: return
        // Wraps the card's URI in an intent and lets the deep link handler route it with the
        // session and events managers; nothing happens without a context.
        val deepLinkHandler = DeepLinkHandler(context)
        val intent = Intent().setData(uri)
        deepLinkHandler.handleIntent(intent, sessionManager, eventsManager)
    }
}
