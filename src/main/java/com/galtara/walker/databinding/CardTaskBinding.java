/*
 * Exposes the card_task layout as typed fields over a MaterialCardView root. inflate builds the
 * tree, optionally adds it to a parent, and passes the root to bind. bind resolves twenty-four
 * child ids in a fixed order, treats the root card itself as taskCard, and builds the binding only
 * when every lookup succeeds. A missing id ends the lookups at once and raises a
 * NullPointerException naming that id, so no partial binding is returned. Fields are final and set
 * only in the private constructor.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galtara.walker.R;

public final class CardTaskBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView preferredImageView;

  @NonNull
  public final TextView taskCancelledText;

  /**
   * Not a child lookup: this is the same object as rootView, so getRoot() and taskCard refer to
   * one card.
   */
  @NonNull
  public final MaterialCardView taskCard;

  @NonNull
  public final TextView taskCardBreed;

  /**
   * The three button fields share the AppCompatButton type, but each is resolved by its own id, so
   * removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatButton taskCardButtonCancel;

  @NonNull
  public final AppCompatButton taskCardButtonRequest;

  @NonNull
  public final AppCompatButton taskCardButtonRequestAndAccept;

  @NonNull
  public final TextView taskCardDistance;

  @NonNull
  public final ImageView taskCardDistanceImage;

  /**
   * taskCardDogCount and taskCardDogCountDark are two separate required TextViews with distinct
   * ids; bind fails if either is absent.
   */
  @NonNull
  public final TextView taskCardDogCount;

  @NonNull
  public final TextView taskCardDogCountDark;

  @NonNull
  public final TextView taskCardEarn;

  @NonNull
  public final ImageView taskCardImage;

  @NonNull
  public final TextView taskCardName;

  @NonNull
  public final TextView taskCardName2;

  @NonNull
  public final TextView taskCardRepeat;

  /**
   * A MaterialCardView nested inside the root card and found by its own id, unlike taskCard, which
   * is the root.
   */
  @NonNull
  public final MaterialCardView taskCardRepeatCard;

  @NonNull
  public final TextView taskCardRequested;

  @NonNull
  public final TextView taskCardRequestedExpiration;

  /**
   * A ConstraintLayout Group is a helper whose visibility changes apply to the views it
   * references, so it is bound like a view even though it draws nothing.
   */
  @NonNull
  public final Group taskCardRequestedGroup;

  @NonNull
  public final ImageView taskCardRequestedImage;

  @NonNull
  public final AppCompatTextView taskCardType;

  /**
   * A ConstraintLayout Barrier is a helper view that positions itself from the views it
   * references; bind requires it like any other child.
   */
  @NonNull
  public final Barrier taskCardTypeBarrier;

  @NonNull
  public final LinearLayout taskCardTypeLinearLayout;

  @NonNull
  public final TextView taskPreApproved;

  /**
   * The constructor only stores references; it receives the root card twice, once as rootView and
   * once as taskCard.
   */
  private CardTaskBinding(@NonNull MaterialCardView rootView, @NonNull ImageView preferredImageView,
      @NonNull TextView taskCancelledText, @NonNull MaterialCardView taskCard,
      @NonNull TextView taskCardBreed, @NonNull AppCompatButton taskCardButtonCancel,
      @NonNull AppCompatButton taskCardButtonRequest,
      @NonNull AppCompatButton taskCardButtonRequestAndAccept,
      @NonNull TextView taskCardDistance, @NonNull ImageView taskCardDistanceImage,
      @NonNull TextView taskCardDogCount, @NonNull TextView taskCardDogCountDark,
      @NonNull TextView taskCardEarn, @NonNull ImageView taskCardImage,
      @NonNull TextView taskCardName, @NonNull TextView taskCardName2,
      @NonNull TextView taskCardRepeat, @NonNull MaterialCardView taskCardRepeatCard,
      @NonNull TextView taskCardRequested, @NonNull TextView taskCardRequestedExpiration,
      @NonNull Group taskCardRequestedGroup, @NonNull ImageView taskCardRequestedImage,
      @NonNull AppCompatTextView taskCardType, @NonNull Barrier taskCardTypeBarrier,
      @NonNull LinearLayout taskCardTypeLinearLayout, @NonNull TextView taskPreApproved) {
    this.rootView = rootView;
    this.preferredImageView = preferredImageView;
    this.taskCancelledText = taskCancelledText;
    this.taskCard = taskCard;
    this.taskCardBreed = taskCardBreed;
    this.taskCardButtonCancel = taskCardButtonCancel;
    this.taskCardButtonRequest = taskCardButtonRequest;
    this.taskCardButtonRequestAndAccept = taskCardButtonRequestAndAccept;
    this.taskCardDistance = taskCardDistance;
    this.taskCardDistanceImage = taskCardDistanceImage;
    this.taskCardDogCount = taskCardDogCount;
    this.taskCardDogCountDark = taskCardDogCountDark;
    this.taskCardEarn = taskCardEarn;
    this.taskCardImage = taskCardImage;
    this.taskCardName = taskCardName;
    this.taskCardName2 = taskCardName2;
    this.taskCardRepeat = taskCardRepeat;
    this.taskCardRepeatCard = taskCardRepeatCard;
    this.taskCardRequested = taskCardRequested;
    this.taskCardRequestedExpiration = taskCardRequestedExpiration;
    this.taskCardRequestedGroup = taskCardRequestedGroup;
    this.taskCardRequestedImage = taskCardRequestedImage;
    this.taskCardType = taskCardType;
    this.taskCardTypeBarrier = taskCardTypeBarrier;
    this.taskCardTypeLinearLayout = taskCardTypeLinearLayout;
    this.taskPreApproved = taskPreApproved;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static CardTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the layout params come from parent,
    // while attachment is left to the step below.
    View root = inflater.inflate(R.layout.card_task, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in declaration order and the first missing one wins, so this order decides which
   * id an error message names when several are absent.
   */
  @NonNull
  public static CardTaskBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so a break leaves id holding the failed one; e.g.
    // if preferredImageView and taskCancelledText exist but taskCardBreed does not, the third
    // lookup breaks and the message names taskCardBreed.
    missingId: {
      id = R.id.preferredImageView;
      ImageView preferredImageView = ViewBindings.findChildViewById(rootView, id);
      if (preferredImageView == null) {
        break missingId;
      }

      id = R.id.taskCancelledText;
      TextView taskCancelledText = ViewBindings.findChildViewById(rootView, id);
      if (taskCancelledText == null) {
        break missingId;
      }

      // The root card itself is the task card.
      MaterialCardView taskCard = (MaterialCardView) rootView;

      // The root cast above runs only after the first two lookups pass. A root that is not a
      // MaterialCardView therefore throws ClassCastException there, not the missing-id exception,
      // unless one of those two ids is missing first.
      id = R.id.taskCardBreed;
      TextView taskCardBreed = ViewBindings.findChildViewById(rootView, id);
      if (taskCardBreed == null) {
        break missingId;
      }

      id = R.id.taskCardButtonCancel;
      AppCompatButton taskCardButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (taskCardButtonCancel == null) {
        break missingId;
      }

      id = R.id.taskCardButtonRequest;
      AppCompatButton taskCardButtonRequest = ViewBindings.findChildViewById(rootView, id);
      if (taskCardButtonRequest == null) {
        break missingId;
      }

      id = R.id.taskCardButtonRequestAndAccept;
      AppCompatButton taskCardButtonRequestAndAccept = ViewBindings.findChildViewById(rootView, id);
      if (taskCardButtonRequestAndAccept == null) {
        break missingId;
      }

      id = R.id.taskCardDistance;
      TextView taskCardDistance = ViewBindings.findChildViewById(rootView, id);
      if (taskCardDistance == null) {
        break missingId;
      }

      id = R.id.taskCardDistanceImage;
      ImageView taskCardDistanceImage = ViewBindings.findChildViewById(rootView, id);
      if (taskCardDistanceImage == null) {
        break missingId;
      }

      id = R.id.taskCardDogCount;
      TextView taskCardDogCount = ViewBindings.findChildViewById(rootView, id);
      if (taskCardDogCount == null) {
        break missingId;
      }

      id = R.id.taskCardDogCountDark;
      TextView taskCardDogCountDark = ViewBindings.findChildViewById(rootView, id);
      if (taskCardDogCountDark == null) {
        break missingId;
      }

      id = R.id.taskCardEarn;
      TextView taskCardEarn = ViewBindings.findChildViewById(rootView, id);
      if (taskCardEarn == null) {
        break missingId;
      }

      id = R.id.taskCardImage;
      ImageView taskCardImage = ViewBindings.findChildViewById(rootView, id);
      if (taskCardImage == null) {
        break missingId;
      }

      id = R.id.taskCardName;
      TextView taskCardName = ViewBindings.findChildViewById(rootView, id);
      if (taskCardName == null) {
        break missingId;
      }

      id = R.id.taskCardName2;
      TextView taskCardName2 = ViewBindings.findChildViewById(rootView, id);
      if (taskCardName2 == null) {
        break missingId;
      }

      id = R.id.taskCardRepeat;
      TextView taskCardRepeat = ViewBindings.findChildViewById(rootView, id);
      if (taskCardRepeat == null) {
        break missingId;
      }

      id = R.id.taskCardRepeatCard;
      MaterialCardView taskCardRepeatCard = ViewBindings.findChildViewById(rootView, id);
      if (taskCardRepeatCard == null) {
        break missingId;
      }

      id = R.id.taskCardRequested;
      TextView taskCardRequested = ViewBindings.findChildViewById(rootView, id);
      if (taskCardRequested == null) {
        break missingId;
      }

      id = R.id.taskCardRequestedExpiration;
      TextView taskCardRequestedExpiration = ViewBindings.findChildViewById(rootView, id);
      if (taskCardRequestedExpiration == null) {
        break missingId;
      }

      // Group, Barrier and the LinearLayout are looked up the same way as plain views, so they
      // count toward the twenty-four required ids.
      id = R.id.taskCardRequestedGroup;
      Group taskCardRequestedGroup = ViewBindings.findChildViewById(rootView, id);
      if (taskCardRequestedGroup == null) {
        break missingId;
      }

      id = R.id.taskCardRequestedImage;
      ImageView taskCardRequestedImage = ViewBindings.findChildViewById(rootView, id);
      if (taskCardRequestedImage == null) {
        break missingId;
      }

      id = R.id.taskCardType;
      AppCompatTextView taskCardType = ViewBindings.findChildViewById(rootView, id);
      if (taskCardType == null) {
        break missingId;
      }

      id = R.id.taskCardTypeBarrier;
      Barrier taskCardTypeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (taskCardTypeBarrier == null) {
        break missingId;
      }

      id = R.id.taskCardTypeLinearLayout;
      LinearLayout taskCardTypeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskCardTypeLinearLayout == null) {
        break missingId;
      }

      id = R.id.taskPreApproved;
      TextView taskPreApproved = ViewBindings.findChildViewById(rootView, id);
      if (taskPreApproved == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views, so every field of the
      // new binding is non-null, as its annotations state.
      return new CardTaskBinding(taskCard, preferredImageView, taskCancelledText,
          taskCard, taskCardBreed, taskCardButtonCancel, taskCardButtonRequest,
          taskCardButtonRequestAndAccept, taskCardDistance, taskCardDistanceImage, taskCardDogCount,
          taskCardDogCountDark, taskCardEarn, taskCardImage, taskCardName, taskCardName2,
          taskCardRepeat, taskCardRepeatCard, taskCardRequested, taskCardRequestedExpiration,
          taskCardRequestedGroup, taskCardRequestedImage, taskCardType, taskCardTypeBarrier,
          taskCardTypeLinearLayout, taskPreApproved);
    }
    // getResourceName maps the stored id to its package:type/name text; for example, it ends in
    // id/taskPreApproved when that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
