/*
 * Binds the views of the item_task_details layout to typed, final fields, so callers reach each
 * view through a field instead of looking it up by id again. Control runs from either inflate
 * overload, which inflates the layout and hands its root to bind. bind resolves 66 ids one after
 * another and passes the results, plus the root itself, to the private constructor. If any id is
 * absent, bind throws and names that id instead of returning a partly filled binding. The only
 * requirement on callers is that bind receives an already inflated tree whose root is a
 * ConstraintLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galtara.walker.R;
import com.galtara.walker.ui.component.RecyclerViewEmptySupport;
import com.galtara.walker.ui.component.WagFrameLayout;

/**
 * Holds one reference per looked-up view, all set once in the constructor. Because the fields are
 * final references, they keep pointing at the views found at bind time; views later added to or
 * removed from the tree are not reflected here.
 */
public final class ItemTaskDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind passes the same rootView object here and to taskDetails, so
   * root, taskDetails and getRoot() all refer to one view.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Like every public field below, this has a declared type that bind assigns the lookup result
   * to, so the view with this id in the layout must be of this class or a subclass.
   */
  @NonNull
  public final CoordinatorLayout activitySnackbar;

  @NonNull
  public final LinearLayout bottomLinearLayout;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout cardTaskDetails;

  @NonNull
  public final Button changeBidButton;

  @NonNull
  public final FrameLayout detailDogThumbImageFrameLayout;

  @NonNull
  public final TextView detailNotesFromCaregiver;

  @NonNull
  public final TextView detailNotesParentText;

  @NonNull
  public final TextView detailNotesParentTitle;

  @NonNull
  public final TextView detailWhat2Text;

  @NonNull
  public final FrameLayout detailWhatPreTippingLinearLayout;

  @NonNull
  public final TextView detailWhatPreTippingTextView;

  @NonNull
  public final TextView detailWhatText;

  @NonNull
  public final TextView detailWhenDateEnd;

  @NonNull
  public final TextView detailWhenDateStart;

  @NonNull
  public final TextView detailWhenDateTo;

  @NonNull
  public final TextView detailWhenDaycareDateTo;

  @NonNull
  public final TextView detailWhenDaycareTimeEnd;

  @NonNull
  public final TextView detailWhenDaycareTimeStart;

  @NonNull
  public final TextView detailWhenDaycareWalkTimeEnd;

  @NonNull
  public final TextView detailWhenDaycareWalkTimeStart;

  /**
   * Declared as AppCompatTextView rather than the TextView used by its siblings, so only a view of
   * that class or a subclass under this id satisfies bind.
   */
  @NonNull
  public final AppCompatTextView detailWhenDurationText;

  @NonNull
  public final TextView detailWhenText;

  @NonNull
  public final TextView detailWhenTimeEnd;

  @NonNull
  public final TextView detailWhenTimeStart;

  @NonNull
  public final TextView detailWhenWalkTimeEnd;

  @NonNull
  public final TextView detailWhenWalkTimeStart;

  /**
   * Only the container view is held here; any fragment it hosts is not referenced by this binding.
   */
  @NonNull
  public final FragmentContainerView detailWhereMap;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View detailWhereMapOverlay;

  @NonNull
  public final TextView detailWhereText;

  @NonNull
  public final TextView detailWhoAge;

  @NonNull
  public final TextView detailWhoBreed;

  @NonNull
  public final View detailWhoDivider;

  @NonNull
  public final ImageView detailWhoIcon;

  @NonNull
  public final ImageView detailWhoIcon1;

  @NonNull
  public final ImageView detailWhoImage;

  @NonNull
  public final FrameLayout detailWhoImageFrameLayout;

  @NonNull
  public final TextView detailWhoName;

  @NonNull
  public final TextView detailWhoRepeat;

  @NonNull
  public final MaterialCardView detailWhoRepeatCard;

  /**
   * A ConstraintLayout helper that draws nothing itself; holding it lets callers change its
   * referenced ids or direction at runtime.
   */
  @NonNull
  public final Barrier detailsWhereTextBarrier;

  @NonNull
  public final ConstraintLayout dogPhotoNameAgeConstraintLayout;

  @NonNull
  public final ImageView dogProfileInfoImageView;

  @NonNull
  public final ImageView dropDownImageView;

  @NonNull
  public final ImageView expandCollapseImageView;

  @NonNull
  public final ImageView expandedDetailWhoImage;

  /**
   * A ConstraintLayout Group: a visibility set on it is applied to every view it references, so
   * visibility set directly on one of those views can be overridden when the group updates.
   */
  @NonNull
  public final Group feedDetailNotesGroup;

  @NonNull
  public final NestedScrollView feedDetailsNestedScrollView;

  /**
   * Typed as the custom RecyclerViewEmptySupport, so the layout's view with this id must be that
   * class for bind to succeed.
   */
  @NonNull
  public final RecyclerViewEmptySupport lineItemsRecyclerView;

  @NonNull
  public final TextView noteDescriptionTextView;

  @NonNull
  public final LinearLayout noteFromPetParentLinearLayout;

  @NonNull
  public final RecyclerView noteInfoRecyclerView;

  @NonNull
  public final TextView noteTitleTextView;

  @NonNull
  public final LinearLayout payoutInfo;

  @NonNull
  public final TextView readMoreOrLessTextView;

  @NonNull
  public final Button requestButton;

  /**
   * Typed as the custom WagFrameLayout; as with the other custom types, a plain FrameLayout under
   * this id would fail the cast in bind.
   */
  @NonNull
  public final WagFrameLayout requestButtonView;

  @NonNull
  public final TextView requestDetailsTextView;

  @NonNull
  public final LinearLayout requestTrainingDetailLinearLayout;

  /**
   * Not looked up by id: bind stores the root view itself here, so this is the same object as
   * root.
   */
  @NonNull
  public final ConstraintLayout taskDetails;

  @NonNull
  public final TextView taskPreApproved;

  @NonNull
  public final View topBorder;

  @NonNull
  public final TextView totalPayoutTextView;

  @NonNull
  public final TextView trainingNoteTextView;

  /**
   * Another Group helper; the same rule holds as for feedDetailNotesGroup, so its visibility
   * governs the views it references.
   */
  @NonNull
  public final Group whenDaycareGroup;

  /**
   * A third Group helper, kept separate from whenDaycareGroup so each set of referenced views can
   * be shown or hidden on its own.
   */
  @NonNull
  public final Group whenOverNightGroup;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up view for
   * null. Takes 68 references: the root, then one per public field in declaration order. The root
   * appears twice, once as root and once as taskDetails.
   */
  private ItemTaskDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull CoordinatorLayout activitySnackbar, @NonNull LinearLayout bottomLinearLayout,
      @NonNull LinearLayout buttonsContainer, @NonNull Button cancelButton,
      @NonNull ConstraintLayout cardTaskDetails, @NonNull Button changeBidButton,
      @NonNull FrameLayout detailDogThumbImageFrameLayout,
      @NonNull TextView detailNotesFromCaregiver, @NonNull TextView detailNotesParentText,
      @NonNull TextView detailNotesParentTitle, @NonNull TextView detailWhat2Text,
      @NonNull FrameLayout detailWhatPreTippingLinearLayout,
      @NonNull TextView detailWhatPreTippingTextView, @NonNull TextView detailWhatText,
      @NonNull TextView detailWhenDateEnd, @NonNull TextView detailWhenDateStart,
      @NonNull TextView detailWhenDateTo, @NonNull TextView detailWhenDaycareDateTo,
      @NonNull TextView detailWhenDaycareTimeEnd, @NonNull TextView detailWhenDaycareTimeStart,
      @NonNull TextView detailWhenDaycareWalkTimeEnd,
      @NonNull TextView detailWhenDaycareWalkTimeStart,
      @NonNull AppCompatTextView detailWhenDurationText, @NonNull TextView detailWhenText,
      @NonNull TextView detailWhenTimeEnd, @NonNull TextView detailWhenTimeStart,
      @NonNull TextView detailWhenWalkTimeEnd, @NonNull TextView detailWhenWalkTimeStart,
      @NonNull FragmentContainerView detailWhereMap, @NonNull View detailWhereMapOverlay,
      @NonNull TextView detailWhereText, @NonNull TextView detailWhoAge,
      @NonNull TextView detailWhoBreed, @NonNull View detailWhoDivider,
      @NonNull ImageView detailWhoIcon, @NonNull ImageView detailWhoIcon1,
      @NonNull ImageView detailWhoImage, @NonNull FrameLayout detailWhoImageFrameLayout,
      @NonNull TextView detailWhoName, @NonNull TextView detailWhoRepeat,
      @NonNull MaterialCardView detailWhoRepeatCard, @NonNull Barrier detailsWhereTextBarrier,
      @NonNull ConstraintLayout dogPhotoNameAgeConstraintLayout,
      @NonNull ImageView dogProfileInfoImageView, @NonNull ImageView dropDownImageView,
      @NonNull ImageView expandCollapseImageView, @NonNull ImageView expandedDetailWhoImage,
      @NonNull Group feedDetailNotesGroup, @NonNull NestedScrollView feedDetailsNestedScrollView,
      @NonNull RecyclerViewEmptySupport lineItemsRecyclerView,
      @NonNull TextView noteDescriptionTextView,
      @NonNull LinearLayout noteFromPetParentLinearLayout, @NonNull RecyclerView noteInfoRecyclerView,
      @NonNull TextView noteTitleTextView, @NonNull LinearLayout payoutInfo,
      @NonNull TextView readMoreOrLessTextView, @NonNull Button requestButton,
      @NonNull WagFrameLayout requestButtonView, @NonNull TextView requestDetailsTextView,
      @NonNull LinearLayout requestTrainingDetailLinearLayout,
      @NonNull ConstraintLayout taskDetails, @NonNull TextView taskPreApproved,
      @NonNull View topBorder, @NonNull TextView totalPayoutTextView,
      @NonNull TextView trainingNoteTextView, @NonNull Group whenDaycareGroup,
      @NonNull Group whenOverNightGroup) {
    // Assignments only; no checks are repeated here because bind breaks out before this call
    // whenever a lookup returns null.
    this.root = root;
    this.activitySnackbar = activitySnackbar;
    this.bottomLinearLayout = bottomLinearLayout;
    this.buttonsContainer = buttonsContainer;
    this.cancelButton = cancelButton;
    this.cardTaskDetails = cardTaskDetails;
    this.changeBidButton = changeBidButton;
    this.detailDogThumbImageFrameLayout = detailDogThumbImageFrameLayout;
    this.detailNotesFromCaregiver = detailNotesFromCaregiver;
    this.detailNotesParentText = detailNotesParentText;
    this.detailNotesParentTitle = detailNotesParentTitle;
    this.detailWhat2Text = detailWhat2Text;
    this.detailWhatPreTippingLinearLayout = detailWhatPreTippingLinearLayout;
    this.detailWhatPreTippingTextView = detailWhatPreTippingTextView;
    this.detailWhatText = detailWhatText;
    this.detailWhenDateEnd = detailWhenDateEnd;
    this.detailWhenDateStart = detailWhenDateStart;
    this.detailWhenDateTo = detailWhenDateTo;
    this.detailWhenDaycareDateTo = detailWhenDaycareDateTo;
    this.detailWhenDaycareTimeEnd = detailWhenDaycareTimeEnd;
    this.detailWhenDaycareTimeStart = detailWhenDaycareTimeStart;
    this.detailWhenDaycareWalkTimeEnd = detailWhenDaycareWalkTimeEnd;
    this.detailWhenDaycareWalkTimeStart = detailWhenDaycareWalkTimeStart;
    this.detailWhenDurationText = detailWhenDurationText;
    this.detailWhenText = detailWhenText;
    this.detailWhenTimeEnd = detailWhenTimeEnd;
    this.detailWhenTimeStart = detailWhenTimeStart;
    this.detailWhenWalkTimeEnd = detailWhenWalkTimeEnd;
    this.detailWhenWalkTimeStart = detailWhenWalkTimeStart;
    this.detailWhereMap = detailWhereMap;
    this.detailWhereMapOverlay = detailWhereMapOverlay;
    this.detailWhereText = detailWhereText;
    this.detailWhoAge = detailWhoAge;
    this.detailWhoBreed = detailWhoBreed;
    this.detailWhoDivider = detailWhoDivider;
    this.detailWhoIcon = detailWhoIcon;
    this.detailWhoIcon1 = detailWhoIcon1;
    this.detailWhoImage = detailWhoImage;
    this.detailWhoImageFrameLayout = detailWhoImageFrameLayout;
    this.detailWhoName = detailWhoName;
    this.detailWhoRepeat = detailWhoRepeat;
    this.detailWhoRepeatCard = detailWhoRepeatCard;
    this.detailsWhereTextBarrier = detailsWhereTextBarrier;
    this.dogPhotoNameAgeConstraintLayout = dogPhotoNameAgeConstraintLayout;
    this.dogProfileInfoImageView = dogProfileInfoImageView;
    this.dropDownImageView = dropDownImageView;
    this.expandCollapseImageView = expandCollapseImageView;
    this.expandedDetailWhoImage = expandedDetailWhoImage;
    this.feedDetailNotesGroup = feedDetailNotesGroup;
    this.feedDetailsNestedScrollView = feedDetailsNestedScrollView;
    this.lineItemsRecyclerView = lineItemsRecyclerView;
    this.noteDescriptionTextView = noteDescriptionTextView;
    this.noteFromPetParentLinearLayout = noteFromPetParentLinearLayout;
    this.noteInfoRecyclerView = noteInfoRecyclerView;
    this.noteTitleTextView = noteTitleTextView;
    this.payoutInfo = payoutInfo;
    this.readMoreOrLessTextView = readMoreOrLessTextView;
    this.requestButton = requestButton;
    this.requestButtonView = requestButtonView;
    this.requestDetailsTextView = requestDetailsTextView;
    this.requestTrainingDetailLinearLayout = requestTrainingDetailLinearLayout;
    this.taskDetails = taskDetails;
    this.taskPreApproved = taskPreApproved;
    this.topBorder = topBorder;
    this.totalPayoutTextView = totalPayoutTextView;
    this.trainingNoteTextView = trainingNoteTextView;
    this.whenDaycareGroup = whenDaycareGroup;
    this.whenOverNightGroup = whenOverNightGroup;
  }

  /**
   * Satisfies the ViewBinding contract; the narrower ConstraintLayout return type spares callers a
   * cast. The result is the same view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false. With no parent, LayoutInflater has nothing from which to build
   * LayoutParams for the root, so its layout_ attributes are not applied until the caller attaches
   * it with params of its own.
   */
  @NonNull
  public static ItemTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it and a null parent throws NullPointerException there. When it is false, parent may be
   * null or non-null; a non-null parent is used only to build LayoutParams.
   */
  @NonNull
  public static ItemTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. With true,
    // LayoutInflater would return parent rather than the layout's own root, and bind needs that
    // root to cast it to ConstraintLayout and search its children.
    View root = inflater.inflate(R.layout.item_task_details, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. So if bind throws for a missing view, the inflated
      // view is already inside parent when the exception reaches the caller.
      parent.addView(root);
    }
    // Every path out of this overload goes through bind, so both inflate methods share the same
    // missing-view and type checks.
    return bind(root);
  }

  /**
   * Resolves each view by id beneath rootView and either returns a complete binding or throws; it
   * never returns null or a binding with null fields. It can be called on a tree inflated
   * elsewhere, as long as the tree has the ids and view types this class expects.
   */
  @NonNull
  public static ItemTaskDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. The failure path after the block reads it, so it
    // must be assigned before each lookup, not after.
    int id;
    // A labeled block: any break jumps past the return at its end straight to the error code
    // below. The only way to leave normally is the return, reached once every lookup has
    // succeeded.
    missingId: {
      // Lookups run in field order, and the first absent id stops the search. For example, if the
      // layout had both activity_snackbar and bottomLinearLayout but lacked buttonsContainer, bind
      // would stop at the third lookup and report buttonsContainer, even if later ids are also
      // missing.
      id = R.id.activity_snackbar;
      // findChildViewById searches the children of rootView and returns null when no view has the
      // id. Its generic result is cast on assignment, so a view of the wrong class throws
      // ClassCastException here rather than the missing-view error.
      CoordinatorLayout activitySnackbar = ViewBindings.findChildViewById(rootView, id);
      // A null here means the id is absent. Breaking leaves id set to R.id.activity_snackbar, so
      // the error names that id.
      if (activitySnackbar == null) {
        break missingId;
      }

      id = R.id.bottomLinearLayout;
      LinearLayout bottomLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardTaskDetails;
      ConstraintLayout cardTaskDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardTaskDetails == null) {
        break missingId;
      }

      id = R.id.changeBidButton;
      Button changeBidButton = ViewBindings.findChildViewById(rootView, id);
      if (changeBidButton == null) {
        break missingId;
      }

      id = R.id.detailDogThumbImageFrameLayout;
      FrameLayout detailDogThumbImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDogThumbImageFrameLayout == null) {
        break missingId;
      }

      id = R.id.detailNotesFromCaregiver;
      TextView detailNotesFromCaregiver = ViewBindings.findChildViewById(rootView, id);
      if (detailNotesFromCaregiver == null) {
        break missingId;
      }

      id = R.id.detailNotesParentText;
      TextView detailNotesParentText = ViewBindings.findChildViewById(rootView, id);
      if (detailNotesParentText == null) {
        break missingId;
      }

      id = R.id.detailNotesParentTitle;
      TextView detailNotesParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailNotesParentTitle == null) {
        break missingId;
      }

      id = R.id.detailWhat2Text;
      TextView detailWhat2Text = ViewBindings.findChildViewById(rootView, id);
      if (detailWhat2Text == null) {
        break missingId;
      }

      id = R.id.detailWhatPreTippingLinearLayout;
      FrameLayout detailWhatPreTippingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailWhatPreTippingLinearLayout == null) {
        break missingId;
      }

      id = R.id.detailWhatPreTippingTextView;
      TextView detailWhatPreTippingTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailWhatPreTippingTextView == null) {
        break missingId;
      }

      id = R.id.detailWhatText;
      TextView detailWhatText = ViewBindings.findChildViewById(rootView, id);
      if (detailWhatText == null) {
        break missingId;
      }

      id = R.id.detailWhenDateEnd;
      TextView detailWhenDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDateEnd == null) {
        break missingId;
      }

      id = R.id.detailWhenDateStart;
      TextView detailWhenDateStart = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDateStart == null) {
        break missingId;
      }

      id = R.id.detailWhenDateTo;
      TextView detailWhenDateTo = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDateTo == null) {
        break missingId;
      }

      id = R.id.detailWhenDaycareDateTo;
      TextView detailWhenDaycareDateTo = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDaycareDateTo == null) {
        break missingId;
      }

      id = R.id.detailWhenDaycareTimeEnd;
      TextView detailWhenDaycareTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDaycareTimeEnd == null) {
        break missingId;
      }

      id = R.id.detailWhenDaycareTimeStart;
      TextView detailWhenDaycareTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDaycareTimeStart == null) {
        break missingId;
      }

      id = R.id.detailWhenDaycareWalkTimeEnd;
      TextView detailWhenDaycareWalkTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDaycareWalkTimeEnd == null) {
        break missingId;
      }

      id = R.id.detailWhenDaycareWalkTimeStart;
      TextView detailWhenDaycareWalkTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDaycareWalkTimeStart == null) {
        break missingId;
      }

      // The result is cast to AppCompatTextView on assignment, so a plain TextView under this id
      // fails here with ClassCastException instead of a missing-view error.
      id = R.id.detailWhenDurationText;
      AppCompatTextView detailWhenDurationText = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenDurationText == null) {
        break missingId;
      }

      id = R.id.detailWhenText;
      TextView detailWhenText = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenText == null) {
        break missingId;
      }

      id = R.id.detailWhenTimeEnd;
      TextView detailWhenTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenTimeEnd == null) {
        break missingId;
      }

      id = R.id.detailWhenTimeStart;
      TextView detailWhenTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenTimeStart == null) {
        break missingId;
      }

      id = R.id.detailWhenWalkTimeEnd;
      TextView detailWhenWalkTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenWalkTimeEnd == null) {
        break missingId;
      }

      id = R.id.detailWhenWalkTimeStart;
      TextView detailWhenWalkTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (detailWhenWalkTimeStart == null) {
        break missingId;
      }

      // Finding the container says nothing about whether a fragment has been attached to it; only
      // the view's presence is checked.
      id = R.id.detailWhereMap;
      FragmentContainerView detailWhereMap = ViewBindings.findChildViewById(rootView, id);
      if (detailWhereMap == null) {
        break missingId;
      }

      id = R.id.detailWhereMapOverlay;
      View detailWhereMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (detailWhereMapOverlay == null) {
        break missingId;
      }

      id = R.id.detailWhereText;
      TextView detailWhereText = ViewBindings.findChildViewById(rootView, id);
      if (detailWhereText == null) {
        break missingId;
      }

      id = R.id.detailWhoAge;
      TextView detailWhoAge = ViewBindings.findChildViewById(rootView, id);
      if (detailWhoAge == null) {
        break missingId;
      }

      id = R.id.detailWhoBreed;
      TextView detailWhoBreed = ViewBindings.findChildViewById(rootView, id);
      if (detailWhoBreed == null) {
        break missingId;
      }

      id = R.id.detailWhoDivider;
      View detailWhoDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailWhoDivider == null) {
        break missingId;
      }

      id = R.id.detailWhoIcon;
      ImageView detailWhoIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailWhoIcon == null) {
        break missingId;
      }

      id = R.id.detailWhoIcon1;
      ImageView detailWhoIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (detailWhoIcon1 == null) {
        break missingId;
      }

      id = R.id.detailWhoImage;
      ImageView detailWhoImage = ViewBindings.findChildViewById(rootView, id);
      if (detailWhoImage == null) {
        break missingId;
      }

      id = R.id.detailWhoImageFrameLayout;
      FrameLayout detailWhoImageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailWhoImageFrameLayout == null) {
        break missingId;
      }

      id = R.id.detailWhoName;
      TextView detailWhoName = ViewBindings.findChildViewById(rootView, id);
      if (detailWhoName == null) {
        break missingId;
      }

      id = R.id.detailWhoRepeat;
      TextView detailWhoRepeat = ViewBindings.findChildViewById(rootView, id);
      if (detailWhoRepeat == null) {
        break missingId;
      }

      id = R.id.detailWhoRepeatCard;
      MaterialCardView detailWhoRepeatCard = ViewBindings.findChildViewById(rootView, id);
      if (detailWhoRepeatCard == null) {
        break missingId;
      }

      // Helper views such as this Barrier and the Groups below carry ids in the tree, so they are
      // found and null-checked exactly like visible views.
      id = R.id.detailsWhereTextBarrier;
      Barrier detailsWhereTextBarrier = ViewBindings.findChildViewById(rootView, id);
      if (detailsWhereTextBarrier == null) {
        break missingId;
      }

      id = R.id.dogPhotoNameAgeConstraintLayout;
      ConstraintLayout dogPhotoNameAgeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (dogPhotoNameAgeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.dogProfileInfoImageView;
      ImageView dogProfileInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogProfileInfoImageView == null) {
        break missingId;
      }

      id = R.id.dropDownImageView;
      ImageView dropDownImageView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownImageView == null) {
        break missingId;
      }

      id = R.id.expandCollapseImageView;
      ImageView expandCollapseImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseImageView == null) {
        break missingId;
      }

      id = R.id.expandedDetailWhoImage;
      ImageView expandedDetailWhoImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedDetailWhoImage == null) {
        break missingId;
      }

      // A missing Group id ends bind the same way as a missing visible view, so a layout variant
      // without this helper cannot be bound.
      id = R.id.feedDetailNotesGroup;
      Group feedDetailNotesGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailNotesGroup == null) {
        break missingId;
      }

      id = R.id.feedDetailsNestedScrollView;
      NestedScrollView feedDetailsNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailsNestedScrollView == null) {
        break missingId;
      }

      // The cast to the custom type happens on this assignment; the layout must declare this exact
      // class or a subclass under lineItemsRecyclerView.
      id = R.id.lineItemsRecyclerView;
      RecyclerViewEmptySupport lineItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lineItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.noteDescriptionTextView;
      TextView noteDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.noteFromPetParentLinearLayout;
      LinearLayout noteFromPetParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteFromPetParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.noteInfoRecyclerView;
      RecyclerView noteInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noteInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.noteTitleTextView;
      TextView noteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTitleTextView == null) {
        break missingId;
      }

      id = R.id.payoutInfo;
      LinearLayout payoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (payoutInfo == null) {
        break missingId;
      }

      id = R.id.readMoreOrLessTextView;
      TextView readMoreOrLessTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreOrLessTextView == null) {
        break missingId;
      }

      id = R.id.requestButton;
      Button requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      // The same cast rule as lineItemsRecyclerView, here for the custom frame layout type.
      id = R.id.requestButtonView;
      WagFrameLayout requestButtonView = ViewBindings.findChildViewById(rootView, id);
      if (requestButtonView == null) {
        break missingId;
      }

      id = R.id.requestDetailsTextView;
      TextView requestDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsTextView == null) {
        break missingId;
      }

      id = R.id.requestTrainingDetailLinearLayout;
      LinearLayout requestTrainingDetailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestTrainingDetailLinearLayout == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, because findChildViewById searches only
      // beneath the root, not the root itself. The cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout. It also leaves id unchanged, so an earlier failure could
      // never be misattributed to this step.
      ConstraintLayout taskDetails = (ConstraintLayout) rootView;

      id = R.id.taskPreApproved;
      TextView taskPreApproved = ViewBindings.findChildViewById(rootView, id);
      if (taskPreApproved == null) {
        break missingId;
      }

      id = R.id.topBorder;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.totalPayoutTextView;
      TextView totalPayoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPayoutTextView == null) {
        break missingId;
      }

      id = R.id.trainingNoteTextView;
      TextView trainingNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (trainingNoteTextView == null) {
        break missingId;
      }

      // The last two lookups are the overnight and daycare Groups; they are still required, so a
      // missing one reports its own id like any other.
      id = R.id.whenDaycareGroup;
      Group whenDaycareGroup = ViewBindings.findChildViewById(rootView, id);
      if (whenDaycareGroup == null) {
        break missingId;
      }

      // The final lookup; if it succeeds, every one of the 66 ids has been found and the block
      // falls through to the return.
      id = R.id.whenOverNightGroup;
      Group whenOverNightGroup = ViewBindings.findChildViewById(rootView, id);
      if (whenOverNightGroup == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The argument order must
      // match the constructor's parameter order exactly. Several parameters share a type, such as
      // the many TextViews, so a swapped pair would compile and bind views to the wrong fields
      // without any error.
      return new ItemTaskDetailsBinding((ConstraintLayout) rootView, activitySnackbar,
          bottomLinearLayout, buttonsContainer, cancelButton, cardTaskDetails, changeBidButton,
          detailDogThumbImageFrameLayout, detailNotesFromCaregiver, detailNotesParentText,
          detailNotesParentTitle, detailWhat2Text, detailWhatPreTippingLinearLayout,
          detailWhatPreTippingTextView, detailWhatText, detailWhenDateEnd, detailWhenDateStart,
          detailWhenDateTo, detailWhenDaycareDateTo, detailWhenDaycareTimeEnd,
          detailWhenDaycareTimeStart, detailWhenDaycareWalkTimeEnd, detailWhenDaycareWalkTimeStart,
          detailWhenDurationText, detailWhenText, detailWhenTimeEnd, detailWhenTimeStart,
          detailWhenWalkTimeEnd, detailWhenWalkTimeStart, detailWhereMap, detailWhereMapOverlay,
          detailWhereText, detailWhoAge, detailWhoBreed, detailWhoDivider, detailWhoIcon,
          detailWhoIcon1, detailWhoImage, detailWhoImageFrameLayout, detailWhoName, detailWhoRepeat,
          detailWhoRepeatCard, detailsWhereTextBarrier, dogPhotoNameAgeConstraintLayout,
          dogProfileInfoImageView, dropDownImageView, expandCollapseImageView, expandedDetailWhoImage,
          feedDetailNotesGroup, feedDetailsNestedScrollView, lineItemsRecyclerView,
          noteDescriptionTextView, noteFromPetParentLinearLayout, noteInfoRecyclerView,
          noteTitleTextView, payoutInfo, readMoreOrLessTextView, requestButton, requestButtonView,
          requestDetailsTextView, requestTrainingDetailLinearLayout, taskDetails, taskPreApproved,
          topBorder, totalPayoutTextView, trainingNoteTextView, whenDaycareGroup,
          whenOverNightGroup);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into the readable package:type/name form, for example one ending in
    // id/cancelButton, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a required view that is absent. The message carries the
    // resource name, so the failure points at the exact id missing from the inflated tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
