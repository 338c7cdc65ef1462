/*
 * Inflates the overnight activity layout and holds a typed, non-null reference to each of its
 * required views, so callers read fields instead of searching the view tree themselves. Both
 * inflate overloads end in bind, which looks up every id under the root in a fixed order and hands
 * the results to the private constructor in one batch. The first id that cannot be found stops the
 * lookups, and bind throws a NullPointerException naming that id, so a partly filled binding is
 * never returned. Two included layouts are stored as their own binding objects. The root view is
 * held twice, as rootView and as mainOverNightConstraintLayout.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.R;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot. The constructor is private, so bind is the only way to get an instance. Each instance
 * is tied to the one view tree it was bound to: inflating again gives a new object, and references
 * kept from an older instance still point at the old views.
 */
public final class ActivityOvernightBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same object as
     * mainOverNightConstraintLayout, because bind casts the one root view for both constructor
     * arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addonsTextView;

    /**
     * A ConstraintLayout Barrier draws nothing itself, but it is still a required child: if the
     * layout has no view with this id, bind throws just as it does for a visible view.
     */
    @NonNull
    public final Barrier addonsTextViewBarrier;

    @NonNull
    public final ConstraintLayout addonsTextViewContainer;

    @NonNull
    public final TextView address;

    /**
     * The declared type is ConstraintLayout; if the view carrying this id in the layout is of
     * another class, the assignment in bind fails with a ClassCastException rather than taking the
     * missing-id path.
     */
    @NonNull
    public final ConstraintLayout addressOverlayLineaLayout;

    @NonNull
    public final TextView addressTextView;

    @NonNull
    public final LinearLayout bottomControllerLinearLayout;

    @NonNull
    public final Button changeServiceStateButton;

    @NonNull
    public final ImageView dateTimeInfoImageView;

    /**
     * The binding only stores this reference and sets no adapter or layout manager on it, so the
     * list shows nothing until a caller supplies both.
     */
    @NonNull
    public final RecyclerView dogInfoRecyclerView;

    /**
     * Held as a plain View, so only View methods are available on it without a cast, and any view
     * class with this id satisfies the lookup.
     */
    @NonNull
    public final View durationAddressDividerView;

    @NonNull
    public final ConstraintLayout durationContainerConstraintLayout;

    @NonNull
    public final TextView endDateTextView;

    @NonNull
    public final TextView endTimeTextView;

    /**
     * A nested binding, not a view: bind finds the included root by its id and wraps it with
     * LayoutHelpWalkBinding.bind, and the wrapped object is what this field holds.
     */
    @NonNull
    public final LayoutHelpWalkBinding helpLayoutInclude;

    @NonNull
    public final ImageView homeAddressImageView;

    @NonNull
    public final ImageView homeImageView;

    @NonNull
    public final LinearLayout inProgressContentLinearLayout;

    @NonNull
    public final ConstraintLayout infoContainer;

    /**
     * The three lockNotes text views below are bound as separate fields; bind looks each of them
     * up from rootView directly, not through this container.
     */
    @NonNull
    public final LinearLayout lockNotes;

    @NonNull
    public final TextView lockNotesLockBoxUrl;

    @NonNull
    public final TextView lockNotesText;

    @NonNull
    public final TextView lockNotesTitle;

    @NonNull
    public final FrameLayout mainContentFrameLayout;

    /**
     * Not found by an id lookup. bind fills it by casting the root itself, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout mainOverNightConstraintLayout;

    @NonNull
    public final CoordinatorLayout overNightSnackBar;

    @NonNull
    public final LinearLayout overnightControlLinearLayout;

    @NonNull
    public final TextView overnightLocationLabelTextView;

    @NonNull
    public final FrameLayout overnightNoteContainer;

    @NonNull
    public final TextView overnightTipTitleTextView;

    @NonNull
    public final LinearLayout overnightTipsLinearLayout;

    @NonNull
    public final ImageView separatorArrowImageView;

    @NonNull
    public final TextView startDateTextView;

    @NonNull
    public final TextView startTimeTextView;

    @NonNull
    public final ConstraintLayout timeAndLocationInfoConstraintLayout;

    /**
     * Holds the WagToolbarBinding built from the included view, not the included view itself.
     */
    @NonNull
    public final WagToolbarBinding toolbar;

    @NonNull
    public final ConstraintLayout wagCamOverlay;

    @NonNull
    public final View wagCamOverlayFillView;

    @NonNull
    public final ImageView wagCamOverlayImageView;

    @NonNull
    public final TextView walkAddressLabelText;

    /**
     * One of ten FloatingActionButton fields in this class. Each is required, so a layout without
     * any one of them makes bind throw for that id.
     */
    @NonNull
    public final FloatingActionButton whileOvernightControlAccessInfoFab;

    @NonNull
    public final FloatingActionButton whileOvernightControlChatFab;

    @NonNull
    public final FloatingActionButton whileOvernightControlCompletedServiceFab;

    @NonNull
    public final FloatingActionButton whileOvernightControlDogFoodFab;

    @NonNull
    public final FloatingActionButton whileOvernightControlEmergencyCallFab;

    /**
     * The only ConstraintLayout among the whileOvernight fields; the buttons next to it are
     * separate fields and are looked up from rootView, not through this layout.
     */
    @NonNull
    public final ConstraintLayout whileOvernightControlLayout;

    @NonNull
    public final FloatingActionButton whileOvernightControlMoreFab;

    @NonNull
    public final FloatingActionButton whileOvernightControlTennisBallFab;

    @NonNull
    public final FloatingActionButton whileOvernightControlWalkNoteFab;

    @NonNull
    public final FloatingActionButton whileOvernightPictureControlCameraFab;

    @NonNull
    public final FloatingActionButton whileOvernightVideoControlCameraFab;

    /**
     * Only stores its arguments and checks nothing, so the non-null promise on every field rests
     * on bind having tested each lookup first. The parameter order must match the argument order
     * in bind exactly; many parameters share a type, so a swapped pair would still compile and
     * quietly bind the wrong view to a field.
     */
    private ActivityOvernightBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addonsTextView,
            @NonNull Barrier addonsTextViewBarrier, @NonNull ConstraintLayout addonsTextViewContainer,
            @NonNull TextView address, @NonNull ConstraintLayout addressOverlayLineaLayout,
            @NonNull TextView addressTextView, @NonNull LinearLayout bottomControllerLinearLayout,
            @NonNull Button changeServiceStateButton, @NonNull ImageView dateTimeInfoImageView,
            @NonNull RecyclerView dogInfoRecyclerView, @NonNull View durationAddressDividerView,
            @NonNull ConstraintLayout durationContainerConstraintLayout, @NonNull TextView endDateTextView,
            @NonNull TextView endTimeTextView, @NonNull LayoutHelpWalkBinding helpLayoutInclude,
            @NonNull ImageView homeAddressImageView, @NonNull ImageView homeImageView,
            @NonNull LinearLayout inProgressContentLinearLayout, @NonNull ConstraintLayout infoContainer,
            @NonNull LinearLayout lockNotes, @NonNull TextView lockNotesLockBoxUrl,
            @NonNull TextView lockNotesText, @NonNull TextView lockNotesTitle,
            @NonNull FrameLayout mainContentFrameLayout, @NonNull ConstraintLayout mainOverNightConstraintLayout,
            @NonNull CoordinatorLayout overNightSnackBar, @NonNull LinearLayout overnightControlLinearLayout,
            @NonNull TextView overnightLocationLabelTextView, @NonNull FrameLayout overnightNoteContainer,
            @NonNull TextView overnightTipTitleTextView, @NonNull LinearLayout overnightTipsLinearLayout,
            @NonNull ImageView separatorArrowImageView, @NonNull TextView startDateTextView,
            @NonNull TextView startTimeTextView,
            @NonNull ConstraintLayout timeAndLocationInfoConstraintLayout, @NonNull WagToolbarBinding toolbar,
            @NonNull ConstraintLayout wagCamOverlay, @NonNull View wagCamOverlayFillView,
            @NonNull ImageView wagCamOverlayImageView, @NonNull TextView walkAddressLabelText,
            @NonNull FloatingActionButton whileOvernightControlAccessInfoFab,
            @NonNull FloatingActionButton whileOvernightControlChatFab,
            @NonNull FloatingActionButton whileOvernightControlCompletedServiceFab,
            @NonNull FloatingActionButton whileOvernightControlDogFoodFab,
            @NonNull FloatingActionButton whileOvernightControlEmergencyCallFab,
            @NonNull ConstraintLayout whileOvernightControlLayout,
            @NonNull FloatingActionButton whileOvernightControlMoreFab,
            @NonNull FloatingActionButton whileOvernightControlTennisBallFab,
            @NonNull FloatingActionButton whileOvernightControlWalkNoteFab,
            @NonNull FloatingActionButton whileOvernightPictureControlCameraFab,
            @NonNull FloatingActionButton whileOvernightVideoControlCameraFab) {
        // Each field takes the parameter of the same name. The fields are final, so the view
        // references of an instance never change after construction.
        this.rootView = rootView;
        this.addonsTextView = addonsTextView;
        this.addonsTextViewBarrier = addonsTextViewBarrier;
        this.addonsTextViewContainer = addonsTextViewContainer;
        this.address = address;
        this.addressOverlayLineaLayout = addressOverlayLineaLayout;
        this.addressTextView = addressTextView;
        this.bottomControllerLinearLayout = bottomControllerLinearLayout;
        this.changeServiceStateButton = changeServiceStateButton;
        this.dateTimeInfoImageView = dateTimeInfoImageView;
        this.dogInfoRecyclerView = dogInfoRecyclerView;
        this.durationAddressDividerView = durationAddressDividerView;
        this.durationContainerConstraintLayout = durationContainerConstraintLayout;
        this.endDateTextView = endDateTextView;
        this.endTimeTextView = endTimeTextView;
        this.helpLayoutInclude = helpLayoutInclude;
        this.homeAddressImageView = homeAddressImageView;
        this.homeImageView = homeImageView;
        this.inProgressContentLinearLayout = inProgressContentLinearLayout;
        this.infoContainer = infoContainer;
        this.lockNotes = lockNotes;
        this.lockNotesLockBoxUrl = lockNotesLockBoxUrl;
        this.lockNotesText = lockNotesText;
        this.lockNotesTitle = lockNotesTitle;
        this.mainContentFrameLayout = mainContentFrameLayout;
        this.mainOverNightConstraintLayout = mainOverNightConstraintLayout;
        this.overNightSnackBar = overNightSnackBar;
        this.overnightControlLinearLayout = overnightControlLinearLayout;
        this.overnightLocationLabelTextView = overnightLocationLabelTextView;
        this.overnightNoteContainer = overnightNoteContainer;
        this.overnightTipTitleTextView = overnightTipTitleTextView;
        this.overnightTipsLinearLayout = overnightTipsLinearLayout;
        this.separatorArrowImageView = separatorArrowImageView;
        this.startDateTextView = startDateTextView;
        this.startTimeTextView = startTimeTextView;
        this.timeAndLocationInfoConstraintLayout = timeAndLocationInfoConstraintLayout;
        // Receives the wrapped toolbar binding that bind created, not the raw included view.
        this.toolbar = toolbar;
        this.wagCamOverlay = wagCamOverlay;
        this.wagCamOverlayFillView = wagCamOverlayFillView;
        this.wagCamOverlayImageView = wagCamOverlayImageView;
        this.walkAddressLabelText = walkAddressLabelText;
        this.whileOvernightControlAccessInfoFab = whileOvernightControlAccessInfoFab;
        this.whileOvernightControlChatFab = whileOvernightControlChatFab;
        this.whileOvernightControlCompletedServiceFab = whileOvernightControlCompletedServiceFab;
        this.whileOvernightControlDogFoodFab = whileOvernightControlDogFoodFab;
        this.whileOvernightControlEmergencyCallFab = whileOvernightControlEmergencyCallFab;
        this.whileOvernightControlLayout = whileOvernightControlLayout;
        this.whileOvernightControlMoreFab = whileOvernightControlMoreFab;
        this.whileOvernightControlTennisBallFab = whileOvernightControlTennisBallFab;
        this.whileOvernightControlWalkNoteFab = whileOvernightControlWalkNoteFab;
        this.whileOvernightPictureControlCameraFab = whileOvernightPictureControlCameraFab;
        this.whileOvernightVideoControlCameraFab = whileOvernightVideoControlCameraFab;
    }

    /**
     * Returns the root that bind received. The return type narrows ViewBinding's View to
     * ConstraintLayout, so callers get layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOvernightBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root comes back detached and the caller
        // must put it on screen itself, for example by passing getRoot() to setContentView.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent. When attachToParent is true, parent
     * must not be null, because addView is called on it directly.
     */
    @NonNull
    public static ActivityOvernightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent while
        // keeping the root detached; attaching is then done only by the explicit addView below, so
        // the root is added once.
        View root = inflater.inflate(R.layout.activity_overnight, parent, false);
        if (attachToParent) {
            // Attachment happens before binding, so if a required view is missing, bind throws
            // while the new root is already inside parent.
            parent.addView(root);
        }
        // Both inflate paths end here, so a view tree made by inflate is checked by exactly the
        // same lookups as one passed to bind directly.
        return bind(root);
    }

    /**
     * Binds an already inflated view tree. rootView must be a ConstraintLayout that contains every
     * required id; lookups run in the order of the fields, and only the first missing id is
     * reported.
     */
    @NonNull
    public static ActivityOvernightBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. Each step sets it before its lookup, so when a
        // lookup fails and breaks out, id names exactly the view that was missing.
        int id;
        // Breaking out of this labeled block skips the return at its end and falls through to the
        // error path after it; only a full set of successful lookups reaches the constructor call.
        missingId: {
            id = R.id.addonsTextView;
            // findChildViewById searches below rootView and returns null when no view has the id.
            // Its result is assigned to the declared type, so a view of the wrong class with this
            // id fails here with a ClassCastException instead of taking the null path.
            TextView addonsTextView = ViewBindings.findChildViewById(rootView, R.id.addonsTextView);
            if (addonsTextView == null) {
                break missingId;
            }

            id = R.id.addonsTextViewBarrier;
            Barrier addonsTextViewBarrier = ViewBindings.findChildViewById(rootView, R.id.addonsTextViewBarrier);
            if (addonsTextViewBarrier == null) {
                break missingId;
            }

            id = R.id.addonsTextViewContainer;
            ConstraintLayout addonsTextViewContainer = ViewBindings.findChildViewById(rootView, R.id.addonsTextViewContainer);
            if (addonsTextViewContainer == null) {
                break missingId;
            }

            // Example: if the layout has no view with this id, the null check below breaks out
            // with id still equal to R.id.address. The message built after the block names that
            // id, and none of the later lookups run.
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, R.id.address);
            if (address == null) {
                break missingId;
            }

            id = R.id.addressOverlayLineaLayout;
            ConstraintLayout addressOverlayLineaLayout = ViewBindings.findChildViewById(rootView, R.id.addressOverlayLineaLayout);
            if (addressOverlayLineaLayout == null) {
                break missingId;
            }

            id = R.id.addressTextView;
            TextView addressTextView = ViewBindings.findChildViewById(rootView, R.id.addressTextView);
            if (addressTextView == null) {
                break missingId;
            }

            id = R.id.bottomControllerLinearLayout;
            LinearLayout bottomControllerLinearLayout = ViewBindings.findChildViewById(rootView, R.id.bottomControllerLinearLayout);
            if (bottomControllerLinearLayout == null) {
                break missingId;
            }

            id = R.id.changeServiceStateButton;
            Button changeServiceStateButton = ViewBindings.findChildViewById(rootView, R.id.changeServiceStateButton);
            if (changeServiceStateButton == null) {
                break missingId;
            }

            id = R.id.dateTimeInfoImageView;
            ImageView dateTimeInfoImageView = ViewBindings.findChildViewById(rootView, R.id.dateTimeInfoImageView);
            if (dateTimeInfoImageView == null) {
                break missingId;
            }

            id = R.id.dogInfoRecyclerView;
            RecyclerView dogInfoRecyclerView = ViewBindings.findChildViewById(rootView, R.id.dogInfoRecyclerView);
            if (dogInfoRecyclerView == null) {
                break missingId;
            }

            id = R.id.durationAddressDividerView;
            // Typed as View, so any view class with this id passes; only the lookups typed more
            // narrowly can fail with a cast error.
            View durationAddressDividerView = ViewBindings.findChildViewById(rootView, R.id.durationAddressDividerView);
            if (durationAddressDividerView == null) {
                break missingId;
            }

            id = R.id.durationContainerConstraintLayout;
            ConstraintLayout durationContainerConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.durationContainerConstraintLayout);
            if (durationContainerConstraintLayout == null) {
                break missingId;
            }

            id = R.id.endDateTextView;
            TextView endDateTextView = ViewBindings.findChildViewById(rootView, R.id.endDateTextView);
            if (endDateTextView == null) {
                break missingId;
            }

            id = R.id.endTimeTextView;
            TextView endTimeTextView = ViewBindings.findChildViewById(rootView, R.id.endTimeTextView);
            if (endTimeTextView == null) {
                break missingId;
            }

            // An included layout is first found as a plain View by its include id. The null check
            // has to come before wrapping it, so that a missing include is reported through this
            // id rather than failing inside the wrapping call.
            id = R.id.helpLayoutInclude;
            View helpLayoutInclude = ViewBindings.findChildViewById(rootView, R.id.helpLayoutInclude);
            if (helpLayoutInclude == null) {
                break missingId;
            }
            // The wrapped binding, not the raw view, is what the constructor receives for this
            // field.
            LayoutHelpWalkBinding binding_helpLayoutInclude = LayoutHelpWalkBinding.bind(helpLayoutInclude);

            id = R.id.homeAddressImageView;
            ImageView homeAddressImageView = ViewBindings.findChildViewById(rootView, R.id.homeAddressImageView);
            if (homeAddressImageView == null) {
                break missingId;
            }

            id = R.id.homeImageView;
            ImageView homeImageView = ViewBindings.findChildViewById(rootView, R.id.homeImageView);
            if (homeImageView == null) {
                break missingId;
            }

            id = R.id.inProgressContentLinearLayout;
            LinearLayout inProgressContentLinearLayout = ViewBindings.findChildViewById(rootView, R.id.inProgressContentLinearLayout);
            if (inProgressContentLinearLayout == null) {
                break missingId;
            }

            id = R.id.infoContainer;
            ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.infoContainer);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.lockNotes;
            // Looked up on its own like every other view; the lockNotes text views that follow are
            // also searched from rootView, not from inside this container.
            LinearLayout lockNotes = ViewBindings.findChildViewById(rootView, R.id.lockNotes);
            if (lockNotes == null) {
                break missingId;
            }

            id = R.id.lockNotesLockBoxUrl;
            TextView lockNotesLockBoxUrl = ViewBindings.findChildViewById(rootView, R.id.lockNotesLockBoxUrl);
            if (lockNotesLockBoxUrl == null) {
                break missingId;
            }

            id = R.id.lockNotesText;
            TextView lockNotesText = ViewBindings.findChildViewById(rootView, R.id.lockNotesText);
            if (lockNotesText == null) {
                break missingId;
            }

            id = R.id.lockNotesTitle;
            TextView lockNotesTitle = ViewBindings.findChildViewById(rootView, R.id.lockNotesTitle);
            if (lockNotesTitle == null) {
                break missingId;
            }

            id = R.id.mainContentFrameLayout;
            FrameLayout mainContentFrameLayout = ViewBindings.findChildViewById(rootView, R.id.mainContentFrameLayout);
            if (mainContentFrameLayout == null) {
                break missingId;
            }

            // The root is not searched for by its own id; it is cast directly. The cast throws a
            // ClassCastException if rootView is not a ConstraintLayout, and it only runs once
            // every lookup above has succeeded. id is not changed by this step.
            ConstraintLayout mainOverNightConstraintLayout = (ConstraintLayout) rootView;

            // Lookups start again below the root step, each one setting id first as before.
            id = R.id.overNightSnackBar;
            CoordinatorLayout overNightSnackBar = ViewBindings.findChildViewById(rootView, R.id.overNightSnackBar);
            if (overNightSnackBar == null) {
                break missingId;
            }

            id = R.id.overnightControlLinearLayout;
            LinearLayout overnightControlLinearLayout = ViewBindings.findChildViewById(rootView, R.id.overnightControlLinearLayout);
            if (overnightControlLinearLayout == null) {
                break missingId;
            }

            id = R.id.overnightLocationLabelTextView;
            TextView overnightLocationLabelTextView = ViewBindings.findChildViewById(rootView, R.id.overnightLocationLabelTextView);
            if (overnightLocationLabelTextView == null) {
                break missingId;
            }

            id = R.id.overnightNoteContainer;
            FrameLayout overnightNoteContainer = ViewBindings.findChildViewById(rootView, R.id.overnightNoteContainer);
            if (overnightNoteContainer == null) {
                break missingId;
            }

            id = R.id.overnightTipTitleTextView;
            TextView overnightTipTitleTextView = ViewBindings.findChildViewById(rootView, R.id.overnightTipTitleTextView);
            if (overnightTipTitleTextView == null) {
                break missingId;
            }

            id = R.id.overnightTipsLinearLayout;
            LinearLayout overnightTipsLinearLayout = ViewBindings.findChildViewById(rootView, R.id.overnightTipsLinearLayout);
            if (overnightTipsLinearLayout == null) {
                break missingId;
            }

            id = R.id.separatorArrowImageView;
            ImageView separatorArrowImageView = ViewBindings.findChildViewById(rootView, R.id.separatorArrowImageView);
            if (separatorArrowImageView == null) {
                break missingId;
            }

            id = R.id.startDateTextView;
            TextView startDateTextView = ViewBindings.findChildViewById(rootView, R.id.startDateTextView);
            if (startDateTextView == null) {
                break missingId;
            }

            id = R.id.startTimeTextView;
            TextView startTimeTextView = ViewBindings.findChildViewById(rootView, R.id.startTimeTextView);
            if (startTimeTextView == null) {
                break missingId;
            }

            id = R.id.timeAndLocationInfoConstraintLayout;
            ConstraintLayout timeAndLocationInfoConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.timeAndLocationInfoConstraintLayout);
            if (timeAndLocationInfoConstraintLayout == null) {
                break missingId;
            }

            // Same two steps as the help include: find the included view by id, check it for null,
            // then wrap it in its own binding class.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // The constructor receives this wrapped binding in place of the raw toolbar view.
            WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

            id = R.id.wagCamOverlay;
            ConstraintLayout wagCamOverlay = ViewBindings.findChildViewById(rootView, R.id.wagCamOverlay);
            if (wagCamOverlay == null) {
                break missingId;
            }

            id = R.id.wagCamOverlayFillView;
            View wagCamOverlayFillView = ViewBindings.findChildViewById(rootView, R.id.wagCamOverlayFillView);
            if (wagCamOverlayFillView == null) {
                break missingId;
            }

            id = R.id.wagCamOverlayImageView;
            ImageView wagCamOverlayImageView = ViewBindings.findChildViewById(rootView, R.id.wagCamOverlayImageView);
            if (wagCamOverlayImageView == null) {
                break missingId;
            }

            id = R.id.walkAddressLabelText;
            TextView walkAddressLabelText = ViewBindings.findChildViewById(rootView, R.id.walkAddressLabelText);
            if (walkAddressLabelText == null) {
                break missingId;
            }

            id = R.id.whileOvernightControlAccessInfoFab;
            FloatingActionButton whileOvernightControlAccessInfoFab = ViewBindings.findChildViewById(rootView, R.id.whileOvernightControlAccessInfoFab);
            if (whileOvernightControlAccessInfoFab == null) {
                break missingId;
            }

            id = R.id.whileOvernightControlChatFab;
            FloatingActionButton whileOvernightControlChatFab = ViewBindings.findChildViewById(rootView, R.id.whileOvernightControlChatFab);
            if (whileOvernightControlChatFab == null) {
                break missingId;
            }

            id = R.id.whileOvernightControlCompletedServiceFab;
            FloatingActionButton whileOvernightControlCompletedServiceFab = ViewBindings.findChildViewById(rootView, R.id.whileOvernightControlCompletedServiceFab);
            if (whileOvernightControlCompletedServiceFab == null) {
                break missingId;
            }

            id = R.id.whileOvernightControlDogFoodFab;
            FloatingActionButton whileOvernightControlDogFoodFab = ViewBindings.findChildViewById(rootView, R.id.whileOvernightControlDogFoodFab);
            if (whileOvernightControlDogFoodFab == null) {
                break missingId;
            }

            id = R.id.whileOvernightControlEmergencyCallFab;
            FloatingActionButton whileOvernightControlEmergencyCallFab = ViewBindings.findChildViewById(rootView, R.id.whileOvernightControlEmergencyCallFab);
            if (whileOvernightControlEmergencyCallFab == null) {
                break missingId;
            }

            id = R.id.whileOvernightControlLayout;
            ConstraintLayout whileOvernightControlLayout = ViewBindings.findChildViewById(rootView, R.id.whileOvernightControlLayout);
            if (whileOvernightControlLayout == null) {
                break missingId;
            }

            id = R.id.whileOvernightControlMoreFab;
            FloatingActionButton whileOvernightControlMoreFab = ViewBindings.findChildViewById(rootView, R.id.whileOvernightControlMoreFab);
            if (whileOvernightControlMoreFab == null) {
                break missingId;
            }

            id = R.id.whileOvernightControlTennisBallFab;
            FloatingActionButton whileOvernightControlTennisBallFab = ViewBindings.findChildViewById(rootView, R.id.whileOvernightControlTennisBallFab);
            if (whileOvernightControlTennisBallFab == null) {
                break missingId;
            }

            id = R.id.whileOvernightControlWalkNoteFab;
            FloatingActionButton whileOvernightControlWalkNoteFab = ViewBindings.findChildViewById(rootView, R.id.whileOvernightControlWalkNoteFab);
            if (whileOvernightControlWalkNoteFab == null) {
                break missingId;
            }

            id = R.id.whileOvernightPictureControlCameraFab;
            FloatingActionButton whileOvernightPictureControlCameraFab = ViewBindings.findChildViewById(rootView, R.id.whileOvernightPictureControlCameraFab);
            if (whileOvernightPictureControlCameraFab == null) {
                break missingId;
            }

            id = R.id.whileOvernightVideoControlCameraFab;
            // The last lookup in the block; once it passes, every required id has been found and
            // the return below runs.
            FloatingActionButton whileOvernightVideoControlCameraFab = ViewBindings.findChildViewById(rootView, R.id.whileOvernightVideoControlCameraFab);
            if (whileOvernightVideoControlCameraFab == null) {
                break missingId;
            }

            // The root is cast again for the first argument; both casts give the same object,
            // which is why rootView and mainOverNightConstraintLayout always match. Arguments
            // follow the constructor's parameter order, with the two wrapped bindings in place of
            // their raw views.
            return new ActivityOvernightBinding((ConstraintLayout) rootView, addonsTextView,
                    addonsTextViewBarrier, addonsTextViewContainer, address, addressOverlayLineaLayout,
                    addressTextView, bottomControllerLinearLayout, changeServiceStateButton,
                    dateTimeInfoImageView, dogInfoRecyclerView, durationAddressDividerView,
                    durationContainerConstraintLayout, endDateTextView, endTimeTextView,
                    binding_helpLayoutInclude, homeAddressImageView, homeImageView,
                    inProgressContentLinearLayout, infoContainer, lockNotes, lockNotesLockBoxUrl,
                    lockNotesText, lockNotesTitle, mainContentFrameLayout, mainOverNightConstraintLayout,
                    overNightSnackBar, overnightControlLinearLayout, overnightLocationLabelTextView,
                    overnightNoteContainer, overnightTipTitleTextView, overnightTipsLinearLayout,
                    separatorArrowImageView, startDateTextView, startTimeTextView,
                    timeAndLocationInfoConstraintLayout, binding_toolbar, wagCamOverlay,
                    wagCamOverlayFillView, wagCamOverlayImageView, walkAddressLabelText,
                    whileOvernightControlAccessInfoFab, whileOvernightControlChatFab,
                    whileOvernightControlCompletedServiceFab, whileOvernightControlDogFoodFab,
                    whileOvernightControlEmergencyCallFab, whileOvernightControlLayout,
                    whileOvernightControlMoreFab, whileOvernightControlTennisBallFab,
                    whileOvernightControlWalkNoteFab, whileOvernightPictureControlCameraFab,
                    whileOvernightVideoControlCameraFab);
        }
        // Reached only by breaking out of the labeled block. getResourceName turns the numeric id
        // into its full resource name, in the form package:type/entry, so the message shows a
        // readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the resource name appended. Example: a layout
        // without the address view gives a message ending in id/address, and no binding object is
        // created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
