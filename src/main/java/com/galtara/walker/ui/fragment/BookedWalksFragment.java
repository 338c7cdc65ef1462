/*
 * Shows the walker's booked services in a swipeable RecyclerView and sends taps on them to the
 * matching walk, boarding, chat or report-card screens. Data comes from the activity-scoped
 * ServicesViewModel into onServicesLoaded, which updates contentManager; populateContent then
 * filters the schedule, and filterAndShowWalks orders it for the WalkAdapter. The adapter calls
 * back into this fragment through WalkAdapter.AdapterCallback, and swipes arrive through
 * BookedWalkTouchHelper.Listener, which hides a walk by persisting its id. Fields such as walkId,
 * walkTypeId, walkDate and walkData hold the last tapped walk so the asynchronous listeners can
 * read them when responses arrive, so they must be set before each request is sent.
 */
package com.galtara.walker.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.galtara.walker.Application;
import com.galtara.walker.R;
import com.galtara.walker.databinding.FragmentBookedWalksBinding;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.model.ReportCardResubmission;
import com.galtara.walker.model.Walk;
import com.galtara.walker.model.WalkInProgress;
import com.galtara.walker.model.Walks;
import com.galtara.walker.model.chat.DogsItem;
import com.galtara.walker.model.chat.StartChatResponse;
import com.galtara.walker.model.chat.viewmodel.WagWalkerChatClientViewModel;
import com.galtara.walker.model.viewmodel.services.ServicesViewModel;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.ui.activity.CustomServiceReportCardActivity;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.WalkActivity;
import com.galtara.walker.ui.activity.WalkReportCardActivity;
import com.galtara.walker.ui.adapter.WalkAdapter;
import com.galtara.walker.ui.adapter.helper.BookedWalkTouchHelper;
import com.galtara.walker.ui.chat.ChatMessageActivity;
import com.galtara.walker.ui.component.WagRecyclerView;
import com.galtara.walker.util.BlockPetParentUtil;
import com.galtara.walker.util.BundleUtil;
import com.galtara.walker.util.FeatureLoggingSource;
import com.galtara.walker.util.NewRelicErrorLogger;
import com.galtara.walker.view.activity.OnMyWayActivity;
import com.galtara.walker.view.activity.OvernightActivity;
import com.galtara.walker.view_model.BookedType;
import com.galtara.walker.view_model.BookedTypeKt;
import com.galtara.walker.view_model.TaskType;

import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * BookedWalksFragment shows the booked walks in a swipeable list
 */
