package com.galtara.walker.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import markers.DogMarkerTarget;

import com.bumptech.glide.request.transition.Transition;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.galtara.walker.Application;
import com.galtara.walker.R;
import com.galtara.walker.databinding.ActivityWalkBinding;
import com.galtara.walker.event.Events;
import com.galtara.walker.gps.LocationViewModel;
import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.manager.SplitClientManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.model.ContactInfo;
import com.galtara.walker.model.EndServiceEarlyReasonsResponse;
import com.galtara.walker.model.Extension;
import com.galtara.walker.model.HomeAccess;
import com.galtara.walker.model.LiveWalkPeePooObject;
import com.galtara.walker.model.Location;
import com.galtara.walker.model.Note;
import com.galtara.walker.model.PinDrop;
import com.galtara.walker.model.Resume;
import com.galtara.walker.model.ServiceExtensionDisplayedForService;
import com.galtara.walker.model.Sitting;
import com.galtara.walker.model.Walk;
import com.galtara.walker.model.WalkInProgress;
import com.galtara.walker.model.WalkNotes;
import com.galtara.walker.model.chat.DogsItem;
import com.galtara.walker.model.chat.StartChatResponse;
import com.galtara.walker.model.chat.viewmodel.WagWalkerChatClientViewModel;
import com.galtara.walker.model.location.InProgressLocation;
import com.galtara.walker.model.serviceextension.ServiceExtensionItems;
import com.galtara.walker.model.serviceextension.ServiceExtensionResponse;
import com.galtara.walker.model.serviceextension.ServiceExtensionUpdateRequest;
import com.galtara.walker.model.viewmodel.EndServiceEarlyViewModel;
import com.galtara.walker.model.viewmodel.EndServiceEarlyViewModelFactory;
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadUrlRequest;
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadViewModel;
import com.galtara.walker.model.viewmodel.service.extension.ServiceExtensionViewModel;
import com.galtara.walker.model.viewmodel.service.extension.ServiceExtensionViewModelFactory;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.ui.chat.ChatMessageActivity;
import com.galtara.walker.ui.component.WalkDistanceProgressBar;
import com.galtara.walker.ui.component.WalkTimeProgressBar;
import com.galtara.walker.ui.fragment.EmergencyContactWelcomeFragment;
import com.galtara.walker.ui.fragment.EndWalkEarlyFragment;
import com.galtara.walker.ui.fragment.ExplanationDialogFragment;
import com.galtara.walker.ui.fragment.LiveWalkPeePoopBottomSheet;
import com.galtara.walker.ui.fragment.LockBoxPhotoActivity;
import com.galtara.walker.ui.fragment.WalkDistanceRequestDialogFragment;
import com.galtara.walker.ui.fragment.serviceextension.ServiceExtensionBottomSheet;
import com.galtara.walker.util.ActionBarUtils;
import com.galtara.walker.util.BitmapUtil;
import com.galtara.walker.util.BundleUtil;
import com.galtara.walker.util.FeatureLoggingSource;
import com.galtara.walker.util.FileUtil;
import com.galtara.walker.util.FirebaseCrashUtil;
import com.galtara.walker.util.NewRelicErrorLogger;
import com.galtara.walker.util.NotificationManager;
import com.galtara.walker.util.NumberUtil;
import com.galtara.walker.util.ServiceExtensionUtilsKt;
import com.galtara.walker.util.SpecialtyServicesMapperUtilKt;
import com.galtara.walker.util.WagHelpUtilKt;
import com.galtara.walker.view.activity.BaseBookedActivity;
import com.galtara.walker.view.activity.DogProfileDetailActivity;
import com.galtara.walker.view.activity.NotesAccessActivity;
import com.galtara.walker.view_model.BookedType;
import com.galtara.walker.view_model.BookedTypeKt;
import com.galtara.walker.view_model.TaskType;

import de.greenrobot.event.EventBus;

import org.parceler.Parcels;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;
import app.image.ViewExtensions;

import kotlin.Pair;

/**
 * Screen for one booked service, from arrival through the walk, until it ends. It keeps the map,
 * the walker's route, the pee and poo pins, the notes and access panels, chat, video upload and
 * service-extension prompts. The walk being shown is identified by walkId, read from the launch
 * intent in onCreate and replaced by the "walk_id" extra when a video result comes back.
 */
