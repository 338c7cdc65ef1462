/*
 * Holds typed references to the views of the activity_drop_in_visit layout, so callers reach them
 * through fields instead of their own id lookups. Either inflate overload builds the view tree and
 * hands its root to bind, or a caller passes an already-inflated root to bind directly. bind looks
 * up each id below that root in a fixed order, wraps three included layouts in their own binding
 * classes, and passes all results to the private constructor, which only stores them. An instance
 * exists only when every lookup succeeded and the root is a ConstraintLayout, so no field of a
 * constructed binding is null.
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
 * Implements ViewBinding, so code that accepts any binding can still reach the inflated tree
 * through getRoot. Instances come only from bind, directly or through inflate, because the
 * constructor is private.
 */
public final class ActivityDropInVisitBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object as the public root field, since bind
   * passes one cast of rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * accessInfoFab, chatFab, emergencyCallFab, noteFab and plusFab each sit beside a FrameLayout
   * field of matching name. bind finds each button and each frame separately from the root, so
   * neither reference is taken from the other.
   */
  @NonNull
  public final FloatingActionButton accessInfoFab;

  @NonNull
  public final FrameLayout accessInfoFabFrameLayout;

  @NonNull
  public final ImageView addServiceExtensionImageView;

  @NonNull
  public final TextView addonsTextView;

  /**
   * A ConstraintLayout Barrier is a helper view that draws nothing; its position follows the views
   * it references, and it is kept here so its reference list or direction can be changed in code.
   */
  @NonNull
  public final Barrier addonsTextViewBarrier;

  @NonNull
  public final TextView address;

  @NonNull
  public final ConstraintLayout addressOverlayConstraintLayout;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final ConstraintLayout bannerServiceExtensionLayout;

  @NonNull
  public final TextView bannerServiceExtensionMessage;

  @NonNull
  public final ImageView bannerServiceExtensionShowImageView;

  @NonNull
  public final Button changeServiceStateButton;

  @NonNull
  public final FloatingActionButton chatFab;

  @NonNull
  public final FrameLayout chatFabFrameLayout;

  /**
   * As with any RecyclerView, it shows no rows until a caller sets a layout manager and an
   * adapter; the binding sets neither.
   */
  @NonNull
  public final RecyclerView dogInfoRecyclerView;

  @NonNull
  public final LinearLayout dropInBottomControllerLinearLayout;

  @NonNull
  public final LinearLayout dropInControlLinearLayout;

  /**
   * Typed as CoordinatorLayout rather than a plain View, so callers can use it as the parent view
   * for components that need a coordinator.
   */
  @NonNull
  public final CoordinatorLayout dropInSnackBar;

  @NonNull
  public final LinearLayout dropInTipsLinearLayout;

  @NonNull
  public final Barrier dropInTipsViewBarrier;

  @NonNull
  public final TextView dropInsLocationTextView;

  @NonNull
  public final FloatingActionButton emergencyCallFab;

  @NonNull
  public final FrameLayout emergencyCallFrameLayout;

  @NonNull
  public final TextView fromTimeTextView;

  /**
   * A nested binding rather than a view: helpLayout's own views are its fields, and its root view
   * comes from its getRoot.
   */
  @NonNull
  public final LayoutHelpWalkBinding helpLayout;

  @NonNull
  public final ImageView homeAddressImageView;

  @NonNull
  public final ImageView homeImageView;

  @NonNull
  public final LinearLayout inProgressContentLinearLayout;

  @NonNull
  public final ConstraintLayout infoContainer;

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

  @NonNull
  public final FloatingActionButton noteFab;

  @NonNull
  public final FrameLayout noteFrameLayout;

  @NonNull
  public final FloatingActionButton plusFab;

  @NonNull
  public final FrameLayout plusFabFrameLayout;

  @NonNull
  public final ImageView rightArrowImage;

  /**
   * The same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as plain View, like wagCamOverlayFillView, so only View methods are available without a
   * further cast.
   */
  @NonNull
  public final View timeAddressDividerView;

  @NonNull
  public final ConstraintLayout timeAndLocationInfoConstraintLayout;

  @NonNull
  public final ImageView timeInfoImageView;

  @NonNull
  public final TextView toTimeTextView;

  /**
   * Nested binding for the included toolbar layout; reach its root view through toolbar.getRoot().
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  /**
   * Nested binding for the included video feed buttons layout, built the same way as helpLayout
   * and toolbar.
   */
  @NonNull
  public final LayoutVideoFeedPlayMenuButtonsBinding videoFeedPlayMenuButtonsLayout;

  @NonNull
  public final ConstraintLayout wagCamOverlay;

  @NonNull
  public final View wagCamOverlayFillView;

  @NonNull
  public final ImageView wagCamOverlayImageView;

  @NonNull
  public final TextView walkAddressLabelText;

  /**
   * The whileDropIn buttons have ids of their own, so whileDropInControlAccessInfoFab and
   * accessInfoFab, for example, are separate views that callers set up separately.
   */
  @NonNull
  public final FloatingActionButton whileDropInControlAccessInfoFab;

  @NonNull
  public final FloatingActionButton whileDropInControlChatFab;

  @NonNull
  public final FloatingActionButton whileDropInControlDogFoodFab;

  @NonNull
  public final FloatingActionButton whileDropInControlEmergencyCallFab;

  @NonNull
  public final ConstraintLayout whileDropInControlLayout;

  @NonNull
  public final FloatingActionButton whileDropInControlMoreFab;

  @NonNull
  public final FloatingActionButton whileDropInControlTennisBallFab;

  @NonNull
  public final FloatingActionButton whileDropInControlWalkNoteFab;

  @NonNull
  public final FloatingActionButton whileDropInPictureControlCameraFab;

  @NonNull
  public final FloatingActionButton whileDropInVideoControlCameraFab;

  /**
   * Parameters are positional and many share a type, so swapping two TextView or
   * FloatingActionButton arguments here or in the call from bind compiles without error and binds
   * the wrong views. Keep the order in step with the call in bind.
   */
  private ActivityDropInVisitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton accessInfoFab,
      @NonNull FrameLayout accessInfoFabFrameLayout,
      @NonNull ImageView addServiceExtensionImageView, @NonNull TextView addonsTextView,
      @NonNull Barrier addonsTextViewBarrier, @NonNull TextView address,
      @NonNull ConstraintLayout addressOverlayConstraintLayout,
      @NonNull TextView addressTextView, @NonNull ConstraintLayout bannerServiceExtensionLayout,
      @NonNull TextView bannerServiceExtensionMessage,
      @NonNull ImageView bannerServiceExtensionShowImageView,
      @NonNull Button changeServiceStateButton, @NonNull FloatingActionButton chatFab,
      @NonNull FrameLayout chatFabFrameLayout, @NonNull RecyclerView dogInfoRecyclerView,
      @NonNull LinearLayout dropInBottomControllerLinearLayout,
      @NonNull LinearLayout dropInControlLinearLayout, @NonNull CoordinatorLayout dropInSnackBar,
      @NonNull LinearLayout dropInTipsLinearLayout, @NonNull Barrier dropInTipsViewBarrier,
      @NonNull TextView dropInsLocationTextView, @NonNull FloatingActionButton emergencyCallFab,
      @NonNull FrameLayout emergencyCallFrameLayout, @NonNull TextView fromTimeTextView,
      @NonNull LayoutHelpWalkBinding helpLayout, @NonNull ImageView homeAddressImageView,
      @NonNull ImageView homeImageView, @NonNull LinearLayout inProgressContentLinearLayout,
      @NonNull ConstraintLayout infoContainer, @NonNull LinearLayout lockNotes,
      @NonNull TextView lockNotesLockBoxUrl, @NonNull TextView lockNotesText,
      @NonNull TextView lockNotesTitle, @NonNull FrameLayout mainContentFrameLayout,
      @NonNull FloatingActionButton noteFab, @NonNull FrameLayout noteFrameLayout,
      @NonNull FloatingActionButton plusFab, @NonNull FrameLayout plusFabFrameLayout,
      @NonNull ImageView rightArrowImage, @NonNull ConstraintLayout root,
      @NonNull View timeAddressDividerView,
      @NonNull ConstraintLayout timeAndLocationInfoConstraintLayout,
      @NonNull ImageView timeInfoImageView, @NonNull TextView toTimeTextView,
      @NonNull WagToolbarBinding toolbar,
      @NonNull LayoutVideoFeedPlayMenuButtonsBinding videoFeedPlayMenuButtonsLayout,
      @NonNull ConstraintLayout wagCamOverlay, @NonNull View wagCamOverlayFillView,
      @NonNull ImageView wagCamOverlayImageView, @NonNull TextView walkAddressLabelText,
      @NonNull FloatingActionButton whileDropInControlAccessInfoFab,
      @NonNull FloatingActionButton whileDropInControlChatFab,
      @NonNull FloatingActionButton whileDropInControlDogFoodFab,
      @NonNull FloatingActionButton whileDropInControlEmergencyCallFab,
      @NonNull ConstraintLayout whileDropInControlLayout,
      @NonNull FloatingActionButton whileDropInControlMoreFab,
      @NonNull FloatingActionButton whileDropInControlTennisBallFab,
      @NonNull FloatingActionButton whileDropInControlWalkNoteFab,
      @NonNull FloatingActionButton whileDropInPictureControlCameraFab,
      @NonNull FloatingActionButton whileDropInVideoControlCameraFab) {
    // Stores each argument unchanged; the @NonNull annotations are not checked at run time, and
    // the non-null guarantee rests on the null checks in bind.
    this.rootView = rootView;
    this.accessInfoFab = accessInfoFab;
    this.accessInfoFabFrameLayout = accessInfoFabFrameLayout;
    this.addServiceExtensionImageView = addServiceExtensionImageView;
    this.addonsTextView = addonsTextView;
    this.addonsTextViewBarrier = addonsTextViewBarrier;
    this.address = address;
    this.addressOverlayConstraintLayout = addressOverlayConstraintLayout;
    this.addressTextView = addressTextView;
    this.bannerServiceExtensionLayout = bannerServiceExtensionLayout;
    this.bannerServiceExtensionMessage = bannerServiceExtensionMessage;
    this.bannerServiceExtensionShowImageView = bannerServiceExtensionShowImageView;
    this.changeServiceStateButton = changeServiceStateButton;
    this.chatFab = chatFab;
    this.chatFabFrameLayout = chatFabFrameLayout;
    this.dogInfoRecyclerView = dogInfoRecyclerView;
    this.dropInBottomControllerLinearLayout = dropInBottomControllerLinearLayout;
    this.dropInControlLinearLayout = dropInControlLinearLayout;
    this.dropInSnackBar = dropInSnackBar;
    this.dropInTipsLinearLayout = dropInTipsLinearLayout;
    this.dropInTipsViewBarrier = dropInTipsViewBarrier;
    this.dropInsLocationTextView = dropInsLocationTextView;
    this.emergencyCallFab = emergencyCallFab;
    this.emergencyCallFrameLayout = emergencyCallFrameLayout;
    this.fromTimeTextView = fromTimeTextView;
    this.helpLayout = helpLayout;
    this.homeAddressImageView = homeAddressImageView;
    this.homeImageView = homeImageView;
    this.inProgressContentLinearLayout = inProgressContentLinearLayout;
    this.infoContainer = infoContainer;
    this.lockNotes = lockNotes;
    this.lockNotesLockBoxUrl = lockNotesLockBoxUrl;
    this.lockNotesText = lockNotesText;
    this.lockNotesTitle = lockNotesTitle;
    this.mainContentFrameLayout = mainContentFrameLayout;
    this.noteFab = noteFab;
    this.noteFrameLayout = noteFrameLayout;
    this.plusFab = plusFab;
    this.plusFabFrameLayout = plusFabFrameLayout;
    this.rightArrowImage = rightArrowImage;
    this.root = root;
    this.timeAddressDividerView = timeAddressDividerView;
    this.timeAndLocationInfoConstraintLayout = timeAndLocationInfoConstraintLayout;
    this.timeInfoImageView = timeInfoImageView;
    this.toTimeTextView = toTimeTextView;
    this.toolbar = toolbar;
    this.videoFeedPlayMenuButtonsLayout = videoFeedPlayMenuButtonsLayout;
    this.wagCamOverlay = wagCamOverlay;
    this.wagCamOverlayFillView = wagCamOverlayFillView;
    this.wagCamOverlayImageView = wagCamOverlayImageView;
    this.walkAddressLabelText = walkAddressLabelText;
    this.whileDropInControlAccessInfoFab = whileDropInControlAccessInfoFab;
    this.whileDropInControlChatFab = whileDropInControlChatFab;
    this.whileDropInControlDogFoodFab = whileDropInControlDogFoodFab;
    this.whileDropInControlEmergencyCallFab = whileDropInControlEmergencyCallFab;
    this.whileDropInControlLayout = whileDropInControlLayout;
    this.whileDropInControlMoreFab = whileDropInControlMoreFab;
    this.whileDropInControlTennisBallFab = whileDropInControlTennisBallFab;
    this.whileDropInControlWalkNoteFab = whileDropInControlWalkNoteFab;
    this.whileDropInPictureControlCameraFab = whileDropInPictureControlCameraFab;
    this.whileDropInVideoControlCameraFab = whileDropInVideoControlCameraFab;
  }

  /**
   * Fulfils the ViewBinding contract; this is the view to pass to setContentView or to attach to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout every time; no new lookup takes place.
    return rootView;
  }

  /**
   * Convenience overload for a root with no parent, such as an activity content view.
   */
  @NonNull
  public static ActivityDropInVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it is dereferenced directly
   * below.
   */
  @NonNull
  public static ActivityDropInVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: the parent still supplies layout
    // params, and the inflater returns the layout root itself rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_drop_in_visit, parent, false);
    // Attaching here instead of through the inflater keeps root pointing at the layout's own root
    // view in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw after inflation. If attachToParent was true, the new tree
    // has already been added to parent by then.
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated. It must be a ConstraintLayout holding every id below,
   * or construction fails with an exception.
   */
  @NonNull
  public static ActivityDropInVisitBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // A labelled block serves as one shared exit: a failed lookup jumps straight past the
    // constructor call to the error code, without a separate throw for each id.
    missingId: {
      // Ids are checked in alphabetical order of their names, and the first missing one ends the
      // search. If chatFab and toolbar were both absent, only chatFab would be reported.
      id = R.id.accessInfoFab;
      // findChildViewById is generic, so the cast to FloatingActionButton happens at this
      // assignment. A view that has the id but another class fails with ClassCastException, not
      // the missing-view error.
      FloatingActionButton accessInfoFab = ViewBindings.findChildViewById(rootView, id);
      if (accessInfoFab == null) {
        break missingId;
      }

      id = R.id.accessInfoFabFrameLayout;
      FrameLayout accessInfoFabFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessInfoFabFrameLayout == null) {
        break missingId;
      }

      id = R.id.addServiceExtensionImageView;
      ImageView addServiceExtensionImageView = ViewBindings.findChildViewById(rootView, id);
      if (addServiceExtensionImageView == null) {
        break missingId;
      }

      id = R.id.addonsTextView;
      TextView addonsTextView = ViewBindings.findChildViewById(rootView, id);
      if (addonsTextView == null) {
        break missingId;
      }

      id = R.id.addonsTextViewBarrier;
      Barrier addonsTextViewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (addonsTextViewBarrier == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressOverlayConstraintLayout;
      ConstraintLayout addressOverlayConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressOverlayConstraintLayout == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.bannerServiceExtensionLayout;
      ConstraintLayout bannerServiceExtensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerServiceExtensionLayout == null) {
        break missingId;
      }

      id = R.id.bannerServiceExtensionMessage;
      TextView bannerServiceExtensionMessage = ViewBindings.findChildViewById(rootView, id);
      if (bannerServiceExtensionMessage == null) {
        break missingId;
      }

      id = R.id.bannerServiceExtensionShowImageView;
      ImageView bannerServiceExtensionShowImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerServiceExtensionShowImageView == null) {
        break missingId;
      }

      id = R.id.changeServiceStateButton;
      Button changeServiceStateButton = ViewBindings.findChildViewById(rootView, id);
      if (changeServiceStateButton == null) {
        break missingId;
      }

      id = R.id.chatFab;
      FloatingActionButton chatFab = ViewBindings.findChildViewById(rootView, id);
      if (chatFab == null) {
        break missingId;
      }

      id = R.id.chatFabFrameLayout;
      FrameLayout chatFabFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatFabFrameLayout == null) {
        break missingId;
      }

      id = R.id.dogInfoRecyclerView;
      RecyclerView dogInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dogInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.dropInBottomControllerLinearLayout;
      LinearLayout dropInBottomControllerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropInBottomControllerLinearLayout == null) {
        break missingId;
      }

      id = R.id.dropInControlLinearLayout;
      LinearLayout dropInControlLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropInControlLinearLayout == null) {
        break missingId;
      }

      id = R.id.dropInSnackBar;
      CoordinatorLayout dropInSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (dropInSnackBar == null) {
        break missingId;
      }

      id = R.id.dropInTipsLinearLayout;
      LinearLayout dropInTipsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropInTipsLinearLayout == null) {
        break missingId;
      }

      id = R.id.dropInTipsViewBarrier;
      Barrier dropInTipsViewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dropInTipsViewBarrier == null) {
        break missingId;
      }

      id = R.id.dropInsLocationTextView;
      TextView dropInsLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (dropInsLocationTextView == null) {
        break missingId;
      }

      id = R.id.emergencyCallFab;
      FloatingActionButton emergencyCallFab = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallFab == null) {
        break missingId;
      }

      id = R.id.emergencyCallFrameLayout;
      FrameLayout emergencyCallFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCallFrameLayout == null) {
        break missingId;
      }

      id = R.id.fromTimeTextView;
      TextView fromTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeTextView == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View, because the tag carries the include's id and
      // only the nested binding knows the inner types.
      id = R.id.helpLayout;
      View helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind for a view missing inside the included layout passes
      // straight out of this method, so the error may name an id belonging to that layout.
      LayoutHelpWalkBinding binding_helpLayout = LayoutHelpWalkBinding.bind(helpLayout);

      id = R.id.homeAddressImageView;
      ImageView homeAddressImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressImageView == null) {
        break missingId;
      }

      id = R.id.homeImageView;
      ImageView homeImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeImageView == null) {
        break missingId;
      }

      id = R.id.inProgressContentLinearLayout;
      LinearLayout inProgressContentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (inProgressContentLinearLayout == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.lockNotes;
      LinearLayout lockNotes = ViewBindings.findChildViewById(rootView, id);
      if (lockNotes == null) {
        break missingId;
      }

      id = R.id.lockNotesLockBoxUrl;
      TextView lockNotesLockBoxUrl = ViewBindings.findChildViewById(rootView, id);
      if (lockNotesLockBoxUrl == null) {
        break missingId;
      }

      id = R.id.lockNotesText;
      TextView lockNotesText = ViewBindings.findChildViewById(rootView, id);
      if (lockNotesText == null) {
        break missingId;
      }

      id = R.id.lockNotesTitle;
      TextView lockNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockNotesTitle == null) {
        break missingId;
      }

      id = R.id.mainContentFrameLayout;
      FrameLayout mainContentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentFrameLayout == null) {
        break missingId;
      }

      id = R.id.noteFab;
      FloatingActionButton noteFab = ViewBindings.findChildViewById(rootView, id);
      if (noteFab == null) {
        break missingId;
      }

      id = R.id.noteFrameLayout;
      FrameLayout noteFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteFrameLayout == null) {
        break missingId;
      }

      id = R.id.plusFab;
      FloatingActionButton plusFab = ViewBindings.findChildViewById(rootView, id);
      if (plusFab == null) {
        break missingId;
      }

      id = R.id.plusFabFrameLayout;
      FrameLayout plusFabFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (plusFabFrameLayout == null) {
        break missingId;
      }

      id = R.id.rightArrowImage;
      ImageView rightArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImage == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so root and rootView are one object. If the
      // layout root is not a ConstraintLayout, this throws ClassCastException once all earlier
      // lookups have passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.timeAddressDividerView;
      View timeAddressDividerView = ViewBindings.findChildViewById(rootView, id);
      if (timeAddressDividerView == null) {
        break missingId;
      }

      id = R.id.timeAndLocationInfoConstraintLayout;
      ConstraintLayout timeAndLocationInfoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeAndLocationInfoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.timeInfoImageView;
      ImageView timeInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoImageView == null) {
        break missingId;
      }

      id = R.id.toTimeTextView;
      TextView toTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTimeTextView == null) {
        break missingId;
      }

      // The included toolbar is found by the id on its include tag, not by any id inside the
      // toolbar layout.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped before the remaining lookups run, so a toolbar binding is built even when a later
      // id turns out to be missing.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      id = R.id.videoFeedPlayMenuButtonsLayout;
      View videoFeedPlayMenuButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedPlayMenuButtonsLayout == null) {
        break missingId;
      }
      // Same pattern as helpLayout and toolbar: a null check on the include root, then the nested
      // bind, which may itself throw.
      LayoutVideoFeedPlayMenuButtonsBinding binding_videoFeedPlayMenuButtonsLayout = LayoutVideoFeedPlayMenuButtonsBinding.bind(videoFeedPlayMenuButtonsLayout);

      id = R.id.wagCamOverlay;
      ConstraintLayout wagCamOverlay = ViewBindings.findChildViewById(rootView, id);
      if (wagCamOverlay == null) {
        break missingId;
      }

      id = R.id.wagCamOverlayFillView;
      View wagCamOverlayFillView = ViewBindings.findChildViewById(rootView, id);
      if (wagCamOverlayFillView == null) {
        break missingId;
      }

      id = R.id.wagCamOverlayImageView;
      ImageView wagCamOverlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (wagCamOverlayImageView == null) {
        break missingId;
      }

      id = R.id.walkAddressLabelText;
      TextView walkAddressLabelText = ViewBindings.findChildViewById(rootView, id);
      if (walkAddressLabelText == null) {
        break missingId;
      }

      id = R.id.whileDropInControlAccessInfoFab;
      FloatingActionButton whileDropInControlAccessInfoFab = ViewBindings.findChildViewById(rootView, id);
      if (whileDropInControlAccessInfoFab == null) {
        break missingId;
      }

      id = R.id.whileDropInControlChatFab;
      FloatingActionButton whileDropInControlChatFab = ViewBindings.findChildViewById(rootView, id);
      if (whileDropInControlChatFab == null) {
        break missingId;
      }

      id = R.id.whileDropInControlDogFoodFab;
      FloatingActionButton whileDropInControlDogFoodFab = ViewBindings.findChildViewById(rootView, id);
      if (whileDropInControlDogFoodFab == null) {
        break missingId;
      }

      id = R.id.whileDropInControlEmergencyCallFab;
      FloatingActionButton whileDropInControlEmergencyCallFab = ViewBindings.findChildViewById(rootView, id);
      if (whileDropInControlEmergencyCallFab == null) {
        break missingId;
      }

      id = R.id.whileDropInControlLayout;
      ConstraintLayout whileDropInControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (whileDropInControlLayout == null) {
        break missingId;
      }

      id = R.id.whileDropInControlMoreFab;
      FloatingActionButton whileDropInControlMoreFab = ViewBindings.findChildViewById(rootView, id);
      if (whileDropInControlMoreFab == null) {
        break missingId;
      }

      id = R.id.whileDropInControlTennisBallFab;
      FloatingActionButton whileDropInControlTennisBallFab = ViewBindings.findChildViewById(rootView, id);
      if (whileDropInControlTennisBallFab == null) {
        break missingId;
      }

      id = R.id.whileDropInControlWalkNoteFab;
      FloatingActionButton whileDropInControlWalkNoteFab = ViewBindings.findChildViewById(rootView, id);
      if (whileDropInControlWalkNoteFab == null) {
        break missingId;
      }

      id = R.id.whileDropInPictureControlCameraFab;
      FloatingActionButton whileDropInPictureControlCameraFab = ViewBindings.findChildViewById(rootView, id);
      if (whileDropInPictureControlCameraFab == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id was found with a non-null view.
      id = R.id.whileDropInVideoControlCameraFab;
      FloatingActionButton whileDropInVideoControlCameraFab = ViewBindings.findChildViewById(rootView, id);
      if (whileDropInVideoControlCameraFab == null) {
        break missingId;
      }

      // Casts rootView again for the rootView field, while the earlier local root fills the public
      // root field; both are the same object. The argument order must match the constructor's
      // parameter list exactly.
      return new ActivityDropInVisitBinding((ConstraintLayout) rootView, accessInfoFab,
          accessInfoFabFrameLayout, addServiceExtensionImageView, addonsTextView,
          addonsTextViewBarrier, address, addressOverlayConstraintLayout, addressTextView,
          bannerServiceExtensionLayout, bannerServiceExtensionMessage,
          bannerServiceExtensionShowImageView, changeServiceStateButton, chatFab,
          chatFabFrameLayout, dogInfoRecyclerView, dropInBottomControllerLinearLayout,
          dropInControlLinearLayout, dropInSnackBar, dropInTipsLinearLayout, dropInTipsViewBarrier,
          dropInsLocationTextView, emergencyCallFab, emergencyCallFrameLayout, fromTimeTextView,
          binding_helpLayout, homeAddressImageView, homeImageView, inProgressContentLinearLayout,
          infoContainer, lockNotes, lockNotesLockBoxUrl, lockNotesText, lockNotesTitle,
          mainContentFrameLayout, noteFab, noteFrameLayout, plusFab, plusFabFrameLayout,
          rightArrowImage, root, timeAddressDividerView, timeAndLocationInfoConstraintLayout,
          timeInfoImageView, toTimeTextView, binding_toolbar, binding_videoFeedPlayMenuButtonsLayout,
          wagCamOverlay, wagCamOverlayFillView, wagCamOverlayImageView, walkAddressLabelText,
          whileDropInControlAccessInfoFab, whileDropInControlChatFab,
          whileDropInControlDogFoodFab, whileDropInControlEmergencyCallFab,
          whileDropInControlLayout, whileDropInControlMoreFab, whileDropInControlTennisBallFab,
          whileDropInControlWalkNoteFab, whileDropInPictureControlCameraFab,
          whileDropInVideoControlCameraFab);
    }
    // Reached only through a break, so id holds the first id whose view was not found.
    // getResourceName returns the full package:type/entry form, for example a name ending in
    // id/chatFab.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not a resource exception, so callers
    // that catch failures from bind or inflate must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