public class BookedWalksFragment extends RefreshableFragment implements
        WalkAdapter.AdapterCallback, BookedWalkTouchHelper.Listener {

    /**
     * View binding, set in onCreateView and cleared in onDestroyView, so it is null outside that
     * window.
     */
    private FragmentBookedWalksBinding binding;
    /**
     * Fragment-scoped view model whose start-chat live data drives onStartChatResponse.
     */
    private WagWalkerChatClientViewModel chatViewModel;
    /**
     * Made visible by toggleEmptyView only when the list to show is empty.
     */
    private TextView emptyView;
    /**
     * Host activity, assigned in onAttach and again in onViewCreated, and nulled by
     * clearReferences; launchOnMyWayFragment checks it for null before use.
     */
    protected Activity activity;
    protected WalkAdapter adapter;
    /**
     * When true, the walk-in-progress response checks the walk date before starting a walk; when
     * false it opens OnMyWayActivity instead.
     */
    private boolean needsStartCheck;
    @Inject
    ApiClient restApiClient;
    @Inject
    SessionManager sessionManager;
    /**
     * This field and the ones below hold the walk last passed to checkForWalkInProgress, read
     * later by walkInProgressListener when its response arrives.
     */
    private int walkTypeId;
    private String walkDescription;
    /**
     * Read by the too-early check in walkInProgressListener.
     */
    private Date walkDate;
    private Date secondaryDate;
    private String walkId;
    private boolean isOvernight;
    private int walkFlags;
    /**
     * Walk last tapped through handleWalkerAdapterClick; reportCardListener reads its start and
     * end dates for speciality services.
     */
    private Walk.WalkData walkData;
    /**
     * Channel id taken from the last successful start-chat response.
     */
    private String chatChannelId = "";
    /**
     * Shared with the host activity, since onViewCreated obtains it from
     * ViewModelProvider(requireActivity()).
     */
    private ServicesViewModel servicesViewModel;

    /**
     * Handles the response to resubmitReportCard and opens the report card screen that fits the
     * service type.
     */
    private final RequestListener reportCardListener = new RequestListener() {
        @Override
        public void onError(Object data) {
            // The isDying guard skips UI work once the fragment is going away, because getString
            // and dialogs need an attached context.
            if (isDying()) {
                return;
            }
            showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "submit your report card")
            );
        }

        @Override
        public void onSuccess(Object data) {
            if (isDying()) {
                return;
            }

            ReportCardResubmission.WalkReportCard response = (ReportCardResubmission.WalkReportCard) data;
            // Two fixed decimals with at least one integer digit: 1.5 becomes "1.50" and 12345.678
            // becomes "12345.68".
            final DecimalFormat decimalFormat = new DecimalFormat("####0.00");

            if (getContext() != null) {
                // Speciality services go to CustomServiceReportCardActivity with ids and dates in
                // a Bundle; every other type goes to WalkReportCardActivity.
                if (isSpecialityService(response.walkTypeId)) {
                    // Dates are formatted as full month name and two-digit day in the device
                    // locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault());
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(response.id));
                    bundle.putString("owner_id", String.valueOf(response.ownerId));

                    // walkData is the walk stored by the last handleWalkerAdapterClick, not part
                    // of the response; each date key is added only when that date is set.
                    if (walkData.startDate != null) {
                        bundle.putString("startdate", simpleDateFormat.format(walkData.startDate));
                    }

                    if (walkData.endDate != null) {
                        bundle.putString("enddate", simpleDateFormat.format(walkData.endDate));
                    }

                    // Goes through navigationManager with the bundle, unlike the other branch,
                    // which calls startActivity directly.
                    navigationManager.startActivityAndCloseCurrent(
                            activity,
                            CustomServiceReportCardActivity.class,
                            bundle
                    );

                } else {
                    // response.time is in seconds and is truncated to whole minutes, so 125
                    // seconds becomes "2"; the last argument is an empty string.
                    startActivity(
                            WalkReportCardActivity.createIntent(
                                    getContext(),
                                    response.id.toString(),
                                    decimalFormat.format(response.distance),
                                    String.valueOf(TimeUnit.SECONDS.toMinutes(response.time)),
                                    ""
                            )
                    );
                }
            }
        }
    };

    /**
     * Decides what follows a walk tap: resume the active walk, warn about a different active walk,
     * start a new one, refuse as too early, or open OnMyWayActivity.
     */
    private final RequestListener walkInProgressListener = new RequestListener() {
        @Override
        public void onError(Object data) {
            if (isDying()) {
                return;
            }
            showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "retrieve walk in progress")
            );
        }

        @Override
        public void onSuccess(Object data) {
            if (isDying()) {
                return;
            }

            // The whole success path is wrapped so a failed cast or a null field is logged rather
            // than thrown.
            try {
                final WalkInProgress walkInProgress = (WalkInProgress) data;
                if (walkInProgress == null) {
                    Timber.d("walkInProgress == null");
                    return;
                }

                // The local activity shadows the field so the launch uses the currently attached
                // activity.
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    Timber.d("activity == null");
                    return;
                }

                // The response marks "no active walk" with the literal walkId "false"; any other
                // value is taken as the id of an active walk.
                if (!walkInProgress.walkId.matches("false")) {
                    // there is an active walk
                    if (walkInProgress.walkId.matches(walkId)) {
                        // the active walk is the walk which this click was for

                        startWalkActivity(activity);

                    } else {
                        // the active walk is NOT the walk which this click was for, so throw some UI up

                        try {
                            // walkStart is parsed as year-month-day with 24-hour time in the US
                            // locale; a parse failure is only logged and no dialog appears.
                            final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            Date walkStartDate = dateFormat.parse(walkInProgress.walkStart);
                            // The message format is filled with the start day (abbreviated month
                            // and day), the 12-hour start time with its AM/PM marker, and the dog
                            // name.
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.Walk_in_progress)
                                    .setMessage(String.format(
                                            getString(R.string.You_already_have_a_walk_in_progress),
                                            new SimpleDateFormat("MMM d", Locale.getDefault()).format(walkStartDate),
                                            new SimpleDateFormat("h:mma", Locale.US).format(walkStartDate),
                                            walkInProgress.dogName)
                                    )
                                    .setPositiveButton(
                                            getString(R.string.OK),
                                            (dialog, which) -> dialog.dismiss()
                                    ).show();

                        } catch (ParseException ex) {
                            Timber.e(ex);
                        }
                    }

                } else {
                    // there is no active walk

                    if (needsStartCheck) {
                        // The walk may start when its date is today, or on any day if
                        // skipTooEarlyCheckIfTestWalk accepts its type; otherwise the too-early
                        // dialog is shown.
                        if (DateUtils.isToday(walkDate.getTime()) || BookedTypeKt.skipTooEarlyCheckIfTestWalk(walkTypeId)) {
                            startWalkActivity(activity);

                        } else {
                            onTooEarly();
                        }

                    } else {
                        // Without the start check the walk is not started here; the on-my-way
                        // screen is opened for it instead.
                        startActivity(OnMyWayActivity.createIntent(activity, walkId));
                    }
                }

            } catch (Exception e) {
                Timber.e(e, e.getLocalizedMessage());
            }
        }

        // Launches WalkActivity for a result with request code 3000 and a bundle built from the
        // stored walk fields.
        private void startWalkActivity(final FragmentActivity activity) {
            navigationManager.startActivityForResult(
                    activity,
                    WalkActivity.class,
                    BundleUtil.getWalkBundle(walkId, isOvernight, walkTypeId, walkFlags),
                    3000
            );
        }
    };

    private AlertDialog dialog = null;

    /**
     * Compares against TaskType.SPECIALITY_SERVICES; walkTypeId is unboxed for the comparison.
     */
    private boolean isSpecialityService(Integer walkTypeId) {
        return walkTypeId == TaskType.SPECIALITY_SERVICES.getId();
    }

    /**
     * The progress dialog is dismissed only while the fragment has a host activity that is not
     * finishing.
     */
    private void hideWaitDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            dismissProgressDialog();
        }
    }

    /**
     * Needs a boarding type and sitting details whose hasPickupAndDropoff is 0; with sitting null,
     * this and isBoardingWithPickup are both false.
     */
    private boolean isBoardingWithoutPickup(BookedType walkTypeId, Walk walk) {
        return walkTypeId.isBoarding()
                && walk.walkData.sitting != null
                && walk.walkData.sitting.hasPickupAndDropoff == 0;
    }

    /**
     * Same test as isBoardingWithoutPickup but for a flag of 1; any other flag value makes both
     * checks false.
     */
    private boolean isBoardingWithPickup(BookedType walkTypeId, Walk walk) {
        return walkTypeId.isBoarding()
                && walk.walkData.sitting != null
                && walk.walkData.sitting.hasPickupAndDropoff == 1;
    }

    /**
     * The two helpers differ only in isEngaged, so together they mean non-null walkData that is
     * neither cancelled nor completed.
     */
    private boolean isBoardingActive(BookedType walkTypeId, Walk.WalkData walkData) {
        return walkTypeId.isBoarding()
                && (isActiveNotEngaged(walkData) || isActiveEngaged(walkData));
    }

    private boolean isActiveEngaged(Walk.WalkData walkData) {
        return walkData != null
                && walkData.isCancelled != 1
                && walkData.isCompleted != 1
                && walkData.isEngaged == 1;
    }

    private boolean isActiveNotEngaged(Walk.WalkData walkData) {
        return walkData != null
                && walkData.isCancelled != 1
                && walkData.isCompleted != 1
                && walkData.isEngaged != 1;
    }

    /**
     * Called from both onDestroyView and onDestroy; drops the activity reference and clears the
     * shared services view model.
     */
    private void clearReferences() {
        activity = null;
        if (servicesViewModel != null) {
            servicesViewModel.clear();
        }
    }

    /**
     * Stores every argument in fields before sending the request, because walkInProgressListener
     * reads them only when the response comes back.
     */
    @Override
    public void checkForWalkInProgress(
            @NonNull String walkId,
            boolean isOvernight,
            boolean needsStartCheck,
            int walkTypeId,
            @NonNull Date walkDate,
            @NonNull String walkDescription,
            @NonNull Date walkSecondaryDate,
            int walkFlags
    ) {
        this.walkId = walkId;
        this.isOvernight = isOvernight;
        this.needsStartCheck = needsStartCheck;
        this.walkTypeId = walkTypeId;
        this.walkDate = walkDate;
        this.walkDescription = walkDescription;
        this.secondaryDate = walkSecondaryDate;
        this.walkFlags = walkFlags;

        // The result is delivered to walkInProgressListener.
        apiClient.getWalkInProgress(walkInProgressListener);
    }

    @Override
    protected void fetchApiData() {
        // Passes true to getBookedServicesIfRefreshNeeded, and results return through the
        // observers registered in observeServices; with no view model yet, only an error is logged
        // and nothing is fetched.
        if (servicesViewModel != null) {
            servicesViewModel.getBookedServicesIfRefreshNeeded(true);
        } else {
            NewRelicErrorLogger.Companion.logError(FeatureLoggingSource.BOOKED_WALKS, "BookedWalksFragment", "fetchApiData()", "servicesViewModel is null", "servicesViewModel is null");
        }
    }

    @Override
    public void handleWalkerAdapterClick(View view, BookedType walkTypeId, Walk.WalkData walkData, Context context) {
        // Stored so reportCardListener can later read the tapped walk's dates.
        this.walkData = walkData;
        // VET_QA starts the walk and a chat, an active boarding first fetches fresh walk info, and
        // every other tap goes straight to the adapter.
        if (walkTypeId == BookedType.VET_QA) {
            startWalkAndChat(view, walkData.walkId, walkTypeId);
        } else if (isBoardingActive(walkTypeId, walkData)) {
            // Fetched on the IO scheduler and handled on the main thread; the wait dialog appears
            // on subscribe, and addDisposable ties the request to the fragment's disposables.
            addDisposable(apiClient.getWalkInfo(walkData.walkId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showWaitDialog(disposable))
                    .subscribe(
                            walk -> handleWalkInfoLoaded(walkTypeId, view, walkData, walk),
                            error -> onWalkInfoError(error)
                    ));
        } else {
            adapter.handleWalkerAdapterClick(view, walkTypeId, walkData, view.getContext());
        }
    }

    /**
     * An empty list leaves the adapter untouched; populateContent has already shown the empty view
     * in that case.
     */
    protected void initAdapter(@NonNull ArrayList<Walk.WalkData> walks) {
        if (!walks.isEmpty()) {
            filterAndShowWalks(walks, null);
        }
    }

    /**
     * Only walkId is used; the other arguments are ignored, and nothing happens while activity is
     * null.
     */
    @Override
    public void launchOnMyWayFragment(@NonNull String walkId, boolean isOvernight,
                                      boolean needsStartCheck, long walkDate,
                                      int walkTypeId, @NonNull HashSet<String> walkFlags) {
        if (activity != null) {
            startActivity(
                    OnMyWayActivity.createIntent(activity, walkId));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection fills restApiClient and sessionManager, which onViewCreated passes to the chat
        // view model.
        if (getActivity() != null) {
            ((Application) getActivity().getApplication()).getComponent().inject(this);
        }
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context throws.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " BookedWalksFragment is not attached to Activity");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentBookedWalksBinding.inflate(inflater, container, false);

        // recyclerView and swipeRefreshLayout are inherited from RefreshableFragment and are wired
        // here before the adapter is set.
        recyclerView = binding.fragmentRecyclerView;
        swipeRefreshLayout = binding.fragmentRefresh;
        emptyView = binding.fragmentBookedWalksEmptyView;

        setHasOptionsMenu(true);

        adapter = new WalkAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh stays disabled until populateContent first shows content.
        refreshDisabled = true;

        if (getActivity() != null) {
            // Casts without a type check, so the host must be a DrawerActivity; checkBottomNav is
            // called with the booked action id.
            final DrawerActivity activity = (DrawerActivity) getActivity();
            activity.checkBottomNav(R.id.action_booked);
        } else {
            Timber.d("activity == null");
        }

        WagRecyclerView recyclerView = binding.fragmentRecyclerView;
        // Swipes are reported to onSwiped through this fragment as listener; the helper is built
        // with 0 and ItemTouchHelper.LEFT.
        final BookedWalkTouchHelper touchHelperCallback = new BookedWalkTouchHelper(0, ItemTouchHelper.LEFT, this);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearReferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped because the view hierarchy is gone while the fragment instance
        // may live on.
        binding = null;
        clearReferences();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        FragmentActivity activity = getActivity();
        // Only a DrawerActivity host gets maninNavigation called.
        if (activity instanceof DrawerActivity) {
            ((DrawerActivity) activity).maninNavigation();
            Timber.d("onPrepareOptionsMenu called");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Invalidating the menu leads to onPrepareOptionsMenu when the menu is next prepared.
        getActivity().invalidateOptionsMenu();
        // Asks the in-app message manager to display any pending message each time the screen
        // resumes.
        BrazeInAppMessageManager.getInstance().requestDisplayInAppMessage();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (servicesViewModel != null) {
            // Requests service updates using the Kotlin API client and the stored user id.
            servicesViewModel.getServicesModifiedUpdate(apiClientKotlin, persistentDataManager.getUserId());
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof WalkAdapter.WalkViewHolder) {
            if (adapter != null && adapter.getWalks() != null) {
                // A copy, so removing the row does not change the adapter's own list before
                // setContent.
                List<Walk.WalkData> walkList = new ArrayList<>(adapter.getWalks());
                // position indexes the copy, which matches the adapter's list at the moment of the
                // swipe.
                Walk.WalkData deletedWalk = walkList.get(position);
                List<String> deleteBookedServicesSwiped = persistentDataManager.getBookedCancelledDeletedServiceIdList();
                deleteBookedServicesSwiped.add(deletedWalk.walkId);
                persistentDataManager.saveBookedCancelledDeletedServiceIdList(deleteBookedServicesSwiped);
                // filterAndShowWalks removes the row by position and also drops it by id, since
                // that id is now in the persisted list.
                filterAndShowWalks(walkList, position);
            }
        }
    }

    @Override
    public void onTooEarly() {
        TooEarlyDialog
                .newInstance(getString(R.string.looks_like_you_are_attempting_to_start_too_early))
                .show(getFragmentManager(), "too_early_dialog");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = requireActivity();
        // Clears the state held by BlockPetParentUtil each time the view is created.
        BlockPetParentUtil.INSTANCE.clear();
        chatViewModel = new ViewModelProvider(this).get(WagWalkerChatClientViewModel.class);
        // Scoped to the activity, so other fragments in the same activity share this view model
        // and its data.
        servicesViewModel = new ViewModelProvider(requireActivity()).get(ServicesViewModel.class);
        // The live data is set up before observeChatLiveData, which only subscribes when
        // getStartChatLiveData is non-null.
        chatViewModel.setWagWalkerChatClientLiveData(restApiClient, sessionManager);
        // Passing true forces sendRequest, so each new view fetches fresh data instead of reusing
        // contentManager.walks.
        loadBookedWalks(true);
        observeChatLiveData();
        // Runs after servicesViewModel is assigned, since observeServices reads it.
        startObserving();
    }

    /**
     * When content has been loaded
     */
    protected void populateContent() {
        // Builds the list to show from contentManager.walks, treating a null schedule as empty.
        ArrayList<Walk.WalkData> filteredWalksList = new ArrayList<>();
        List<Walk.WalkData> walks = contentManager.walks != null ? contentManager.walks : new ArrayList<>();
        Calendar newCal = Calendar.getInstance();
        newCal.add(Calendar.DATE, -1);
        //filter the walks to list only walks with with reports card not yet submitted.
        //don't double book walks -- Only one sitting day with the same walk id
        for (Walk.WalkData walkData : walks) {
            // Only walks whose report card is not yet submitted are kept.
            if (walkData.isReportCardSubmitted == 0) {
                // Sitting and boarding entries are added only once per walkId; for example, three
                // days of one boarding id plus one dog walk give two rows. Other types are added
                // without deduplication.
                if (walkData.walkTypeId == TaskType.SITTING.getId() || walkData.walkTypeId == TaskType.BOARDING.getId()) {
                    if (filteredWalksList.isEmpty()) {
                        filteredWalksList.add(walkData);
                    } else {
                        boolean addToList = true;
                        for (Walk.WalkData added : filteredWalksList) {

                            if (added.walkId.matches(walkData.walkId)) {
                                addToList = false;
                            }
                        }
                        if (addToList) {
                            filteredWalksList.add(walkData);
                        }
                    }
                } else {
                    filteredWalksList.add(walkData);
                }
            }
        }

        // The empty view is toggled first; initAdapter then updates the adapter only for a
        // non-empty list.
        toggleEmptyView(filteredWalksList);
        initAdapter(filteredWalksList);
        // Re-enables the pull-to-refresh that onCreateView disabled.
        refreshDisabled = false;
    }

    /**
     * Resubmit the report card for the provided walk id
     *
     * @param walkId the walk ID with which you wish to resubmit
     */
    @Override
    public void resubmitReportCard(String walkId) {
        // The response goes to reportCardListener, which also reads walkData from the last tap.
        apiClient.getReportCardResubmission(walkId, reportCardListener);
    }

    /**
     * Toggles the on-screen empty message based on given walks
     *
     * @param walks the walks
     */
    protected void toggleEmptyView(@Nullable List<Walk.WalkData> walks) {
        // Any load result ends the wait dialog first.
        hideWaitDialog();
        if (emptyView != null) {
            // A null list counts as non-empty here and hides the empty view; the adapter's loading
            // view is hidden only in the empty case.
            if (walks != null && walks.isEmpty()) {
                if (adapter != null && adapter.getLoading() != null) {
                    adapter.getLoading().setVisibility(View.GONE);
                }
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private void startObserving() {
        observeServices();
    }

    private void observeServices() {
        // Observers are tied to the view lifecycle, so they stop at onDestroyView and are
        // registered again by the next onViewCreated.
        servicesViewModel.getServicesErrorLiveData().observe(getViewLifecycleOwner(), this::onServicesError);
        servicesViewModel.getReadyForRefreshLiveData().observe(getViewLifecycleOwner(), this::onReadyForRefresh);
        servicesViewModel.getServicesLiveData().observe(getViewLifecycleOwner(), this::onServicesLoaded);
    }

    private void onServicesLoaded(Walks walksResponse) {
        // update servicesViewModel results
        final List<Walk.WalkData> walkList = walksResponse.walks;
        // contentManager is updated from the response before populateContent reads
        // contentManager.walks.
        contentManager.buildSchedule(walkList);
        populateContent();
    }

    private void onReadyForRefresh(Boolean isReady) {
        // The Boolean is unboxed, so only true marks the request as received.
        if (isReady) {
            requestReceived();
        }
    }

    private void onServicesError(Boolean hasError) {
        if (hasError) {
            hideWaitDialog();
            // The failed fetch is over, so a pull may retry it.
            requestReceived();
            showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.retry, "1030-2")
            );
        }
    }

    private void observeChatLiveData() {
        // Subscribes only if the live data exists; otherwise start-chat results are not handled by
        // this fragment.
        if (chatViewModel.getStartChatLiveData() != null) {
            chatViewModel.getStartChatLiveData().observe(getViewLifecycleOwner(), this::onStartChatResponse);
        }
    }

    private void onStartChatResponse(StartChatResponse startChatResponse) {
        hideWaitDialog();
        // A null response, a non-empty message or a missing channel counts as failure; a dialog
        // appears only when the live data holds an error.
        if (startChatResponse == null || !TextUtils.isEmpty(startChatResponse.getMessage()) || startChatResponse.getChatChannel() == null) {
            if (chatViewModel.getStartChatLiveData().getError() != null) {
                // The forced-close error, matched by its exact text, gets the chat-ended dialog;
                // any other error is logged and gets the chat-unavailable dialog.
                if ((chatViewModel.getStartChatLiveData().getError().toString()).equals("Chat channel could not be created because it is in a forced close state")) {
                    showErrorAlertDialog(
                            getString(R.string.chat_ended),
                            getString(R.string.chat_help_section),
                            BookedWalksFragment::dismissChatEndedDialog
                    );
                } else {
                    Timber.i(String.format("start chat error:%s", chatViewModel.getStartChatLiveData().getError().toString()));
                    showErrorAlertDialog(
                            getString(R.string.chat_unavailable),
                            getString(R.string.chat_customer_help),
                            BookedWalksFragment::dismissChatUnavailableDialog
                    );
                }
            }
            return;
        }
        chatChannelId = startChatResponse.getChatChannel().getChannelId();
        DogsItem dog = null;
        List<DogsItem> dogsItemx = startChatResponse.getChatChannel().getDogs();
        if (dogsItemx != null && !dogsItemx.isEmpty()) {
            // Only the first dog is passed to the chat; with no dogs it stays null.
            dog = dogsItemx.get(0);
        }

        String walkTypeDescription = startChatResponse.getChatChannel().getWalkTypeDescription();
        // A missing active flag defaults to true, and a missing type description becomes an empty
        // string.
        Boolean isActiveChat = startChatResponse.getChatChannel().getActiveChat() != null ? startChatResponse.getChatChannel().getActiveChat() : true;
        if (walkTypeDescription == null) {
            walkTypeDescription = "";
        }
        ChatMessageActivity.launchChat(
                activity,
                chatChannelId,
                startChatResponse.getChatChannel().getOwnerId(),
                startChatResponse.getChatChannel().getOwnerName(),
                dog,
                startChatResponse.getChatChannel().getWalkStatus(),
                walkTypeDescription,
                String.valueOf(startChatResponse.getChatChannel().getWalkId()),
                String.valueOf(startChatResponse.getChatChannel().getWalkTypeId()),
                isActiveChat,
                String.valueOf(startChatResponse.getChatChannel().getReportingId())
        );
    }

    /**
     * Fetches when there is no schedule yet or when the flag forces it; otherwise redraws from
     * contentManager.
     */
    private void loadBookedWalks(boolean viewModelError) {
        if (contentManager.walks == null || viewModelError) {
            sendRequest();
        } else {
            populateContent();
        }
    }

    /**
     * Both dialog callbacks only dismiss; as static methods they capture no fragment reference.
     */
    private static void dismissChatEndedDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    private static void dismissChatUnavailableDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    /**
     * The disposable from doOnSubscribe is not used; the method only shows the progress dialog.
     */
    private void showWaitDialog(Disposable d) {
        showProgressDialog(R.string.wait);
    }

    private void handleWalkInfoLoaded(BookedType walkTypeId, View view, Walk.WalkData walkData, Walk walk) {
        hideWaitDialog();
        // Missing walkData shows the error dialog; a boarding whose pickup flag is neither 0 nor 1
        // does nothing beyond hiding the dialog.
        if (walk.walkData != null) {
            if (isBoardingWithoutPickup(walkTypeId, walk)) {
                // isOvernight is the value last stored by checkForWalkInProgress.
                startActivity(OvernightActivity.createIntent(
                        activity, walk.walkData.walkId, isOvernight));
            } else if (isBoardingWithPickup(walkTypeId, walk)) {
                // Passes the originally tapped walkData to the adapter, not the freshly loaded
                // walk.
                adapter.handleWalkerAdapterClick(view, walkTypeId, walkData, view.getContext());
            }
        } else {
            showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "retrieve walk info")
            );
        }
    }

    private void onWalkInfoError(Throwable e) {
        hideWaitDialog();
        Timber.e(e);
        showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "retrieve walk info")
        );
    }

    /**
     * Chains three requests: startWalk, then getWalk for the owner id, then startChat, whose
     * result arrives in onStartChatResponse.
     */
    private void startWalkAndChat(View view, String walkId, BookedType walkTypeId) {
        showProgressDialog(R.string.wait);
        restApiClient.startWalk(walkId, new RequestListener() {
            @Override
            public void onError(Object data) {
                if (isDying()) {
                    return;
                }
                hideWaitDialog();
                if (data != null) {
                    Timber.d(data.toString());
                }
                showErrorAlertDialog(
                        getString(R.string.error_title),
                        getString(R.string.error_body, "start walk")
                );
            }

            @Override
            public void onSuccess(Object data) {
                // The walk is reloaded after starting so its ownerId can be read.
                restApiClient.getWalk(walkId, new RequestListener() {
                    @Override
                    public void onError(Object data) {
                        if (isDying()) {
                            return;
                        }
                        hideWaitDialog();
                        if (data != null) {
                            Timber.d(data.toString());
                        }
                        showErrorAlertDialog(
                                getString(R.string.error_title),
                                getString(R.string.error_body, "start walk")
                        );
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (isDying()) {
                            return;
                        }
                        hideWaitDialog();
                        Walk walk = (Walk) data;
                        if (walk != null && walk.walkData != null && walk.walkData.ownerId != null) {
                            // The dialog is shown again for the chat request; onStartChatResponse
                            // hides it.
                            showProgressDialog(R.string.wait);
                            chatViewModel.getStartChatLiveData().startChat(walk.walkData.ownerId, walkTypeId.getId());
                        } else {
                            showErrorAlertDialog(
                                    getString(R.string.error_title),
                                    getString(R.string.error_body, "start walk")
                            );
                        }
                    }
                });
            }
        });
    }

    /**
     * Removes the row at position when one is given and in range, drops walks whose ids are in the
     * persisted deleted list, and puts current walks first; an empty input leaves the adapter
     * unchanged.
     */
    private void filterAndShowWalks(List<Walk.WalkData> walkList, @Nullable Integer position) {
        if (!walkList.isEmpty()) {
            if (position != null && position < walkList.size()) {
                walkList.remove((int) position);
            }
            List<Walk.WalkData> updatedWalkList = new ArrayList<>();
            List<Walk.WalkData> ongoingActiveWalks = new ArrayList<>();
            List<Walk.WalkData> nonCurrentWalks = new ArrayList<>();
            final List<String> deleteBookedServicesSwiped = this.persistentDataManager.getBookedCancelledDeletedServiceIdList();
            for (Walk.WalkData walk : walkList) {
                if (!deleteBookedServicesSwiped.contains(walk.walkId)) {
                    // Current means started, not cancelled and not completed, and VET_QA always
                    // counts as current; for example, [A scheduled, B started, C VET_QA] becomes
                    // [B, C, A], each group keeping its original order.
                    boolean setAsCurrent = walk.isStarted == 1 && walk.isCancelled != 1 && walk.isCompleted != 1;
                    if (walk.walkTypeId == BookedType.VET_QA.getId()) {
                        setAsCurrent = true;
                    }
                    if (setAsCurrent) {
                        ongoingActiveWalks.add(walk);
                    } else {
                        nonCurrentWalks.add(walk);
                    }
                }
            }
            updatedWalkList.addAll(ongoingActiveWalks);
            updatedWalkList.addAll(nonCurrentWalks);
            adapter.setContent(updatedWalkList);
            // notifyDataSetChanged redraws every row after the content is replaced.
            adapter.notifyDataSetChanged();
            toggleEmptyView(updatedWalkList);
        }
    }
}
