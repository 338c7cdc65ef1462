/*
 * Holds typed references to the views of the card_task_featured layout, so callers reach each
 * child without repeating id lookups. Both inflate overloads build the view tree from that layout
 * resource and pass its root to bind. bind finds each required child by id, throws an exception
 * naming the first one it cannot find, and otherwise hands every view to the private constructor.
 * The root must be a MaterialCardView: it is returned by getRoot and is also stored as
 * taskCardFeaturedCard. Every field is final, so a binding never changes after bind returns it.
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

public final class CardTaskFeaturedBinding implements ViewBinding {
  /**
   * Same object as taskCardFeaturedCard, because bind casts the one root view for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public field is assigned once by the constructor, and only from a lookup in bind that was
   * checked for null, so none of them is null.
   */
  @NonNull
  public final ImageView preferredImageView;

  @NonNull
  public final TextView taskCancelledText;

  /**
   * Unlike taskCardFeaturedCard, this card is looked up by id among the root's descendants rather
   * than taken from the root itself.
   */
  @NonNull
  public final MaterialCardView taskCard;

  @NonNull
  public final TextView taskCardBreed;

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

  @NonNull
  public final TextView taskCardDogCount;

  @NonNull
  public final TextView taskCardDogCountDark;

  @NonNull
  public final TextView taskCardEarn;

  @NonNull
  public final TextView taskCardFeatured;

  /**
   * Not found by id: bind casts the root view itself, so this always equals getRoot().
   */
  @NonNull
  public final MaterialCardView taskCardFeaturedCard;

  @NonNull
  public final ImageView taskCardImage;

  @NonNull
  public final TextView taskCardName;

  @NonNull
  public final TextView taskCardName2;

  @NonNull
  public final TextView taskCardRepeat;

  @NonNull
  public final MaterialCardView taskCardRepeatCard;

  @NonNull
  public final TextView taskCardRequested;

  @NonNull
  public final TextView taskCardRequestedExpiration;

  /**
   * A ConstraintLayout helper that applies visibility to the views it references together, so it
   * must be present like any other child for bind to succeed.
   */
  @NonNull
  public final Group taskCardRequestedGroup;

  @NonNull
  public final ImageView taskCardRequestedImage;

  @NonNull
  public final AppCompatTextView taskCardType;

  /**
   * A ConstraintLayout helper whose position follows the views it references; it is bound even
   * though it draws nothing.
   */
  @NonNull
  public final Barrier taskCardTypeBarrier;

  @NonNull
  public final LinearLayout taskCardTypeLinearLayout;

  @NonNull
  public final TextView taskPreApproved;

  /**
   * Private so that bind is the only path to an instance, which guarantees every argument came
   * from a successful lookup.
   */
  private CardTaskFeaturedBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView preferredImageView, @NonNull TextView taskCancelledText,
      @NonNull MaterialCardView taskCard, @NonNull TextView taskCardBreed,
      @NonNull AppCompatButton taskCardButtonCancel, @NonNull AppCompatButton taskCardButtonRequest,
      @NonNull AppCompatButton taskCardButtonRequestAndAccept, @NonNull TextView taskCardDistance,
      @NonNull ImageView taskCardDistanceImage, @NonNull TextView taskCardDogCount,
      @NonNull TextView taskCardDogCountDark, @NonNull TextView taskCardEarn,
      @NonNull TextView taskCardFeatured, @NonNull MaterialCardView taskCardFeaturedCard,
      @NonNull ImageView taskCardImage, @NonNull TextView taskCardName,
      @NonNull TextView taskCardName2, @NonNull TextView taskCardRepeat,
      @NonNull MaterialCardView taskCardRepeatCard, @NonNull TextView taskCardRequested,
      @NonNull TextView taskCardRequestedExpiration, @NonNull Group taskCardRequestedGroup,
      @NonNull ImageView taskCardRequestedImage, @NonNull AppCompatTextView taskCardType,
      @NonNull Barrier taskCardTypeBarrier, @NonNull LinearLayout taskCardTypeLinearLayout,
      @NonNull TextView taskPreApproved) {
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
    this.taskCardFeatured = taskCardFeatured;
    this.taskCardFeaturedCard = taskCardFeaturedCard;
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

  /**
   * Returns the card that bind received, never a parent it may have been added to.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is not attached anywhere and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static CardTaskFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it before
   * binding.
   */
  @NonNull
  public static CardTaskFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent instead
    // of the layout's root when it attaches. The root is still needed here for bind, so attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.card_task_featured, parent, false);
    // Attachment happens before bind runs, so the root is already a child of parent when the
    // lookups start.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static CardTaskFeaturedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the code after it, with id still
    // holding the id being searched for. Lookups run in this fixed order, so when several views
    // are missing, the message names the first in this order. For example, if both taskCardBreed
    // and taskCardEarn are absent, the exception names taskCardBreed.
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

      id = R.id.taskCard;
      MaterialCardView taskCard = ViewBindings.findChildViewById(rootView, id);
      if (taskCard == null) {
        break missingId;
      }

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

      id = R.id.taskCardFeatured;
      TextView taskCardFeatured = ViewBindings.findChildViewById(rootView, id);
      if (taskCardFeatured == null) {
        break missingId;
      }

      // No id is recorded and no null check is made here. If the root is not a MaterialCardView,
      // this cast throws ClassCastException instead of taking the missing-id path.
      MaterialCardView taskCardFeaturedCard = (MaterialCardView) rootView;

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

      // Found through the same child lookup as ordinary views, so a layout that drops this helper
      // fails bind like any missing view.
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

      // The barrier is required in the same way; removing it from the layout makes every bind call
      // throw.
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

      // Last lookup. If it succeeds, every required child has been found.
      id = R.id.taskPreApproved;
      TextView taskPreApproved = ViewBindings.findChildViewById(rootView, id);
      if (taskPreApproved == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is cast once more for the private rootView
      // field and, together with the earlier cast, fills both card references.
      return new CardTaskFeaturedBinding((MaterialCardView) rootView, preferredImageView,
          taskCancelledText, taskCard, taskCardBreed, taskCardButtonCancel, taskCardButtonRequest,
          taskCardButtonRequestAndAccept, taskCardDistance, taskCardDistanceImage, taskCardDogCount,
          taskCardDogCountDark, taskCardEarn, taskCardFeatured, taskCardFeaturedCard, taskCardImage,
          taskCardName, taskCardName2, taskCardRepeat, taskCardRepeatCard, taskCardRequested,
          taskCardRequestedExpiration, taskCardRequestedGroup, taskCardRequestedImage, taskCardType,
          taskCardTypeBarrier, taskCardTypeLinearLayout, taskPreApproved);
    }
    // Turns the numeric id of the first missing view back into its resource name, in the
    // package:type/entry form, so the message is readable. Resources throws NotFoundException if
    // the id is unknown. Here it is always a value taken from R.id above.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception callers see for a layout that lacks a required view is NullPointerException,
    // carrying the name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