public class WalkActivity extends BaseBookedActivity implements OnMapReadyCallback,
        ExplanationDialogFragment.ExplanationDialogListener, EmergencyContactWelcomeFragment.OnOkGotItClicked, EndWalkEarlyFragment.OnWalkEndEarlyListener, LiveWalkPeePoopBottomSheet.PeePooBottomSheetInterface, Application.ForegroundChangeListener, ServiceExtensionBottomSheet.ServiceExtensionClickListener {

    public static final String
            BUNDLE_WALK_TYPE_ID = "WALK_TYPE_ID",
            BUNDLE_WALK_ID = "WALK_ID",
            WALK_ACTIVITY = "WalkActivity";

    @Inject
    protected ContentManager contentManager;

    /**
     * Posts the 30-second in-progress poll. onDestroy removes it.
     */
    final Handler handler = new Handler();
    WagEventsManager eventsManager;

    private MapFragment mapFragment;
    private GoogleMap googleMap;
    private int polylineColor;

    //status bar
    private TextView mapAddressView, distanceView, timeView, statusDistanceView, statusTimeView, etaTimer, addonsTextView;
    private boolean fabsOpen = false;

    //notes views
    private boolean fabRotated = false;
    private View notesLayout, wagcamOverlay, lockNotesLayout, selectedView;
    private TextView notesText, lockNotesText, lockNotesTextView, walkNotesTextView, lockboxUrlView;
    private TextView notesTipsEmpty, notesTipsParking, notesTipsAccess, notesTipsTriggers, notesTipsGeneral;
    private View notesTipsContainer;

    //walk bottom controls
    private ConstraintLayout liveWalkControlLayout, whileWalkingControlLayout, rootLayout;
    private Button statusButton, walkStateButton;
    private CoordinatorLayout snackbarLayout, extensionSnackbarLayout;

    /**
     * Starts as ARRIVED, and initMapAndUi moves it to MEET or ARRIVING. It drives which control
     * layout is visible.
     */
    private Walk.ServiceState serviceState = Walk.ServiceState.ARRIVED;
    //FAB while walking
    private FloatingActionButton cameraFab, pooFab, peeFab, liveChatFab, liveEmergencyCallFab,
            plusFab, whileWalkingCameraFab, whileWalkingPooFab, whileWalkingPeeFab, whileWalkingMoreFab,
            whileWalkingWalkNoteFab, whileWalkingAccessInfoFab, whileWalkingChatFab, whileWalkingVideoFab;
    FloatingActionButton whileWalkingEmergencyCallFab;

    //walk stats display
    private WalkDistanceProgressBar distanceProgressBar;
    private WalkTimeProgressBar scoreProgressBar;
    private LinearLayout etaLayout, statsDistanceContainer, distanceLayout;
    private ConstraintLayout serviceExtensionBanner, warningBanner, legacyWalkStats;
    private FrameLayout statusFrameLayout;

    //live data models
    private EndServiceEarlyViewModel endServiceEarlyViewModel;
    private MediaUploadViewModel mediaUploadViewModel;
    private WagWalkerChatClientViewModel chatViewModel;

    private ServiceExtensionViewModel serviceExtensionViewModel;
    private List serviceExtensions;
    private ServiceExtensionUpdateRequest updateRequest = new ServiceExtensionUpdateRequest();
    private String serviceUuid = "";
    private String serviceEditUuid = "";
    private String serviceName = "";
    private String serviceDescription = "";

    /**
     * Holds the last distance reported, passed on to the end check and the report card.
     */
    private String distanceString = "0.0";
    private String walkId;
    private ActivityWalkBinding binding;
    private int walkTypeId;
    private Marker marker;
    private Walk currentWalk;
    private Menu menu;

    private LatLng homeLatLng;
    private LatLng currentLatLng;
    /**
     * Live segments are drawn only for row ids above this value.
     */
    private int lastLocationId = 0;

    private String lockboxInfo;
    private String ownerPhone;
    private String photoUrl;
    private String addonTags;
    private String endReason = "";
    private Boolean chatEnabled = Boolean.FALSE;

    private String videoFilePath;
    private String thumbnailFilePath;
    private Double videoLatitude;
    private Double videoLongitude;
    private int videoDuration;

    private Runnable locationRunnable;
    private boolean locationFlowObserved;
    private EndServiceEarlyReasonsResponse endEarlyReasons;

    private long walkDurationMs = 0L;
    private long extendedDurationMs = 0L;
    private long remainingDurationMs = 0L;

    /**
     * Set as permission, location, marker and end results arrive. They gate tracking, camera and
     * clicks.
     */
    private boolean locationReady, locationEnabled, walkStarted, walkEnded;
    private ServiceExtensionBottomSheet serviceExtensionBottomSheet;

    private final View.OnClickListener onAddressClick = view -> {
        openMapsNavigation();
    };

    private final View.OnClickListener onLockPhotoClick = view -> {
        Bundle bundle = new Bundle();
        bundle.putString("url", photoUrl);
        navigationManager.startActivity(WalkActivity.this, LockBoxPhotoActivity.class, bundle);
    };

    private final View.OnClickListener onWalkNotesClick = v -> {
        onNotesIconClick(v);
    };

    private final View.OnClickListener onAccessNotesClick = v -> {
        onAccessIconClick(v);
    };

    private final View.OnClickListener onCameraFabClick = view -> {
        launchCameraFlow();
    };

    private final View.OnClickListener onPhotoFabClick = view -> {
        requestCameraOrLaunch();
    };

    private final View.OnClickListener onVideoFabClick = view -> {
        requestCameraOrLaunch();
    };

    private final GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            // On dog marker click start Dog Activity
            WalkActivity walkActivity = WalkActivity.this;
            // Opens the dog profile for every dog on the walk. Returning true consumes the click,
            // so the map's default marker behaviour does not run.
            walkActivity.startActivity(DogProfileDetailActivity.createIntent(walkActivity, currentWalk.walkData.dogList));
            return true;
        }
    };

    private final RequestListener startWalkListener = new RequestListener() {
        @Override
        public void onError(Object object) {
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            updateServiceState(Walk.ServiceState.READY);
            // A String error carries a message for the walker, so it is shown as a toast and the
            // screen closes. Any other error keeps the walker on the screen in READY with a retry
            // dialog.
            if (object instanceof String) {
                showToast((String) object);
                finish();
            } else {
                Timber.e("Start Walk error: %s", object);
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "start walk"));
            }
        }

        @Override
        public void onSuccess(Object response) {
            if (isDying()) {
                return;
            }
            //check for extensions
            displayAddonsInProgressService();
            resetExtendedDuration();

            fetchServiceExtensions(walkId);
            Timber.d("start walk get service extensions");

            Timber.d("startRequestListener walkMenu %s", menu == null);
            Timber.d("startRequestListener locationEnabled " + locationEnabled + " locationReady " + locationReady);

            dismissProgressDialog();
            // The walk is marked WALKING before tracking starts. Without location permission,
            // checkLocationServices asks for it, and onRequestPermissionsResult continues in START
            // mode.
            updateServiceState(Walk.ServiceState.WALKING);
            if (locationEnabled) {
                startService();
            } else {
                checkLocationServices(true);
            }
            hideBanner(warningBanner);
            etaLayout.setVisibility(View.GONE);
        }
    };

    private final RequestListener endWalkListener = new RequestListener() {
        @Override
        public void onError(Object error) {
            if (isDying()) {
                return;
            }

            dismissProgressDialog();
            showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.error_body, "end walk"));
        }

        @Override
        public void onSuccess(Object response) {
            if (isDying()) {
                return;
            }

            dismissProgressDialog();
            // MEET services end through this listener. The walk is removed from the content
            // manager and the screen closes without the report card.
            contentManager.removeWalk(walkId);
            finish();
        }
    };

    public RequestListener endRequestListener = new RequestListener() {
        @Override
        public void onError(Object error) {
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.error_body, "end walk"));
        }

        @Override
        public void onSuccess(Object response) {
            // walkEnded is set before the dying check, so location events that arrive while the
            // screen closes no longer draw route lines.
            walkEnded = true;
            resetExtendedDuration();
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            continueFinishWalk();
        }
    };

    private final RequestListener resumeWalkListener = new RequestListener() {
        @Override
        public void onError(Object object) {
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            Timber.e("Request error: %s", object);
            showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.error_body, "resume walk"));
        }

        @Override
        public void onSuccess(Object response) {
            if (isDying()) {
                return;
            }
            Resume resume = (Resume) response;
            updateDistanceTime(NumberUtil.distanceToString(resume.distance),
                    String.valueOf(TimeUnit.SECONDS.toMinutes(resume.time)));
            // Replays the stored route and pins from the server, then restarts location tracking.
            // Pins whose type is neither "poo" nor "pee" are skipped.
            for (Location location : resume.locationdata) {
                handleBackgroundLocation(location.latitude, location.longitude, true);
            }
            for (PinDrop drop : resume.annotationdata) {
                // String.matches needs the whole pin type to equal the pattern, so "poo" matches
                // only the exact value.
                if (drop.pinType.matches("poo")) {
                    addIconMarker(new LatLng(drop.latitude, drop.longitude), R.drawable.ic_icon_poo_pin);
                    continue;
                }
                if (drop.pinType.matches("pee")) {
                    addIconMarker(new LatLng(drop.latitude, drop.longitude), R.drawable.ic_icon_pee_pin);
                }
            }
            if (locationReady) {
                startService();
            } else {
                checkLocationServices(true);
            }
            dismissProgressDialog();
            updateServiceState(Walk.ServiceState.WALKING);
            // A walk_end extra in the launch intent asks for the end-walk check as soon as the
            // walk has resumed.
            if (getIntent().getBooleanExtra("walk_end", false)) {
                checkWalkEnd(currentWalk, distanceString, currentTime, endRequestListener, endEarlyReasons);
            }
        }
    };

    private final RequestListener walkInfoListener = new RequestListener() {

        @Override
        public void onSuccess(Object object) {
            if (isDying()) {
                return;
            }

            currentWalk = (Walk) object;

            if (currentWalk == null || currentWalk.walkData == null || currentWalk.walkData.dog == null) {
                FirebaseCrashUtil.log("Null data; walk: " + walkId + " user: " + sessionManager.getWalker().id);
                showErrorAlertDialog(getString(R.string.error_title),
                        getString(R.string.error_body, "retrieve walk info"));
                return;
            }
            walkTypeId = currentWalk.walkData.walkTypeId;

            displayAddonsInProgressService();
            // walkDurationMs stays 0 only until the first successful fetch. Later fetches, such as
            // the one in every onResume, leave the duration and any extension display as they are.
            if (walkDurationMs == 0L) {
                loadExtendedDuration();
                setupWalkTimeDisplay();
                Timber.d("walk duration:%s", walkDurationMs);
            }

            apiClient.getAccessInfo(currentWalk.walkData.walkId, accessInfoListener);

            if (currentWalk.walkData.isAppChatCapble != null && currentWalk.walkData.isAppChatCapble) {
                liveChatFab.setImageResource(R.drawable.states_message);
            } else {
                liveChatFab.setImageResource(R.drawable.states_phone);
            }

            if (currentWalk.walkData != null && currentWalk.walkData.isStarted == 1 && currentWalk.walkData.isCompleted == 0) {
                hideBanner(warningBanner);
                etaLayout.setVisibility(View.GONE);
                // The location view model is created on the first fetch of an in-progress walk.
                // Later fetches only start the service if it is not running.
                if (locationViewModel == null) {
                    initLocationViewModel();
                    //If the walk is in progress and not completed, make sure we start observing the location and DB.
                    startLocationIfNotRunning();
                } else {
                    //If the walk is in progress and not completed, make sure we start observing the location and DB.
                    startLocationIfNotRunning();
                }
            }

            //the walk is already completed, so leave this screen
            if (currentWalk.walkData != null && currentWalk.walkData.isCompleted == 1) {
                // A completed walk stops tracking and closes the screen. Everything after this
                // line still runs for the same response.
                stopLocationUpdates();
                finish();
            }

            if (currentWalk.walkData != null && currentWalk.walkData.ownerId != null && !currentWalk.walkData.ownerId.isEmpty()) {
                apiClient.getWalkNotes(currentWalk.walkData.ownerId, notesListener);
            }

            int dogInfoStringResId;
            // All three drop-in types share the drop-in title and hide the status frame.
            if (currentWalk.walkData.walkTypeId == BookedType.DROP_IN.getId() || currentWalk.walkData.walkTypeId == BookedType.DELUXE_DROP_IN.getId() || currentWalk.walkData.walkTypeId == BookedType.WAG_DROP_IN.getId()) {
                setTitle(R.string.dropInMapTitle);
                statusFrameLayout.setVisibility(View.GONE);
                dogInfoStringResId = R.string.dropInMapInfoTitle;
            } else {
                dogInfoStringResId = R.string.pickup_location_info;
            }
            if (currentWalk != null) {
                showDefaultDistanceDialog();
            }
            // The address is inserted into an HTML string resource, so markup in the resource is
            // rendered.
            mapAddressView.setText(Html.fromHtml(getString(dogInfoStringResId, currentWalk.walkData.getAddress())));
            double latitude = currentWalk.walkData.owner.latitude;
            double longitude = currentWalk.walkData.owner.longitude;
            homeLatLng = new LatLng(latitude, longitude);

            addIconMarker(homeLatLng, R.drawable.ic_home_pin);

            // The dog marker is built once per screen. onDestroy clears it.
            if (marker == null) {
                loadDogMarker(dogMarkerTarget, currentWalk);
            }

            if (currentWalk != null && currentWalk.walkData != null && currentWalk.walkData.isAppChatCapble != null) {
                chatEnabled = currentWalk.walkData.isAppChatCapble;
            }

            initWalkIdentifiers();
            observeLocationDb();

            // The chat view model is set up only for chat-capable walks, once; later walk fetches
            // keep the same observer.
            if (chatEnabled && chatViewModel == null) {
                chatViewModel = new ViewModelProvider(WalkActivity.this).get(WagWalkerChatClientViewModel.class);
                chatViewModel.setWagWalkerChatClientLiveData(apiClient, sessionManager);
                chatViewModel.getStartChatLiveData().observe(WalkActivity.this,
                        (Observer<StartChatResponse>) chatResponse -> {
                            handleChatResponse(chatResponse);
                        });
            }
        }

        // The progress dialog is dismissed for every response. A null response shows an error. A
        // null channel id or a response without dogs does nothing. A missing active flag counts as
        // active, and only the first dog is passed to chat.
        private void handleChatResponse(StartChatResponse response) {
            String chatChannelId = response == null ? null : response.getChatChannel().getChannelId();
            Timber.i("chat response:%s", chatChannelId);
            dismissProgressDialog();
            if (response != null) {
                final String channelId = response.getChatChannel().getChannelId();
                if (channelId != null) {
                    List<DogsItem> dogs = response.getChatChannel().getDogs();
                    if (dogs == null || dogs.isEmpty()) {
                        return;
                    }
                    DogsItem dogInfo = dogs.get(0);
                    String walkTypeDescription = response.getChatChannel().getWalkTypeDescription() == null ? "" : response.getChatChannel().getWalkTypeDescription();
                    boolean isChatActiveFlag = response.getChatChannel().getActiveChat() != null ? response.getChatChannel().getActiveChat().booleanValue() : true;
                    ChatMessageActivity.launchChat(WalkActivity.this, channelId, response.getChatChannel().getOwnerId(), response.getChatChannel().getOwnerName(), dogInfo, response.getChatChannel().getWalkStatus(), walkTypeDescription, String.valueOf(response.getChatChannel().getWalkId()), String.valueOf(response.getChatChannel().getWalkTypeId()), isChatActiveFlag, String.valueOf(response.getChatChannel().getReportingId()));
                }
            } else {
                showErrorAlertDialog(getString(R.string.error_title),
                        getString(R.string.error_body, "initiate chat"));
            }
        }

        // Does nothing until the location view model exists.
        private void startLocationIfNotRunning() {
            if (locationViewModel != null && !locationViewModel.isLocationServiceRunning()) {
                startService();
            }
        }

        @Override
        public void onError(Object object) {
            Timber.e("Request error: %s", object);
            showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.error_body, "retrieve walk info"));
        }
    };

    /**
     * Notes are grouped by tag into parking, access, triggers and general lists, each line
     * starting with a bullet. Notes with any other tag are not shown.
     */
    private final RequestListener notesListener = new RequestListener() {
        @Override
        public void onSuccess(Object response) {
            WalkNotes notes = (WalkNotes) response;
            if (notes != null && notes.notes != null) {
                // An empty list shows the empty hint and leaves the tips container as it was.
                if (notes.notes.isEmpty()) {
                    notesTipsEmpty.setVisibility(View.VISIBLE);
                } else {
                    notesTipsEmpty.setVisibility(View.GONE);
                    notesTipsContainer.setVisibility(View.VISIBLE);

                    StringBuilder parkingBuilder = new StringBuilder();
                    StringBuilder accessBuilder = new StringBuilder();
                    StringBuilder triggersBuilder = new StringBuilder();
                    StringBuilder generalBuilder = new StringBuilder();

                    for (Note n : notes.notes) {
                        // A tag matches either the translated label or the lowercase English word,
                        // so both server spellings are accepted.
                        if (n.attributes.tag.matches(getString(R.string.parking)) || n.attributes.tag.toLowerCase().matches("parking")) {
                            parkingBuilder.append("\u2022 " + n.content + "\n");
                        } else if (n.attributes.tag.matches(getString(R.string.access)) || n.attributes.tag.toLowerCase().matches("access")) {
                            accessBuilder.append("\u2022 " + n.content + "\n");
                        } else if (n.attributes.tag.matches(getString(R.string.triggers)) || n.attributes.tag.toLowerCase().matches("triggers")) {
                            triggersBuilder.append("\u2022 " + n.content + "\n");
                        } else if (n.attributes.tag.matches(getString(R.string.general)) || n.attributes.tag.toLowerCase().matches("general")) {
                            generalBuilder.append("\u2022 " + n.content + "\n");
                        }
                    }

                    notesTipsParking.setText(parkingBuilder);
                    notesTipsAccess.setText(accessBuilder);
                    notesTipsTriggers.setText(triggersBuilder);
                    notesTipsGeneral.setText(generalBuilder);
                }
            }
        }

        @Override
        public void onError(Object object) {
            Timber.e("Request error: %s", object);
        }
    };

    private final RequestListener ownerContactListener = new RequestListener() {
        @Override
        public void onSuccess(Object response) {
            dismissProgressDialog();
            ContactInfo info = (ContactInfo) response;
            ownerPhone = info.contact;

            showContactOwnerDialog();
        }

        @Override
        public void onError(Object object) {
            Timber.e("Request error: %s", object);
            dismissProgressDialog();
        }
    };

    /**
     * Builds the access text from the walk's key mode, gate code and lockbox info. It also picks
     * up the lockbox photo URL.
     */
    private final RequestListener accessInfoListener = new RequestListener() {

        @Override
        public void onSuccess(Object response) {
            if (isDying()) {
                return;
            }

            HomeAccess homeAccess = (HomeAccess) response;
            if (homeAccess == null) {
                return;
            }

            if (homeAccess.details != null) {
                for (HomeAccess.HomeAccessDetails details : homeAccess.details) {
                    // Only answers under the "Residence:" section are read. If several answers
                    // carry the photo URL, the last one wins.
                    if (details.title.equals("Residence:")) {
                        for (HomeAccess.Answer answer : details.answers) {
                            if (answer.title.equals("lockbox_photo_url")) {
                                photoUrl = answer.value;
                            }
                        }
                    }
                }
            }
            // The lockbox photo link appears only when a URL exists, the feature flag is on and
            // the first key mode is "0".
            if (photoUrl != null && featureFlagsManager.canWalkerSee("services.lockbox_photo_upload.walker.treatment.v2_5") && currentWalk != null && currentWalk.walkData != null && currentWalk.walkData.keyMode.length > 0 && currentWalk.walkData.keyMode[0].matches("0")) {
                lockboxUrlView.setVisibility(View.VISIBLE);
                lockboxUrlView.setOnClickListener(onLockPhotoClick);
            }

            StringBuilder lockboxText = new StringBuilder();

            // Only the first key mode is used. "0" needs a lockbox code to print anything, and
            // "1", "2" and "3" map to the three fixed lines below.
            if (currentWalk != null && currentWalk.walkData != null && currentWalk.walkData.keyMode != null && currentWalk.walkData.keyMode.length > 0) {
                if (currentWalk.walkData.keyMode[0].matches("0") && currentWalk.walkData.lockboxCode != null) {
                    lockboxText.append("\u2022 Key is in Wag Lockbox. ");
                    lockboxText.append("Code: " + currentWalk.walkData.lockboxCode + "\n");
                } else if (currentWalk.walkData.keyMode[0].matches("1")) {
                    lockboxText.append("\u2022 Hidden Key. \n");
                } else if (currentWalk.walkData.keyMode[0].matches("2")) {
                    lockboxText.append("\u2022 Key with Doorman. \n");
                } else if (currentWalk.walkData.keyMode[0].matches("3")) {
                    lockboxText.append("\u2022 Someone will be home. \n");
                }

            }

            //get gate code
            if (currentWalk != null && currentWalk.walkData != null && currentWalk.walkData.gateCode != null &&
                    !currentWalk.walkData.gateCode.isEmpty()) {
                lockboxText.append("\u2022 Gate/Door Code: " + currentWalk.walkData.gateCode + "\n");
            }
            //get other lockbox info
            if (currentWalk != null && currentWalk.walkData != null && currentWalk.walkData.lockboxInfo != null && currentWalk.walkData.lockboxInfo.length() > 0) {
                lockboxText.append("\u2022 " + currentWalk.walkData.lockboxInfo);
            }

            // Kept as a field in addition to the panel text.
            lockboxInfo = lockboxText.toString();
            lockNotesTextView.setText(lockboxText.toString());

        }

        @Override
        public void onError(Object object) {
            showErrorAlertDialog(getString(R.string.error), getString(R.string.retry, "1017-1"));
            Timber.e("Error loading access info");
        }
    };

    /**
     * Builds the dog marker from the loaded image and places it at the walker's position. It then
     * restores the walk state.
     */
    private final DogMarkerTarget dogMarkerTarget = new DogMarkerTarget() {

        @Override
        public void onResourceReady(Object resource, Transition transition) {
            if (isDying()) {
                return;
            }

            View imageContainer = getLayoutInflater().inflate(R.layout.view_marker_with_image, rootLayout, false);
            ImageView dogCountImageView = (ImageView) imageContainer.findViewById(R.id.badgeCountImageView);
            TextView dogCountTextView = (TextView) imageContainer.findViewById(R.id.dogCountTextView);
            // Images that are neither a Bitmap nor a BitmapDrawable leave the layout's default
            // image in place.
            if (resource instanceof Bitmap) {
                ImageView markerImageView = (ImageView) imageContainer.findViewById(R.id.markerImage);
                markerImageView.setImageBitmap((Bitmap) resource);
            } else if (resource instanceof BitmapDrawable) {
                Bitmap drawable = ((BitmapDrawable) resource).getBitmap();
                ImageView markerImageView = (ImageView) imageContainer.findViewById(R.id.markerImage);
                markerImageView.setImageBitmap(drawable);
            }
            if (currentWalk.walkData != null && currentWalk.walkData.dogList != null && currentWalk.walkData.dogList.size() > 1) {
                if (dogCountImageView != null && dogCountTextView != null) {
                    dogCountImageView.setVisibility(View.VISIBLE);
                    dogCountTextView.setVisibility(View.VISIBLE);
                    // The badge counts dogs beyond the first. For example, dogCount 3 shows "+2".
                    dogCountTextView.setText("+" + (currentWalk.walkData.dogCount - 1));
                } else {
                    dogCountImageView.setVisibility(View.GONE);
                    dogCountTextView.setVisibility(View.GONE);
                }
            }
            // currentLatLng may still be null before the first fix. The last position saved in
            // onPause is used then.
            ensureCurrentLocation();
            if (googleMap != null && currentLatLng != null) {
                // The anchor of 0.5, 0.5 centres the image on the position.
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(currentLatLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.fromView(WalkActivity.this, imageContainer)))
                        .anchor(0.5f, 0.5f);
                marker = googleMap.addMarker(markerOptions);
            }
            // Runs even when there is no map to add the marker to.
            resumeWalkState();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            Timber.e("onBitMapFailed: ");
            // A failed or cleared load falls back to the default marker unless the activity is
            // gone.
            if (!isDestroyed()) {
                loadDogMarkerDefault(dogMarkerTarget);
            }

        }
    };

