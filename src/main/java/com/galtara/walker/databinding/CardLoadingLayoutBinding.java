/*
 * Holds typed references to the views of the card_loading_layout layout, rooted at a
 * ConstraintLayout. Either inflate overload builds the view tree, optionally adds it to a parent,
 * and hands the root to bind. bind resolves the ten child ids one after another and constructs the
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException that names
 * the first missing id. The binding keeps no state beyond these final references.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galtara.walker.R;

public final class CardLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most children here are typed only as View, so callers get just View methods; taskCard alone is
   * typed as MaterialCardView.
   */
  @NonNull
  public final View dateTimeHeader;

  @NonNull
  public final MaterialCardView taskCard;

  @NonNull
  public final View taskCardBreed;

  @NonNull
  public final View taskCardButtonRequest;

  @NonNull
  public final View taskCardDistance;

  @NonNull
  public final View taskCardDistanceImage;

  @NonNull
  public final View taskCardEarn;

  @NonNull
  public final View taskCardImage;

  @NonNull
  public final View taskCardName;

  @NonNull
  public final View taskCardType;

  private CardLoadingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View dateTimeHeader,
      @NonNull MaterialCardView taskCard, @NonNull View taskCardBreed,
      @NonNull View taskCardButtonRequest, @NonNull View taskCardDistance,
      @NonNull View taskCardDistanceImage, @NonNull View taskCardEarn, @NonNull View taskCardImage,
      @NonNull View taskCardName, @NonNull View taskCardType) {
    this.rootView = rootView;
    this.dateTimeHeader = dateTimeHeader;
    this.taskCard = taskCard;
    this.taskCardBreed = taskCardBreed;
    this.taskCardButtonRequest = taskCardButtonRequest;
    this.taskCardDistance = taskCardDistance;
    this.taskCardDistanceImage = taskCardDistanceImage;
    this.taskCardEarn = taskCardEarn;
    this.taskCardImage = taskCardImage;
    this.taskCardName = taskCardName;
    this.taskCardType = taskCardType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.card_loading_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was missing;
    // e.g. if taskCardEarn is absent, the six earlier ids were found and the message names
    // taskCardEarn.
    missingId: {
      id = R.id.dateTimeHeader;
      View dateTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeHeader == null) {
        break missingId;
      }

      id = R.id.taskCard;
      MaterialCardView taskCard = ViewBindings.findChildViewById(rootView, id);
      if (taskCard == null) {
        break missingId;
      }

      id = R.id.taskCardBreed;
      View taskCardBreed = ViewBindings.findChildViewById(rootView, id);
      if (taskCardBreed == null) {
        break missingId;
      }

      id = R.id.taskCardButtonRequest;
      View taskCardButtonRequest = ViewBindings.findChildViewById(rootView, id);
      if (taskCardButtonRequest == null) {
        break missingId;
      }

      id = R.id.taskCardDistance;
      View taskCardDistance = ViewBindings.findChildViewById(rootView, id);
      if (taskCardDistance == null) {
        break missingId;
      }

      id = R.id.taskCardDistanceImage;
      View taskCardDistanceImage = ViewBindings.findChildViewById(rootView, id);
      if (taskCardDistanceImage == null) {
        break missingId;
      }

      id = R.id.taskCardEarn;
      View taskCardEarn = ViewBindings.findChildViewById(rootView, id);
      if (taskCardEarn == null) {
        break missingId;
      }

      id = R.id.taskCardImage;
      View taskCardImage = ViewBindings.findChildViewById(rootView, id);
      if (taskCardImage == null) {
        break missingId;
      }

      id = R.id.taskCardName;
      View taskCardName = ViewBindings.findChildViewById(rootView, id);
      if (taskCardName == null) {
        break missingId;
      }

      id = R.id.taskCardType;
      View taskCardType = ViewBindings.findChildViewById(rootView, id);
      if (taskCardType == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all ten lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new CardLoadingLayoutBinding((ConstraintLayout) rootView, dateTimeHeader, taskCard,
          taskCardBreed, taskCardButtonRequest, taskCardDistance, taskCardDistanceImage,
          taskCardEarn, taskCardImage, taskCardName, taskCardType);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
