/*
 * Holds typed references to the views of the activity_training layout, so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, which looks up each required child
 * by id under the given root. It stops at the first one that is absent; otherwise it passes all of
 * them to the private constructor in a single call. Two children, helpLayout and toolbar, are
 * wrapped in their own binding classes rather than kept as raw views. Every field is final and set
 * once, so callers change the views themselves, never which views the binding holds.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtara.walker.R;

/**
 * Instances come only from bind, since the constructor is private; getRoot returns the
 * RelativeLayout that every lookup was done under.
 */
public final class ActivityTrainingBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as the public root field, because bind derives both from
   * its one rootView argument.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton accessInfoFab;

  @NonNull
  public final FrameLayout accessInfoFabFrameLayout;

  @NonNull
  public final ImageView addressHomeImageView;

  @NonNull
  public final TextView addressOverlayLabel;

  @NonNull
  public final LinearLayout addressOverlayLineaLayout;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final LinearLayout bottomControllerLinearLayout;

  @NonNull
  public final Button changeServiceStateButton;

  @NonNull
  public final FloatingActionButton chatFab;

  @NonNull
  public final FrameLayout chatFabFrameLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton emergencyCallFab;

  @NonNull
  public final FrameLayout emergencyCallFrameLayout;

  /**
   * Stored as a LayoutHelpWalkBinding rather than a View, so callers go through the binding object
   * returned by LayoutHelpWalkBinding.bind.
   */
  @NonNull
  public final LayoutHelpWalkBinding helpLayout;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final LinearLayout lockNotesLayout;

  @NonNull
  public final TextView lockNotesLockboxUrl;

  @NonNull
  public final TextView lockNotesText;

  /**
   * Distinct from lockNotesText above: the two ids are looked up separately and can hold different
   * views.
   */
  @NonNull
  public final TextView lockNotesTextview;

  @NonNull
  public final FloatingActionButton noteFab;

  @NonNull
  public final FrameLayout noteFrameLayout;

  @NonNull
  public final LinearLayout ownerUpdateDogInfoContainer;

  @NonNull
  public final TextView ownerUpdateEndDate;

  @NonNull
  public final RelativeLayout ownerUpdateLayout;

  @NonNull
  public final TextView ownerUpdateStartDate;

  @NonNull
  public final AppCompatButton ownerUpdatesButton;

  /**
   * Same instance as rootView, exposed publicly; bind casts the root itself instead of searching
   * for a child with this name.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CoordinatorLayout sitActivitySnackbar;

  @NonNull
  public final FrameLayout sittingNotesContainer;

  @NonNull
  public final LinearLayout sittingOwnerUpdatesDogContainer;

  /**
   * A WagToolbarBinding built from the child found under R.id.toolbar, not the toolbar view
   * itself.
   */
  @NonNull
  public final WagToolbarBinding toolbar;

  @NonNull
  public final LinearLayout trainingControlLinearLayout;

  /**
   * Distinct from trainingControlLinearLayout above: the names differ by one letter, and bind
   * looks each up under its own id.
   */
  @NonNull
  public final LinearLayout trainingControlsLinearLayout;

  @NonNull
  public final AppCompatImageView updateOwnerDogImage;

  @NonNull
  public final TextView updateOwnerDogName;

  @NonNull
  public final ConstraintLayout walkActivityWagcamOverlay;

  @NonNull
  public final View walkActivityWagcamOverlayFillView;

  @NonNull
  public final AppCompatImageView walkActivityWagcamOverlayImageview;

  /**
   * Only assigns and checks nothing, relying on bind to have rejected every null lookup first.
   * Many parameters share a type, so swapping two same-typed arguments at the call in bind would
   * compile yet store the wrong view in a field.
   */
  private ActivityTrainingBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton accessInfoFab, @NonNull FrameLayout accessInfoFabFrameLayout,
      @NonNull ImageView addressHomeImageView, @NonNull TextView addressOverlayLabel,
      @NonNull LinearLayout addressOverlayLineaLayout, @NonNull TextView addressTextView,
      @NonNull LinearLayout bottomControllerLinearLayout,
      @NonNull Button changeServiceStateButton, @NonNull FloatingActionButton chatFab,
      @NonNull FrameLayout chatFabFrameLayout, @NonNull View divider,
      @NonNull FloatingActionButton emergencyCallFab,
      @NonNull FrameLayout emergencyCallFrameLayout, @NonNull LayoutHelpWalkBinding helpLayout,
      @NonNull RelativeLayout infoContainer, @NonNull LinearLayout lockNotesLayout,
      @NonNull TextView lockNotesLockboxUrl, @NonNull TextView lockNotesText,
      @NonNull TextView lockNotesTextview, @NonNull FloatingActionButton noteFab,
      @NonNull FrameLayout noteFrameLayout, @NonNull LinearLayout ownerUpdateDogInfoContainer,
      @NonNull TextView ownerUpdateEndDate, @NonNull RelativeLayout ownerUpdateLayout,
      @NonNull TextView ownerUpdateStartDate, @NonNull AppCompatButton ownerUpdatesButton,
      @NonNull RelativeLayout root, @NonNull CoordinatorLayout sitActivitySnackbar,
      @NonNull FrameLayout sittingNotesContainer,
      @NonNull LinearLayout sittingOwnerUpdatesDogContainer, @NonNull WagToolbarBinding toolbar,
      @NonNull LinearLayout trainingControlLinearLayout,
      @NonNull LinearLayout trainingControlsLinearLayout,
      @NonNull AppCompatImageView updateOwnerDogImage, @NonNull TextView updateOwnerDogName,
      @NonNull ConstraintLayout walkActivityWagcamOverlay,
      @NonNull View walkActivityWagcamOverlayFillView,
      @NonNull AppCompatImageView walkActivityWagcamOverlayImageview) {
    this.rootView = rootView;
    this.accessInfoFab = accessInfoFab;
    this.accessInfoFabFrameLayout = accessInfoFabFrameLayout;
    this.addressHomeImageView = addressHomeImageView;
    this.addressOverlayLabel = addressOverlayLabel;
    this.addressOverlayLineaLayout = addressOverlayLineaLayout;
    this.addressTextView = addressTextView;
    this.bottomControllerLinearLayout = bottomControllerLinearLayout;
    this.changeServiceStateButton = changeServiceStateButton;
    this.chatFab = chatFab;
    this.chatFabFrameLayout = chatFabFrameLayout;
    this.divider = divider;
    this.emergencyCallFab = emergencyCallFab;
    this.emergencyCallFrameLayout = emergencyCallFrameLayout;
    this.helpLayout = helpLayout;
    this.infoContainer = infoContainer;
    this.lockNotesLayout = lockNotesLayout;
    this.lockNotesLockboxUrl = lockNotesLockboxUrl;
    this.lockNotesText = lockNotesText;
    this.lockNotesTextview = lockNotesTextview;
    this.noteFab = noteFab;
    this.noteFrameLayout = noteFrameLayout;
    this.ownerUpdateDogInfoContainer = ownerUpdateDogInfoContainer;
    this.ownerUpdateEndDate = ownerUpdateEndDate;
    this.ownerUpdateLayout = ownerUpdateLayout;
    this.ownerUpdateStartDate = ownerUpdateStartDate;
    this.ownerUpdatesButton = ownerUpdatesButton;
    this.root = root;
    this.sitActivitySnackbar = sitActivitySnackbar;
    this.sittingNotesContainer = sittingNotesContainer;
    this.sittingOwnerUpdatesDogContainer = sittingOwnerUpdatesDogContainer;
    this.toolbar = toolbar;
    this.trainingControlLinearLayout = trainingControlLinearLayout;
    this.trainingControlsLinearLayout = trainingControlsLinearLayout;
    this.updateOwnerDogImage = updateOwnerDogImage;
    this.updateOwnerDogName = updateOwnerDogName;
    this.walkActivityWagcamOverlay = walkActivityWagcamOverlay;
    this.walkActivityWagcamOverlayFillView = walkActivityWagcamOverlayFillView;
    this.walkActivityWagcamOverlayImageview = walkActivityWagcamOverlayImageview;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers need no cast;
   * the value is the view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout root gets no layout params derived from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced for addView;
   * when false, parent may be null and only the inflater sees it.
   */
  @NonNull
  public static ActivityTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, not parent,
    // while a non-null parent still supplies that root's layout params. Attaching by hand below
    // keeps the view handed to bind the layout root in both cases.
    View root = inflater.inflate(R.layout.activity_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to parent when attachToParent is true, so if bind throws for a
    // missing id, that view stays attached with no binding returned.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id; rootView itself must also be a
   * RelativeLayout. Lookups run in a fixed order and the first absent id ends the search, so only
   * one missing view is reported even when several are absent.
   */
  @NonNull
  public static ActivityTrainingBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    // Each lookup assigns id before searching, so after a break id still names the view that
    // failed; for example, if only divider is absent, the ten lookups before it succeed, id holds
    // R.id.divider, and nothing after it is searched.
    missingId: {
      id = R.id.accessInfoFab;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; the result is cast to the declared type, so a view of another class fails with
      // ClassCastException rather than reaching the null check.
      FloatingActionButton accessInfoFab = ViewBindings.findChildViewById(rootView, id);
      if (accessInfoFab == null) {
        break missingId;
      }

      id = R.id.accessInfoFabFrameLayout;
      FrameLayout accessInfoFabFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessInfoFabFrameLayout == null) {
        break missingId;
      }

      id = R.id.addressHomeImageView;
      ImageView addressHomeImageView = ViewBindings.findChildViewById(rootView, id);
      if (addressHomeImageView == null) {
        break missingId;
      }

      // Resource ids here mix underscore and camelCase names, while the locals and fields are
      // always camelCase, so address_overlay_label is held as addressOverlayLabel.
      id = R.id.address_overlay_label;
      TextView addressOverlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressOverlayLabel == null) {
        break missingId;
      }

      id = R.id.addressOverlayLineaLayout;
      LinearLayout addressOverlayLineaLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressOverlayLineaLayout == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.bottomControllerLinearLayout;
      LinearLayout bottomControllerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerLinearLayout == null) {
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // Fetched as a plain View because only its binding is kept; the null check still runs first,
      // so a missing include is reported as R.id.helpLayout.
      id = R.id.helpLayout;
      View helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }
      // Binding the nested layout happens mid-sequence, so anything thrown by
      // LayoutHelpWalkBinding.bind surfaces before the remaining ids of this layout are checked.
      LayoutHelpWalkBinding binding_helpLayout = LayoutHelpWalkBinding.bind(helpLayout);

      id = R.id.info_container;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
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

      id = R.id.owner_update_dog_info_container;
      LinearLayout ownerUpdateDogInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownerUpdateDogInfoContainer == null) {
        break missingId;
      }

      id = R.id.owner_update_end_date;
      TextView ownerUpdateEndDate = ViewBindings.findChildViewById(rootView, id);
      if (ownerUpdateEndDate == null) {
        break missingId;
      }

      id = R.id.owner_update_layout;
      RelativeLayout ownerUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerUpdateLayout == null) {
        break missingId;
      }

      id = R.id.owner_update_start_date;
      TextView ownerUpdateStartDate = ViewBindings.findChildViewById(rootView, id);
      if (ownerUpdateStartDate == null) {
        break missingId;
      }

      id = R.id.owner_updates_button;
      AppCompatButton ownerUpdatesButton = ViewBindings.findChildViewById(rootView, id);
      if (ownerUpdatesButton == null) {
        break missingId;
      }

      // root needs no lookup because it is rootView itself; this cast is where a root that is not
      // a RelativeLayout fails, and only after every earlier lookup has passed.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.sit_activity_snackbar;
      CoordinatorLayout sitActivitySnackbar = ViewBindings.findChildViewById(rootView, id);
      if (sitActivitySnackbar == null) {
        break missingId;
      }

      id = R.id.sitting_notes_container;
      FrameLayout sittingNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (sittingNotesContainer == null) {
        break missingId;
      }

      id = R.id.sitting_owner_updates_dog_container;
      LinearLayout sittingOwnerUpdatesDogContainer = ViewBindings.findChildViewById(rootView, id);
      if (sittingOwnerUpdatesDogContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as helpLayout: the found view goes to WagToolbarBinding.bind, and only the
      // returned binding reaches the constructor.
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      id = R.id.trainingControlLinearLayout;
      LinearLayout trainingControlLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainingControlLinearLayout == null) {
        break missingId;
      }

      id = R.id.trainingControlsLinearLayout;
      LinearLayout trainingControlsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainingControlsLinearLayout == null) {
        break missingId;
      }

      id = R.id.update_owner_dog_image;
      AppCompatImageView updateOwnerDogImage = ViewBindings.findChildViewById(rootView, id);
      if (updateOwnerDogImage == null) {
        break missingId;
      }

      id = R.id.update_owner_dog_name;
      TextView updateOwnerDogName = ViewBindings.findChildViewById(rootView, id);
      if (updateOwnerDogName == null) {
        break missingId;
      }

      id = R.id.walk_activity_wagcam_overlay;
      ConstraintLayout walkActivityWagcamOverlay = ViewBindings.findChildViewById(rootView, id);
      if (walkActivityWagcamOverlay == null) {
        break missingId;
      }

      id = R.id.walk_activity_wagcam_overlay_fill_view;
      View walkActivityWagcamOverlayFillView = ViewBindings.findChildViewById(rootView, id);
      if (walkActivityWagcamOverlayFillView == null) {
        break missingId;
      }

      id = R.id.walk_activity_wagcam_overlay_imageview;
      AppCompatImageView walkActivityWagcamOverlayImageview = ViewBindings.findChildViewById(rootView, id);
      if (walkActivityWagcamOverlayImageview == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private field,
      // giving the same object as root.
      return new ActivityTrainingBinding((RelativeLayout) rootView, accessInfoFab,
          accessInfoFabFrameLayout, addressHomeImageView, addressOverlayLabel,
          addressOverlayLineaLayout, addressTextView, bottomControllerLinearLayout,
          changeServiceStateButton, chatFab, chatFabFrameLayout, divider, emergencyCallFab,
          emergencyCallFrameLayout, binding_helpLayout, infoContainer, lockNotesLayout,
          lockNotesLockboxUrl, lockNotesText, lockNotesTextview, noteFab, noteFrameLayout,
          ownerUpdateDogInfoContainer, ownerUpdateEndDate, ownerUpdateLayout, ownerUpdateStartDate,
          ownerUpdatesButton, root, sitActivitySnackbar, sittingNotesContainer,
          sittingOwnerUpdatesDogContainer, binding_toolbar, trainingControlLinearLayout,
          trainingControlsLinearLayout, updateOwnerDogImage, updateOwnerDogName,
          walkActivityWagcamOverlay, walkActivityWagcamOverlayFillView,
          walkActivityWagcamOverlayImageview);
    }
    // Runs only after a break; getResourceName turns the failing numeric id into its full resource
    // name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name, so the exception identifies which required view the
    // inflated layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
