/*
 * Runs the screen for one in-home training booking. onCreate binds the views and requests the map,
 * and onMapReady asks for location permission and then loads the walk by id. walkLoadListener then
 * either resumes a walk that has already started or fills in the training details, dog info and
 * the chat or help options. The walkState field decides what the state button says and does:
 * onChangeStateClick moves it from ARRIVING to READY, calls startWalk from READY and checkHostEnd
 * from WALKING. The start, resume and end listeners then update the state or leave for the report
 * card. Most code after loading assumes walk and walk.walkData are non-null.
 */
package com.galtara.walker.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import markers.DogMarkerTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.GlideApp;
import com.galtara.walker.R;
import com.galtara.walker.databinding.ActivityTrainingBinding;
import com.galtara.walker.model.ContactInfo;
import com.galtara.walker.model.Sitting;
import com.galtara.walker.model.Walk;
import com.galtara.walker.model.Walker;
import com.galtara.walker.model.chat.DogsItem;
import com.galtara.walker.model.chat.StartChatResponse;
import com.galtara.walker.model.chat.viewmodel.WagWalkerChatClientViewModel;
import com.galtara.walker.model.viewmodel.feedModel.Schedule;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.ui.chat.ChatMessageActivity;
import com.galtara.walker.ui.component.HelpLayout;
import com.galtara.walker.util.ActionBarUtils;
import com.galtara.walker.util.BitmapUtil;
import com.galtara.walker.util.BundleUtil;
import com.galtara.walker.util.FirebaseCrashUtil;
import com.galtara.walker.util.StringUtil;
import com.galtara.walker.view.activity.BaseBookedActivity;
import com.galtara.walker.view.activity.DogProfileDetailActivity;
import com.galtara.walker.view.activity.NotesAccessActivity;
import com.galtara.walker.view.fragment.dialogfragment.ReportCardTipsDialogFragment;
import com.galtara.walker.view_model.BookedType;
import com.galtara.walker.view_model.BookedTypeKt;

