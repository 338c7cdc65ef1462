/*
 * Binds the views of the card_task_direct_booking_request layout to typed fields. Both inflate
 * methods inflate the layout and pass the new root to bind, which looks up each child by ID, stops
 * at the first one it cannot find, and hands all results to the private constructor. The root must
 * be a MaterialCardView, and that same object is exposed through both getRoot and
 * taskCardFeaturedCard. All fields are final, so one binding describes one inflated view tree for
 * its whole life.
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

public final class CardTaskDirectBookingRequestBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to this type, so any other root
   * class ends in ClassCastException instead of a binding.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView preferredImageView;

  @NonNull
  public final TextView taskCancelledText;

  /**
   * Found by ID beneath the root, so it is a different card from the root card held in rootView
   * and taskCardFeaturedCard.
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

  /**
   * Never looked up by ID: bind assigns the root itself here, so this field and getRoot return the
   * same object, and styling it styles the whole card.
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
   * A ConstraintLayout Group sets visibility on all the views it references at once, so a
   * visibility set directly on a member view can be overridden by the group.
   */
  @NonNull
  public final Group taskCardRequestedGroup;

  @NonNull
  public final ImageView taskCardRequestedImage;

  @NonNull
  public final AppCompatTextView taskCardType;

  /**
   * A ConstraintLayout Barrier places itself from the edges of the views it references and draws
   * nothing itself.
   */
  @NonNull
  public final Barrier taskCardTypeBarrier;

  @NonNull
  public final LinearLayout taskCardTypeLinearLayout;

  @NonNull
  public final TextView taskPreApproved;

  /**
   * Private, so instances come only from bind, which has already null-checked every view before
   * calling; the constructor just stores them.
   */
  private CardTaskDirectBookingRequestBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView preferredImageView, @NonNull TextView taskCancelledText,
      @NonNull MaterialCardView taskCard, @NonNull TextView taskCardBreed,
      @NonNull AppCompatButton taskCardButtonCancel, @NonNull AppCompatButton taskCardButtonRequest,
      @NonNull AppCompatButton taskCardButtonRequestAndAccept, @NonNull TextView taskCardDistance,
      @NonNull ImageView taskCardDistanceImage, @NonNull TextView taskCardDogCount,
      @NonNull TextView taskCardDogCountDark, @NonNull TextView taskCardEarn,
      @NonNull MaterialCardView taskCardFeaturedCard, @NonNull ImageView taskCardImage,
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

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Same instance as taskCardFeaturedCard.
    return rootView;
  }

  @NonNull
  public static CardTaskDirectBookingRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are ignored, and the view
    // stays detached until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTaskDirectBookingRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater build the root's layout params from parent. Adding the
    // view is left to the code below, so the binding wraps the card root rather than the parent.
    View root = inflater.inflate(R.layout.card_task_direct_booking_request, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached before bind runs, so if a lookup fails the exception escapes
    // while the half-set-up card stays in parent.
    return bind(root);
  }

  @NonNull
  public static CardTaskDirectBookingRequestBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the ID of the view that could
    // not be found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after the block and skips the
    // constructor. Lookups run in field order, so only the first absent view is reported and later
    // ones are never searched.
    missingId: {
      id = R.id.preferredImageView;
      // findChildViewById searches beneath rootView and returns null when no view there has this
      // ID.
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
      // Each of the three buttons below must be present in the layout for bind to succeed.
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

      // The only field filled without a lookup. A root that is not a MaterialCardView throws
      // ClassCastException here, not the missing-view error, once the twelve lookups before it
      // have succeeded.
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

      // Declared as AppCompatTextView rather than TextView, so the view at this ID must be that
      // class or a subclass of it.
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

      // Reached only when every lookup found its view. The root is cast again here for the
      // rootView field.
      return new CardTaskDirectBookingRequestBinding((MaterialCardView) rootView, preferredImageView,
          taskCancelledText, taskCard, taskCardBreed, taskCardButtonCancel, taskCardButtonRequest,
          taskCardButtonRequestAndAccept, taskCardDistance, taskCardDistanceImage, taskCardDogCount,
          taskCardDogCountDark, taskCardEarn, taskCardFeaturedCard, taskCardImage, taskCardName,
          taskCardName2, taskCardRepeat, taskCardRepeatCard, taskCardRequested,
          taskCardRequestedExpiration, taskCardRequestedGroup, taskCardRequestedImage,
          taskCardType, taskCardTypeBarrier, taskCardTypeLinearLayout, taskPreApproved);
    }
    // Example: if the layout lacks taskCardEarn, the eleven lookups before it succeed and id still
    // equals R.id.taskCardEarn after the break. getResourceName then turns that ID into its
    // package:type/entry name, ending in id/taskCardEarn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so inflate and bind declare no throws clause, and the message names the
    // exact view that the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