/*===========================LIFECYCLE METHODS=================================================*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        bindClickListeners();
        ActionBarUtils.setupWithToolbar(this, getTitle().toString(), binding.toolbar.getRoot());

        walkId = BundleUtil.getWalkIdFromIntent(getIntent());
        eventsManager = new WagEventsManager(this);

        mediaUploadViewModel = new ViewModelProvider(this).get(MediaUploadViewModel.class);
        ServiceExtensionViewModelFactory factory = new ServiceExtensionViewModelFactory(apiClientKotlin);
        serviceExtensionViewModel = new ViewModelProvider(this, factory).get(ServiceExtensionViewModel.class);
        observeMediaUpload();
        observeServiceExtensionViewModel();
        observeServiceExtensionLiveData();

        Application.getInstance().setForegroundListener(this);

        // A maps initialisation failure is only logged, so the screen still opens.
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            Timber.e(e, e.getLocalizedMessage());
        }

        // Without a signed-in user, the screen shows an error and closes instead of building the
        // map.
        if (sessionManager.getUser(savedInstanceState) == null) {
            handleNoUser();
        } else {
            initMapAndUi();
        }
    }

    private void bindViews() {
        binding = ActivityWalkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityWalkBinding root = binding;
        mapAddressView = root.liveWalkMapAddress;
        statusDistanceView = root.liveWalkStatusDistanceTextView;
        statusTimeView = root.liveWalkStatusTimeTextView;
        distanceView = root.walkDistance;
        timeView = root.walkTime;
        notesLayout = root.walkNotesLayout;
        notesText = root.walkNotesText;
        walkNotesTextView = root.walkNotesTextview;
        lockNotesLayout = root.lockNotesLayout;
        lockNotesText = root.lockNotesText;
        lockNotesTextView = root.lockNotesTextview;
        lockboxUrlView = root.lockNotesLockboxUrl;
        rootLayout = root.walkRoot;
        statusButton = root.liveWalkStatusButton;
        walkStateButton = root.walkState;
        whileWalkingControlLayout = root.whileWalkingControlLayout;
        liveWalkControlLayout = root.liveWalkControlLayout;
        snackbarLayout = root.walkActivitySnackbar;
        extensionSnackbarLayout = root.walkActivityExtensionSnackbar;
        notesTipsEmpty = root.walkNotesTipsEmpty;
        notesTipsContainer = root.walkNotesTipsContainer;
        notesTipsParking = root.walkNotesTipsParking;
        notesTipsAccess = root.walkNotesTipsAccess;
        notesTipsTriggers = root.walkNotesTipsTriggers;
        notesTipsGeneral = root.walkNotesTipsGeneral;
        wagcamOverlay = root.walkActivityWagcamOverlay;
        liveChatFab = root.liveWalkControlChatFab;
        liveEmergencyCallFab = root.liveWalkControlEmergencyCallFab;
        distanceProgressBar = root.walkerDistaceProgressbar;
        statsDistanceContainer = root.walkStatsDistanceContainer;
        scoreProgressBar = root.walkerScoreProgressbar;
        distanceLayout = root.walkDistanceLayout;
        statusFrameLayout = root.liveWalkStatusLayout;
        legacyWalkStats = root.legacyWalkStats;
        plusFab = root.liveWalkControlPlusFab;
        cameraFab = root.liveWalkControlCameraFab;
        pooFab = root.liveWalkControlPooFab;
        peeFab = root.liveWalkControlPeeFab;
        whileWalkingCameraFab = root.whileWalkingControlCameraFab;
        whileWalkingPooFab = root.whileWalkingControlPooFab;
        whileWalkingPeeFab = root.whileWalkingControlPeeFab;
        whileWalkingMoreFab = root.whileWalkingControlMoreFab;
        whileWalkingWalkNoteFab = root.whileWalkingControlWalkNoteFab;
        whileWalkingAccessInfoFab = root.whileWalkingControlAccessInfoFab;
        whileWalkingChatFab = root.whileWalkingControlChatFab;
        whileWalkingEmergencyCallFab = root.whileWalkingControlEmergencyCallFab;
        whileWalkingVideoFab = root.whileWalkingControlVideoFab;
        etaLayout = root.etaLinearLayout;
        etaTimer = root.etaTimer;
        serviceExtensionBanner = root.bannerServiceExtensionLayout;
        warningBanner = root.bannerWarningLayout;
        addonsTextView = root.addonsTextView;
    }

    private void bindClickListeners() {
        binding.liveWalkMapAddress.setOnClickListener(onAddressClick);
        binding.whileWalkingControlCameraFab.setOnClickListener(onCameraFabClick);
        binding.bannerExitImageView.setOnClickListener(this::hideBanner);
        binding.liveWalkControlWalkNoteFab.setOnClickListener(onWalkNotesClick);
        binding.whileWalkingControlWalkNoteFab.setOnClickListener(onWalkNotesClick);
        binding.liveWalkControlAccessInfoFab.setOnClickListener(onAccessNotesClick);
        binding.whileWalkingControlAccessInfoFab.setOnClickListener(onAccessNotesClick);
        binding.liveWalkControlChatFab.setOnClickListener(this::onChatClicked);
        binding.whileWalkingControlChatFab.setOnClickListener(this::onChatClicked);
        binding.liveWalkControlEmergencyCallFab.setOnClickListener(this::onEmergencyCallClick);
        binding.whileWalkingControlEmergencyCallFab.setOnClickListener(this::onEmergencyCallClick);
        binding.liveWalkStatusButton.setOnClickListener(this::onStatusButtonClick);
        binding.walkState.setOnClickListener(this::onWalkStateClick);
        binding.liveWalkControlPeeFab.setOnClickListener(this::onPeeFabClick);
        binding.whileWalkingControlPeeFab.setOnClickListener(this::onPeeWhileWalkingClick);
        binding.liveWalkControlPooFab.setOnClickListener(this::onPooFabClick);
        binding.whileWalkingControlPooFab.setOnClickListener(this::onPooWhileWalkingClick);
        binding.whileWalkingControlCameraFab.setOnClickListener(this::onWhileWalkingCameraClick);
        binding.liveWalkControlCameraFab.setOnClickListener(onPhotoFabClick);
        binding.whileWalkingControlVideoFab.setOnClickListener(onVideoFabClick);
        binding.liveWalkControlPlusFab.setOnClickListener(this::onPlusFabClick);
        binding.whileWalkingControlMoreFab.setOnClickListener(this::onMoreFabClick);
        binding.walkActivityWagcamOverlay.setOnClickListener(this::onWagcamOverlayClick);
        binding.closeNotesButton.setOnClickListener(this::onCloseNotesClick);
        binding.closeAccessNotesButton.setOnClickListener(this::onCloseAccessClick);
    }

    private void onMoreFabClick(View view) {
        toggleWhileWalkingFabs();
    }

    private void onCloseNotesClick(View view) {
        hideNotes();
    }

    private void onCloseAccessClick(View view) {
        hideNotes();
    }

    private void onPlusFabClick(View view) {
        toggleFabs();
    }

    private void onChatDialogClick(Dialog dialog, View view) {
        if (chatEnabled) {
            if (currentWalk != null && currentWalk.walkData != null && !TextUtils.isEmpty(currentWalk.walkData.ownerId)) {
                chatViewModel.getStartChatLiveData().startChat(currentWalk.walkData.ownerId);
            } else if (ownerPhone != null && !ownerPhone.isEmpty()) {
                navigationManager.startComposer(this, ownerPhone);
            }
        } else if (ownerPhone != null && !ownerPhone.isEmpty()) {
            navigationManager.startComposer(this, ownerPhone);
        } else {
            showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.retry, "1017-2"));
        }
        dialog.dismiss();
    }

    private void onCallDialogClick(Dialog dialog, View view) {
        if (ownerPhone != null && !ownerPhone.isEmpty()) {
            navigationManager.startDialer(this, ownerPhone);
        } else {
            showErrorAlertDialog(getString(R.string.error_title),
                    getString(R.string.retry, "1017-3"));
        }
        dialog.dismiss();
    }

    private void onSupportDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
        WagHelpUtilKt.startHelpActivity(this);
    }

    private void onTroubleshootDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
        WagHelpUtilKt.startHelpActivity(this);
    }

    private void onContactDialogDismissed(DialogInterface dialogInterface) {
        liveChatFab.setActivated(false);
    }

    private void showContactOwnerDialog() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contact_owner_support);
        ((TextView) dialog.findViewById(R.id.contact_dialog_text_button))
                .setOnClickListener(view -> onChatDialogClick(dialog, view));
        ((Button) dialog.findViewById(R.id.contact_dialog_call_button))
                .setOnClickListener(view -> onCallDialogClick(dialog, view));
        ((TextView) dialog.findViewById(R.id.contact_dialog_support_button))
                .setOnClickListener(view -> onSupportDialogClick(dialog, view));
        ((TextView) dialog.findViewById(R.id.contact_dialog_troubleshoot_button))
                .setOnClickListener(view -> onTroubleshootDialogClick(dialog, view));
        dialog.setOnDismissListener(this::onContactDialogDismissed);
        dialog.show();
    }

    private void toggleFabs() {
        // rotateFab returns the state it was given, so fabRotated always matches the rotation just
        // started. Open is 135°, closed is 0°.
        fabRotated = rotateFab(plusFab, !fabRotated);

        if (fabRotated) {
            showIn(cameraFab);
            showIn(peeFab);
            showIn(pooFab);
            plusFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#727272")));
        } else {
            showOut(cameraFab);
            showOut(peeFab);
            showOut(pooFab);
            // The open and closed states use different tints.
            plusFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00BF8F")));
        }
    }

    private void toggleWhileWalkingFabs() {
        if (!fabsOpen) {
            // Opening the menu swaps the camera, video, pee and poo fabs for notes, access, chat
            // and emergency fabs. Closing swaps them back.
            whileWalkingMoreFab.setImageResource(R.drawable.ic_close);
            whileWalkingMoreFab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.wagDsmGrey2)));
            showIn(whileWalkingWalkNoteFab);
            showIn(whileWalkingAccessInfoFab);
            showIn(whileWalkingChatFab);
            showIn(whileWalkingEmergencyCallFab);
            showOut(whileWalkingCameraFab);
            showOut(whileWalkingVideoFab);
            showOut(whileWalkingPooFab);
            showOut(whileWalkingPeeFab);
            fabsOpen = true;
        } else {
            whileWalkingMoreFab.setImageResource(R.drawable.ic_more_icon);
            whileWalkingMoreFab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.white)));
            showOut(whileWalkingWalkNoteFab);
            showOut(whileWalkingAccessInfoFab);
            showOut(whileWalkingChatFab);
            showOut(whileWalkingEmergencyCallFab);
            showIn(whileWalkingCameraFab);
            showIn(whileWalkingVideoFab);
            showIn(whileWalkingPooFab);
            showIn(whileWalkingPeeFab);
            fabsOpen = false;
        }
    }

    public static void init(View view) {
        view.setVisibility(View.GONE);
        // Sets the same hidden pose that showOut leaves behind, so showIn can animate from it.
        view.setTranslationY(view.getHeight());
        view.setAlpha(0.0f);
    }

    public static boolean rotateFab(View view, boolean rotate) {
        view.animate().setDuration(200L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        }).rotation(rotate ? 135.0f : 0.0f);
        return rotate;
    }

    /**
     * Fades in over 200 ms while rising by the view's height. A view with height 0 only fades.
     */
    public static void showIn(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        view.setTranslationY(view.getHeight());
        view.animate().setDuration(200L).translationY(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        }).alpha(1.0f).start();
    }

    /**
     * Fades out over 200 ms while dropping by its height. It becomes GONE only when the animation
     * ends.
     */
    public static void showOut(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
        view.setTranslationY(0.0f);
        view.animate().setDuration(200L).translationY(view.getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        }).alpha(0.0f).start();
    }

    /*===========================OVERRIDDEN METHODS=================================================*/

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same walk_end request can arrive while the screen is already open.
        if (intent.getBooleanExtra("walk_end", false)) {
            checkWalkEnd(currentWalk, distanceString, currentTime, endRequestListener, endEarlyReasons);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs first, because the latitude and longitude defaults below read currentLatLng.
        ensureCurrentLocation();
        // Request code 5 is the video screen. Its result replaces walkId and records where and how
        // long the video was.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle info = data.getExtras();
                walkId = info.getString("walk_id");
                videoLatitude = info.getDouble("latitude", currentLatLng.latitude);
                videoLongitude = info.getDouble("longitude", currentLatLng.longitude);
                videoFilePath = info.getString("video_file");
                thumbnailFilePath = info.getString("thumbnail_file");
                videoDuration = info.getInt("duration", 0);
                Timber.d("file path:%s", videoFilePath);
                //need to get the media upload url and start the process to post a video
                if (!displayNetworkErrorIfApplicable()) {
                    // The first step of the upload chain. Later steps are wired in
                    // observeMediaUpload.
                    MediaUploadUrlRequest uploadUrlRequest = new MediaUploadUrlRequest("walk_annotation", "walk-annotation-video");
                    mediaUploadViewModel.getMediaUploadUrl(apiClientKotlin, uploadUrlRequest);
                }
            }
        }

        // Request code 10 is the notes and access screen. Returning clears the highlighted button.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (selectedView != null) {
                selectedView.setActivated(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a lockbox photo fragment if one is present. Only then does it leave
        // the screen.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentByTag("LockBoxPhotoActivity") != null) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept only so it can be logged. No items are inflated.
        this.menu = menu;
        return true;
    }

    @Override
    protected void onDestroy() {
        if (googleMap != null) {
            // The map, callbacks and event bus registration are released here, matching the
            // registration made in onResume.
            googleMap.clear();
        }
        marker = null;
        stopLocationUpdates();
        EventBus.getDefault().unregister(this);
        // Stops the 30-second in-progress poll.
        handler.removeCallbacks(locationRunnable);
        super.onDestroy();
    }

    @Override
    public void onFinishedWithExplanation(String explanation) {
        // Location updates stop before the end request. On success continueFinishWalk opens the
        // report card.
        showProgressDialog(false);
        stopLocationUpdates();
        apiClient.endWalk(currentWalk.walkData.walkId, explanation, endRequestListener);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // The walk is fetched only after googleMap is set, so the home pin and markers have a map
        // to draw on.
        fetchWalk();
        map.setOnMarkerClickListener(markerClickListener);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.setIndoorEnabled(false);
        // Asks only when neither fine nor coarse location is granted. The answer comes back under
        // request code 222.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 222);
        }
    }

    @Override
    public void onOkGotIt(View view) {
        // The welcome is recorded as seen before the distance stats appear, without the request
        // dialog.
        persistentDataManager.setHasVisitedEmergencyWIP();
        showWalkDistanceDialog(false);
    }

    @Override
    public void onNoThanksClicked(String serviceId, String serviceProvideOptionId, int multipleServiceExtensionCount) {
        Timber.d("onNoThanksClicked");
        // Declining this time keeps the ids and shows the banner so the walker can reopen the
        // sheet.
        serviceUuid = serviceId;
        serviceEditUuid = serviceProvideOptionId;
        serviceExtensionBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOptOutClicked(boolean isServiceExtensionEnabled, @NonNull String serviceUuid, @NonNull String serviceEditUuid, int multipleServiceExtensionCount) {
        // Opting out sends "declined" for this extension, or for all of them when several exist.
        // It then flips the stored enable choice.
        this.serviceUuid = serviceUuid;
        this.serviceEditUuid = serviceEditUuid;
        // update API with response i.e. declined
        updateRequest = new ServiceExtensionUpdateRequest();
        updateRequest.setId(sessionManager.getWalker().id);
        updateRequest.setWalkerStatus("declined");
        serviceExtensionViewModel.serviceExtensionsUpdate(serviceUuid, serviceEditUuid, updateRequest);
        // update service extension count
        submitServiceExtensionUpdates(serviceUuid, serviceEditUuid, multipleServiceExtensionCount);
        // update enable choice
        serviceExtensionViewModel.changeEnableOfServiceExtensionsStatus(persistentDataManager.getUserId(), !isServiceExtensionEnabled);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The last known position is saved so ensureCurrentLocation can recover it after the
        // screen is recreated.
        if (currentLatLng != null) {
            persistentDataManager.setInProgressLastKnownLatitudeAndLongitude(currentLatLng);
        }
    }

    @Override
    public void onPinDropped(boolean pee) {
        // Pins go at the current position. They are not stored here, because the bottom sheet
        // already has its own coordinates.
        if (pee) {
            addIconMarker(currentLatLng, R.drawable.ic_icon_pee_pin);
        } else {
            addIconMarker(currentLatLng, R.drawable.ic_icon_poo_pin);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 222) {
            // Only the first result, fine location, decides whether location counts as enabled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationEnabled = true;
                // Tracking is started once location is available only in WALKING or READY. In
                // other states only the position is fetched.
                if (serviceState == Walk.ServiceState.WALKING || serviceState == Walk.ServiceState.READY) {
                    checkLocationServices(true);
                } else {
                    checkLocationServices(false);
                }
            } else {
                locationEnabled = false;
            }
        } else if (requestCode == 111) {
            // The camera permission answer arrives under 111. A refusal only shows a snackbar.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Snackbar snackbar = Snackbar.make(snackbarLayout, "Camera Access required for this feature. Please enable in settings", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.background_purple));
                snackbar.setAction(getString(R.string.OK), view -> dismissCameraSnackbar(snackbar, view));
                snackbar.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchWalk();
        // Registration is checked first because onResume runs many times per instance. The two
        // onEvent methods receive the posted updates.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int etaMins = persistentDataManager.getETAInMin();
        // The ETA row appears only in ARRIVING with a positive stored ETA.
        if (etaMins > 0 && serviceState == Walk.ServiceState.ARRIVING) {
            etaLayout.setVisibility(View.VISIBLE);
            etaTimer.setText(etaMins + " mins");
        } else {
            etaLayout.setVisibility(View.GONE);
        }

        if (serviceState == Walk.ServiceState.WALKING) {
            hideBanner(warningBanner);
            liveWalkControlLayout.setVisibility(View.GONE);
            whileWalkingControlLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The current walker is saved in the state bundle under "user".
        savedInstanceState.putParcelable("user", Parcels.wrap(sessionManager.getWalker()));
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onServiceExtensionClicked(String serviceUuid, String serviceEditUuid, String serviceName, String serviceDescription, int multipleServiceExtensionCount) {
        Timber.d("onServiceExtensionClicked");
        this.serviceUuid = serviceUuid;
        this.serviceEditUuid = serviceEditUuid;
        this.serviceName = serviceName;
        this.serviceDescription = serviceDescription;
        // A new request each time, so onServiceExtensionUpdated sees the status of the latest
        // choice.
        updateRequest = new ServiceExtensionUpdateRequest();
        updateRequest.setId(sessionManager.getWalker().id);
        updateRequest.setWalkerStatus("accepted");
        serviceExtensionViewModel.serviceExtensionsUpdate(serviceUuid, serviceEditUuid, updateRequest);
        serviceExtensionBanner.setVisibility(View.GONE);
        submitServiceExtensionUpdates(serviceUuid, serviceEditUuid, multipleServiceExtensionCount);
    }

    @Override
    public void onTrimMemory(int level) {
        // Under critical memory pressure, tracking stops and the map is cleared without passing
        // the call on. Other levels go to the superclass.
        if (TRIM_MEMORY_RUNNING_CRITICAL == level) {
            stopLocationUpdates();
            if (googleMap != null) {
                googleMap.clear();
            }
        } else {
            super.onTrimMemory(level);
        }
    }

    @Nullable
    public Bitmap resizeMapIcons(@DrawableRes int resId) {
        Bitmap src = BitmapUtil.drawMapMarker(this, resId);
        if (src == null) {
            return null;
        }
        // Halves both sides, rounding down. For example, a 97×96 bitmap becomes 48×48. A null
        // source returns null, and addIconMarker then skips the pin.
        return Bitmap.createScaledBitmap(src, src.getWidth() / 2, src.getHeight() / 2, false);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // For the walk states we have a custom toolbar view, this updates its title.
        TextView titleTextView = (TextView) findViewById(R.id.wagToolbarTitleTextView);
        // The custom toolbar title may be missing, and then only the default title changes.
        if (titleTextView != null) {
            titleTextView.setText(titleId);
        }
    }

    @Override
    public void submitWalkEndReason(String reason) {
        showProgressDialog(false);
        endReason = reason;
        stopLocationUpdates();
        apiClient.endWalk(currentWalk.walkData.walkId, reason, endRequestListener);
        // Clears notification 1000 along with submitting the reason.
        NotificationManager.clearNotification(getApplicationContext(), 1000);
    }

    /**
     * Event bus handler for location updates delivered outside the foreground flow. The route is
     * drawn as a live segment.
     */
    public void onEvent(Events.LocationUpdate event) {
        handleBackgroundLocation(event.latitude, event.longitude, false);
    }

    public void onEvent(Events.WalkUpdate event) {
        Timber.d("push notification time:%s", event.time);
        updateDistanceTime(event.distance, event.time);
    }

    private void onChatClicked(View view) {
        // Chat waits for walkStarted like access info. A pending NOTESSTART state is rolled back
        // to ARRIVING, and an open NOTES state swallows the tap.
        if (!walkStarted) {
            return;
        }

        if (serviceState == Walk.ServiceState.NOTESSTART) {
            updateServiceState(Walk.ServiceState.ARRIVING);
            hideNotesViews();
        } else if (serviceState == Walk.ServiceState.NOTES) {
            return;
        }

        Boolean isAppChatCapble = currentWalk.walkData.isAppChatCapble;
        // With in-app chat the channel is opened through chatViewModel, which exists only when
        // chatEnabled was set from this same flag. Otherwise the owner's contact is fetched, and
        // the contact dialog opens on success.
        if (isAppChatCapble != null && isAppChatCapble) {
            if (chatViewModel.getStartChatLiveData() != null) {
                showProgressDialog();
                chatViewModel.getStartChatLiveData().startChat(currentWalk.walkData.ownerId);
            }
        } else {
            // A second tap on the already-active button closes the panels instead of fetching the
            // contact again.
            if (view.isActivated()) {
                hideNotesViews();
            } else {
                selectView(view);
                showProgressDialog();
                apiClient.getOwnerContactInfo(walkId, ownerContactListener);
            }
        }
    }

    // updating dog walker location if location change upadate map
    private void onForegroundLocationChange(LatLng currentLatLng, LatLng latLng) {
        Timber.d("Foreground location change " + latLng.latitude + " , " + latLng.longitude);
        // Create polyline options.
        if (currentLatLng != null && !currentLatLng.equals(latLng) && googleMap != null) {
            // The live segment runs from the previous point to the new one, and the dog marker
            // follows.
            PolylineOptions options = new PolylineOptions();
            options.add(currentLatLng, latLng);
            if (marker != null) {
                marker.setPosition(latLng);
            }
            List<LatLng> simplified = simplifyPath(options);
            drawPolylines(simplified);
        }
    }

/*===========================CLICK EVENTS=================================================*/

    private void onAccessIconClick(View view) {
        // Release notesText click if walk is not started
        if (!walkStarted) {
            // Access info opens only after resumeWalkState has set walkStarted.
            return;
        }

        // Update notesText click if serviceState is NOTE_START state
        if (serviceState == Walk.ServiceState.NOTESSTART) {
            updateServiceState(Walk.ServiceState.ARRIVING);
            hideNotesViews();
        } else if (serviceState == Walk.ServiceState.NOTES) {
            return;
        }

        // Update notesText click if view is Activated
        if (view.isActivated()) {
            hideNotesViews();
        } else {
            selectView(view);
            openNotesAccess(false);
        }
    }

    private void onStatusButtonClick(View view) {
        updateWalkControls();
    }

    private void onWalkStateClick(View view) {
        updateWalkControls();
    }

    private void onPeeWhileWalkingClick(View view) {
        showPeeSheet();
    }

    private void onPooWhileWalkingClick(View view) {
        showPooSheet();
    }

    private void onPeeFabClick(View view) {
        showPeeSheet();
    }

    private void onPooFabClick(View view) {
        showPooSheet();
    }

    private void onWhileWalkingCameraClick(View view) {
        launchCameraFlow();
    }

    private void onEmergencyCallClick(View view) {
        startActivity(EmergencyCallActivity.createIntent(getApplicationContext()));
    }

    private void onNotesIconClick(View view) {
        if (view.isActivated()) {
            hideNotesViews();
        } else {
            selectView(view);
            openNotesAccess(true);
        }
    }

    private void onWagcamOverlayClick(View view) {
        showActionBarHideOverlay();
    }

    private void onVideoUploadComplete(Boolean isSuccessful) {
        // Local video and thumbnail files are deleted only after a successful post, so failed
        // uploads keep their files.
        if (isSuccessful) {
            Snackbar snackbar = Snackbar.make(snackbarLayout, R.string.video_success, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.background_purple));
            snackbar.show();
            FileUtil.cleanupVideoFiles(videoFilePath, thumbnailFilePath);
        }
    }
/*===========================THIS ACTIVITIES METHODS=================================================*/

    private void initMapAndUi() {
        // The pee, poo and camera fabs start hidden, lowered and transparent, so the first showIn
        // animates them up from below.
        plusFab.setVisibility(View.GONE);

        init(cameraFab);
        init(pooFab);
        init(peeFab);

        checkLocationServices(false);

        // The map and the initial state are set up once. MEET opens in MEET state, and every other
        // service opens in ARRIVING.
        if (mapFragment == null) {
            polylineColor = ContextCompat.getColor(this, R.color.map);
            lockNotesTextView.setMovementMethod(new ScrollingMovementMethod());
            boolean isMeet = BundleUtil.getIsMeetFromIntent(getIntent());
            updateServiceState(isMeet ? Walk.ServiceState.MEET : Walk.ServiceState.ARRIVING);
            mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.walk_map);
            mapFragment.getMapAsync(this);
        }

        liveEmergencyCallFab.setVisibility(View.VISIBLE);
        if (!persistentDataManager.hasVisitedEmergencyContactWIP()) {
            // Shown once per install until onOkGotIt records the visit. The 300 ms delay lets the
            // fab be laid out, because its screen position and size are passed to the fragment.
            new Handler().postDelayed(this::showEmergencyContactWelcome, 300L);
        }
    }

    private void showEmergencyContactWelcome() {
        int[] location = new int[2];
        liveEmergencyCallFab.getLocationOnScreen(location);
        Timber.d("location %s", location);
        EmergencyContactWelcomeFragment.newInstance(location[0], location[1], liveEmergencyCallFab.getWidth(), liveEmergencyCallFab.getHeight())
                .show(getSupportFragmentManager(), EmergencyContactWelcomeFragment.TAG);
    }

    private void handleNoUser() {
        if (isDying()) {
            return;
        }
        // The error and finish run on the UI thread.
        runOnUiThread(this::showRetryErrorAndFinish);
    }

    private void showActionBarHideOverlay() {
        getSupportActionBar().show();
        wagcamOverlay.setVisibility(View.GONE);
    }

    private void showRetryErrorAndFinish() {
        showErrorAlertDialog(getString(R.string.error_title),
                getString(R.string.retry, "1017-4"));
        finish();
    }

    private boolean isDropInWalk() {
        return currentWalk != null && currentWalk.walkData != null && BookedType.Companion.getTypeFromWalkId(currentWalk.walkData.walkTypeId).isDropIn();
    }

    void initLocationViewModel() {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public ViewModel create(@NonNull Class aClass) {
                return new LocationViewModel(Application.getInstance(), apiClientKotlin, inProgressLocationRepository);
            }
        };
        this.locationViewModel = new ViewModelProvider(this, factory).get(LocationViewModel.class);

    }

    private void initWalkIdentifiers() {
        // Each id is filled from the loaded walk first and from the launch intent second. An id
        // that is already set is kept.
        if (walkId == null) {
            if (currentWalk != null) {
                walkId = currentWalk.walkData.walkId;
            } else {
                walkId = BundleUtil.getWalkIdFromIntent(getIntent());
            }
        }
        if (walkTypeId <= 0) {
            if (currentWalk != null) {
                walkTypeId = currentWalk.walkData.walkTypeId;
            } else {
                walkTypeId = BundleUtil.getWalkTypeIdFromIntent(getIntent());
            }
        }
    }

    private void observeLocationDb() {
        Timber.d("Foreground locationDBObserver walkId = " + walkId + "walkTypeId = " + walkTypeId + " currentWalk = " + currentWalk);
        // Observing needs the view model, a walk id and a positive walk type id. Without them the
        // gap is logged and nothing is observed.
        if (locationViewModel == null || walkId == null || walkTypeId <= 0) {
            NewRelicErrorLogger.Companion.logError(FeatureLoggingSource.FOREGROUND_LOCATION_TRACKING, "WalkActivity", "locationDBObserver", "Missing WalkId or Walk Type ID", "Missing WalkId or Walk Type ID");
            return;
        }

        // If we have a Walk ID & Walk Type ID and are not running, we should start the service.
        if (!locationViewModel.isLocationServiceRunning() && serviceState == Walk.ServiceState.WALKING) {
            // The foreground service is started only in WALKING. In any other state the stored
            // rows are still observed.
            locationViewModel.startLocationService(getApplicationContext(), walkId, walkTypeId);
        }

        observeLocationFlow();
    }

    private void fetchServiceExtensions(String walkId) {
        // Extensions are fetched only under the split treatment and with a non-empty walk id.
        final boolean split = SplitClientManager.Companion.isSplitOn("SERVICE_EXTENSIONS_PCG");
        Timber.d("split treatment%s", split);

        // retrieve service extensions if on treatment and walk ID available
        if (split && !TextUtils.isEmpty(walkId)) {
            serviceExtensionViewModel.fetchServiceExtensions(walkId);
        }
    }

    /**
     * Starts tracking when the walk is WALKING or already started on the server. The view model's
     * foreground service is preferred, using the loaded walk's ids or else walkId and walkTypeId.
     * The UI location client is the fallback. Title, state and progress dialog are updated in
     * every case.
     */
    private void startService() {
        //If we have a Walk ID & Walk Type ID start the location service, in our ViewModel.
        if ((serviceState == Walk.ServiceState.WALKING || currentWalk.walkData.isStarted == 1) && locationViewModel != null && ((walkId != null && walkTypeId > 0) || currentWalk != null)) {
            Timber.d("Foreground Location Service will begin");
            // Only the walkId / walkTypeId path is taken when no walk has loaded.
            if (currentWalk == null) {
                Timber.d("Foreground Location Service will begin with walkId " + walkId + " walktypeId" + walkTypeId);
                locationViewModel.startLocationService(getApplicationContext(), walkId, walkTypeId);
            } else {
                Timber.d("Foreground Location Service will begin with currentWalkData " + currentWalk.walkData.walkId + " walktypeId" + currentWalk.walkData.walkTypeId);
                locationViewModel.startLocationService(getApplicationContext(), currentWalk.walkData.walkId, currentWalk.walkData.walkTypeId);
            }
        } else if (serviceState == Walk.ServiceState.WALKING && locationManager != null && locationViewModel != null) {
            Timber.d("UI Location Service will begin");
            //Start the UI location client
            locationManager.startLocationUpdate(lifecycleOwner, locationViewModel, currentWalk.walkData.walkId);
            NewRelicErrorLogger.Companion.logSuccess(FeatureLoggingSource.FOREGROUND_LOCATION_TRACKING, "WalkActivity", "startService", "Start UI Location Service", "Successfully Starting UI base location service");
        }
        // This runs whether or not either location path was started.
        setTitle(BookedTypeKt.toBookedType(currentWalk).getInProgressTitleId());
        updateServiceState(Walk.ServiceState.WALKING);
        dismissProgressDialog();
    }

    @Override
    public void onForegroundChanged(boolean isInForeground) {
        // Update log statements when foreground state has changed and service is running.
        if (locationViewModel != null && locationViewModel.isLocationServiceRunning() && serviceState == Walk.ServiceState.WALKING) {
            // Foreground and background switches are logged only while a walk is tracked.
            Timber.d("Foreground Service - In progress walk changed isForeground state to %s", isInForeground ? "Foreground" : "Background");
            NewRelicErrorLogger.Companion.logSuccess(FeatureLoggingSource.FOREGROUND_LOCATION_TRACKING, "WalkActivity", "isAppInForeground", "In progress walk changed state to " + (isInForeground ? "Foreground" : "Background"), "In progress walk changed state to " + (isInForeground ? "Foreground" : "Background"));
        }
    }

    private void openNotesAccess(boolean isNotes) {
        // Notes need the walk's note and owner id. Without them the screen does not open, and only
        // a log line is written.
        if (currentWalk == null || currentWalk.walkData == null || currentWalk.walkData.note == null || currentWalk.walkData.ownerId == null) {
            Timber.e("Missing data to open NotesAccessActivity");
            return;
        }
        String trainingNotes = getTrainingNotes();
        Sitting sitting = currentWalk.walkData.sitting;
        String dogNotes = sitting != null ? sitting.dogNotes : null;
        // The result comes back under request code 10.
        startActivityForResult(NotesAccessActivity.Companion.createIntent(this, walkId, currentWalk.walkData.note,
                trainingNotes, currentWalk.walkData.ownerId, Walk.ServiceState.getWalkerStatus(serviceState),
                isNotes, dogNotes, currentWalk.walkData.ownerPreferences, currentWalk.walkData.walkTypeId,
                currentWalk.walkData.address, currentWalk.walkData.city, currentWalk.walkData.state, currentWalk.walkData.zipcode,
                currentWalk.walkData.apt, Integer.valueOf(1)), 10);
    }

    private void hideNotes() {
        hideNotesViews();
    }

    private void fetchAddonTags() {
        addonTags = SpecialtyServicesMapperUtilKt.getAddonTagNamesForDisplay(currentWalk.walkData.addOnTags);
    }

    private void displayAddonsInProgressService() {
        fetchAddonTags();
        Walk.WalkData walkData = currentWalk.walkData;
        if (walkData != null && walkData.isCompleted == 0) {
            toggleAddonsViewIfApplicable();
        }
    }

    private void toggleAddonsViewIfApplicable() {
        // Add-on text is shown only when at least one tag name came back.
        if (!TextUtils.isEmpty(addonTags)) {
            ViewExtensions.setVisibilityFromBoolean(addonsTextView, Boolean.TRUE);
            addonsTextView.setText(getString(R.string.add_on_details, addonTags));
        } else {
            ViewExtensions.setGone(addonsTextView);
        }
    }

    private String getTrainingNotes() {
        //check if notes are not null
        if (currentWalk.walkData.training != null && !TextUtils.isEmpty(currentWalk.walkData.training.getNotes())) {
            // Empty or missing training notes are passed on as an empty string.
            return currentWalk.walkData.training.getNotes();
        } else {
            return "";
        }
    }

    private void resumeWalkState() {
        // Display notes and poo pee bottom tool bar if walk is started by walker
        if (currentWalk.walkData.isStarted == 1) {

            if (!BookedTypeKt.toBookedType(currentWalk).isDropIn()) {
                liveWalkControlLayout.setVisibility(View.GONE);
                whileWalkingControlLayout.setVisibility(View.VISIBLE);
            }

            if (googleMap != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15.0f));
            }

            // A walk id of "0" skips the resume request and the extension fetch.
            if (!Objects.equals(currentWalk.walkData.walkId, "0")) {
                // Resume walk after user left service
                apiClient.resumeWalk(currentWalk.walkData.walkId, resumeWalkListener);
                fetchServiceExtensions(currentWalk.walkData.walkId);
            }

            List<Extension> serviceExt = currentWalk.walkData.addonsRequested;
            if (serviceExt != null && !serviceExt.isEmpty()) {
                // An extension the owner has already added makes the local booked length longer by
                // the first extension's length only. Without one, the in-progress endpoint is
                // asked whether the walk can still be extended.
                currentWalk.walkData.walkType.length = currentWalk.walkData.walkType.length + currentWalk.walkData.addonsRequested.get(0).getLength();
            } else {
                apiClient.getWalkInProgress(extendedWalkListener);
            }
        }

        // Set only after the dog marker image has been handled, because resumeWalkState runs from
        // the marker target. Until then, access-info and chat taps are ignored.
        walkStarted = true;
    }

    private void resetExtendedDuration() {
        if (persistentDataManager != null) {
            persistentDataManager.setExtendedDuration(0L);
        }
    }

    private Integer getWalkTypeIdOrDefault() {
        if (currentWalk != null) {
            return currentWalk.walkData.walkTypeId;
        }
        // Extension sheets use the single-walk type until a walk has loaded.
        return TaskType.SINGLE_WALK.getId();
    }

    private void onServiceExtensionsEnabled(Boolean enabled) {
        if (enabled) {
            //update shared pref
            persistentDataManager.setServiceExtensionOptIn(true);
        } else {
            // Turning extensions off also hides any banner already on screen.
            serviceExtensionBanner.setVisibility(View.GONE);
            persistentDataManager.setServiceExtensionOptIn(false);
        }
    }

    private void onServiceExtensionUpdated(Boolean isSuccess) {
        // The success dialog appears only for an accepted update. Declines finish silently.
        if (isSuccess && updateRequest.getWalkerStatus() != null &&
                updateRequest.getWalkerStatus().equals("accepted")) {
            // display success dialog
            showServiceExtensionAcceptedDialogIfApplicable();
        }
    }

    private void onServiceExtensionError(Pair error) {
        Timber.d("service extension error response: %s", error);
        //show generic error dialog
        showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "extend your service"));
    }

    private void onServiceExtensionBannerClick(Activity activity, View view) {
        // The banner reopens the sheet only while a request is pending and none has been accepted.
        if (!ServiceExtensionUtilsKt.hasWalkerAcceptedRequest(serviceExtensions) && ServiceExtensionUtilsKt.hasWalkerPendingRequest(serviceExtensions)) {
            showServiceExtensionSheet(activity, serviceExtensions, getWalkTypeIdOrDefault());
        }
    }

    private void onServiceExtensionResponse(ServiceExtensionResponse response) {
        if (response != null) {
            serviceExtensions = response.getItems();
            if (serviceExtensions != null && !serviceExtensions.isEmpty()) {
                Timber.d("service extension response: %s", Arrays.toString(serviceExtensions.toArray()));
                // The prompt is considered only when nothing has been accepted and a request is
                // pending.
                if (!ServiceExtensionUtilsKt.hasWalkerAcceptedRequest(serviceExtensions)) {
                    if (ServiceExtensionUtilsKt.hasWalkerPendingRequest(serviceExtensions)) {
                        checkServiceExtensionPrompt();
                    }
                }
            } else {
                Timber.d("service extension response is empty");
            }
        }
    }

    private void checkServiceExtensionPrompt() {
        // Walkers who opted out never get the sheet or banner from here.
        if (!persistentDataManager.getServiceExtensionOptIn()) {
            return;
        }
        ServiceExtensionDisplayedForService alreadyShown = persistentDataManager.getAlreadyShownServiceExtensionBottomSheet();
        // The sheet is shown once per walk. Afterwards the banner is shown instead.
        if (alreadyShown.getHasShown() && Objects.equals(alreadyShown.getServiceId(), walkId)) {
            serviceExtensionBanner.setVisibility(View.VISIBLE);
        } else {
            showServiceExtensionSheet(this, serviceExtensions, getWalkTypeIdOrDefault());
        }
    }

    private void hideBanner(View view) {
        warningBanner.setVisibility(View.GONE);
    }

    private void stopLocationUpdates() {
        // Stops only while the app is in the foreground.
        if (locationManager != null && locationViewModel != null && Application.getInstance().getIsInForeground()) {
            locationManager.stopLocationUpdateService(locationViewModel);
        }
    }

    private void observeLocationFlow() {
        if (locationFlowObserved) {
            return;
        }
        locationFlowObserved = true;
        //Gets the live data from the ViewModel and observe any changes.
        locationViewModel.getLocationLiveData().observe(WalkActivity.this, locations -> {
            //if you have a location then update the map
            updateCurrentLocation(locations);
            // currentLatLng is updated from the newest row before the segments are drawn.
            LatLng latLng = processLocations(locations, Boolean.FALSE);
            if (latLng != null) {
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                }
            }
        });
        // Starts the live flow for this walk from the local location store, keyed by walkId.
        locationViewModel.startLocationFlowFromDb(walkId);

        locationViewModel.getResumeLocationLiveData().observe(WalkActivity.this, locations -> {
            locationViewModel.updateBatchManagerData(locations);
            processLocations(locations, Boolean.TRUE);
            // After each resumed batch is drawn, the next batch is requested one second later.
            new Handler().postDelayed(this::requestPositionBatches, 1000L);
        });

        locationViewModel.getPositionInBatches(walkId);
    }

    private void requestPositionBatches() {
        locationViewModel.getPositionInBatches(walkId);
    }

    private void observeMediaUpload() {
        // Upload chain, each step triggered by the previous result: video URL, video upload,
        // thumbnail URL, thumbnail upload, video data post, then local file cleanup. A false
        // result at any step stops the chain.
        mediaUploadViewModel.getMediaUploadUrlLiveData().observe(this, uploadUrl -> uploadVideo(uploadUrl));
        mediaUploadViewModel.getThumbnailUploadUrlLiveData().observe(this, uploadUrl -> uploadThumbnail(uploadUrl));
        mediaUploadViewModel.getUploadVideoFileContentsLiveData().observe(this, isSuccess -> requestThumbnailUrl(isSuccess));
        mediaUploadViewModel.getUploadVideoThumbnailFileContentsLiveData().observe(this, isSuccess -> postVideoData(isSuccess));
        mediaUploadViewModel.getPostVideoDataToBELiveData().observe(this, isSuccess -> onVideoUploadComplete(isSuccess));
        mediaUploadViewModel.getErrorLiveData().observe(this, errorMsg -> onPhotoUploadError(errorMsg));
        endServiceEarlyViewModel = new ViewModelProvider(this, new EndServiceEarlyViewModelFactory(apiClientKotlin))
                .get(EndServiceEarlyViewModel.class);
        endServiceEarlyViewModel.getEndEarlyReasonsLiveData().observe(this, reasons -> setEndEarlyReasons(reasons));
    }

    private void observeServiceExtensionLiveData() {
        serviceExtensionViewModel.getServiceExtensionsEnabledLiveData().observe(WalkActivity.this, isSuccess -> {
            onServiceExtensionsEnabled(isSuccess);
        });

        serviceExtensionViewModel.getServiceExtensionUpdateLiveData().observe(WalkActivity.this, updated -> {
            onServiceExtensionUpdated(updated);
        });

        serviceExtensionViewModel.getErrorLiveData().observe(WalkActivity.this, error -> {
            onServiceExtensionError(error);
        });

    }

    private void observeServiceExtensionViewModel() {
        serviceExtensionBanner.setOnClickListener(view -> onServiceExtensionBannerClick(WalkActivity.this, view));
        serviceExtensionViewModel.getServiceExtensionLiveData().observe(WalkActivity.this, (ServiceExtensionResponse data) -> {
            onServiceExtensionResponse(data);
        });

        serviceExtensionViewModel.getErrorLiveData().observe(WalkActivity.this, error -> {
            logServiceExtensionError(error);
        });
    }

    private void drawResumeLine(LatLng currentLatLng, LatLng latLng) {
        Timber.d("From resume drawingLines " + latLng.latitude + " , " + latLng.longitude);
        // Equal consecutive points draw nothing.
        if (currentLatLng != null && !latLng.equals(currentLatLng) && googleMap != null) {
            PolylineOptions options = new PolylineOptions();
            options.add(currentLatLng, latLng);
            List<LatLng> simplified = simplifyPath(options);

            // Resumed segments are drawn individually from the simplified points.
            googleMap.addPolyline(new PolylineOptions().addAll(simplified)).setColor(polylineColor);
        }
    }

    private LatLng processLocations(List<InProgressLocation> locations, Boolean fromResume) {
        LatLng latLngPrevious = null;
        // Rows are read in list order, oldest first.
        for (InProgressLocation dwLoc : locations) {
            Timber.d("Foreground locationUpdate from flow id - " + dwLoc.get_id() + " location " + dwLoc.getLatitude() + "," + dwLoc.getLongitude());
            LatLng latLngCurrent = new LatLng(dwLoc.getLatitude(), dwLoc.getLongitude());

            // Resumed batches draw every consecutive segment. Live updates draw only segments that
            // end at a row id above lastLocationId.
            if (fromResume && latLngPrevious != null) {
                drawResumeLine(latLngPrevious, latLngCurrent);
            } else if (latLngPrevious != null && dwLoc.get_id() > lastLocationId) {
                onForegroundLocationChange(latLngPrevious, latLngCurrent);
            }

            latLngPrevious = latLngCurrent;
        }
        // Returns the last point of the batch, or null for an empty list, so the caller moves the
        // camera only when something arrived.
        return latLngPrevious;
    }

    private static void dismissSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    private static void dismissCameraSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    private void showPeeSheet() {
        if (currentLatLng != null && !isFinishing()) {
            LiveWalkPeePooObject object = new LiveWalkPeePooObject(walkId, currentLatLng.latitude, currentLatLng.longitude,
                    "pee");
            LiveWalkPeePoopBottomSheet.show(this, getSupportFragmentManager(), object);
        }
    }

    private void showPooSheet() {

        if (currentLatLng != null && !isFinishing()) {
            LiveWalkPeePooObject object = new LiveWalkPeePooObject(walkId, currentLatLng.latitude, currentLatLng.longitude,
                    "poo");
            LiveWalkPeePoopBottomSheet.show(this, getSupportFragmentManager(), object);
        }
    }

    private void loadExtendedDuration() {
        extendedDurationMs = BundleUtil.getExtendedLength(getIntent());
        // A persisted extension greater than zero overrides the one passed in the intent.
        // resetExtendedDuration sets it back to 0 when a walk starts or ends.
        if (persistentDataManager.getExtendedDuration() > 0L) {
            extendedDurationMs = persistentDataManager.getExtendedDuration();
            Timber.d(" walk duration extended:%s", extendedDurationMs);
        }
    }

    private void setupWalkTimeDisplay() {
        Walk.WalkData data = currentWalk.walkData;
        if (data != null) {
            // Starts from the booked length. A positive extended duration then replaces it rather
            // than adding to it. For example, booked 30 and extended 45 show 45, not 75.
            walkDurationMs = data.walkType.length;
            statusTimeView.setText(getString(R.string.walk_time, walkDurationMs));

            // No gold highlight appears when there is no extension.
            if (extendedDurationMs > 0L) {
                walkDurationMs = extendedDurationMs;
                statusTimeView.setText(getString(R.string.walk_time, extendedDurationMs));
                statusTimeView.setBackgroundResource(R.drawable.bg_rounded_gold);

                // Fades the label in over 1000 ms after a 100 ms offset. With a repeat count of 1
                // it plays twice, and then the gold highlight goes back to gray.
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000L); //You can manage the blinking time with this parameter
                anim.setStartOffset(100L);
                anim.setRepeatMode(Animation.RESTART);
                anim.setRepeatCount(1);
                statusTimeView.startAnimation(anim);

                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Resets any offset before switching the background.
                        statusTimeView.animate().translationX(0.0f).translationY(0.0f);
                        statusTimeView.setBackgroundResource(R.drawable.bg_rounded_gray);
                    }

                    @Override public void onAnimationRepeat(Animation animation) {}
                });
            }
        }
    }

    // Shows the extension dialog and snackbar once the walk has been extended
    private final RequestListener walkInProgressListener = new RequestListener() {
        @Override
        public void onSuccess(Object response) {
            if (isDying()) {
                return;
            }

            WalkInProgress walkInProgress = (WalkInProgress) response;

            if (walkInProgress != null) {
                List<Extension> serviceExt = walkInProgress.walkAddonsRequested;
                if (serviceExt != null && !serviceExt.isEmpty()) {
                    Dialog warningDialog = new Dialog(WalkActivity.this);
                    warningDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    warningDialog.setContentView(R.layout.dialog_warning);

                    View title = warningDialog.findViewById(R.id.warning_dialog_title_divider);
                    title.setVisibility(View.VISIBLE);

                    TextView warningDialogTitle = (TextView) warningDialog.findViewById(R.id.warning_dialog_title);
                    warningDialogTitle.setText(R.string.Extension_accepted);
                    warningDialogTitle.setTextColor(ContextCompat.getColor(getApplication(), R.color.font_green));
                    warningDialogTitle.setBackgroundColor(ContextCompat.getColor(getApplication(), R.color.background_white));

                    TextView textView = (TextView) warningDialog.findViewById(R.id.warning_dialog_textview);
                    textView.setText(R.string.This_walk_has_been_extended_by);

                    TextView textView2 = (TextView) warningDialog.findViewById(R.id.warning_dialog_textview2);
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setTextColor(ContextCompat.getColor(getApplication(), R.color.font_green));
                    // The dialog and the snackbar show only the first extension's length.
                    textView2.setText(walkInProgress.walkAddonsRequested.get(0).getLength() + "m");

                    String snackString = getString(R.string.This_walk_has_been_extended_by) + " " + walkInProgress.walkAddonsRequested.get(0).getLength() +  "min!";
                    Snackbar snackbar = Snackbar.make(extensionSnackbarLayout, snackString, Snackbar.LENGTH_INDEFINITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(WalkActivity.this, R.color.background_purple));
                    // The indefinite snackbar closes when it is tapped.
                    snackbarView.setOnClickListener(view -> dismissSnackbar(snackbar, view));
                    snackbar.show();

                    TextView negativeButton = (TextView) warningDialog.findViewById(R.id.warning_dialog_negative_button);
                    negativeButton.setVisibility(View.GONE);

                    Button warningDialogButton = (Button) warningDialog.findViewById(R.id.warning_dialog_button);
                    warningDialogButton.setText(getString(R.string.walk_gotit));
                    warningDialogButton.setOnClickListener(view -> {
                        warningDialog.dismiss();
                    });
                    warningDialog.show();
                    // The first extension's length is added to the booked length once it is found.
                    // The poll below is then cancelled, so later polls cannot add the same
                    // extension again.
                    currentWalk.walkData.walkType.length = currentWalk.walkData.walkType.length + walkInProgress.walkAddonsRequested.get(0).getLength();
                    //cancel runnable
                    handler.removeCallbacks(locationRunnable);
                }
            }
        }

        @Override
        public void onError(Object error) {
            if (isDying()) {
                return;
            }
        }
    };

    private void showWalkDistanceTime(Walk walk) {
        // The distance stats appear only when the owner chose a preferred distance. Otherwise the
        // legacy stats stay visible.
        if (walk.walkData.preferredWalkDistance != null) {
            distanceView.setText(String.format(getString(R.string.walk_distance), String.valueOf(walk.walkData.preferredWalkDistance)));
            timeView.setText(String.format(getString(R.string.walk_time_shorter), String.valueOf(walk.walkData.walkType.length)));
            distanceProgressBar.setRequiredData(walk.walkData.preferredWalkDistance, walk.walkData.walkId);
            scoreProgressBar.updateTimer("0", walk.walkData.walkType.length);
            statsDistanceContainer.setVisibility(View.VISIBLE);
            distanceLayout.setVisibility(View.VISIBLE);
            legacyWalkStats.setVisibility(View.GONE);
        }
    }

    private void showDefaultDistanceDialog() {
        showWalkDistanceDialog(true);
    }

    /**
     * Location is marked ready even when the task returns no location. In that case currentLatLng
     * keeps its old value.
     */
    private void onLocationAcquired(boolean start, android.location.Location location) {
        this.locationEnabled = true;
        this.locationReady = true;
        if (location != null) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (googleMap != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15.0f));
            }
        }

        if (start) {
            startService();
        }
    }

    protected void continueFinishWalk() {
        dismissProgressDialog();
        // Distance and time come from the last updateDistanceTime call, and endReason is empty
        // unless a reason was submitted.
        startActivity(WalkReportCardActivity.createIntent(this, currentWalk.walkData.walkId, distanceString, currentTime, endReason));
        finish();
    }

    // Polls the walk in progress every 30 seconds once the walk has become extensible
    private final RequestListener extendedWalkListener = new RequestListener() {

        @Override
        public void onSuccess(Object object) {
            if (isDying()) {
                return;
            }

            WalkInProgress walkInProgress = (WalkInProgress) object;

            // Moves the camera to the home pin on every poll response.
            if (walkInProgress != null) {
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(homeLatLng, 15.0f));
                }

                // Polling starts only once the server reports when the walk became extensible. An
                // empty or null timestamp means no poll is scheduled.
                if (walkInProgress.walkMadeExtensibleAt != null && !walkInProgress.walkMadeExtensibleAt.isEmpty()) {
                    locationRunnable = () -> {
                        scheduleWalkInProgressPoll();
                    };
                    handler.post(locationRunnable);

                }
            }
        }

        private void scheduleWalkInProgressPoll() {

            // Runs immediately and then every 30 seconds. It stops once the activity is dying,
            // when an extension is found, or in onDestroy.
            if (!isDying()) {
                apiClient.getWalkInProgress(walkInProgressListener);
                handler.postDelayed(locationRunnable, 30000L);
            }
        }

        @Override
        public void onError(Object error) {
            if (isDying()) {
                return;
            }
        }
    };

    private void drawPolylines(List<LatLng> simplify){
        //partition poly line lat long to sub 500 chunks
        int batchCount = (int) Math.ceil((double) simplify.size() / 500);
        PolylineOptions options = new PolylineOptions();

        for (int i = 0; i < batchCount; i++) {

            //Partition list of lat long into chunks
            int nextStartIndex = (500 * i);
            // The last chunk may hold fewer than 500 points.
            int nextEndIndex = Math.min(nextStartIndex + 500, simplify.size());
            List<LatLng> latLngList = simplify.subList(nextStartIndex, nextEndIndex);
            // Points are appended to the same options object on every pass, so each polyline drawn
            // here holds every chunk added so far.
            options.addAll(latLngList);
            //Draw the polyline
            if (googleMap != null) {
                googleMap.addPolyline(options).setColor(polylineColor);
            }

        }
    }

    private void addIconMarker(LatLng latLng, int iconResId) {
        // Pins whose icon cannot be drawn are skipped silently.
        Bitmap icon = resizeMapIcons(iconResId);
        if (icon != null) {
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(icon));
            if (googleMap != null) {
                googleMap.addMarker(markerOptions);
            }
        }
    }

    private void showWalkDistanceDialog(boolean showDialog) {
        if (currentWalk == null || currentWalk.walkData == null || currentWalk.walkData.preferredWalkDistance == null) {
            Timber.e("Current walk data is null. Can't display dialog");
            return;
        }

        showWalkDistanceTime(currentWalk);
        // The distance request dialog appears only before the walk starts, and only when asked
        // for. Distance and time are shown either way.
        if (currentWalk.walkData.isStarted == 0 && showDialog) {
            showDistanceRequestDialog();
        }
    }

    private void showDistanceRequestDialog() {
        WalkDistanceRequestDialogFragment dialog = WalkDistanceRequestDialogFragment.newInstance(currentWalk.walkData.preferredWalkDistance, currentWalk.walkData.walkType.length);
        // commitAllowingStateLoss lets the dialog be added even after the state has been saved.
        // executePendingTransactions adds it right away.
        getSupportFragmentManager().beginTransaction().add(dialog, WalkDistanceRequestDialogFragment.TAG).commitAllowingStateLoss();
        // Runs the add now so the dialog exists before the next line.
        getSupportFragmentManager().executePendingTransactions();
    }

    private void checkLocationServices(boolean start) {
        // Without either location permission the request is made and this call stops.
        // onRequestPermissionsResult repeats it with the right start flag.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,  Manifest.permission.ACCESS_COARSE_LOCATION}, 222);
            return;
        }
        // No location manager or client means nothing happens, and locationReady stays false.
        if (locationManager != null && locationManager.fetchLocationClient(locationViewModel) != null) {
            Task locationTask = locationManager.fetchLocationClient(locationViewModel);
            locationTask.addOnSuccessListener((OnSuccessListener<android.location.Location>) location -> {
                onLocationAcquired(start, location);
            });
        }
    }

    private void launchCameraFlow() {
        launchCameraOrSeekPermission();
    }

    private void requestCameraOrLaunch() {
        if (hasPermissionCamera()) {
            // Recording needs a known position, because it is passed to the video screen. Taps
            // before the first fix do nothing.
            if (!locationReady || currentLatLng == null) {
                return;
            }
            Bundle info = new Bundle();
            info.putString("id", walkId);
            info.putDouble("latitude", currentLatLng.latitude);
            info.putDouble("longitude", currentLatLng.longitude);
            navigationManager.startActivityForResult(this, VideoActivity.class, info, 5);
        } else {
            requestPermissionCamera();
        }
    }

    private void ensureCurrentLocation() {
        if (currentLatLng == null) {
            // May still be null if no position was ever saved.
            currentLatLng = persistentDataManager.getInProgressLastKnownLatitudeAndLongitude();
        }
    }

    private void updateCurrentLocation(List<InProgressLocation> locations) {
        // The last element is treated as the newest position. Distance and time are updated only
        // when both are present on that row.
        if (!locations.isEmpty()) {
            InProgressLocation dwLoc = locations.get(locations.size() - 1);
            Timber.d("Foreground UPDATING currentLocation with id %s", dwLoc.get_id());
            this.currentLatLng = new LatLng(dwLoc.getLatitude(), dwLoc.getLongitude());

            if (dwLoc.getDistance() != null && dwLoc.getTime() != null) {
                updateDistanceTime(dwLoc.getDistance(), dwLoc.getTime());
            }
        }
    }

    private void uploadVideo(String uploadUrl) {
        Timber.d("file path: %s", videoFilePath);
        // Empty upload URLs stop the chain at this step.
        if (!TextUtils.isEmpty(uploadUrl)) {
            mediaUploadViewModel.uploadMedia(this, apiClientKotlin, uploadUrl, videoFilePath, "video/mp4", false);
        }
    }

    private void uploadThumbnail(String uploadUrl) {
        if (!TextUtils.isEmpty(uploadUrl)) {
            mediaUploadViewModel.uploadMedia(this, apiClientKotlin, uploadUrl, thumbnailFilePath, "image/jpeg", true);
        }
    }

    private void requestThumbnailUrl(Boolean isSuccess) {
        // A failed video upload never requests the thumbnail URL.
        if (isSuccess) {
            MediaUploadUrlRequest data = new MediaUploadUrlRequest("walk_annotation", "walk-annotation-video-thumbnail");
            mediaUploadViewModel.getThumbnailMediaUploadUrl(apiClientKotlin, data);
        }
    }

    private void onPhotoUploadError(String errorMsg) {
        Timber.d("error photo upload %s", errorMsg);
        //show generic error dialog
        showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "upload your photo"));
    }

    private void postVideoData(Boolean isSuccess) {
        if (isSuccess) {
            // Falls back to the saved last position, and then to currentLatLng for any coordinate
            // the video result did not carry.
            if(currentLatLng == null){
                ensureCurrentLocation();
            }
            // The video's own coordinates win over the current position.
            double latitude = videoLatitude == null ? currentLatLng.latitude : videoLatitude;
            double longitude = videoLongitude == null ? currentLatLng.longitude : videoLongitude;
            mediaUploadViewModel.postVideoData(apiClientKotlin, walkId, latitude, longitude, getString(R.string.video), videoDuration);
        }
    }

    private List<LatLng> simplifyPath(PolylineOptions options){
        //filters the path of points with a greater distance than surrounding points.
        return com.google.maps.android.PolyUtil.simplify(options.getPoints(), 0.1);
    }

    private void setEndEarlyReasons(EndServiceEarlyReasonsResponse endEarlyReasons) {
        this.endEarlyReasons = endEarlyReasons;
    }

    private void requestEndEarlyReasons() {
        // Fetches end-early reasons once per screen, only while walking with walk data loaded.
        if (serviceState == Walk.ServiceState.WALKING && endEarlyReasons == null && currentWalk != null && currentWalk.walkData != null) {
            endServiceEarlyViewModel.getEndServiceEarlyReasons(currentWalk.walkData.walkId);
        }
    }

    private int getStateStringId(Walk.ServiceState walkerState) {
        // Drop-in services use their own labels for READY and WALKING only. Every other state uses
        // the shared label.
        if(isDropInWalk()){
            if(walkerState == Walk.ServiceState.READY){
                return Walk.DropInServiceState.READY.stringId;
            }else if(walkerState == Walk.ServiceState.WALKING){
                return Walk.DropInServiceState.WALKING.stringId;
            }
        }
        return walkerState.stringId;
    }

    private void openMapsNavigation(){
        if (currentWalk != null && currentWalk.walkData != null) {
            // A geo URI with 0,0 and a query searches the address. It is limited to the Google
            // Maps app, and a toast is shown when that app is missing.
            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(currentWalk.walkData.getAddress()));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(mapIntent);
            } else {
                Toast.makeText(this, getString(R.string.walk_missing_maps), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void fetchWalk(){
        Timber.d("walkId%s", walkId);
        apiClient.getWalk(walkId, walkInfoListener);
    }

    private void updateServiceState(Walk.ServiceState state) {
        int stringId = getStateStringId(state);
        // The label id is taken before the state changes, so the drop-in check uses the same walk.
        serviceState = state;

        // Entering WALKING asks for the end-early reasons once. requestEndEarlyReasons does
        // nothing after a response has been stored.
        if (state == Walk.ServiceState.WALKING) {
            liveWalkControlLayout.setVisibility(View.GONE);
            whileWalkingControlLayout.setVisibility(View.VISIBLE);
            requestEndEarlyReasons();
        } else {
            liveWalkControlLayout.setVisibility(View.VISIBLE);
            whileWalkingControlLayout.setVisibility(View.GONE);
        }
        if (currentWalk != null) {
            // Walks without a preferred distance use the status button. Those with one use the
            // walk state button. Before the walk loads, both are set.
            if (currentWalk.walkData != null && currentWalk.walkData.preferredWalkDistance == null) {
                statusButton.setText(stringId);
            } else {
                walkStateButton.setText(stringId);
            }
        } else {
            statusButton.setText(stringId);
            walkStateButton.setText(stringId);
        }
    }

    private void updateWalkControls() {

        if (serviceState == Walk.ServiceState.READY) {
            whileWalkingControlLayout.setVisibility(View.VISIBLE);
            liveWalkControlLayout.setVisibility(View.GONE);
        } else {
            whileWalkingControlLayout.setVisibility(View.GONE);
            liveWalkControlLayout.setVisibility(View.VISIBLE);
        }

        // When tapped, the status button updates the state of the walk
        if (serviceState == Walk.ServiceState.ARRIVING) {
            // Tapping the status button moves through the states. ARRIVING goes to READY and opens
            // the notes. NOTESSTART goes back to ARRIVING. NOTES goes to READY. READY starts the
            // walk. WALKING runs the end check. MEET ends the service.
            updateServiceState(Walk.ServiceState.READY);
            openNotesAccess(true);

        } else if (serviceState == Walk.ServiceState.NOTESSTART) {
            updateServiceState(Walk.ServiceState.ARRIVING);
            hideNotesViews();

        } else if (serviceState == Walk.ServiceState.NOTES) {
            hideNotesViews();
            updateServiceState(Walk.ServiceState.READY);

        } else if (serviceState == Walk.ServiceState.READY) {
            plusFab.setVisibility(View.VISIBLE);
            //add this start walk request here
            if (locationEnabled) {
                // Location is fetched without starting tracking here. Tracking starts only after
                // startWalkListener succeeds.
                checkLocationServices(false);
                if(!BookedTypeKt.toBookedType(currentWalk).isDropIn()){
                    liveWalkControlLayout.setVisibility(View.VISIBLE);
                }
                showProgressDialog(R.string.wait);
                if(currentWalk != null && currentWalk.walkData != null) {
                    // Without walk data the progress dialog stays up, because no request is sent.
                    apiClient.startWalk(currentWalk.walkData.walkId, startWalkListener);
                }
            } else {
                // Starting is refused while location permission is missing.
                Snackbar snackbar = Snackbar.make(snackbarLayout, R.string.location_access_required, Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.background_purple));
                snackbar.setAction(getString(R.string.OK), view -> dismissSnackbar(snackbar, view));
                snackbar.show();
            }
        } else if (serviceState == Walk.ServiceState.WALKING) {
            whileWalkingControlLayout.setVisibility(View.VISIBLE);
            liveWalkControlLayout.setVisibility(View.GONE);
            checkWalkEnd(currentWalk, distanceString, currentTime, endRequestListener, endEarlyReasons);
        } else if (serviceState == Walk.ServiceState.MEET) {
            showProgressDialog(R.string.wait);
            // A meet is closed with an empty reason.
            apiClient.endWalk(currentWalk.walkData.walkId, "", endWalkListener);
        }

        // The label is refreshed from the state after the tap. A READY tap still shows READY until
        // the start request succeeds.
        int stringId = getStateStringId(serviceState);
        if (currentWalk != null) {
            if (currentWalk.walkData != null && currentWalk.walkData.preferredWalkDistance == null) {
                statusButton.setText(stringId);
            } else {
                walkStateButton.setText(stringId);
            }
        } else {
            statusButton.setText(stringId);
            walkStateButton.setText(stringId);
        }
    }

    private void hideNotesViews() {
        // Clears the highlighted button and hides both the notes panel and the access panel.
        if (selectedView != null) {
            selectedView.setActivated(false);
        }
        notesLayout.setVisibility(View.GONE);
        notesText.setVisibility(View.GONE);
        walkNotesTextView.setVisibility(View.GONE);
        lockNotesLayout.setVisibility(View.GONE);
        lockNotesText.setVisibility(View.GONE);
        lockNotesTextView.setVisibility(View.GONE);
    }

    private void selectView(View view) {
        if (selectedView != null) {
            selectedView.setActivated(false);
        }

        // Only one button stays highlighted at a time.
        selectedView = view;
        view.setActivated(true);
    }

    private void updateDistanceTime(String distance, String time) {
        // Stored before the null check so the end and report screens always use the latest values.
        distanceString = distance;
        currentTime = time;

        if(distance == null || time == null){
            return;
        }
        if(currentWalk != null){
            // The distance bar has a goal only when the owner chose a preferred distance.
            if(currentWalk.walkData.preferredWalkDistance != null){
                distanceProgressBar.updateDistance(Double.parseDouble(distance), getIntent().getBundleExtra("bundle"));
            }
            scoreProgressBar.updateTimer(time, currentWalk.walkData.walkType.length);
        }

        // Updates text with given distance
        statusDistanceView.setText(getString(R.string.walk_distance, distance));

        // currentTime comes from the server or from location rows as a string. If it does not
        // parse as a long, the status text is left as it was and the error is logged.
        try {
            // Remaining time is the planned duration minus elapsed time, both read as plain
            // numbers. For example, walkDurationMs 30 and currentTime "25" leave 5, which hides
            // the extension banner. A currentTime of "32" leaves -2, which shows the
            // service-completed text instead of a count.
            remainingDurationMs = walkDurationMs - Long.parseLong(currentTime);

            if (remainingDurationMs <= 5L) {
                serviceExtensionBanner.setVisibility(View.GONE);
            }

            Timber.d("walk duration:" + walkDurationMs + " currentTime:" + Long.parseLong(currentTime) + " remainingDuration:" + remainingDurationMs);
            statusTimeView.setText(remainingDurationMs < 0L ? getString(R.string.service_completed) : getString(R.string.walk_time, Long.valueOf(remainingDurationMs)));
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
    }

    private void handleBackgroundLocation(double latitude, double longitude, boolean initial) {
        Timber.d("Non Foreground location change");
        LatLng latLng = new LatLng(latitude, longitude);

        // Before the first fix, after the walk has ended, or while there is no map, the point is
        // only recorded. The next point then starts a fresh line segment from it.
        if (currentLatLng != null && !walkEnded) {
            if (googleMap != null) {
                // Replayed resume points zoom to street level at 15; live points only pan.
                if(initial){
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                }
                else {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                }

                // Create polyline options.
                PolylineOptions options = new PolylineOptions();
                options.add(currentLatLng, latLng);
                List<LatLng> simplified = simplifyPath(options);
                googleMap.addPolyline(new PolylineOptions().addAll(simplified)).setColor(polylineColor);
                // The route continues from this point on the next event.
                currentLatLng = latLng;
                if (marker != null) {
                    marker.setPosition(latLng);
                }
                return;
            }
        }
        currentLatLng = latLng;
    }

    private void showServiceExtensionSheet(Activity activity, List serviceExtension, int taskTypeId) {
        // Skipped when the host activity is null or finishing.
        if (activity != null && !activity.isFinishing()) {
            serviceExtensionBottomSheet = ServiceExtensionBottomSheet.Companion.newInstance(serviceExtension, taskTypeId);
            //update local storage with already shown service extension prompt
            ServiceExtensionDisplayedForService data = new ServiceExtensionDisplayedForService(true, walkId);
            // The sheet is recorded as shown for this walk before it is displayed.
            persistentDataManager.setAlreadyShownServiceExtensionBottomSheet(data);
            // A newly created sheet instance is never visible yet, so it is always shown when the
            // activity is not finishing.
            if (!serviceExtensionBottomSheet.isVisible()) {
                serviceExtensionBottomSheet.show(getSupportFragmentManager(), "ServiceExtensionBottomSheet");
            }
        }
    }

    private static void logServiceExtensionError(Pair error) {
        Timber.d("service extension error response: %s", error);
    }

    /**
     * Ids given here are used only when there is a single extension.
     */
    private void submitServiceExtensionUpdates(String serviceId, String serviceProvidedOptionId, int multipleServiceExtensionCount) {
        // check if multiple service extension exist and if we need to update other service extensions response updates
        if (multipleServiceExtensionCount > 1 && !serviceExtensions.isEmpty()) {
            // With more than one extension, the same request is sent for every item that has both
            // a service uuid and an edit uuid. Items missing either are skipped.
            for (ServiceExtensionItems extension : (List<ServiceExtensionItems>) serviceExtensions) {
                if (extension.getServiceUuid() != null && extension.getServiceEdit() != null && extension.getServiceEdit().getUuid() != null) {
                    serviceExtensionViewModel.serviceExtensionsUpdate(extension.getServiceUuid(), extension.getServiceEdit().getUuid(), updateRequest);
                    Timber.d("multiple selection update");
                }
            }
        } else {
            // A single extension sends just the chosen one.
            serviceExtensionViewModel.serviceExtensionsUpdate(serviceId, serviceProvidedOptionId, updateRequest);
        }
    }
}
