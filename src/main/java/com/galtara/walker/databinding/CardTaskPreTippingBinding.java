/*
 * Wraps the card_task_pre_tipping layout so callers get typed references to its views without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up each required descendant by resource ID in a fixed order and passes them all to the private
 * constructor. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming that ID. The root is cast to MaterialCardView and stored twice, as
 * the private root and as taskCardFeaturedCard, and every field is final once built.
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

/**
 * Holds one final reference per view in the layout and keeps no other state, so changes made
 * through these fields act directly on the views.
 */
public final class CardTaskPreTippingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root object that it also assigns to
   * taskCardFeaturedCard.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView preferredImageView;

  @NonNull
  public final TextView taskCancelledText;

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

  /**
   * Not a child of the root: bind assigns the root view itself here, so this is the same
   * MaterialCardView that getRoot returns, and styling it styles the whole card.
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
  public final TextView taskCardPreTippingTextView;

  @NonNull
  public final TextView taskCardRepeat;

  @NonNull
  public final MaterialCardView taskCardRepeatCard;

  @NonNull
  public final TextView taskCardRequested;

  @NonNull
  public final TextView taskCardRequestedExpiration;

  @NonNull
  public final Group taskCardRequestedGroup;

  @NonNull
  public final ImageView taskCardRequestedImage;

  @NonNull
  public final AppCompatTextView taskCardType;

  @NonNull
  public final Barrier taskCardTypeBarrier;

  @NonNull
  public final LinearLayout taskCardTypeLinearLayout;

  @NonNull
  public final TextView taskPreApproved;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found; the constructor only stores them and checks nothing.
   */
  private CardTaskPreTippingBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView preferredImageView, @NonNull TextView taskCancelledText,
      @NonNull MaterialCardView taskCard, @NonNull TextView taskCardBreed,
      @NonNull AppCompatButton taskCardButtonCancel, @NonNull AppCompatButton taskCardButtonRequest,
      @NonNull AppCompatButton taskCardButtonRequestAndAccept, @NonNull TextView taskCardDistance,
      @NonNull ImageView taskCardDistanceImage, @NonNull TextView taskCardDogCount,
      @NonNull TextView taskCardDogCountDark, @NonNull TextView taskCardEarn,
      @NonNull MaterialCardView taskCardFeaturedCard, @NonNull ImageView taskCardImage,
      @NonNull TextView taskCardName, @NonNull TextView taskCardName2,
      @NonNull TextView taskCardPreTippingTextView, @NonNull TextView taskCardRepeat,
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
    this.taskCardFeaturedCard = taskCardFeaturedCard;
    this.taskCardImage = taskCardImage;
    this.taskCardName = taskCardName;
    this.taskCardName2 = taskCardName2;
    this.taskCardPreTippingTextView = taskCardPreTippingTextView;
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
   * The return type is narrowed from View to MaterialCardView, so callers can use card properties
   * without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout parameters written on the root in XML are not turned into
   * LayoutParams; use the three-argument form when the card will go into a known container.
   */
  @NonNull
  public static CardTaskPreTippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTaskPreTippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind must receive. The parent is still passed so the root's XML layout attributes
    // are resolved against it.
    View root = inflater.inflate(R.layout.card_task_pre_tipping, parent, false);
    // Attaching is done here by hand instead of by the inflater. When attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout, not only one from inflate. It fails with
   * a NullPointerException naming the first missing ID, or with a ClassCastException if the root
   * is not a MaterialCardView.
   */
  @NonNull
  public static CardTaskPreTippingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // id always holds the ID of the lookup last attempted, so after a break it names the view that
    // was missing. The checks follow field order from preferredImageView to taskPreApproved, so
    // when several views are absent only the earliest is reported; for example, a missing
    // taskCancelledText hides a missing taskCard.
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

      // No lookup and no null check here, because the featured card is the root itself. If the
      // root is another type, this cast throws a ClassCastException after the eleven earlier
      // lookups have already passed.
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

      id = R.id.taskCardPreTippingTextView;
      TextView taskCardPreTippingTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskCardPreTippingTextView == null) {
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

      id = R.id.taskCardRequestedGroup;
      // Group and Barrier are ConstraintLayout helper objects, but they are looked up like any
      // other view, so their IDs must also be present in the layout.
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

      // Reached only when all twenty-six lookups succeeded; the root cast here repeats the one
      // already made for taskCardFeaturedCard.
      return new CardTaskPreTippingBinding((MaterialCardView) rootView, preferredImageView,
          taskCancelledText, taskCard, taskCardBreed, taskCardButtonCancel, taskCardButtonRequest,
          taskCardButtonRequestAndAccept, taskCardDistance, taskCardDistanceImage, taskCardDogCount,
          taskCardDogCountDark, taskCardEarn, taskCardFeaturedCard, taskCardImage, taskCardName,
          taskCardName2, taskCardPreTippingTextView, taskCardRepeat, taskCardRepeatCard,
          taskCardRequested, taskCardRequestedExpiration, taskCardRequestedGroup,
          taskCardRequestedImage, taskCardType, taskCardTypeBarrier, taskCardTypeLinearLayout,
          taskPreApproved);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message. The root's own Resources are used because bind receives no Context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
