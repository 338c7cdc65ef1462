/*
 * Exposes the views of the activity_custom_service_in_progress layout as typed, final fields, so
 * callers reach each widget without their own findViewById calls. The path runs from inflate,
 * which turns the layout resource into a view tree, to bind, which looks up each required child by
 * id and hands the references to the private constructor. Three included sub-layouts are wrapped
 * in their own binding objects rather than stored as raw views. The root must be a
 * ConstraintLayout, and any required id that cannot be found stops binding with a
 * NullPointerException naming that id. Each instance is tied to the one view tree it was bound
 * from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.R;

/**
 * Holds one reference per required view, all set once in the constructor and never reassigned, so
 * a binding stays tied to the view tree it was built from; binding a fresh tree needs a new call
 * to bind or inflate.
 */
public final class ActivityCustomServiceInProgressBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to ConstraintLayout; getRoot returns it, and it is the
   * same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from a lookup of R.id.accessInfoFab; the view found must be a FloatingActionButton or a
   * subclass, or the implicit cast in bind fails.
   */
  @NonNull
  public final FloatingActionButton accessInfoFab;

  @NonNull
  public final FrameLayout accessInfoFabFrameLayout;

  @NonNull
  public final TextView addOnsHeader;

  /**
   * The RecyclerView reference only; adapter and layout manager are not set anywhere in this class
   * and stay as the layout left them.
   */
  @NonNull
  public final RecyclerView addOnsRecyclerView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabelText;

  @NonNull
  public final ConstraintLayout addressOverlayConstraintLayout;

  @NonNull
  public final TextView addressTextView;

  /**
   * Typed as Button, so the element with this id may be a Button or any subclass of it.
   */
  @NonNull
  public final Button changeServiceStateButton;

  @NonNull
  public final FloatingActionButton chatFab;

  @NonNull
  public final FrameLayout chatFabFrameLayout;

  @NonNull
  public final TextView customServiceLocationTextView;

  @NonNull
  public final RecyclerView dogInfoRecyclerView;

  @NonNull
  public final LinearLayout dropInBottomControllerLinearLayout;

  @NonNull
  public final LinearLayout dropInControlLinearLayout;

  /**
   * Declared as CoordinatorLayout, so the element with this id in the layout must be that class or
   * a subclass.
   */
  @NonNull
  public final CoordinatorLayout dropInSnackBar;

  @NonNull
  public final FloatingActionButton emergencyCallFab;

  @NonNull
  public final FrameLayout emergencyCallFrameLayout;

  @NonNull
  public final TextView fromTimeTextView;

  /**
   * A nested binding, not a view: bind finds the included layout's root by id and wraps it with
   * LayoutHelpWalkBinding.bind, so its children are reached through this object's fields.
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

  /**
   * Not looked up by id; bind casts rootView itself, so this refers to the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View timeAddressDividerView;

  @NonNull
  public final ConstraintLayout timeAndLocationInfoConstraintLayout;

  @NonNull
  public final ImageView timeInfoImageView;

  /**
   * Another nested binding, built by WagToolbarBinding.bind from the view whose id is
   * toolbarInclude.
   */
  @NonNull
  public final WagToolbarBinding toolbarInclude;

  /**
   * Nested binding built by LayoutVideoFeedPlayMenuButtonsBinding.bind from the included view with
   * id videoFeedPlayMenuButtonsInclude.
   */
  @NonNull
  public final LayoutVideoFeedPlayMenuButtonsBinding videoFeedPlayMenuButtonsInclude;

  @NonNull
  public final ConstraintLayout wagCamOverlay;

  /**
   * Plain View like timeAddressDividerView, so no subclass is required of the element with this
   * id.
   */
  @NonNull
  public final View wagCamOverlayFillView;

  @NonNull
  public final ImageView wagCamOverlayImageView;

  /**
   * One of ten FloatingActionButton fields prefixed whileDropIn; each comes from its own id
   * lookup, and none of them is the same lookup as the earlier accessInfoFab or chatFab fields.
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

  private ActivityCustomServiceInProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton accessInfoFab, @NonNull FrameLayout accessInfoFabFrameLayout,
      @NonNull TextView addOnsHeader, @NonNull RecyclerView addOnsRecyclerView,
      @NonNull TextView address, @NonNull TextView addressLabelText,
      @NonNull ConstraintLayout addressOverlayConstraintLayout, @NonNull TextView addressTextView,
      @NonNull Button changeServiceStateButton, @NonNull FloatingActionButton chatFab,
      @NonNull FrameLayout chatFabFrameLayout, @NonNull TextView customServiceLocationTextView,
      @NonNull RecyclerView dogInfoRecyclerView,
      @NonNull LinearLayout dropInBottomControllerLinearLayout,
      @NonNull LinearLayout dropInControlLinearLayout, @NonNull CoordinatorLayout dropInSnackBar,
      @NonNull FloatingActionButton emergencyCallFab, @NonNull FrameLayout emergencyCallFrameLayout,
      @NonNull TextView fromTimeTextView, @NonNull LayoutHelpWalkBinding helpLayoutInclude,
      @NonNull ImageView homeAddressImageView, @NonNull ImageView homeImageView,
      @NonNull LinearLayout inProgressContentLinearLayout, @NonNull ConstraintLayout infoContainer,
      @NonNull LinearLayout lockNotes, @NonNull TextView lockNotesLockBoxUrl,
      @NonNull TextView lockNotesText, @NonNull TextView lockNotesTitle,
      @NonNull FrameLayout mainContentFrameLayout, @NonNull FloatingActionButton noteFab,
      @NonNull FrameLayout noteFrameLayout, @NonNull FloatingActionButton plusFab,
      @NonNull FrameLayout plusFabFrameLayout, @NonNull ConstraintLayout root,
      @NonNull View timeAddressDividerView,
      @NonNull ConstraintLayout timeAndLocationInfoConstraintLayout,
      @NonNull ImageView timeInfoImageView, @NonNull WagToolbarBinding toolbarInclude,
      @NonNull LayoutVideoFeedPlayMenuButtonsBinding videoFeedPlayMenuButtonsInclude,
      @NonNull ConstraintLayout wagCamOverlay, @NonNull View wagCamOverlayFillView,
      @NonNull ImageView wagCamOverlayImageView,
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
    // Plain field stores with no checks or side effects; the order of assignments does not matter,
    // but each parameter must land in its like-named field because several share a type and a swap
    // would still compile.
    this.rootView = rootView;
    this.accessInfoFab = accessInfoFab;
    this.accessInfoFabFrameLayout = accessInfoFabFrameLayout;
    this.addOnsHeader = addOnsHeader;
    this.addOnsRecyclerView = addOnsRecyclerView;
    this.address = address;
    this.addressLabelText = addressLabelText;
    this.addressOverlayConstraintLayout = addressOverlayConstraintLayout;
    this.addressTextView = addressTextView;
    this.changeServiceStateButton = changeServiceStateButton;
    this.chatFab = chatFab;
    this.chatFabFrameLayout = chatFabFrameLayout;
    this.customServiceLocationTextView = customServiceLocationTextView;
    this.dogInfoRecyclerView = dogInfoRecyclerView;
    this.dropInBottomControllerLinearLayout = dropInBottomControllerLinearLayout;
    this.dropInControlLinearLayout = dropInControlLinearLayout;
    this.dropInSnackBar = dropInSnackBar;
    this.emergencyCallFab = emergencyCallFab;
    this.emergencyCallFrameLayout = emergencyCallFrameLayout;
    this.fromTimeTextView = fromTimeTextView;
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
    this.noteFab = noteFab;
    this.noteFrameLayout = noteFrameLayout;
    this.plusFab = plusFab;
    this.plusFabFrameLayout = plusFabFrameLayout;
    this.root = root;
    this.timeAddressDividerView = timeAddressDividerView;
    this.timeAndLocationInfoConstraintLayout = timeAndLocationInfoConstraintLayout;
    this.timeInfoImageView = timeInfoImageView;
    this.toolbarInclude = toolbarInclude;
    this.videoFeedPlayMenuButtonsInclude = videoFeedPlayMenuButtonsInclude;
    this.wagCamOverlay = wagCamOverlay;
    this.wagCamOverlayFillView = wagCamOverlayFillView;
    this.wagCamOverlayImageView = wagCamOverlayImageView;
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
   * Satisfies the ViewBinding contract, whose getRoot is the entry point callers use to obtain the
   * top of the tree, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without creating anything, so every call yields the same
    // ConstraintLayout instance.
    return rootView;
  }

  /**
   * Convenience form for inflating the layout with no parent, for example as an activity's whole
   * content.
   */
  @NonNull
  public static ActivityCustomServiceInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the root's
    // layout_width and layout_height attributes are not turned into LayoutParams until something
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since the attach step
   * calls a method on parent directly.
   */
  @NonNull
  public static ActivityCustomServiceInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment even when the caller asked to attach: with true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // search and cast the wrong view. The parent, when given, is still used to create matching
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_custom_service_in_progress, parent, false);
    // Attaches by hand after inflation, so the caller gets the same result as attach-on-inflate
    // while root still points at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id lookups and failure reporting happen in bind; inflate adds only the inflation and
    // optional attach.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomServiceInProgressBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; its id is then reported below.
    int id;
    // The local id is updated before every lookup, so at the moment of a break it holds exactly
    // the id that failed. If the tree lacks chatFab, id is R.id.chatFab when the break happens and
    // the exception below names that id. With several ids missing, only the first in this sequence
    // is reported, because the first failure leaves the block.
    missingId: {
      id = R.id.accessInfoFab;
      // findChildViewById returns a generic type, so the assignment casts implicitly; a view with
      // the right id but the wrong class throws ClassCastException here instead of reaching the
      // missing-view report.
      FloatingActionButton accessInfoFab = ViewBindings.findChildViewById(rootView, id);
      if (accessInfoFab == null) {
        break missingId;
      }

      id = R.id.accessInfoFabFrameLayout;
      FrameLayout accessInfoFabFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessInfoFabFrameLayout == null) {
        break missingId;
      }

      id = R.id.addOnsHeader;
      TextView addOnsHeader = ViewBindings.findChildViewById(rootView, id);
      if (addOnsHeader == null) {
        break missingId;
      }

      id = R.id.addOnsRecyclerView;
      RecyclerView addOnsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addOnsRecyclerView == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLabelText;
      TextView addressLabelText = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelText == null) {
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

      id = R.id.customServiceLocationTextView;
      TextView customServiceLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (customServiceLocationTextView == null) {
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

      id = R.id.helpLayoutInclude;
      // For an include, the id sought is the one given to the include element, which names the
      // included layout's root view.
      View helpLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (helpLayoutInclude == null) {
        break missingId;
      }
      // Wrapping happens only after the null check above, so LayoutHelpWalkBinding.bind is never
      // handed a null view from this method.
      LayoutHelpWalkBinding binding_helpLayoutInclude = LayoutHelpWalkBinding.bind(helpLayoutInclude);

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

      // Casts without a lookup. If the inflated root is not a ConstraintLayout this throws
      // ClassCastException at this point, after the earlier lookups have already passed, so a
      // missing id listed above is reported before a wrong root type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.timeAddressDividerView;
      // Any view class satisfies this lookup because the target type is View; only absence of the
      // id stops binding.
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

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Same include pattern as helpLayoutInclude: null-checked as a plain View, then handed to
      // the included layout's own bind.
      WagToolbarBinding binding_toolbarInclude = WagToolbarBinding.bind(toolbarInclude);

      id = R.id.videoFeedPlayMenuButtonsInclude;
      View videoFeedPlayMenuButtonsInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedPlayMenuButtonsInclude == null) {
        break missingId;
      }
      // The third and last include; its binding object is what the videoFeedPlayMenuButtonsInclude
      // field holds.
      LayoutVideoFeedPlayMenuButtonsBinding binding_videoFeedPlayMenuButtonsInclude = LayoutVideoFeedPlayMenuButtonsBinding.bind(videoFeedPlayMenuButtonsInclude);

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

      // The whileDropIn lookups follow the same check-then-break pattern; each must find a
      // FloatingActionButton, except whileDropInControlLayout, which must be a ConstraintLayout.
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

      // Final lookup; getting past its check means every required view and all three includes were
      // found.
      id = R.id.whileDropInVideoControlCameraFab;
      FloatingActionButton whileDropInVideoControlCameraFab = ViewBindings.findChildViewById(rootView, id);
      if (whileDropInVideoControlCameraFab == null) {
        break missingId;
      }

      // Reached only when no break occurred. rootView is cast again for the first parameter, so
      // rootView and root end up as the same object.
      return new ActivityCustomServiceInProgressBinding((ConstraintLayout) rootView, accessInfoFab,
          accessInfoFabFrameLayout, addOnsHeader, addOnsRecyclerView, address, addressLabelText,
          addressOverlayConstraintLayout, addressTextView, changeServiceStateButton, chatFab,
          chatFabFrameLayout, customServiceLocationTextView, dogInfoRecyclerView,
          dropInBottomControllerLinearLayout, dropInControlLinearLayout, dropInSnackBar,
          emergencyCallFab, emergencyCallFrameLayout, fromTimeTextView, binding_helpLayoutInclude,
          homeAddressImageView, homeImageView, inProgressContentLinearLayout, infoContainer,
          lockNotes, lockNotesLockBoxUrl, lockNotesText, lockNotesTitle, mainContentFrameLayout,
          noteFab, noteFrameLayout, plusFab, plusFabFrameLayout, root, timeAddressDividerView,
          timeAndLocationInfoConstraintLayout, timeInfoImageView, binding_toolbarInclude,
          binding_videoFeedPlayMenuButtonsInclude, wagCamOverlay, wagCamOverlayFillView,
          wagCamOverlayImageView, whileDropInControlAccessInfoFab, whileDropInControlChatFab,
          whileDropInControlDogFoodFab, whileDropInControlEmergencyCallFab, whileDropInControlLayout,
          whileDropInControlMoreFab, whileDropInControlTennisBallFab, whileDropInControlWalkNoteFab,
          whileDropInPictureControlCameraFab, whileDropInVideoControlCameraFab);
    }
    // Reached only by a break out of the labeled block. getResourceName turns the numeric id into
    // its full package:type/entry form, so the message names the view to look for rather than an
    // opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not declare it; the message is the fixed prefix followed by the
    // resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