import org.parceler.Parcels;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class TrainingActivity extends BaseBookedActivity implements OnMapReadyCallback, EasyPermissions.PermissionCallbacks,
        ReportCardTipsDialogFragment.CloseTipsListener {

    /**
     * hasPermissions only passes when both fine and coarse location are held. The same array is
     * requested in onMapReady and checked again when the walk loads.
     */
    private static final String[] locationPermissions =
            new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Null until onMapReady runs; the marker target and onPermissionsGranted both use it.
     */
    private GoogleMap googleMap;
    private TextView addressText;
    private TextView addressLabel;
    private View lockNotesLayout;
    private TextView lockNotesText;
    private TextView lockNotesTextView;
    private View infoContainer;
    private RelativeLayout rootLayout;
    private Button changeStateButton;
    private HelpLayout helpLayout;
    private TextView helpTitleText;
    private TextView dogNameText;
    private ImageView dogImage;
    private TextView startDateText;
    private TextView endDateText;
    private View ownerUpdateLayout;
    /**
     * Overwritten by every owner-contact response, whether it came from the composer path or the
     * help-panel path.
     */
    private String contactNumber;
    /**
     * The floating button currently shown as activated. setSelectedView clears the previous one
     * first, so at most one view is activated through this field.
     */
    private View selectedView;
    private Marker marker;
    private FloatingActionButton chatFab;
    private String walkId;
    private WagWalkerChatClientViewModel chatViewModel;
    private ActivityTrainingBinding binding;
    /**
     * Set by showOwnerLocation just before the marker image is requested, so markerIconTarget
     * always has a position to place the marker at.
     */
    private LatLng ownerLatLng;
    private MapFragment mapFragment;
    /**
     * Resolved once in setupMap from the map color resource.
     */
    private int mapColor;
    private Walk walk;
    /**
     * The ARRIVED default is replaced during onCreate, because setupMap sets MEET or ARRIVING
     * before the map loads.
     */
    private Walk.SittingServiceState walkState = Walk.SittingServiceState.ARRIVED;
    /**
     * Stays false until a loaded walk reports isAppChatCapble as true. startInAppChat does nothing
     * while it is false.
     */
    private boolean chatEnabled = false;
    private View wagCamOverlay;
    /**
     * Null until onCreateOptionsMenu runs. walkLoadListener only reveals the wag cam item when the
     * menu already exists.
     */
    private Menu optionsMenu;

    /**
     * Used when the state button is pressed in READY. Success switches to the in-progress title
     * and the WALKING state. Failure drops back to READY.
     */
    private RequestListener startWalkListener = new RequestListener() {
        @Override
        public void onSuccess(@NonNull final Object response) {
            if (isDying()) {
                return;
            }
            // toggleTitle reads the booked type from walk, so the walk must already be loaded when
            // this runs.
            setTitle(toggleTitle());
            setWalkState(Walk.SittingServiceState.WALKING);
            ownerUpdateLayout.setVisibility(View.VISIBLE);
            dismissProgressDialog();
        }

        @Override
        public void onError(@NonNull final Object error) {
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            setWalkState(Walk.SittingServiceState.READY);
            // Only a String error closes the screen after showing a toast. Any other error type
            // keeps the user here with an alert.
            if (error instanceof String) {
                showToast((String) error);
                finish();
            } else {
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "start walk"));
            }
        }
    };

    /**
     * Passed to checkHostEnd when ending the walk. Success hands the walk id, start and end dates,
     * the lower-cased walk type name and the owner id to SittingReportCardActivity, and closes
     * this screen.
     */
    private RequestListener endWalkListener = new RequestListener() {
        @Override
        public void onSuccess(@NonNull final Object response) {
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            Bundle bundle = new Bundle();
            bundle.putString("id", walk.walkData.walkId);
            bundle.putString("startdate", getStartDate(walk));
            bundle.putString("enddate", getEndDate(walk));
            // The type name is lower-cased before it is sent, so a name such as "Training" is
            // passed as "training".
            bundle.putString("walktype", walk.walkData.walkType.name.toLowerCase());
            bundle.putString("owner_id", walk.walkData.ownerId);
            getWalkTypeId(walk);
            navigationManager.startActivityAndCloseCurrent(TrainingActivity.this, SittingReportCardActivity.class,
                    bundle);
        }

        @Override
        public void onError(@NonNull final Object error) {
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "end walk"));
        }
    };

    private RequestListener removeWalkListener = new RequestListener() {
        @Override
        public void onSuccess(@NonNull final Object response) {
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            // The walk is dropped from contentManager by id before the screen closes, so cached
            // lists no longer hold it.
            contentManager.removeWalk(walkId);
            finish();
        }

        @Override
        public void onError(@NonNull final Object error) {
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "end walk"));
        }
    };

    /**
     * Used when the loaded walk already has isStarted == 1. It repeats the start-success steps and
     * then refreshes the location, the button and the training details.
     */
    private RequestListener resumeWalkListener = new RequestListener() {
        @Override
        public void onSuccess(@NonNull final Object response) {
            if (isDying()) {
                return;
            }
            setTitle(toggleTitle());
            setWalkState(Walk.SittingServiceState.WALKING);
            ownerUpdateLayout.setVisibility(View.VISIBLE);
            dismissProgressDialog();
            // Once a location arrives, the WALKING state is set again; the fetched location itself
            // is not used.
            fetchLocationAndUpdate(Walk.SittingServiceState.WALKING);

            // enable state button
            changeStateButton.setEnabled(true);

            // A launching intent carrying walk_end=true ends the walk as soon as it has resumed.
            // onNewIntent handles the same extra for an activity that is already running.
            if (getIntent().getBooleanExtra("walk_end", false)) {
                checkHostEnd(walk, endWalkListener);
            }
            // Training details are only filled here for started walks. Unstarted walks get them
            // directly in walkLoadListener.
            if (walk != null && walk.walkData != null) {
                updateForBookedType();
            }
        }

        @Override
        public void onError(@NonNull final Object o) {
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            Timber.d("Request error: " + o);
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "resume walk"));
        }
    };

    /**
     * Used by contactOwner when the walk cannot use in-app chat. A non-empty number opens the
     * composer. A null or empty number shows the retry dialog with code 1012-1.
     */
    private RequestListener contactComposerListener = new RequestListener() {
        @Override
        public void onSuccess(@NonNull final Object response) {
            dismissProgressDialog();
            ContactInfo contactInfo = (ContactInfo) response;
            contactNumber = contactInfo.contact;

            if (contactNumber != null && contactNumber.length() > 0) {
                navigationManager.startComposer(TrainingActivity.this, contactNumber);
            } else {
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1012-1"));
            }
        }

        // A failure only clears the progress dialog and logs; the user sees no message.
        @Override
        public void onError(@NonNull final Object o) {
            dismissProgressDialog();
            Timber.d("Request error: " + o);
        }
    };

    /**
     * Used by showHelpLayout. The owner's number fills both number arguments of the help layout,
     * replacing the walker help lines set in setSmsHelpNumber.
     */
    private RequestListener contactCallListener = new RequestListener() {
        @Override
        public void onSuccess(@NonNull final Object response) {
            dismissProgressDialog();
            ContactInfo contactInfo = (ContactInfo) response;
            contactNumber = contactInfo.contact;

            if (contactNumber != null && contactNumber.length() > 0) {
                helpLayout.setNumber(contactNumber, contactNumber, eventsManagerBaseActivity);
            } else {
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1012-2"));
            }
        }

        @Override
        public void onError(@NonNull final Object o) {
            dismissProgressDialog();
            Timber.d("Request error: " + o);
        }
    };

    /**
     * Tapping the owner marker opens the profile of every dog in the walk. Returning true consumes
     * the tap, so the map skips its default camera move and info window.
     */
    private GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(final Marker marker) {
            startActivity(DogProfileDetailActivity.createIntent(TrainingActivity.this, walk.walkData.dogList));
            return true;
        }
    };

    /**
     * Glide target for the dog image. It inflates view_marker, puts the bitmap into it, renders
     * the whole view to a bitmap and adds that as a marker at ownerLatLng, then zooms the camera
     * to level 15.
     */
    private DogMarkerTarget markerIconTarget = new DogMarkerTarget() {
        @Override
        public void onResourceReady(final Object resource, @Nullable final Transition glideAnimation) {
            if (isDying()) {
                return;
            }
            View layout = getLayoutInflater().inflate(R.layout.view_marker, rootLayout, false);
            // The resource may be a Bitmap or a BitmapDrawable. Any other type leaves the layout's
            // own image in the marker.
            if (resource instanceof Bitmap) {
                ImageView markerImage = (ImageView) layout.findViewById(R.id.marker_image);
                markerImage.setImageBitmap((Bitmap) resource);
            } else if (resource instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                ImageView markerImage = (ImageView) layout.findViewById(R.id.marker_image);
                markerImage.setImageBitmap(bitmap);
            }
            // An anchor of (.5, .5) centers the icon on the owner position instead of using the
            // default bottom-center point.
            MarkerOptions markerOptions =
                    new MarkerOptions().position(ownerLatLng).icon(
                            BitmapDescriptorFactory.fromBitmap(BitmapUtil.fromView(TrainingActivity.this, layout))).anchor(.5f, .5f);
            marker = googleMap.addMarker(markerOptions);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ownerLatLng, 15));
        }

        @Override
        public void onLoadCleared(final Drawable placeholder) {
        }
    };

    /**
     * Handles the walk fetched in loadWalk. This is where the walk field is first set, and the
     * resume, details, dog info, wag cam, chat and help setup all follow from it.
     */
    private RequestListener walkLoadListener = new RequestListener() {
        @Override
        public void onSuccess(@NonNull final Object response) {
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            walk = (Walk) response;
            BookedType bookedType = BookedTypeKt.toBookedType(walk);
            // && binds tighter than ||, so a null sitting only counts as a failure for overnight
            // booked types. A null walk, walkData or dog always fails. The early return skips all
            // of the setup below.
            if (walk == null || walk.walkData == null || walk.walkData.dog == null ||
                    walk.walkData.sitting == null && bookedType.isOvernight()) {
                Walker walker = getWalker();
                FirebaseCrashUtil.log("Null walk; walk: " + walkId + " user: " + (walker == null ? "UNKNOWN!" :
                        walker.id));
                Timber.w("Null walk; walk: " + walkId + " user: " + (walker == null ? "UNKNOWN!" : walker.id));
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1012-3"));
                return;
            }

            // isAppChatCapble is a Boolean that may be null. Null is treated like false and shows
            // the phone icon.
            if (walk.walkData.isAppChatCapble != null && walk.walkData.isAppChatCapble) {
                chatFab.setImageResource(R.drawable.ic_chat_dark_gray_outline);
            } else {
                chatFab.setImageResource(R.drawable.states_phone);
            }
            setTitle(bookedType.getUpcomingTitleId());
            // always resume a walk
            if (walk.walkData.isStarted == 1) {
                showProgressDialog(R.string.walk_resuming);
                apiClient.resumeWalk(walk.walkData.walkId, resumeWalkListener);
            } else {
                // enable state button if location permission is granted
                if (EasyPermissions.hasPermissions(TrainingActivity.this, locationPermissions)) {
                    changeStateButton.setEnabled(true);
                }
                updateForBookedType();
            }

            loadDogInfo();
            if (optionsMenu != null) {
                // When the stored value is -1, the overlay is shown once and 0 is written back (-1
                // incremented), so later loads only show the menu item.
                int wagCamMenuShown = persistentDataManager.getInt("show_wag_cam_walk");
                if (wagCamMenuShown == -1) {
                    wagCamOverlay.setVisibility(View.VISIBLE);
                    persistentDataManager.setInt("show_wag_cam_walk", ++wagCamMenuShown);
                }
                optionsMenu.findItem(R.id.action_wag_cam).setVisible(true);
            }

            if (walk != null && walk.walkData != null && walk.walkData.isAppChatCapble != null) {
                chatEnabled = walk.walkData.isAppChatCapble;
            }

            // The view model is scoped to this activity. Every value that startChat posts to the
            // live data reaches handleChatResponse through the observer.
            if (chatEnabled) {
                chatViewModel = new ViewModelProvider(TrainingActivity.this).get(WagWalkerChatClientViewModel.class);
                chatViewModel.setWagWalkerChatClientLiveData(apiClient, sessionManager);

                if (chatViewModel.getStartChatLiveData() != null) {
                    chatViewModel.getStartChatLiveData().observe(TrainingActivity.this,
                            startChatResponse -> handleChatResponse(startChatResponse));
                }
            }
            // The walker's help numbers are set first. When the help panel opens,
            // contactCallListener replaces them with the owner's number.
            setSmsHelpNumber();
        }

        @Override
        public void onError(@NonNull final Object o) {
            dismissProgressDialog();
            Timber.d("Request error: " + o);
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "resume walk"));
        }

        // Launches the chat screen only when the channel id is non-null and the channel lists at
        // least one dog, with the first dog as the default. A missing description becomes "" and a
        // null activeChat counts as true. A null response shows an error dialog. A response
        // without a channel id or without dogs only clears the progress dialog.
        private void handleChatResponse(StartChatResponse startChatResponse) {
            Timber.i("chat response:" + (startChatResponse == null ? null :
                    Objects.requireNonNull(startChatResponse.getChatChannel()).getChannelId()));
            dismissProgressDialog();
            if (startChatResponse != null) {
                String channelId = startChatResponse.getChatChannel().getChannelId();
                if (channelId != null) {
                    List<DogsItem> dogProfileList = startChatResponse.getChatChannel().getDogs();
                    if (dogProfileList != null && !dogProfileList.isEmpty()) {
                        DogsItem defaultDog = dogProfileList.get(0);// Select first dog as default
                        String walkDogNames = startChatResponse.getChatChannel().getWalkTypeDescription();

                        if (walkDogNames == null) walkDogNames = "";
                        boolean activeChat = startChatResponse.getChatChannel().getActiveChat() != null ? startChatResponse.getChatChannel().getActiveChat() : true;

                        ChatMessageActivity.launchChat(TrainingActivity.this,
                                channelId,
                                startChatResponse.getChatChannel().getOwnerId(),
                                startChatResponse.getChatChannel().getOwnerName(),
                                defaultDog,
                                startChatResponse.getChatChannel().getWalkStatus(),
                                walkDogNames,
                                String.valueOf(startChatResponse.getChatChannel().getWalkId()),
                                String.valueOf(startChatResponse.getChatChannel().getWalkTypeId()),
                                activeChat,
                                String.valueOf(startChatResponse.getChatChannel().getReportingId()));
                    }
                }
            } else {
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "initiate " +
                        "chat"));
            }
        }
    };

    /**
     * Bound as the overlay's click listener. It brings the action bar back and removes the
     * overlay.
     */
    private void hideWagCamOverlay(View view) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        wagCamOverlay.setVisibility(View.GONE);
    }

    /**
     * Returns null when there is no sessionManager or no walker in the session. Callers log
     * "UNKNOWN!" or skip work in that case.
     */
    private Walker getWalker() {
        return sessionManager != null ? sessionManager.getWalker() : null;
    }

    private void openNotes() {
        openNotesActivity(true);
    }

    /**
     * Needs a non-null note and ownerId; otherwise it only logs. Training notes fall back to ""
     * and dog notes to null when there is no sitting. lockVisible is true from the note button
     * (through openNotes) and false from the access info button. The walker status passed on is
     * derived from the current walkState.
     */
    private void openNotesActivity(boolean lockVisible) {
        if (walk != null && walk.walkData != null && walk.walkData.note != null && walk.walkData.ownerId != null) {
            final String trainingNotes = getTrainingNotes();
            final String dogNotes = walk.walkData.sitting != null ? walk.walkData.sitting.dogNotes : null;
            startActivity(NotesAccessActivity.Companion.createIntent(TrainingActivity.this, walkId, walk.walkData.note,
                    trainingNotes, walk.walkData.ownerId, Walk.SittingServiceState.getWalkerStatus(walkState), lockVisible,
                    dogNotes, walk.walkData.ownerPreferences, walk.walkData.walkTypeId, walk.walkData.address, walk.walkData.city,
                    walk.walkData.state, walk.walkData.zipcode, walk.walkData.apt, Integer.valueOf(1)));
        } else {
            Timber.d("Missing data to open NotesAccessActivity");
        }
    }

    /**
     * The progress dialog is shown on both paths. On the chat path it is cleared by
     * handleChatResponse, and on the phone path by contactComposerListener.
     */
    private void contactOwner() {
        showProgressDialog();
        if (walk.walkData.isAppChatCapble != null && walk.walkData.isAppChatCapble) {
            startInAppChat();
        } else {
            apiClient.getOwnerContactInfo(walkId, contactComposerListener);
        }
    }

    /**
     * Needs walk.walkData.owner to be non-null. The position is stored before the image load
     * starts, because markerIconTarget reads ownerLatLng when the image arrives.
     */
    private void showOwnerLocation() {
        addressText.setText(walk.walkData.getAddress());
        double latitude = walk.walkData.owner.latitude;
        double longitude = walk.walkData.owner.longitude;

        ownerLatLng = new LatLng(latitude, longitude);
        loadDogMarker(markerIconTarget, walk);
    }

    /**
     * The argument must be non-null, since it is activated right away. The previously selected
     * view is deactivated first.
     */
    private void setSelectedView(final View selectedView) {
        if (this.selectedView != null) {
            this.selectedView.setActivated(false);
        }
        this.selectedView = selectedView;
        this.selectedView.setActivated(true);
    }

    /**
     * The walk id is read from the launching intent. It is kept in walkId for the contact, notes
     * and remove calls.
     */
    private void loadWalk() {
        walkId = BundleUtil.getWalkIdFromIntent(getIntent());
        showProgressDialog();
        apiClient.getWalk(walkId, walkLoadListener);
    }

    /**
     * The button first shows the state's own text. For WALKING and READY that text is replaced by
     * the booked type's wording, which needs walk to be loaded.
     */
    private void setWalkState(Walk.SittingServiceState walkState) {
        this.walkState = walkState;
        changeStateButton.setText(walkState.stringId);
        if (this.walkState == Walk.SittingServiceState.WALKING ||
                this.walkState == Walk.SittingServiceState.READY) {
            final BookedType bookedType = BookedTypeKt.toBookedType(walk);
            changeStateButton.setText(bookedType.getSittingState(this.walkState, getResources()));
        }
    }

    /**
     * Non-empty image URLs are encoded and then loaded with a circle crop, with the dog
     * placeholder shown while loading. A null or empty URL loads the placeholder itself, so the
     * view is never left blank.
     */
    private void loadDogInfo() {
        dogNameText.setText(walk.walkData.dog.name);
        final String dogImageURL = walk.walkData.dog.imageURL;
        if (dogImageURL != null && !dogImageURL.isEmpty()) {
            final String encodedUrl = StringUtil.encodeUrlFromString(walk.walkData.dog.imageURL);
            GlideApp.with(getApplication())
                    .load(encodedUrl)
                    .placeholder(R.mipmap.ic_dog)
                    .apply(new RequestOptions()
                            .circleCrop())
                    .into(dogImage);
        } else {
            GlideApp.with(getApplication())
                    .load(R.mipmap.ic_dog)
                    .apply(new RequestOptions()
                            .circleCrop())
                    .into(dogImage);
        }
    }

    /**
     * Draws the owner location and marker, then picks the address label. If the shown title equals
     * the in_home_upcoming_training string, ignoring case, the label reads as pet location; any
     * other title gives training location.
     */
    private void setupTrainingDetails(BookedType type) {
        showOwnerLocation();

        final String inProgressTitle = getString(R.string.in_home_upcoming_training);
        if (inProgressTitle.equalsIgnoreCase(getTitle().toString())) {
            addressLabel.setText(R.string.pet_location);
        } else {
            addressLabel.setText(R.string.training_location);
        }

        // The format argument is built as "<date> - <time>", for example a start date and a start
        // time joined by " - ".
        startDateText.setText(String.format(getString(R.string.start_date_date), getStartDate(walk) + " - " + getStartTime(walk)));
        endDateText.setText(String.format(getString(R.string.end_date_date), getEndDate(walk) + " - " + getEndTime(walk)));
    }


    /**
     * Returns "" rather than null when there is no training or its notes are empty, so the notes
     * screen always receives a string.
     */
    private String getTrainingNotes() {
        String trainingNotes = "";
        final Schedule.Training training = walk.walkData.training;
        if (training != null && !TextUtils.isEmpty(training.getNotes())) {
            trainingNotes = walk.walkData.training.getNotes();
        }
        return trainingNotes;
    }

    /**
     * Has to run before anything else in onCreate, because every view field used later is assigned
     * here from the binding.
     */
    private void bindViews() {
        binding = ActivityTrainingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        addressText = binding.addressTextView;
        addressLabel = binding.addressOverlayLabel;
        lockNotesLayout = binding.lockNotesLayout;
        lockNotesText = binding.lockNotesText;
        lockNotesTextView = binding.lockNotesTextview;
        infoContainer = binding.infoContainer;
        rootLayout = binding.root;
        changeStateButton = binding.changeServiceStateButton;
        helpLayout = binding.helpLayout.help;
        helpTitleText = binding.helpLayout.helpTextTitle;
        dogNameText = binding.updateOwnerDogName;
        dogImage = binding.updateOwnerDogImage;
        startDateText = binding.ownerUpdateStartDate;
        endDateText = binding.ownerUpdateEndDate;
        ownerUpdateLayout = binding.ownerUpdateLayout;
        chatFab = binding.chatFab;
        wagCamOverlay = binding.walkActivityWagcamOverlay;
    }

    private void setupClickListeners() {
        binding.addressOverlayLineaLayout.setOnClickListener(this::onAddressClick);
        binding.noteFab.setOnClickListener(this::onNoteClick);
        binding.accessInfoFab.setOnClickListener(this::onAccessInfoClick);
        binding.chatFab.setOnClickListener(this::onChatClick);
        binding.emergencyCallFab.setOnClickListener(this::onEmergencyCallClick);
        binding.changeServiceStateButton.setOnClickListener(this::onChangeStateClick);
        binding.walkActivityWagcamOverlay.setOnClickListener(this::hideWagCamOverlay);
        binding.sittingOwnerUpdatesDogContainer.setOnClickListener(this::onOwnerDogClick);
        binding.ownerUpdatesButton.setOnClickListener(this::onOwnerUpdatesClick);
    }

    /**
     * Only IN_HOME_TRAINING fills the details panel. Other booked types leave the owner location
     * and dates unset.
     */
    private void updateForBookedType() {
        final BookedType type = BookedTypeKt.toBookedType(walk);
        switch (type) {
            case IN_HOME_TRAINING:
                setupTrainingDetails(type);
        }
    }

    /**
     * Shows the help panel and requests the owner's contact number from the API.
     */
    private void showHelpLayout() {
        infoContainer.setVisibility(View.VISIBLE);
        popBackStack();
        lockNotesLayout.setVisibility(View.GONE);
        lockNotesText.setVisibility(View.GONE);
        lockNotesTextView.setVisibility(View.GONE);
        helpTitleText.setText(R.string.walk_help);
        helpLayout.setVisibility(View.VISIBLE);
        showProgressDialog();
        apiClient.getOwnerContactInfo(walkId, contactCallListener);
    }

    /**
     * Synchronously pops the top entry of the support fragment back stack, if there is one, before
     * the help panel is filled.
     */
    private void popBackStack() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStackImmediate();
        }
    }

    private void openDogProfile() {
        startActivity(DogProfileDetailActivity.createIntent(this, walk.walkData.dogList));
    }

    @Override
    public void onBackPressed() {
        // A shown info panel is hidden first; otherwise the superclass handles back.
        if (infoContainer.getVisibility() == View.VISIBLE) {
            infoContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The state machine for the main button. ARRIVING leads to READY, after a tips dialog for
     * types other than in-home training. NOTESSTART and NOTES lead to READY and close the panels.
     * READY starts the walk and WALKING ends it. MEET and ARRIVED do nothing.
     */
    private void onChangeStateClick(View v) {
        if (walkState == Walk.SittingServiceState.ARRIVING) {
            if (!isInHomeTraining()) {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                ReportCardTipsDialogFragment.Companion.show(fragmentManager, true, walk.walkData.walkTypeId);
            }
            setWalkState(Walk.SittingServiceState.READY);
            // READY is set right away and again once the last location is fetched, so the button
            // text is correct even if the fetch never succeeds.
            fetchLocationAndUpdate(Walk.SittingServiceState.READY);
        } else if (walkState == Walk.SittingServiceState.NOTESSTART) {
            setWalkState(Walk.SittingServiceState.READY);
            hideDetailPanels();
        } else if (walkState == Walk.SittingServiceState.NOTES) {
            hideDetailPanels();
            setWalkState(Walk.SittingServiceState.READY);
        } else if (walkState == Walk.SittingServiceState.READY) {
            ownerUpdateLayout.setVisibility(View.VISIBLE);
            apiClient.startWalk(walk.walkData.walkId, startWalkListener);
        } else if (walkState == Walk.SittingServiceState.WALKING) {
            checkHostEnd(walk, endWalkListener);
        }
    }

    /**
     * Only a successful fetch triggers the update. A failure leaves walkState unchanged.
     */
    private void fetchLocationAndUpdate(final Walk.SittingServiceState walkState) {
        locationManager.fetchLastLocation(locationViewModel).addOnSuccessListener((Location location) ->
                onLocationFetched(walkState, location));
    }

    private void onLocationFetched(final Walk.SittingServiceState walkState, final Location location) {
        setWalkState(walkState);
    }

    /**
     * Returns the in-progress title resource id for the walk's booked type. It is named for the
     * switch from the upcoming title to this one.
     */
    private int toggleTitle() {
        final BookedType bookedType = BookedTypeKt.toBookedType(walk);
        return bookedType.getInProgressTitleId();
    }

    /**
     * chatViewModel is only non-null when chatEnabled was set true during loading, so the first
     * check guards the second.
     */
    private void startInAppChat() {
        if (chatEnabled && chatViewModel.getStartChatLiveData() != null) {
            showProgressDialog();
            chatViewModel.getStartChatLiveData().startChat(walk.walkData.ownerId);
        }
    }

    private boolean isInHomeTraining() {
        return walk.walkData.walkTypeId == BookedType.IN_HOME_TRAINING.getId();
    }

    /**
     * setInAppChatData runs even when there is no walker. chatViewModel is still null there if
     * chat is disabled for this walk.
     */
    private void setSmsHelpNumber() {
        final Walker walker = getWalker();
        if (walker != null) {
            helpLayout.setNumber(walker.helpNumberVoice, walker.helpNumberSms, eventsManagerBaseActivity);
        } else {
            Timber.d("walker == null");
        }
        helpLayout.setInAppChatData(featureFlagsManager, chatViewModel, walk.walkData.ownerId);
    }

    /**
     * The null check makes this run once per activity instance. The initial state is MEET when the
     * intent marks a meet, otherwise ARRIVING. The fragment is looked up through the framework
     * fragment manager, and getMapAsync later calls onMapReady.
     */
    private void setupMap() {
        if (mapFragment == null) {
            mapColor = ContextCompat.getColor(this, R.color.map);
            setWalkState(BundleUtil.getIsMeetFromIntent(getIntent()) ? Walk.SittingServiceState.MEET
                    : Walk.SittingServiceState.ARRIVING);
            mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.trainingMap);
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Deactivates the selected view but keeps the reference, and hides every detail panel,
     * including the outer info container.
     */
    void hideDetailPanels() {
        if (selectedView != null) {
            selectedView.setActivated(false);
        }
        helpLayout.setVisibility(View.GONE);
        lockNotesLayout.setVisibility(View.GONE);
        lockNotesText.setVisibility(View.GONE);
        lockNotesTextView.setVisibility(View.GONE);
        infoContainer.setVisibility(View.GONE);
    }

    private void openMapsNavigation() {
        if (walk != null && walk.walkData != null) {
            Uri addressUri = null;
            final Sitting sitting = walk.walkData.sitting;
            final Walker walker = getWalker();
            // use the walker's address if the sitting has no pickup & drop off
            if ((sitting != null) && (sitting.hasPickupAndDropoff.intValue() == 0) && (walker != null)) {
                addressUri = Uri.parse("geo:0,0?q=" + Uri.encode(walker.address));
            } else {
                addressUri = Uri.parse("geo:0,0?q=" + Uri.encode(this.walk.walkData.getAddress()));
            }
            Intent i = new Intent(Intent.ACTION_VIEW, addressUri);
            // The intent is limited to the named maps package. When no installed activity resolves
            // it, nothing happens and no error is shown.
            i.setPackage("com.google.android.apps.maps");
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the views are bound before the listeners and toolbar use them, and
        // the map is set up last because its callback loads the walk.
        super.onCreate(savedInstanceState);

        bindViews();
        setupClickListeners();

        ActionBarUtils.setupWithToolbar(this,
                getTitle().toString(),
                binding.toolbar.getRoot());

        lockNotesTextView.setMovementMethod(new ScrollingMovementMethod());
        // A failing Maps initialisation is only logged, so the screen still opens.
        try {
            MapsInitializer.initialize(this.getApplicationContext());
        } catch (Exception e) {
            Timber.e(e, e.getLocalizedMessage());
        }
        setupMap();
    }

    /**
     * Keeps the menu so walkLoadListener can show the wag cam item once the walk loads.
     */
    @Override
    public boolean onCreateOptionsMenu(@Nullable final Menu menu) {
        getMenuInflater().inflate(R.menu.walkmenu, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    protected void onDestroy() {
        // Drops the owner marker reference before the activity is destroyed.
        marker = null;
        super.onDestroy();
    }

    @Override
    public void onMapReady(@NonNull final GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The marker click listener is set here, and the built-in my-location button is turned
        // off.
        googleMap.setOnMarkerClickListener(markerClickListener);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // The walk is loaded only after the map is ready, so googleMap is set before
        // markerIconTarget adds the owner marker. Request code 222 comes back through
        // onRequestPermissionsResult to EasyPermissions.
        if (!EasyPermissions.hasPermissions(this, locationPermissions)) {
            EasyPermissions.requestPermissions(this, null, 222, locationPermissions);
        } else {
            googleMap.setMyLocationEnabled(true);
        }
        loadWalk();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // walk may still be null here if the load has not finished.
        if (intent.getBooleanExtra("walk_end", false)) {
            checkHostEnd(walk, endWalkListener);
        }
    }

    @Override
    public void onPermissionsDenied(final int requestCode, @NonNull final List<String> perms) {
        // no op
    }

    /**
     * Turns on the my-location layer. The state button is enabled only for a loaded walk that has
     * not started, because started walks are enabled by resumeWalkListener instead.
     */
    @Override
    public void onPermissionsGranted(final int requestCode, @NonNull final List<String> perms) {
        googleMap.setMyLocationEnabled(true);

        if (walk != null && walk.walkData != null && walk.walkData.isStarted != 1) {
            changeStateButton.setEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        // Clears any highlighted button when returning from the notes, chat or profile screens.
        super.onResume();
        if (selectedView != null) {
            selectedView.setActivated(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current walker, which may be null, under the "user" key before the default
        // state is saved.
        outState.putParcelable("user", Parcels.wrap(getWalker()));
        super.onSaveInstanceState(outState);
    }

    private void onEmergencyCallClick(View v) {
        // The booked type is derived from walk, so this tap expects the walk to be loaded.
        startActivity(
                EmergencyCallActivity.createIntent(getApplicationContext(), BookedTypeKt.toBookedType(walk)));
    }

    /**
     * NOTES ignores the tap. NOTESSTART moves back to ARRIVING and closes the panels; this
     * deactivates a selected v, so the notes then open. Otherwise the tap toggles: an activated
     * button closes the panels, and any other button opens notes without the lock.
     */
    private void onAccessInfoClick(View v) {
        if (walkState == Walk.SittingServiceState.NOTESSTART) {
            setWalkState(Walk.SittingServiceState.ARRIVING);
            hideDetailPanels();
        } else if (walkState == Walk.SittingServiceState.NOTES) {
            return;
        }

        if (v.isActivated()) {
            hideDetailPanels();
        } else {
            setSelectedView(v);
            openNotesActivity(false);
        }
    }

    private void onAddressClick(View v) {
        openMapsNavigation();
    }

    private void onOwnerUpdatesClick(View v) {
        contactOwner();
    }

    private void onOwnerDogClick(View v) {
        openDogProfile();
    }

    /**
     * Follows the same NOTES and NOTESSTART handling as onAccessInfoClick. Chat-capable walks
     * start in-app chat. Other walks toggle the help panel, which fetches the owner's number.
     */
    private void onChatClick(View v) {
        if (walkState == Walk.SittingServiceState.NOTESSTART) {
            setWalkState(Walk.SittingServiceState.ARRIVING);
            hideDetailPanels();
        } else if (walkState == Walk.SittingServiceState.NOTES) {
            return;
        }

        if (walk.walkData.isAppChatCapble != null && walk.walkData.isAppChatCapble) {
            startInAppChat();
        } else {
            if (v.isActivated()) {
                hideDetailPanels();
            } else {
                setSelectedView(v);
                showHelpLayout();
            }
        }
    }

    /**
     * On every path that opens notes, the button is deactivated again right away, so it does not
     * stay highlighted after the notes screen closes. ARRIVING also moves the state to READY. An
     * activated button in NOTESSTART closes the panels and returns to ARRIVING.
     */
    private void onNoteClick(View v) {
        if (walkState == Walk.SittingServiceState.ARRIVING) {
            setSelectedView(v);
            openNotes();
            selectedView.setActivated(false);
            setWalkState(Walk.SittingServiceState.READY);
        } else if (walkState == Walk.SittingServiceState.NOTESSTART) {
            if (v.isActivated()) {
                hideDetailPanels();
                setWalkState(Walk.SittingServiceState.ARRIVING);
            } else {
                setSelectedView(v);
                openNotes();
                selectedView.setActivated(false);
            }
        } else if (walkState == Walk.SittingServiceState.NOTES) {
            return;
        } else {
            if (v.isActivated()) {
                hideDetailPanels();
            } else {
                setSelectedView(v);
                openNotes();
                selectedView.setActivated(false);
            }
        }
    }

    /**
     * Called when the tips dialog shown from onChangeStateClick is closed. It opens the notes
     * screen with the lock shown.
     */
    @Override
    public void onCloseTips() {
        openNotes();
    }

    /**
     * Also writes the title into the custom toolbar title view when that view is found, since the
     * toolbar shows its own text view for the title.
     */
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        TextView titletoolbar =  findViewById(R.id.wagToolbarTitleTextView);
        if(titletoolbar!=null)
            titletoolbar.setText(titleId);

    }
}
