/*
 * Turns an inflated walk screen layout into one object whose final fields hold its child views
 * with their concrete widget types, so callers use fields instead of repeated id lookups. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each required
 * child by id in a fixed order, stops at the first id that finds nothing, and throws with that
 * id's resource name. If every view is found, bind hands them all to the private constructor,
 * which stores them. The toolbar child is wrapped in its own nested WagToolbarBinding rather than
 * stored as a plain view, and the root view fills both rootView and walkRoot.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.R;
import com.galtara.walker.ui.component.WalkDistanceProgressBar;
import com.galtara.walker.ui.component.WalkTimeProgressBar;

/**
 * Instances can only be made through bind, directly or through inflate, because the constructor is
 * private. Every field is final and is set once in the constructor from a lookup that has already
 * been null-checked. The binding reads nothing and updates nothing after construction, so it stays
 * valid for as long as the caller keeps the inflated view tree alive.
 */
public final class ActivityWalkBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), as the ViewBinding interface requires. It
   * holds the same object as the public walkRoot field, because bind passes the one root view into
   * both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addServiceExtensionImageView;

  @NonNull
  public final TextView addonsTextView;

  /**
   * A ConstraintLayout Barrier is a layout helper, not a drawn widget, but it is still looked up
   * and null-checked like the others. Deleting it from the layout therefore makes bind throw.
   */
  @NonNull
  public final Barrier addonsTextViewBarrier;

  @NonNull
  public final ImageView bannerExitImageView;

  @NonNull
  public final TextView bannerMessage;

  @NonNull
  public final ConstraintLayout bannerServiceExtensionLayout;

  @NonNull
  public final TextView bannerServiceExtensionMessage;

  @NonNull
  public final ImageView bannerServiceExtensionShowImageView;

  @NonNull
  public final ConstraintLayout bannerWarningLayout;

  @NonNull
  public final ImageButton closeAccessNotesButton;

  @NonNull
  public final ImageButton closeNotesButton;

  @NonNull
  public final TextView etaHeader;

  @NonNull
  public final LinearLayout etaLinearLayout;

  @NonNull
  public final TextView etaTimer;

  @NonNull
  public final ConstraintLayout legacyWalkStats;

  /**
   * The liveWalkControl fields and the whileWalkingControl fields further down are two separate
   * FloatingActionButton sets with their own container layouts. The live set has a Plus button,
   * while the other set has More and Video buttons instead, so code that drives one set cannot
   * assume the other has the same members.
   */
  @NonNull
  public final FloatingActionButton liveWalkControlAccessInfoFab;

  @NonNull
  public final FloatingActionButton liveWalkControlCameraFab;

  @NonNull
  public final FloatingActionButton liveWalkControlChatFab;

  @NonNull
  public final FloatingActionButton liveWalkControlEmergencyCallFab;

  @NonNull
  public final ConstraintLayout liveWalkControlLayout;

  @NonNull
  public final FloatingActionButton liveWalkControlPeeFab;

  @NonNull
  public final FloatingActionButton liveWalkControlPlusFab;

  @NonNull
  public final FloatingActionButton liveWalkControlPooFab;

  @NonNull
  public final FloatingActionButton liveWalkControlWalkNoteFab;

  @NonNull
  public final TextView liveWalkMapAddress;

  @NonNull
  public final FrameLayout liveWalkMapLayout;

  /**
   * The declared type here is AppCompatButton, so bind's typed lookup succeeds only if the view
   * inflated under this id is that class or a subclass. Changing the widget type in the layout
   * without updating this field fails with a ClassCastException inside bind.
   */
  @NonNull
  public final AppCompatButton liveWalkStatusButton;

  @NonNull
  public final AppCompatTextView liveWalkStatusDistanceTextView;

  @NonNull
  public final FrameLayout liveWalkStatusLayout;

  @NonNull
  public final AppCompatTextView liveWalkStatusTimeTextView;

  @NonNull
  public final LinearLayout lockNotesLayout;

  @NonNull
  public final TextView lockNotesLockboxUrl;

  @NonNull
  public final TextView lockNotesText;

  @NonNull
  public final TextView lockNotesTextview;

  @NonNull
  public final ConstraintLayout serviceInfoLayout;

  /**
   * This field holds a nested binding, not a View. Reach the toolbar view itself through the
   * nested binding's own root, and reach its children through that binding's fields.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  @NonNull
  public final CoordinatorLayout walkActivityExtensionSnackbar;

  @NonNull
  public final CoordinatorLayout walkActivitySnackbar;

  @NonNull
  public final ConstraintLayout walkActivityWagcamOverlay;

  @NonNull
  public final ImageView walkActivityWagcamOverlayImageview;

  @NonNull
  public final TextView walkDistance;

  @NonNull
  public final LinearLayout walkDistanceLayout;

  @NonNull
  public final LinearLayout walkNotesLayout;

  @NonNull
  public final TextView walkNotesText;

  @NonNull
  public final TextView walkNotesTextview;

  @NonNull
  public final TextView walkNotesTipsAccess;

  @NonNull
  public final LinearLayout walkNotesTipsContainer;

  @NonNull
  public final TextView walkNotesTipsEmpty;

  @NonNull
  public final TextView walkNotesTipsGeneral;

  @NonNull
  public final TextView walkNotesTipsParking;

  @NonNull
  public final TextView walkNotesTipsTriggers;

  /**
   * This is the root view itself, not a child found by id; it is the same instance that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout walkRoot;

  @NonNull
  public final Button walkState;

  @NonNull
  public final LinearLayout walkStatsDistanceContainer;

  @NonNull
  public final LinearLayout walkStatsTimeContainer;

  @NonNull
  public final TextView walkTime;

  /**
   * These are project-specific component classes, so the layout must inflate exactly these types
   * (or subclasses) under their ids for bind's typed assignment to succeed.
   */
  @NonNull
  public final WalkDistanceProgressBar walkerDistaceProgressbar;

  @NonNull
  public final WalkTimeProgressBar walkerScoreProgressbar;

  /**
   * The second FloatingActionButton set, held in whileWalkingControlLayout. Each button is bound
   * independently, so each one's id must exist in the layout even when the set is not shown.
   */
  @NonNull
  public final FloatingActionButton whileWalkingControlAccessInfoFab;

  @NonNull
  public final FloatingActionButton whileWalkingControlCameraFab;

  @NonNull
  public final FloatingActionButton whileWalkingControlChatFab;

  @NonNull
  public final FloatingActionButton whileWalkingControlEmergencyCallFab;

  @NonNull
  public final ConstraintLayout whileWalkingControlLayout;

  @NonNull
  public final FloatingActionButton whileWalkingControlMoreFab;

  @NonNull
  public final FloatingActionButton whileWalkingControlPeeFab;

  @NonNull
  public final FloatingActionButton whileWalkingControlPooFab;

  @NonNull
  public final FloatingActionButton whileWalkingControlVideoFab;

  @NonNull
  public final FloatingActionButton whileWalkingControlWalkNoteFab;

  /**
   * The parameters are positional, and many share a type; FloatingActionButton alone covers most
   * of the control buttons. If two arguments of the same type are swapped in bind's call, the code
   * still compiles and the fields silently point at the wrong views. The order here must stay
   * matched, name by name, with the call at the end of bind.
   */
  private ActivityWalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addServiceExtensionImageView, @NonNull TextView addonsTextView,
      @NonNull Barrier addonsTextViewBarrier, @NonNull ImageView bannerExitImageView,
      @NonNull TextView bannerMessage,
      @NonNull ConstraintLayout bannerServiceExtensionLayout,
      @NonNull TextView bannerServiceExtensionMessage,
      @NonNull ImageView bannerServiceExtensionShowImageView,
      @NonNull ConstraintLayout bannerWarningLayout, @NonNull ImageButton closeAccessNotesButton,
      @NonNull ImageButton closeNotesButton, @NonNull TextView etaHeader,
      @NonNull LinearLayout etaLinearLayout, @NonNull TextView etaTimer,
      @NonNull ConstraintLayout legacyWalkStats,
      @NonNull FloatingActionButton liveWalkControlAccessInfoFab,
      @NonNull FloatingActionButton liveWalkControlCameraFab,
      @NonNull FloatingActionButton liveWalkControlChatFab,
      @NonNull FloatingActionButton liveWalkControlEmergencyCallFab,
      @NonNull ConstraintLayout liveWalkControlLayout,
      @NonNull FloatingActionButton liveWalkControlPeeFab,
      @NonNull FloatingActionButton liveWalkControlPlusFab,
      @NonNull FloatingActionButton liveWalkControlPooFab,
      @NonNull FloatingActionButton liveWalkControlWalkNoteFab,
      @NonNull TextView liveWalkMapAddress, @NonNull FrameLayout liveWalkMapLayout,
      @NonNull AppCompatButton liveWalkStatusButton,
      @NonNull AppCompatTextView liveWalkStatusDistanceTextView,
      @NonNull FrameLayout liveWalkStatusLayout,
      @NonNull AppCompatTextView liveWalkStatusTimeTextView,
      @NonNull LinearLayout lockNotesLayout, @NonNull TextView lockNotesLockboxUrl,
      @NonNull TextView lockNotesText, @NonNull TextView lockNotesTextview,
      @NonNull ConstraintLayout serviceInfoLayout, @NonNull WagToolbarBinding toolbar,
      @NonNull CoordinatorLayout walkActivityExtensionSnackbar,
      @NonNull CoordinatorLayout walkActivitySnackbar,
      @NonNull ConstraintLayout walkActivityWagcamOverlay,
      @NonNull ImageView walkActivityWagcamOverlayImageview, @NonNull TextView walkDistance,
      @NonNull LinearLayout walkDistanceLayout, @NonNull LinearLayout walkNotesLayout,
      @NonNull TextView walkNotesText, @NonNull TextView walkNotesTextview,
      @NonNull TextView walkNotesTipsAccess, @NonNull LinearLayout walkNotesTipsContainer,
      @NonNull TextView walkNotesTipsEmpty, @NonNull TextView walkNotesTipsGeneral,
      @NonNull TextView walkNotesTipsParking, @NonNull TextView walkNotesTipsTriggers,
      @NonNull ConstraintLayout walkRoot, @NonNull Button walkState,
      @NonNull LinearLayout walkStatsDistanceContainer,
      @NonNull LinearLayout walkStatsTimeContainer, @NonNull TextView walkTime,
      @NonNull WalkDistanceProgressBar walkerDistaceProgressbar,
      @NonNull WalkTimeProgressBar walkerScoreProgressbar,
      @NonNull FloatingActionButton whileWalkingControlAccessInfoFab,
      @NonNull FloatingActionButton whileWalkingControlCameraFab,
      @NonNull FloatingActionButton whileWalkingControlChatFab,
      @NonNull FloatingActionButton whileWalkingControlEmergencyCallFab,
      @NonNull ConstraintLayout whileWalkingControlLayout,
      @NonNull FloatingActionButton whileWalkingControlMoreFab,
      @NonNull FloatingActionButton whileWalkingControlPeeFab,
      @NonNull FloatingActionButton whileWalkingControlPooFab,
      @NonNull FloatingActionButton whileWalkingControlVideoFab,
      @NonNull FloatingActionButton whileWalkingControlWalkNoteFab) {
    // These are plain reference stores with no checks; the null checks already happened in bind,
    // and the @NonNull annotations only document that guarantee.
    this.rootView = rootView;
    this.addServiceExtensionImageView = addServiceExtensionImageView;
    this.addonsTextView = addonsTextView;
    this.addonsTextViewBarrier = addonsTextViewBarrier;
    this.bannerExitImageView = bannerExitImageView;
    this.bannerMessage = bannerMessage;
    this.bannerServiceExtensionLayout = bannerServiceExtensionLayout;
    this.bannerServiceExtensionMessage = bannerServiceExtensionMessage;
    this.bannerServiceExtensionShowImageView = bannerServiceExtensionShowImageView;
    this.bannerWarningLayout = bannerWarningLayout;
    this.closeAccessNotesButton = closeAccessNotesButton;
    this.closeNotesButton = closeNotesButton;
    this.etaHeader = etaHeader;
    this.etaLinearLayout = etaLinearLayout;
    this.etaTimer = etaTimer;
    this.legacyWalkStats = legacyWalkStats;
    this.liveWalkControlAccessInfoFab = liveWalkControlAccessInfoFab;
    this.liveWalkControlCameraFab = liveWalkControlCameraFab;
    this.liveWalkControlChatFab = liveWalkControlChatFab;
    this.liveWalkControlEmergencyCallFab = liveWalkControlEmergencyCallFab;
    this.liveWalkControlLayout = liveWalkControlLayout;
    this.liveWalkControlPeeFab = liveWalkControlPeeFab;
    this.liveWalkControlPlusFab = liveWalkControlPlusFab;
    this.liveWalkControlPooFab = liveWalkControlPooFab;
    this.liveWalkControlWalkNoteFab = liveWalkControlWalkNoteFab;
    this.liveWalkMapAddress = liveWalkMapAddress;
    this.liveWalkMapLayout = liveWalkMapLayout;
    this.liveWalkStatusButton = liveWalkStatusButton;
    this.liveWalkStatusDistanceTextView = liveWalkStatusDistanceTextView;
    this.liveWalkStatusLayout = liveWalkStatusLayout;
    this.liveWalkStatusTimeTextView = liveWalkStatusTimeTextView;
    this.lockNotesLayout = lockNotesLayout;
    this.lockNotesLockboxUrl = lockNotesLockboxUrl;
    this.lockNotesText = lockNotesText;
    this.lockNotesTextview = lockNotesTextview;
    this.serviceInfoLayout = serviceInfoLayout;
    // Receives the WagToolbarBinding built in bind, not the raw toolbar view that was looked up.
    this.toolbar = toolbar;
    this.walkActivityExtensionSnackbar = walkActivityExtensionSnackbar;
    this.walkActivitySnackbar = walkActivitySnackbar;
    this.walkActivityWagcamOverlay = walkActivityWagcamOverlay;
    this.walkActivityWagcamOverlayImageview = walkActivityWagcamOverlayImageview;
    this.walkDistance = walkDistance;
    this.walkDistanceLayout = walkDistanceLayout;
    this.walkNotesLayout = walkNotesLayout;
    this.walkNotesText = walkNotesText;
    this.walkNotesTextview = walkNotesTextview;
    this.walkNotesTipsAccess = walkNotesTipsAccess;
    this.walkNotesTipsContainer = walkNotesTipsContainer;
    this.walkNotesTipsEmpty = walkNotesTipsEmpty;
    this.walkNotesTipsGeneral = walkNotesTipsGeneral;
    this.walkNotesTipsParking = walkNotesTipsParking;
    this.walkNotesTipsTriggers = walkNotesTipsTriggers;
    // Receives the same object as rootView above, so walkRoot == getRoot() holds for every
    // instance.
    this.walkRoot = walkRoot;
    this.walkState = walkState;
    this.walkStatsDistanceContainer = walkStatsDistanceContainer;
    this.walkStatsTimeContainer = walkStatsTimeContainer;
    this.walkTime = walkTime;
    this.walkerDistaceProgressbar = walkerDistaceProgressbar;
    this.walkerScoreProgressbar = walkerScoreProgressbar;
    this.whileWalkingControlAccessInfoFab = whileWalkingControlAccessInfoFab;
    this.whileWalkingControlCameraFab = whileWalkingControlCameraFab;
    this.whileWalkingControlChatFab = whileWalkingControlChatFab;
    this.whileWalkingControlEmergencyCallFab = whileWalkingControlEmergencyCallFab;
    this.whileWalkingControlLayout = whileWalkingControlLayout;
    this.whileWalkingControlMoreFab = whileWalkingControlMoreFab;
    this.whileWalkingControlPeeFab = whileWalkingControlPeeFab;
    this.whileWalkingControlPooFab = whileWalkingControlPooFab;
    this.whileWalkingControlVideoFab = whileWalkingControlVideoFab;
    this.whileWalkingControlWalkNoteFab = whileWalkingControlWalkNoteFab;
  }

  /**
   * Returns the ConstraintLayout type instead of a plain View, so callers can use ConstraintLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the inflated root gets no layout params from a container and
   * is attached to nothing. This suits a call such as setContentView(binding.getRoot()), where the
   * window supplies the parent.
   */
  @NonNull
  public static ActivityWalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The three-argument overload reaches
    // parent.addView only when the flag is true, so the null parent is never dereferenced on this
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. With attachToParent true, the root is added to
   * parent before the views are looked up, so a failing bind leaves the view already attached.
   */
  @NonNull
  public static ActivityWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets LayoutInflater build layout params suited to
    // parent without attaching. That keeps the returned root equal to the inflated layout root;
    // with true, inflate would return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_walk, parent, false);
    // The attach happens here by hand after inflation, so the value passed to bind is always the
    // layout's own root whatever the flag says.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every view lookup and every missing-view error happens in bind; inflate itself checks
    // nothing about the layout's contents.
    return bind(root);
  }

  /**
   * Builds the binding from a root that has already been inflated, for example one produced
   * elsewhere. The root must be a ConstraintLayout, or the casts further down throw
   * ClassCastException, and every required id must be present as a descendant view.
   */
  @NonNull
  public static ActivityWalkBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block turns each failed lookup into a break that skips the success return and
    // falls through to the error code after the block. id always holds the value of the most
    // recent lookup, so the error names that view. Lookups run in alphabetical order of field
    // name; when several views are missing, only the first in that order is reported.
    missingId: {
      // Each step assigns id before the lookup. A break therefore leaves id pointing at the view
      // that was not found, not at the previous one.
      id = R.id.addServiceExtensionImageView;
      // findChildViewById is generic, so the target variable's declared type fixes the expected
      // class. A view of another class under this id throws ClassCastException at this assignment
      // instead of producing null.
      ImageView addServiceExtensionImageView = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant of the root carries this id. The block is left at once, so later
      // views are never looked up and no binding is built.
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

      id = R.id.bannerExitImageView;
      ImageView bannerExitImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerExitImageView == null) {
        break missingId;
      }

      id = R.id.bannerMessage;
      TextView bannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (bannerMessage == null) {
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

      id = R.id.bannerWarningLayout;
      ConstraintLayout bannerWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerWarningLayout == null) {
        break missingId;
      }

      // The layout ids mix snake_case and camelCase, but each field name is the camelCase form of
      // its id, so R.id.close_access_notes_button becomes closeAccessNotesButton. Renaming an id
      // in the layout changes both the R.id constant and the field name.
      id = R.id.close_access_notes_button;
      ImageButton closeAccessNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAccessNotesButton == null) {
        break missingId;
      }

      id = R.id.close_notes_button;
      ImageButton closeNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (closeNotesButton == null) {
        break missingId;
      }

      id = R.id.etaHeader;
      TextView etaHeader = ViewBindings.findChildViewById(rootView, id);
      if (etaHeader == null) {
        break missingId;
      }

      id = R.id.etaLinearLayout;
      LinearLayout etaLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (etaLinearLayout == null) {
        break missingId;
      }

      id = R.id.etaTimer;
      TextView etaTimer = ViewBindings.findChildViewById(rootView, id);
      if (etaTimer == null) {
        break missingId;
      }

      id = R.id.legacy_walk_stats;
      ConstraintLayout legacyWalkStats = ViewBindings.findChildViewById(rootView, id);
      if (legacyWalkStats == null) {
        break missingId;
      }

      id = R.id.liveWalkControlAccessInfoFab;
      FloatingActionButton liveWalkControlAccessInfoFab = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkControlAccessInfoFab == null) {
        break missingId;
      }

      id = R.id.liveWalkControlCameraFab;
      FloatingActionButton liveWalkControlCameraFab = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkControlCameraFab == null) {
        break missingId;
      }

      id = R.id.liveWalkControlChatFab;
      FloatingActionButton liveWalkControlChatFab = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkControlChatFab == null) {
        break missingId;
      }

      id = R.id.liveWalkControlEmergencyCallFab;
      FloatingActionButton liveWalkControlEmergencyCallFab = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkControlEmergencyCallFab == null) {
        break missingId;
      }

      id = R.id.liveWalkControlLayout;
      ConstraintLayout liveWalkControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkControlLayout == null) {
        break missingId;
      }

      id = R.id.liveWalkControlPeeFab;
      FloatingActionButton liveWalkControlPeeFab = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkControlPeeFab == null) {
        break missingId;
      }

      id = R.id.liveWalkControlPlusFab;
      FloatingActionButton liveWalkControlPlusFab = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkControlPlusFab == null) {
        break missingId;
      }

      id = R.id.liveWalkControlPooFab;
      FloatingActionButton liveWalkControlPooFab = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkControlPooFab == null) {
        break missingId;
      }

      id = R.id.liveWalkControlWalkNoteFab;
      FloatingActionButton liveWalkControlWalkNoteFab = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkControlWalkNoteFab == null) {
        break missingId;
      }

      id = R.id.liveWalkMapAddress;
      TextView liveWalkMapAddress = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkMapAddress == null) {
        break missingId;
      }

      id = R.id.liveWalkMapLayout;
      FrameLayout liveWalkMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkMapLayout == null) {
        break missingId;
      }

      id = R.id.liveWalkStatusButton;
      AppCompatButton liveWalkStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkStatusButton == null) {
        break missingId;
      }

      id = R.id.liveWalkStatusDistanceTextView;
      AppCompatTextView liveWalkStatusDistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkStatusDistanceTextView == null) {
        break missingId;
      }

      id = R.id.liveWalkStatusLayout;
      FrameLayout liveWalkStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkStatusLayout == null) {
        break missingId;
      }

      id = R.id.liveWalkStatusTimeTextView;
      AppCompatTextView liveWalkStatusTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveWalkStatusTimeTextView == null) {
        break missingId;
      }

      id = R.id.lock_notes_layout;
      LinearLayout lockNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockNotesLayout == null) {
        break missingId;
      }

      id = R.id.lock_notes_lockbox_url;
      TextView lockNotesLockboxUrl = ViewBindings.findChildViewById(rootView, id);
      if (lockNotesLockboxUrl == null) {
        break missingId;
      }

      id = R.id.lock_notes_text;
      TextView lockNotesText = ViewBindings.findChildViewById(rootView, id);
      if (lockNotesText == null) {
        break missingId;
      }

      id = R.id.lock_notes_textview;
      TextView lockNotesTextview = ViewBindings.findChildViewById(rootView, id);
      if (lockNotesTextview == null) {
        break missingId;
      }

      id = R.id.serviceInfoLayout;
      ConstraintLayout serviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceInfoLayout == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because it is handed straight to a nested binding
      // instead of being stored.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs after the toolbar null check, so it never receives null. Any checks
      // it makes on the toolbar's own children happen in the middle of this sequence, before the
      // views that come later here are looked up.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      id = R.id.walk_activity_extension_snackbar;
      CoordinatorLayout walkActivityExtensionSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (walkActivityExtensionSnackbar == null) {
        break missingId;
      }

      id = R.id.walk_activity_snackbar;
      CoordinatorLayout walkActivitySnackbar = ViewBindings.findChildViewById(rootView, id);
      if (walkActivitySnackbar == null) {
        break missingId;
      }

      id = R.id.walk_activity_wagcam_overlay;
      ConstraintLayout walkActivityWagcamOverlay = ViewBindings.findChildViewById(rootView, id);
      if (walkActivityWagcamOverlay == null) {
        break missingId;
      }

      id = R.id.walk_activity_wagcam_overlay_imageview;
      ImageView walkActivityWagcamOverlayImageview = ViewBindings.findChildViewById(rootView, id);
      if (walkActivityWagcamOverlayImageview == null) {
        break missingId;
      }

      id = R.id.walk_distance;
      TextView walkDistance = ViewBindings.findChildViewById(rootView, id);
      if (walkDistance == null) {
        break missingId;
      }

      id = R.id.walk_distance_layout;
      LinearLayout walkDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkDistanceLayout == null) {
        break missingId;
      }

      id = R.id.walk_notes_layout;
      LinearLayout walkNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesLayout == null) {
        break missingId;
      }

      id = R.id.walk_notes_text;
      TextView walkNotesText = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesText == null) {
        break missingId;
      }

      id = R.id.walk_notes_textview;
      TextView walkNotesTextview = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTextview == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_access;
      TextView walkNotesTipsAccess = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsAccess == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_container;
      LinearLayout walkNotesTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsContainer == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_empty;
      TextView walkNotesTipsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsEmpty == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_general;
      TextView walkNotesTipsGeneral = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsGeneral == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_parking;
      TextView walkNotesTipsParking = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsParking == null) {
        break missingId;
      }

      id = R.id.walk_notes_tips_triggers;
      TextView walkNotesTipsTriggers = ViewBindings.findChildViewById(rootView, id);
      if (walkNotesTipsTriggers == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only descendants
      // and would never match the root itself. If the root is not a ConstraintLayout, the
      // ClassCastException happens here, after the earlier lookups have already succeeded.
      ConstraintLayout walkRoot = (ConstraintLayout) rootView;

      // The lookups carry on after the root cast in the same alphabetical order; the cast does not
      // change id, so a later miss still reports its own id correctly.
      id = R.id.walk_state;
      Button walkState = ViewBindings.findChildViewById(rootView, id);
      if (walkState == null) {
        break missingId;
      }

      id = R.id.walk_stats_distance_container;
      LinearLayout walkStatsDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (walkStatsDistanceContainer == null) {
        break missingId;
      }

      // The id constant is used exactly as spelled, with a double underscore, while the field name
      // walkStatsTimeContainer drops the underscores. A search through the code for the field name
      // will not find the id spelled this way.
      id = R.id.walk_stats__time_container;
      LinearLayout walkStatsTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (walkStatsTimeContainer == null) {
        break missingId;
      }

      id = R.id.walk_time;
      TextView walkTime = ViewBindings.findChildViewById(rootView, id);
      if (walkTime == null) {
        break missingId;
      }

      id = R.id.walker_distace_progressbar;
      WalkDistanceProgressBar walkerDistaceProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (walkerDistaceProgressbar == null) {
        break missingId;
      }

      id = R.id.walker_score_progressbar;
      WalkTimeProgressBar walkerScoreProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (walkerScoreProgressbar == null) {
        break missingId;
      }

      id = R.id.whileWalkingControlAccessInfoFab;
      FloatingActionButton whileWalkingControlAccessInfoFab = ViewBindings.findChildViewById(rootView, id);
      if (whileWalkingControlAccessInfoFab == null) {
        break missingId;
      }

      id = R.id.whileWalkingControlCameraFab;
      FloatingActionButton whileWalkingControlCameraFab = ViewBindings.findChildViewById(rootView, id);
      if (whileWalkingControlCameraFab == null) {
        break missingId;
      }

      id = R.id.whileWalkingControlChatFab;
      FloatingActionButton whileWalkingControlChatFab = ViewBindings.findChildViewById(rootView, id);
      if (whileWalkingControlChatFab == null) {
        break missingId;
      }

      id = R.id.whileWalkingControlEmergencyCallFab;
      FloatingActionButton whileWalkingControlEmergencyCallFab = ViewBindings.findChildViewById(rootView, id);
      if (whileWalkingControlEmergencyCallFab == null) {
        break missingId;
      }

      id = R.id.whileWalkingControlLayout;
      ConstraintLayout whileWalkingControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (whileWalkingControlLayout == null) {
        break missingId;
      }

      id = R.id.whileWalkingControlMoreFab;
      FloatingActionButton whileWalkingControlMoreFab = ViewBindings.findChildViewById(rootView, id);
      if (whileWalkingControlMoreFab == null) {
        break missingId;
      }

      id = R.id.whileWalkingControlPeeFab;
      FloatingActionButton whileWalkingControlPeeFab = ViewBindings.findChildViewById(rootView, id);
      if (whileWalkingControlPeeFab == null) {
        break missingId;
      }

      id = R.id.whileWalkingControlPooFab;
      FloatingActionButton whileWalkingControlPooFab = ViewBindings.findChildViewById(rootView, id);
      if (whileWalkingControlPooFab == null) {
        break missingId;
      }

      id = R.id.whileWalkingControlVideoFab;
      FloatingActionButton whileWalkingControlVideoFab = ViewBindings.findChildViewById(rootView, id);
      if (whileWalkingControlVideoFab == null) {
        break missingId;
      }

      // This is the final required lookup. Reaching the return below means every required view was
      // found and every typed assignment succeeded.
      id = R.id.whileWalkingControlWalkNoteFab;
      FloatingActionButton whileWalkingControlWalkNoteFab = ViewBindings.findChildViewById(rootView, id);
      if (whileWalkingControlWalkNoteFab == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView is cast again for the
      // first slot, and walkRoot fills its own slot, so both fields end up holding the same root.
      return new ActivityWalkBinding((ConstraintLayout) rootView, addServiceExtensionImageView,
          addonsTextView, addonsTextViewBarrier, bannerExitImageView, bannerMessage,
          bannerServiceExtensionLayout, bannerServiceExtensionMessage,
          bannerServiceExtensionShowImageView, bannerWarningLayout, closeAccessNotesButton,
          closeNotesButton, etaHeader, etaLinearLayout, etaTimer, legacyWalkStats,
          liveWalkControlAccessInfoFab, liveWalkControlCameraFab, liveWalkControlChatFab,
          liveWalkControlEmergencyCallFab, liveWalkControlLayout, liveWalkControlPeeFab,
          liveWalkControlPlusFab, liveWalkControlPooFab, liveWalkControlWalkNoteFab,
          liveWalkMapAddress, liveWalkMapLayout, liveWalkStatusButton,
          liveWalkStatusDistanceTextView, liveWalkStatusLayout, liveWalkStatusTimeTextView,
          lockNotesLayout, lockNotesLockboxUrl, lockNotesText, lockNotesTextview, serviceInfoLayout,
          binding_toolbar, walkActivityExtensionSnackbar, walkActivitySnackbar,
          walkActivityWagcamOverlay, walkActivityWagcamOverlayImageview, walkDistance,
          walkDistanceLayout, walkNotesLayout, walkNotesText, walkNotesTextview,
          walkNotesTipsAccess, walkNotesTipsContainer, walkNotesTipsEmpty, walkNotesTipsGeneral,
          walkNotesTipsParking, walkNotesTipsTriggers, walkRoot, walkState,
          walkStatsDistanceContainer, walkStatsTimeContainer, walkTime, walkerDistaceProgressbar,
          walkerScoreProgressbar, whileWalkingControlAccessInfoFab, whileWalkingControlCameraFab,
          whileWalkingControlChatFab, whileWalkingControlEmergencyCallFab,
          whileWalkingControlLayout, whileWalkingControlMoreFab, whileWalkingControlPeeFab,
          whileWalkingControlPooFab, whileWalkingControlVideoFab, whileWalkingControlWalkNoteFab);
    }
    // Reached only through a break out of the labeled block, since success returns inside it.
    // getResourceName gives the full package:type/entry name, for example one ending in
    // ":id/etaTimer" when the etaTimer lookup fails. It throws Resources.NotFoundException instead
    // if the id cannot be resolved in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so callers never
    // see a binding with a null field. The message carries the resource name found above rather
    // than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
